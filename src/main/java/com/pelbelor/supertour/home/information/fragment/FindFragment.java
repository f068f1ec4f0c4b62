/*
 * Shows the discovery tab: a grid of hot search keywords and a sideways strip of news items, both
 * filled from one network request. onCreateView inflates and scales the layout and binds the view
 * fields. setUpView gives both lists layout managers and a tap handler for the search field.
 * setUpData fetches the data and passes each non-empty part to its builder method. Keyword taps
 * open the search screen with the keyword under "sText", and news taps open the detail screen with
 * the item's id under "news_id".
 */
package com.pelbelor.supertour.home.information.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.HRecyclerView;
import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.BaseApi;
import com.pelbelor.supertour.core.BaseFragment;
import com.pelbelor.supertour.core.ITabFragment;
import com.pelbelor.supertour.home.information.InfoSearchActivity;
import com.pelbelor.supertour.home.information.NewsDetailActivity;
import com.pelbelor.supertour.home.information.model.FindHotEntity;
import com.pelbelor.supertour.utils.SupportMultipleScreensUtil;
import com.pelbelor.supertour.utils.ToastUtils;
import com.pelbelor.supertour.widgets.pull.layoutmanager.MyStaggeredGridLayoutManager;

import java.util.List;

public class FindFragment extends BaseFragment implements ITabFragment {


    @Bind(R.id.hot_find_recy_list)
    HRecyclerView hRecyclerView;

    @Bind(R.id.all_find_recy_list)
    RecyclerView allRecyclerView;

    @Bind(R.id.search_find)
    TextView searchBtn;

    @Bind(R.id.search_text)
    TextView searchEdit;

    public FindFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        SupportMultipleScreensUtil.scale(view);
        // setUpView and setUpData dereference these fields, so they rely on this bind having run
        // first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUpView(View view) {
        // Keywords are spread over four vertical columns, and a staggered grid lets items of
        // unequal height stack without lining up in rows.
        MyStaggeredGridLayoutManager myStaggeredGridLayoutManager = new MyStaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        hRecyclerView.setLayoutManager(myStaggeredGridLayoutManager);
        // The news strip scrolls horizontally, in normal rather than reversed order.
        allRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), InfoSearchActivity.class));
            }
        });

    }

    @Override
    public void setUpData() {
        // Fetches the hot data, maps the response to a FindHotEntity through HuiquRxFunction and
        // delivers it to the observer below.
        BaseApi.getDefaultService(getActivity())
                .obtainInfoFindHotData()
                .map(new HuiquRxFunction<FindHotEntity>())
                .compose(RxSchedulers.<FindHotEntity>io_main())
                .subscribe(new RxObserver<FindHotEntity>(getActivity(), TAG, 1, false) {
                    @Override
                    public void onSuccess(int whichRequest, FindHotEntity findHotEntity) {
                        // Each part is applied only when present and non-empty, so a reply with
                        // keywords but no news sets only the keyword grid. Nothing already shown
                        // is cleared.
                        if (findHotEntity != null) {
                            if (findHotEntity.getKeyword() != null && findHotEntity.getKeyword().size() > 0) {
                                setStaggeredGridLayout(findHotEntity.getKeyword());
                            }

                            if (findHotEntity.getNews() != null && findHotEntity.getNews().size() > 0) {
                                setAllLookView(findHotEntity.getNews());
                            }
                        }

                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        // A failed request only toasts the error message, and both lists keep what
                        // they showed.
                        ToastUtils.showShortToast(getActivity(), e.getMessage());
                    }
                });

    }


    @Override
    public void onMenuItemClick() {

    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }


    /**
     * Each call attaches a new adapter to the keyword grid, replacing any earlier one, and convert
     * reads rows from the captured keywordList.
     */
    private void setStaggeredGridLayout(final List<String> keywordList) {
        CommonAdapter<String> mAdapter = new CommonAdapter<String>(getActivity(), R.layout.item_keyword_layout, keywordList) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                holder.setText(R.id.hot_tag, keywordList.get(position).toString());
                // The tap handler reads the keyword back from the TextView, so it sends exactly
                // the text the row shows at tap time.
                final TextView textView = holder.getView(R.id.hot_tag);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), InfoSearchActivity.class);
                        intent.putExtra("sText", textView.getText().toString());
                        startActivity(intent);
                    }
                });
            }
        };
        hRecyclerView.setAdapter(mAdapter);
    }


    private void setAllLookView(final List<FindHotEntity.NewsBean> newsBeanList) {
        // Logs the list size, for example "convert: 5" for five news items.
        Log.d("ssssss", "convert: " + newsBeanList.size());
        CommonAdapter<FindHotEntity.NewsBean> mAdapter = new CommonAdapter<FindHotEntity.NewsBean>(getActivity(), R.layout.item_all_look_layout, newsBeanList) {
            @Override
            public void convert(BaseViewHolder holder, final int position) {
                Log.d("ssssss", "convert3: " + newsBeanList.size());
                holder.setText(R.id.all_look_title, newsBeanList.get(position).getTitle());
                ImageView NormalInfoImg = holder.getView(R.id.all_look_bg);
                // Glide loads the item's pic1 address into the row image, tied to the image view's
                // context.
                Glide.with(NormalInfoImg.getContext()).load(newsBeanList.get(position).getPic1()).into(NormalInfoImg);
                // The listener is replaced on every bind, so a recycled row opens the news item at
                // the position it was last bound to.
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                        intent.putExtra("news_id", newsBeanList.get(position).getNews_id());
                        startActivity(intent);
                    }
                });
            }
        };

        allRecyclerView.setAdapter(mAdapter);
    }
}
