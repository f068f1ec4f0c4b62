/*
 * Shows the signed-in member's award exchange records. Every onResume reads the account saved
 * under "user_info". A usable member id drives obtainData, which fetches the records through
 * LeyuanApi, unwraps them with HuiquRxFunction and composes the call with RxSchedulers.io_main; a
 * missing member id goes through loginBefore instead. A non-empty result is drawn by
 * setChangeAwardView as a RecyclerView whose rows each open ChangeDetailActivity with their
 * record, while an empty or failed result shows view_empty. The loginAsked flag is kept across
 * resumes so the login prompt is given once.
 */
package com.pelbelor.supertour.home.leyuan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.LeyuanApi;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.home.leyuan.bean.ChangeAeardEntity;
import com.pelbelor.supertour.login.LoginActivity;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.utils.SaveObjectUtils;
import com.pelbelor.supertour.utils.ToastUtils;
import com.pelbelor.supertour.widgets.pull.DividerItemDecoration;
import com.pelbelor.supertour.widgets.pull.layoutmanager.MyLinearLayoutManager;

import java.util.List;

public class ChangeAwardActivity extends BaseActivity {
    /**
     * These three fields are package-private so ChangeAwardActivity$$ViewBinder can assign and
     * clear them.
     */
    @Bind(R.id.top_title)
    TextView title;
    @Bind(R.id.change_list)
    RecyclerView change_list;
    @Bind(R.id.view_empty)
    LinearLayout view_empty;
    /**
     * Set by the first login prompt and never reset, so the next signed-out resume finishes the
     * screen instead of prompting again.
     */
    private boolean loginAsked = false;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.change_layout, R.string.ly_question, 2);
        // Binding runs after setContentView so the ids are looked up in the inflated
        // change_layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        title.setText("兑换记录");
        change_list.setLayoutManager(new MyLinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        // This check runs on every resume, so coming back from LoginActivity with a saved account
        // loads the records. A missing account, an empty member id or a member id of "0" counts as
        // signed out and sends the user to login once; coming back still signed out closes this
        // screen.
        LoginBase account = SaveObjectUtils.getInstance(this).getObject("user_info", LoginBase.class);
        if (account != null) {
            if (!TextUtils.isEmpty(account.getMember_id())) {
                if ("0".equals(account.getMember_id())) {
                    loginBefore();
                } else
                    obtainData(account.getMember_id());
            } else {
                loginBefore();
            }
        } else {
            loginBefore();
        }
        super.onResume();
    }

    private void obtainData(String member_id) {
        LeyuanApi.getDefaultService(this).getChangeRecord(member_id)
                .map(new HuiquRxFunction<ChangeAeardEntity>())
                .compose(RxSchedulers.<ChangeAeardEntity>io_main())
                .subscribe(new RxObserver<ChangeAeardEntity>(this, TAG, 1, false) {
                    @Override
                    public void onSuccess(int whichRequest, ChangeAeardEntity changeAeardEntity) {
                        // A null list and an empty list are handled alike; only a list with at
                        // least one record builds rows.
                        if (changeAeardEntity.getChange_record() != null && changeAeardEntity.getChange_record().size() > 0)
                            setChangeAwardView(changeAeardEntity.getChange_record());
                        else
                            view_empty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        // Any failure ends in the empty view, with no message of its own here.
                        view_empty.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Reached from onResume on each signed-out resume: the first call shows a toast and opens
     * LoginActivity, and any later call closes this screen.
     */
    private void loginBefore() {
        if (loginAsked) {
            finish();
            return;
        }
        loginAsked = true;
        ToastUtils.showShortToast(this, "请先登录");
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }

    private void setChangeAwardView(final List<ChangeAeardEntity.ChangeRecordBean> productBeanList) {
        // Hidden first because an earlier load may have shown it.
        view_empty.setVisibility(View.GONE);
        // A new adapter is built on every load; each row reads productBeanList at the position
        // captured in convert.
        CommonAdapter<ChangeAeardEntity.ChangeRecordBean> mAdapter = new CommonAdapter<ChangeAeardEntity.ChangeRecordBean>(this, R.layout.item_change_award, productBeanList) {
            @Override
            public void convert(BaseViewHolder holder, final int position) {
                holder.setText(R.id.change_name, productBeanList.get(position).getName());
                // Freight 1 shows "兑换成功"; any other value shows the layout's own "待发货", also
                // on a row that showed another record before.
                if (productBeanList.get(position).getFreight() == 1) {
                    holder.setText(R.id.change_state, "兑换成功");
                } else {
                    holder.setText(R.id.change_state, "待发货");
                }
                ImageView NormalThumb = (ImageView) holder.getView(R.id.change_img);
                // Glide fetches the cover image by its address and draws it into the row's image
                // view, using that view's context.
                Glide.with(NormalThumb.getContext()).load(productBeanList.get(position).getCover_img()).into(NormalThumb);
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ChangeAwardActivity.this, ChangeDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The record travels as a Serializable extra under "change_data", the key
                        // ChangeDetailActivity reads it back with.
                        bundle.putSerializable("change_data", productBeanList.get(position));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        };
        change_list.setAdapter(mAdapter);
        // Each resume loads again; the divider is added by the first load only.
        if (change_list.getItemDecorationCount() == 0) {
            change_list.addItemDecoration(new DividerItemDecoration(this, R.drawable.list_divider));
        }
    }

    /**
     * Only top_left is routed here by the binder, and it closes the screen.
     */
    @OnClick({R.id.top_left})
    void onClick(final View view) {
        switch (view.getId()) {
            case R.id.top_left:
                this.finish();
                break;
        }
    }
}
