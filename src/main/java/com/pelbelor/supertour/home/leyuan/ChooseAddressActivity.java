/*
 * Lets the user pick one of their saved addresses. The saved account is read once in setUpView;
 * getdata then loads the address list on every onResume and on each pull-to-refresh, and a
 * non-empty reply is drawn by showAddressView. Tapping a row's details posts a ChoseAddressEvent
 * with that address on the default EventBus and closes the screen, so a subscriber registered for
 * that event receives the choice. The edit controls and the add button open AddAddressActivity,
 * and because returning resumes this screen, the list reloads with any change.
 */
package com.pelbelor.supertour.home.leyuan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.LeyuanApi;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.home.bean.MyAddressEntity;
import com.pelbelor.supertour.home.leyuan.bean.ChoseAddressEvent;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.utils.SaveObjectUtils;
import com.pelbelor.supertour.utils.ToastUtils;
import com.pelbelor.supertour.widgets.pull.DividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseAddressActivity extends BaseActivity {
    @Bind(R.id.top_title)
    TextView title;
    @Bind(R.id.refresh)
    PullToRefreshLayout refresh;
    @Bind(R.id.rlist)
    RecyclerView rlist;
    /**
     * Read once in setUpView; null when no account is saved, in which case the request sends an
     * empty member id.
     */
    private LoginBase account;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.choose_address_layout, R.string.ly_question, 2);
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        title.setText("选择地址");
        account = SaveObjectUtils.getInstance(this).getObject("user_info", LoginBase.class);
        // Only pull-down refresh is used, so loadMore below is left empty.
        refresh.setCanLoadMore(false);
        refresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                getdata();
            }

            @Override
            public void loadMore() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first display, so the list loads without a pull.
        getdata();
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.top_left, R.id.add_address})
    void onClick(final View view) {
        switch (view.getId()) {
            case R.id.top_left:
                this.finish();
                break;
            case R.id.add_address:
                // Opened without extras, unlike the edit controls in each row, which pass the
                // address under "infos".
                startActivity(new Intent(this, AddAddressActivity.class));
                break;
        }
    }

    /**
     * Passes 4 and the member id to obtainMyAddress as they stand; the reply is unwrapped by
     * HuiquRxFunction and composed with RxSchedulers.io_main before the observer sees it.
     */
    private void getdata() {
        LeyuanApi.getDefaultService(this)
                .obtainMyAddress(4, account != null ? account.getMember_id() : "")
                .map(new HuiquRxFunction<List<MyAddressEntity>>())
                .compose(RxSchedulers.<List<MyAddressEntity>>io_main())
                .subscribe(new RxObserver<List<MyAddressEntity>>(this, TAG, 1, false) {
                    @Override
                    public void onSuccess(int whichRequest, List<MyAddressEntity> myAddressEntities) {
                        // Both callbacks stop the refresh spinner, so a pull ends on success and
                        // on failure alike.
                        refresh.finishRefresh();
                        // A null or empty list leaves whatever the view showed before.
                        if (myAddressEntities != null && myAddressEntities.size() > 0) {
                            showAddressView(myAddressEntities);
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        refresh.finishRefresh();
                        // The error's own message is shown as a long toast.
                        ToastUtils.showLongToast(ChooseAddressActivity.this, e.getMessage());
                    }
                });
    }

    /**
     * Builds a new adapter on each successful load; the divider is added by the first one only.
     * Rows capture their position to look up the address.
     */
    private void showAddressView(final List<MyAddressEntity> myAddressEntities) {
        CommonAdapter<MyAddressEntity> mAdapter = new CommonAdapter<MyAddressEntity>(this, R.layout.item_choose_address, myAddressEntities) {
            @Override
            public void convert(BaseViewHolder holder, final int position) {
                holder.setText(R.id.name, myAddressEntities.get(position).getUsername());
                holder.setText(R.id.photo, myAddressEntities.get(position).getPhone());
                holder.setText(R.id.address, myAddressEntities.get(position).getAddress());
                // The delete controls in the row layout are hidden, since this screen only picks
                // or edits.
                holder.setVisible(R.id.delete_t, false);
                holder.setVisible(R.id.delete_ima, false);
                // The edit text and the edit icon open the same editor, with the row's address as
                // a Serializable extra under "infos".
                holder.getView(R.id.change_text).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ChooseAddressActivity.this, AddAddressActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("infos", myAddressEntities.get(position));
                        intent.putExtras(mBundle);
                        startActivity(intent);
                    }
                });
                holder.getView(R.id.change_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ChooseAddressActivity.this, AddAddressActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("infos", myAddressEntities.get(position));
                        intent.putExtras(mBundle);
                        startActivity(intent);
                    }
                });
                holder.getView(R.id.detail_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The event carries the address at the captured position and is posted
                        // before the screen finishes.
                        EventBus.getDefault().post(new ChoseAddressEvent(myAddressEntities.get(position)));
                        finish();
                    }
                });
            }
        };
        // The layout manager is replaced on every load, along with the adapter.
        rlist.setLayoutManager(new LinearLayoutManager(this));
        rlist.setAdapter(mAdapter);
        if (rlist.getItemDecorationCount() == 0) {
            rlist.addItemDecoration(new DividerItemDecoration(this, R.drawable.list_divider));
        }
    }
}
