/*
 * Shows this device's search history and lets the user clear it. setUpView binds the views, reads
 * the device id and wires the clear button. setUpData then loads the history with that id, keeps
 * it in searchHistory and builds the list through setHisView. Clearing asks the server to drop the
 * history and, on a non-null reply, empties the list in place and refreshes the adapter. Tapping
 * an entry opens the search screen with that text under "sText".
 */
package com.pelbelor.supertour.home.information.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.BaseApi;
import com.pelbelor.supertour.core.BaseFragment;
import com.pelbelor.supertour.home.information.InfoSearchActivity;
import com.pelbelor.supertour.home.information.model.FindClearHisEntity;
import com.pelbelor.supertour.home.information.model.FindHisEntity;
import com.pelbelor.supertour.utils.SupportMultipleScreensUtil;
import com.pelbelor.supertour.utils.Utils;
import com.pelbelor.supertour.widgets.pull.DividerItemDecoration;
import com.pelbelor.supertour.widgets.pull.layoutmanager.MyLinearLayoutManager;

import java.util.List;

public class FindHisFragment extends BaseFragment {


    @Bind(R.id.his_find_recy_list)
    RecyclerView hRecyclerView;

    @Bind(R.id.clear_his_text)
    TextView clearBtn;

    /**
     * Set in setUpView and sent with both the load and clear requests, so setUpData must run after
     * setUpView or the request carries null.
     */
    private String deviceId;

    /**
     * Null until a non-empty history arrives. After that the same list object is kept and only
     * emptied in place, never replaced.
     */
    private List<String> searchHistory;

    /**
     * Set only by setHisView, and a clear reply updates the list only once this exists.
     */
    private CommonAdapter<String> mAdapter;

    public FindHisFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_find_his, container, false);
        SupportMultipleScreensUtil.scale(view);
        return view;
    }

    @Override
    public void setUpView(View view) {
        // Views are bound here, not in onCreateView, so the view fields stay null until setUpView
        // runs.
        ButterKnife.bind(this, view);
        deviceId = Utils.obtainDeviceId(getActivity());
        hRecyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no history loaded the tap is ignored. After a clear the list is empty but
                // not null, so further taps send the clear request again.
                if (searchHistory != null) {
                    obtainClearApi();
                }
            }
        });
    }


    private void obtainClearApi() {
        BaseApi.getDefaultService(getActivity())
                .clearSearchHistory(deviceId)
                .map(new HuiquRxFunction<FindClearHisEntity>())
                .compose(RxSchedulers.<FindClearHisEntity>io_main())
                .subscribe(new RxObserver<FindClearHisEntity>(getActivity(), TAG, 1, true) {
                    @Override
                    public void onSuccess(int whichRequest, FindClearHisEntity findClearHisEntity) {
                        if (findClearHisEntity != null && mAdapter != null) {
                            // searchHistory stays the same object, now empty, so convert and the
                            // button's null check still see a non-null list.
                            searchHistory.clear();
                            mAdapter.notifyDataSetChanged();
                            hRecyclerView.setAdapter(mAdapter);
                        }
                    }

                    // Failures are ignored, and the history stays on screen unchanged.
                    @Override
                    public void onError(int whichRequest, Throwable e) {

                    }
                });
    }




    @Override
    public void setUpData() {
        BaseApi.getDefaultService(getActivity())
                .obtainSearchHistory(deviceId)
                .map(new HuiquRxFunction<FindHisEntity>())
                .compose(RxSchedulers.<FindHisEntity>io_main())
                .subscribe(new RxObserver<FindHisEntity>(getActivity(), TAG, 1, false) {
                    @Override
                    public void onSuccess(int whichRequest, FindHisEntity findHisEntity) {
                        // An empty or missing history leaves searchHistory null and the list
                        // without an adapter, which keeps the clear button inert.
                        if (findHisEntity != null && findHisEntity.getSearchHistory() != null && findHisEntity.getSearchHistory().size() > 0) {
                            searchHistory = findHisEntity.getSearchHistory();
                            setHisView();
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {

                    }
                });

    }


    private void setHisView() {
        // Each call builds a new adapter and adds another divider decoration. convert reads the
        // searchHistory field as it is when a row binds.
        mAdapter = new CommonAdapter<String>(getActivity(), R.layout.item_search_history, searchHistory) {
            @Override
            public void convert(BaseViewHolder holder, final int position) {
                holder.setText(R.id.search_his_text, searchHistory.get(position).toString());
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), InfoSearchActivity.class);
                        intent.putExtra("sText", searchHistory.get(position).toString());
                        startActivity(intent);
                    }
                });
            }

        };
        hRecyclerView.setAdapter(mAdapter);
        hRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.list_divider));
    }

}
