/*
 * Shows search results for one query passed in at creation. newInstance stores the query in the
 * arguments, and onCreateView inflates, scales and binds the views. setUpView sets the list's
 * layout manager. setUpData reads the query back, requests matching items and either fills the
 * list through setResultView or shows the empty-state view. Tapping a result opens the detail
 * screen with its id under "news_id".
 */
package com.pelbelor.supertour.home.information.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.pelbelor.supertour.home.information.NewsDetailActivity;
import com.pelbelor.supertour.home.information.model.FindResEntity;
import com.pelbelor.supertour.utils.SupportMultipleScreensUtil;
import com.pelbelor.supertour.utils.ToastUtils;
import com.pelbelor.supertour.utils.Utils;
import com.pelbelor.supertour.widgets.pull.DividerItemDecoration;
import com.pelbelor.supertour.widgets.pull.layoutmanager.MyLinearLayoutManager;

import java.util.List;

public class FindResFragment extends BaseFragment {


    @Bind(R.id.res_find_recy_list)
    HRecyclerView hRecyclerView;
    /**
     * Shown when a search returns nothing and hidden when results arrive.
     */
    @Bind(R.id.view_empty)
    LinearLayout view_empty;
    /**
     * Created in setUpData, and both callbacks dismiss it only if it is showing.
     */
    private ProgressDialog mDialog;
    public FindResFragment() {
        // Required empty public constructor
    }

    /**
     * The query, read from the arguments in setUpData and sent with the request.
     */
    private String sText;

    /**
     * Use this instead of the bare constructor: setUpData reads the query from the arguments under
     * "key_fragment_params", and without arguments getArguments() returns null.
     */
    public static FindResFragment newInstance(String sText) {
        Log.e("ttt", "newInstance: " + sText);
        FindResFragment fragment = new FindResFragment();
        Bundle args = new Bundle();
        args.putString("key_fragment_params", sText);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_find_res, container, false);
        SupportMultipleScreensUtil.scale(view);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUpView(View view) {
        hRecyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
    }

    @Override
    public void setUpData() {
        sText = getArguments().getString("key_fragment_params");

        mDialog = new ProgressDialog(getActivity());

        String devId = Utils.obtainDevId(getActivity());
        // Sends the device id, the query and the constant 1, then maps the response to a
        // FindResEntity through HuiquRxFunction.
        BaseApi.getDefaultService(getActivity())
                .obtainFindResData(devId, sText, 1)
                .map(new HuiquRxFunction<FindResEntity>())
                .compose(RxSchedulers.<FindResEntity>io_main())
                .subscribe(new RxObserver<FindResEntity>(getActivity(), TAG, 0, true) {
                    @Override
                    public void onSuccess(int whichRequest, FindResEntity findResEntity) {
                        if (mDialog.isShowing()){
                            mDialog.dismiss();
                        }
                        // A non-empty result hides the empty view and builds the list. A null or
                        // empty one toasts that no matching resources were found and shows the
                        // empty view, leaving any earlier adapter attached.
                        if (findResEntity != null && findResEntity.getResult() != null && findResEntity.getResult().size() > 0) {
                            view_empty.setVisibility(View.GONE);
                            setResultView(findResEntity.getResult());
                        }else {
                            ToastUtils.showLongToast(getActivity(),"未搜索到相关资源");
                            view_empty.setVisibility(View.VISIBLE);
                        }
                    }
                    // A failure only dismisses the dialog, and the empty view and list keep their
                    // earlier state.
                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        if (mDialog.isShowing()){
                            mDialog.dismiss();
                        }
                    }
                });
    }


    /**
     * Each call attaches a new adapter and adds another divider decoration to the list. convert
     * fills the title, category id, content, counts and image for the row at its position.
     */
    private void setResultView(final List<FindResEntity.ResultBean> resultList) {
        CommonAdapter<FindResEntity.ResultBean> mAdapter = new CommonAdapter<FindResEntity.ResultBean>(getActivity(), R.layout.item_normal_hot, resultList) {
            @Override
            public void convert(BaseViewHolder holder, final int position) {
                holder.setText(R.id.info_title, resultList.get(position).getTitle());
                holder.setText(R.id.tag_text, resultList.get(position).getCate_id());
                holder.setText(R.id.content_text, resultList.get(position).getContent());
                // Counts get a text suffix after the number, so pl_num 12 shows as "12回复" and
                // read_num 340 as "340浏览".
                holder.setText(R.id.reply_text, resultList.get(position).getPl_num() + "回复");
                holder.setText(R.id.look_text, resultList.get(position).getRead_num() + "浏览");
                ImageView NormalInfoImg = holder.getView(R.id.info_hot_img);
                // Glide loads the item's pic1 address into the row image, using the image view's
                // context.
                Glide.with(NormalInfoImg.getContext()).load(resultList.get(position).getPic1()).into(NormalInfoImg);
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                        intent.putExtra("news_id", resultList.get(position).getNews_id());
                        startActivity(intent);
                    }
                });
            }
        };
        hRecyclerView.setAdapter(mAdapter);
        hRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.list_divider));
    }

}
