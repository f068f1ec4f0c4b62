/*
 * Shows the signed-in member's frequent travellers in a RecyclerView, with an empty-state text
 * when there are none. setUpView builds the adapter over mList and registers with EventBus.
 * setUpData reads the stored LoginBase, requests useinfo for its member_id and swaps the answer
 * into mList. Each AddUserEvent reruns setUpData, so the adapter and the request share mList and
 * it is only refilled in place.
 */
package com.pelbelor.supertour.person.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.PersonApi;
import com.pelbelor.supertour.core.BaseFragment;
import com.pelbelor.supertour.huiqu.bean.UsePerList;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.person.bean.AddUserEvent;
import com.pelbelor.supertour.recyclebase.CommonAdapter;
import com.pelbelor.supertour.recyclebase.ViewHolder;
import com.pelbelor.supertour.utils.SaveObjectUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * MyUseActivity's first page: the member's frequent travellers (useinfo), loaded again after
 * AddUserInfoActivity posts AddUserEvent.
 */
public class TravelerListFragment extends BaseFragment {
    private RecyclerView list;
    private TextView empty;
    /**
     * Final because mAdapter reads this exact list; updates clear and refill it and then notify
     * the adapter.
     */
    private final List<UsePerList> mList = new ArrayList<>();
    private CommonAdapter<UsePerList> mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.traveler_list, container, false);
    }

    @Override
    public void setUpView(View view) {
        list = (RecyclerView) view.findViewById(R.id.traveler_list);
        empty = (TextView) view.findViewById(R.id.traveler_empty);
        // Each bind sets all three text views, so a recycled row never keeps the previous
        // traveller's text.
        mAdapter = new CommonAdapter<UsePerList>(getActivity(), R.layout.traveler_item, mList) {
            @Override
            protected void convert(ViewHolder holder, UsePerList info, int position) {
                holder.setText(R.id.traveler_name, info.getName());
                holder.setText(R.id.traveler_certificate, info.getCertificate());
                holder.setText(R.id.traveler_mobile, info.getMobile());
            }
        };
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(mAdapter);
        // Registered here and unregistered in onDestroyView, so AddUserEvent only arrives while
        // the view exists. EventBus rejects a second register of the same subscriber, so the two
        // calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setUpData() {
        // Read fresh on every load. getObject ignores the null class argument, and LoginBase is
        // inferred from the assignment.
        LoginBase user = SaveObjectUtils.getInstance(getActivity()).getObject("user_info", null);
        PersonApi.getDefaultService(getActivity()).useinfo(user.getMember_id())
                .map(new HuiquRxFunction<List<UsePerList>>())
                .compose(RxSchedulers.<List<UsePerList>>io_main())
                .subscribe(new RxObserver<List<UsePerList>>(getActivity(), TAG, 1, false) {
                    @Override
                    public void onSuccess(int whichRequest, List<UsePerList> travelers) {
                        // Clearing before addAll makes a reload after AddUserEvent replace the
                        // rows instead of appending duplicates.
                        mList.clear();
                        mList.addAll(travelers);
                        mAdapter.notifyDataSetChanged();
                        // Decided after the refill: an empty answer shows the empty text and any
                        // rows hide it.
                        empty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        // mList is not touched here, so rows from an earlier successful load stay
                        // in the adapter beneath the empty text.
                        empty.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * MAIN delivers on the UI thread, so the reload starts there whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddUser(AddUserEvent event) {
        setUpData();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view goes keeps later events away from a handler that touches
        // destroyed views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
