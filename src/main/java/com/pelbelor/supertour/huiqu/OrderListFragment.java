/*
 * Shows one tab of the member's orders in an HRecyclerView, paged from PersonApi.obatainMyOrder by
 * member id, tab index and page number, and lets each row pay, open details or change the order.
 * The tab index comes in through newInstance's arguments and the member id from the saved user,
 * and onCreate reads both. A refresh resets page, replaces orderList and builds a new adapter over
 * it, while load-more appends to that same list and notifies the adapter. Row buttons go through
 * btnClickLisener, which confirms, calls orderManage, and after a successful cancel, delete or
 * cancel-refund posts OrderListEvent so every registered page reloads.
 */
package com.pelbelor.supertour.huiqu;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lvr.library.adapter.MultiItemCommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.HRecyclerView;
import com.lvr.library.recyclerview.OnLoadMoreListener;
import com.lvr.library.recyclerview.OnRefreshListener;
import com.lvr.library.support.MultiItemTypeSupport;
import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquResult;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.PersonApi;
import com.pelbelor.supertour.core.BaseFragment;
import com.pelbelor.supertour.huiqu.bean.MyOrderEntity;
import com.pelbelor.supertour.huiqu.bean.OrderListEvent;
import com.pelbelor.supertour.huiqu.bean.OrderManageEntity;
import com.pelbelor.supertour.huiqu.bean.TeamOrder;
import com.pelbelor.supertour.login.LoginActivity;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.utils.SaveObjectUtils;
import com.pelbelor.supertour.utils.SupportMultipleScreensUtil;
import com.pelbelor.supertour.utils.ToastUtils;
import com.pelbelor.supertour.utils.Utils;
import com.pelbelor.supertour.widgets.pull.LoadMoreFooterView;
import com.pelbelor.supertour.widgets.pull.layoutmanager.MyLinearLayoutManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * HRecyclerView calls back into onRefresh and onLoadMore through the two listener interfaces,
 * which setUpView registers with this instance.
 */
public class OrderListFragment extends BaseFragment implements OnLoadMoreListener,OnRefreshListener {
    @Bind(R.id.order_list)
    HRecyclerView hRecyclerView;
    /**
     * mAdapter and adapter end up as the same object, the one multiSetting last built.
     */
    private MultiItemCommonAdapter<MyOrderEntity.ContentBean> mAdapter;
    /**
     * Next page number to request; each request sends it and then increments it.
     */
    private int page=1;
    /**
     * These are the rows shown. The adapter's getItemViewType and convert read this very list
     * through multiSetting's parameter, so onLoadMore appends here and only has to notify.
     */
    private List<MyOrderEntity.ContentBean> orderList=new ArrayList<>();
    private LoadMoreFooterView loadMoreFooterView;
    private MultiItemCommonAdapter<MyOrderEntity.ContentBean> adapter;
    private LoginBase user;
    /**
     * Row view types are one more than the order status for statuses 0 to 5, and every other
     * status gets 7. convert and btnClickLisener switch on the same values as plain numbers.
     */
    private int TYPE_ORDER_NOPAY = 1;
    private int TYPE_ORDER_PAY = 2;
    private int TYPE_ORDER_DEAL = 3;
    private int TYPE_ORDER_CANCEL = 4;
    private int TYPE_ORDER_REFUND = 5;
    private int TYPE_ORDER_SURE = 6;
    private int TYPE_ORDER_FINISH = 7;
    /**
     * onRefresh and onLoadMore pass this to Integer.parseInt, so it must hold a decimal integer
     * whenever a request is sent.
     */
    private String member_id;
    /**
     * Set only in onCreate, from key_fragment_index.
     */
    private int index;

