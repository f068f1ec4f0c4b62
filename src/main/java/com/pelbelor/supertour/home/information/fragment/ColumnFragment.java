/*
 * Shows the column home as a two-column grid. setUpData fetches the column list once, and when the
 * list is non-empty, setColumnViews sets an adapter over it. Each cell shows a column's type, time
 * and thumbnail. Tapping a cell starts ColumnDetailActivity with that column's type in the params
 * extra. The ITabFragment methods do nothing but hand back this instance.
 */
package com.pelbelor.supertour.home.information.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.BaseApi;
import com.pelbelor.supertour.core.BaseFragment;
import com.pelbelor.supertour.core.ITabFragment;
import com.pelbelor.supertour.home.information.model.ColumnNewsEntity;
import com.pelbelor.supertour.utils.SupportMultipleScreensUtil;
import com.pelbelor.supertour.widgets.pull.layoutmanager.MyGridLayoutManager;

import java.util.List;

public class ColumnFragment extends BaseFragment implements ITabFragment {
    @Bind(R.id.recy_column_list)
    RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_column
                , container, false);
        SupportMultipleScreensUtil.scale(view);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUpView(View view) {
        // Two cells per row.
        recyclerView.setLayoutManager(new MyGridLayoutManager(getActivity(), 2));
    }

    @Override
    public void setUpData() {
        // There is one fetch per setUpData call, with no paging. onError is empty, so a failure
        // leaves the grid without an adapter.
        BaseApi.getDefaultService(getActivity())
                .obtainColumnData()
                .map(new HuiquRxFunction<ColumnNewsEntity>())
                .compose(RxSchedulers.<ColumnNewsEntity>io_main())
                .subscribe(new RxObserver<ColumnNewsEntity>(getActivity(), TAG, 1, true) {

                    @Override
                    public void onSuccess(int whichRequest, ColumnNewsEntity columnNewsEntity) {
                        if (columnNewsEntity != null
                                && columnNewsEntity.getNews() != null
                                && columnNewsEntity.getNews().size() > 0) {
                            // A null or empty response sets no adapter.
                            setColumnViews(columnNewsEntity.getNews());
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {

                    }
                });
    }

    private void setColumnViews(final List<ColumnNewsEntity.NewsBean> newsBeanList) {
        CommonAdapter<ColumnNewsEntity.NewsBean> mAdapter =
                new CommonAdapter<ColumnNewsEntity.NewsBean>(
                        getActivity(), R.layout.item_column_home, newsBeanList) {
                    @Override
                    public void convert(BaseViewHolder holder, final int position) {
                        // The title shows the type field, the same value that the click passes on
                        // as params.
                        holder.setText(R.id.c_title, newsBeanList.get(position).getType());
                        holder.setText(R.id.c_time, newsBeanList.get(position).getAdd_time());
                        ImageView view = (ImageView) holder.getView(R.id.c_thumb);
                        Glide.with(view.getContext())
                                .load(newsBeanList.get(position).getThumb())
                                .into(view);

                        // Each bind sets a new listener, so a recycled cell opens the item it
                        // shows now.
                        holder.getItemView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(), ColumnDetailActivity.class);
                                intent.putExtra("params", newsBeanList.get(position).getType());
                                startActivity(intent);
                            }
                        });
                    }
                };
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onMenuItemClick() {

    }

    @Override
    public BaseFragment getFragment() {
        // Callers through ITabFragment get this same instance.
        return this;
    }
}