    /**
     * Packs the tab index into the arguments bundle, where it survives the framework recreating
     * the fragment and where onCreate reads it back.
     */
    public static OrderListFragment newInstance(int index) {
        Log.e("ttt", "newInstance: "+index );
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_fragment_index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no saved user, member_id stays null and the login screen is started; onRefresh then
        // reads the saved user again, and with none still stops the spinner and sends no request.
        obtainMemberId();
        // This needs the arguments set by newInstance; a fragment made another way fails here.
        // Read here, before setUpData's first refresh sends it as the second query value.
        index = (int)getArguments().get("key_fragment_index");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("ttt", "newInstance: "+index );
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the framework adds the returned view to container
        // itself. The bind call then fills hRecyclerView, which is null until then and which the
        // rest of this class uses.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_order_list, container, false);
        SupportMultipleScreensUtil.scale(view);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUpView(View view) {
        hRecyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        hRecyclerView.setLoadMoreEnabled(true);
        hRecyclerView.setOnLoadMoreListener(this);
        hRecyclerView.setOnRefreshListener(this);
        // The cast requires the recycler's footer to be a LoadMoreFooterView. onLoadMore sets its
        // status for loading, hidden, end and error.
        loadMoreFooterView = (LoadMoreFooterView) hRecyclerView.getLoadMoreFooterView();
    }

    @Override
    public void setUpData() {
        // Every page registers for OrderListEvent once; a page whose view is made again is already
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Starts the first refresh, the same call onEvent uses to reload the page.
        hRecyclerView.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        // Back to the first page: with the page++ below, page 1 is sent and page becomes 2 for the
        // next load-more.
        page = 1;
        if (orderList == null) {
            orderList = new ArrayList<>();
        }
        // not logged in when the page was made: a login since then gives the member id
        if (member_id == null) {
            user = SaveObjectUtils.getInstance(getActivity()).getObject("user_info", null);
            member_id = user != null ? user.getMember_id() : null;
        }
        // not logged in: there is no member id to query with
        if (member_id == null) {
            hRecyclerView.setRefreshing(false);
            return;
        }
        // The map turns the wrapped result into MyOrderEntity before the observer sees it. Request
        // id 1 sets this refresh apart from load-more's 3 and order management's 2.
        PersonApi.getDefaultService(getActivity()).obatainMyOrder(Integer.parseInt(member_id),index,page++)
                .map(new HuiquRxFunction<>())
                .compose(RxSchedulers.<MyOrderEntity>io_main())
                .subscribeWith(new RxObserver<MyOrderEntity>(getActivity(), TAG, 1, true) {
                    @Override
                    public void onSuccess(int whichRequest, MyOrderEntity myOrderEntity) {
                        // When content is null or empty, the list is shown empty.
                        hRecyclerView.setRefreshing(false);
                        // The refreshed page replaces the old rows instead of adding to them, so a
                        // refresh after several load-mores drops back to one page.
                        orderList.clear();
                        if (myOrderEntity != null && myOrderEntity.getContent() != null &&
                                myOrderEntity.getContent().size() > 0) {
                            orderList.addAll(myOrderEntity.getContent());
                        }
                        // A new adapter is built over the same orderList on every successful
                        // refresh.
                        setOrderView(orderList, 1);
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        hRecyclerView.setRefreshing(false);
                        ToastUtils.showShortToast(getActivity(), "" + e.getMessage());
                    }
                });
    }

    /**
     * Builds the adapter for the given list and stores it in adapter, which onLoadMore notifies.
     * Only type 1 also sets it on the recycler, and onRefresh, its one caller, passes 1.
     */
    private void setOrderView(List<MyOrderEntity.ContentBean> orderList, int type) {
        adapter =multiSetting(orderList);
        if (type == 1) {

            hRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onLoadMore() {
        // The next page of this kind of orders goes below the rows shown; page is where
        // onRefresh left it.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
        // Sends the current page and moves page on; for example, right after a refresh this sends
        // page 2 and leaves 3.
        PersonApi.getDefaultService(getActivity()).obatainMyOrder(Integer.parseInt(member_id),index,page++)
                .map(new HuiquRxFunction<>())
                .compose(RxSchedulers.<MyOrderEntity>io_main())
                .subscribeWith(new RxObserver<MyOrderEntity>(getActivity(), TAG, 3, false) {
                    @Override
                    public void onSuccess(int whichRequest, MyOrderEntity myOrderEntity) {
                        // A page with rows is appended and the footer hidden. An empty or missing
                        // page marks the end of the list.
                        if (myOrderEntity != null && myOrderEntity.getContent() != null &&
                                myOrderEntity.getContent().size() > 0) {
                            orderList.addAll(myOrderEntity.getContent());
                            adapter.notifyDataSetChanged();
                            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                        } else {
                            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        // The failed page is asked for again by the next load-more.
                        page--;
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
                    }
                });
    }

    private void obtainMemberId() {
        user = SaveObjectUtils.getInstance(getActivity()).getObject("user_info",null);
        if (user != null) {
            member_id = user.getMember_id();
        } else {
            loginBefore();
        }
    }

    /**
     * Shows a short notice and opens LoginActivity; nothing here waits for its result.
     */
    private void loginBefore() {
        ToastUtils.showShortToast(getActivity(), "请先登录");
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    /**
     * Builds a multi-type adapter over myOrderList. The support object picks a view type from each
     * row's status and a layout from that type, and convert fills the row and wires its buttons by
     * the same type.
     */
    private MultiItemCommonAdapter<MyOrderEntity.ContentBean> multiSetting(final List<MyOrderEntity.ContentBean> myOrderList) {
        MultiItemTypeSupport<MyOrderEntity.ContentBean> support = new MultiItemTypeSupport<MyOrderEntity.ContentBean>() {

            @Override
            public int getLayoutId(int itemType) {
                // Only unpaid rows (type 1) use pay_layout_item, and types 2 to 7 share
                // refund_layout_item. Both layouts therefore need the ids convert looks up, such
                // as tag_od and order_normal_btn.
                int layoutId = R.layout.refund_layout_item;
                if (itemType == TYPE_ORDER_NOPAY) {
                    layoutId = R.layout.pay_layout_item;
                } else if (itemType == TYPE_ORDER_PAY) {
                }
                return layoutId;
            }

            @Override
            public int getItemViewType(int position, MyOrderEntity.ContentBean newEntity) {
                int viewType;
                // Reads the status from myOrderList by position rather than from the newEntity
                // argument. For example, status 3 gives type 4, which convert shows as cancelled
                // with a delete button.
                switch (myOrderList.get(position).getStatus()) {
                    case 0:
                        viewType = TYPE_ORDER_NOPAY;
                        break;
                    case 1:
                        viewType = TYPE_ORDER_PAY;
                        break;
                    case 2:
                        viewType = TYPE_ORDER_DEAL;
                        break;
                    case 3:
                        viewType = TYPE_ORDER_CANCEL;
                        break;
                    case 4:
                        viewType = TYPE_ORDER_REFUND;
                        break;
                    case 5:
                        viewType = TYPE_ORDER_SURE;
                        break;
                    default:
                        viewType = TYPE_ORDER_FINISH;
                        break;
                }
                return viewType;
            }
        };

        mAdapter = new MultiItemCommonAdapter<MyOrderEntity.ContentBean>(getActivity(), myOrderList, support) {
            @Override
            public void convert(BaseViewHolder holder, final int position) {
                // order_total and rebate_total are decimal strings, and the shown price is their
                // difference as a double: "100" and "15" give "￥85.0". A value that is not a
                // number throws NumberFormatException.
                double price_total = Double.parseDouble(myOrderList.get(position).getOrder_total()) -
                        Double.parseDouble(myOrderList.get(position).getRebate_total());
                TextView textView = holder.getView(R.id.od_tag_text);
                // The undiscounted total is shown struck through beside the computed price.
                textView.setText("￥" +myOrderList.get(position).getOrder_total());
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.setText(R.id.ms_od_text,myOrderList.get(position).getTicket_name());
                holder.setText(R.id.time_od,"下单时间:"+Utils.timedate(String.valueOf(myOrderList.get(position).getAdd_time())));
                holder.setText(R.id.price_one_text, "￥" +myOrderList.get(position).getPrice());
                holder.setText(R.id.price_num_text, "X" +myOrderList.get(position).getNum());
                holder.setText(R.id.price_od_text, "￥" + price_total);
                // Tapping the row opens OrderDetailActivity with the order number under order_sn.
                holder.getView(R.id.od_item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                        intent.putExtra("order_sn",myOrderList.get(position).getOrder_sn());
                        startActivity(intent);
                    }
                });

                // The type is fetched again from the adapter, so the button handlers below act on
                // the same type the layout was chosen for.
                final int itemViewType = getItemViewType(position);
                final TextView tagText = holder.getView(R.id.tag_od);
                // Type 1 only gets the pay handler and keeps what pay_layout_item shows. Types 2
                // to 7 relabel order_normal_btn and set the status tag's text and colour.
                switch (itemViewType) {
                    case 1:
                        holder.getView(R.id.order_pay_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Copies the order's total, travel date, order number, ticket name
                                // and count into a TeamOrder, which is passed serialized under
                                // body to PayActivity.
                                TeamOrder teamOrder = new TeamOrder();
                                teamOrder.setOrder_total(myOrderList.get(position).getOrder_total());
                                teamOrder.setTravel_date(myOrderList.get(position).getTravel_date());
                                teamOrder.setOrder_sn(myOrderList.get(position).getOrder_sn());
                                teamOrder.setTicket_name(myOrderList.get(position).getTicket_name());
                                teamOrder.setNum("" + myOrderList.get(position).getNum());
                                Intent intent = new Intent(getActivity(),PayActivity.class);
                                Bundle mBundle = new Bundle();
                                mBundle.putSerializable("body", teamOrder);
                                intent.putExtras(mBundle);
                                startActivity(intent);
                            }
                        });
                        break;
                    case 2:
                        holder.setText(R.id.order_normal_btn, "申请退款");
                        holder.setText(R.id.tag_od, "待出行");
                        tagText.setTextColor(getResources().getColor(R.color.c_00a504));
                        break;
                    case 3:
                        holder.setText(R.id.order_normal_btn, "取消退款");
                        holder.setText(R.id.tag_od, "处理中");
                        tagText.setTextColor(getResources().getColor(R.color.c_e25a00));
                        break;
                    case 4:
                        holder.setText(R.id.order_normal_btn, "删除订单");
                        holder.setText(R.id.tag_od, "已取消");
                        tagText.setTextColor(getResources().getColor(R.color.c_e2ba00));
                        break;
                    case 5:
                        holder.setText(R.id.order_normal_btn, "删除订单");
                        holder.setText(R.id.tag_od, "已退款");
                        tagText.setTextColor(getResources().getColor(R.color.c_e2ba00));
                        break;
                    case 6:
                        holder.setText(R.id.order_normal_btn, "删除订单");
                        holder.setText(R.id.tag_od, "已核销");
                        tagText.setTextColor(getResources().getColor(R.color.c_0175a5));
                        break;
                    case 7:
                        holder.setText(R.id.order_normal_btn, "删除订单");
                        holder.setText(R.id.tag_od, "已完成");
                        tagText.setTextColor(getResources().getColor(R.color.c_0175a5));
                        break;
                }
                // Every row, paid or not, routes order_normal_btn to btnClickLisener with the
                // order id, type and order number; for type 1 that is a cancel.
                holder.getView(R.id.order_normal_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnClickLisener(myOrderList.get(position).getOrder_id(),itemViewType,myOrderList.get(position).getOrder_sn());
                    }
                });
            }
        };
        mAdapter.notifyItemInserted(myOrderList.size()+1);
        return mAdapter;
    }

    /**
     * Turns a row type into an order action. Type 2 opens TuikuanActivity with the order number
     * and shows no dialog. Other types prepare an orderManage call with manage type 1, 4 or 2 and
     * ask for confirmation first.
     */
    private void btnClickLisener(int order_id, int itemViewType, String order_sn) {
//        2:删除订单 4:取消退款 1：取消订单
        Observable<HuiquResult<OrderManageEntity>> orderManageObservable = null;
        int manageType = 1;
        // For example, type 3 gives manage type 4, whose dialog asks to cancel the refund.
        switch (itemViewType) {
            case 1:
                manageType = 1;
                orderManageObservable = PersonApi.getDefaultService(getActivity()).orderManage(order_id, manageType);
                break;
            case 2:
                Intent intent = new Intent(getActivity(), TuikuanActivity.class);
                intent.putExtra("order_sn",order_sn);
                startActivity(intent);
                break;
            case 3:
                manageType = 4;
                orderManageObservable = PersonApi.getDefaultService(getActivity()).orderManage(order_id, manageType);
                break;
            case 7:
            case 4:
            case 5:
            case 6:
                manageType = 2;
                orderManageObservable = PersonApi.getDefaultService(getActivity()).orderManage(order_id, manageType);
                break;

        }
        // Copied into finals so the dialog and observer callbacks can capture them.
        final int finalManageType = manageType;
        final Observable<HuiquResult<OrderManageEntity>> finalOrderManageObservable = orderManageObservable;
        if (itemViewType != 2) {
            final AlertDialog.Builder normalDialog = new AlertDialog.Builder(getActivity());
            // The title follows the manage type, and each of the three values set above matches
            // one branch.
            if (finalManageType == 2) {
                normalDialog.setTitle("是否删除订单？");
            }
            if (finalManageType == 1) {
                normalDialog.setTitle("是否取消订单？");
            }
            if (finalManageType == 4) {
                normalDialog.setTitle("是否取消退款？");
            }
            normalDialog.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismissAlert();
                            // Subscribing happens only after the user confirms; the negative
                            // button just dismisses.
                            finalOrderManageObservable
                                    .map(new HuiquRxFunction<>())
                                    .compose(RxSchedulers.<OrderManageEntity>io_main())
                                    .subscribe(new RxObserver<OrderManageEntity>(getActivity(), TAG, 2, true) {
                                        @Override
                                        public void onSuccess(int whichRequest, OrderManageEntity orderManageEntity) {
                                            // The server reports success with orderManage 1. Any
                                            // other value, like an error, gets the failure toast.
                                            if (orderManageEntity.getOrderManage() == 1) {
                                                toastFunc(finalManageType);
                                            } else {
                                                toastFuncFalse(finalManageType);
                                            }
                                        }

                                        @Override
                                        public void onError(int whichRequest, Throwable e) {
                                            toastFuncFalse(finalManageType);
                                        }
                                    });

                        }
                    });
            normalDialog.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismissAlert();
                        }
                    });
            normalDialog.show();
        }
    }

    /**
     * Shows the failure notice for the given manage type; an unlisted type shows nothing.
     */
    private void toastFuncFalse(int finalManageType) {
        switch (finalManageType) {
            case 1:
                ToastUtils.showShortToast(getActivity(), "取消订单失败");
                break;
            case 2:
                ToastUtils.showShortToast(getActivity(), "删除订单失败");
                break;
            case 3:
                ToastUtils.showShortToast(getActivity(), "申请退款失败");
                break;
            case 4:
                ToastUtils.showShortToast(getActivity(), "取消退款失败");
                break;
        }
    }

    /**
     * Shows the success notice. Cancel, delete and cancel-refund also post OrderListEvent, so
     * every registered order page reloads, this one included.
     */
    private void toastFunc(int finalManageType) {
        switch (finalManageType) {
            case 1:
                ToastUtils.showShortToast(getActivity(), "取消订单成功");
                EventBus.getDefault().post(new OrderListEvent());
                break;
            case 2:
                ToastUtils.showShortToast(getActivity(), "删除订单成功");
                EventBus.getDefault().post(new OrderListEvent());
                break;
            case 3:
                ToastUtils.showShortToast(getActivity(), "申请退款成功");
                break;
            case 4:
                ToastUtils.showShortToast(getActivity(), "取消退款成功");
                EventBus.getDefault().post(new OrderListEvent());
                break;
        }
    }

    /**
     * Runs on the main thread whichever thread posted, since it touches the view, and reloads by
     * starting a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderListEvent event){
        Log.i("tttt", "onMessageEvent");
        hRecyclerView.setRefreshing(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setUpData. Without it the bus would keep this fragment
        // and could call onEvent on it after destruction.
        EventBus.getDefault().unregister(this);
    }
}
