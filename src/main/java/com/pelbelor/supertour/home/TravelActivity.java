/*
 * Shows a travel-notes screen with three parts: a rotating banner whose current item's title,
 * author, place and avatar are written into views beside it, a row of dots marking the banner
 * position, and a paged list of notes that two tabs switch between two kinds. Three request
 * methods call one endpoint with the shared fields travelType and page and the stored user's
 * member id. getdata refreshes the banner and the list, getdatatab replaces only the list after a
 * tab change, and getdatamore appends the next page. The list adapter wraps mList, so every
 * response is merged into that same list and then announced with notifyDataSetChanged. Banner data
 * is kept in two parallel lists, bList and image, and curIndex records which dot is lit so that a
 * page change can turn it off.
 */
package com.pelbelor.supertour.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.BaseApi;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.home.bean.TravelBase;
import com.pelbelor.supertour.home.bean.TravelInfo;
import com.pelbelor.supertour.home.bean.TravelList;
import com.pelbelor.supertour.home.display.adapter.NetworkImageHolderView;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.recyclebase.CommonAdapter;
import com.pelbelor.supertour.recyclebase.ViewHolder;
import com.pelbelor.supertour.utils.GlideCircleTransform;
import com.pelbelor.supertour.utils.SaveObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 游记界面
 */
public class TravelActivity extends BaseActivity implements AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener, com.bigkoo.convenientbanner.listener.OnItemClickListener
{
    @Bind(R.id.top_title)
    TextView title;
    @Bind(R.id.image)
    ImageView image_right;

    public LoginBase user;//用户信息

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Null when no user is stored; every request then sends an empty member id, as for no member.
        user = SaveObjectUtils.getInstance(this).getObject("user_info", null);
    }

    @Override
    protected void setUpContentView()
    {
        // The views are bound right after the layout is set, so the fields used below are filled
        // before travelType and the first tab are set up.
        setContentView(R.layout.activity_travel, R.string.title_framework_main, 2);
        ButterKnife.bind(this);
        // Starts on the "hot" kind to match select's initial value of 1, so a first tap on tab1 is
        // ignored by onclick's guard.
        travelType = "hot";
        tab1.setSelected(true);

    }

    @Override
    protected void setUpView()
    {
        // getdata's success handler fills mAdapter and, through setOvalLayout, uses inflater_d,
        // and both of these are assigned on the lines that follow.
        getdata();
        setdata();
        inflater_d = LayoutInflater.from(this);
        title.setText("游记");
        refresh.setRefreshListener(new BaseRefreshListener()
        {
            @Override
            public void refresh()
            {
                // A pull-down resets paging and reloads both the banner and the first page of the
                // list.
                page = 1;
                getdata();
            }

            @Override
            public void loadMore()
            {
                // The page number is raised before the request; getdatamore's error handler lowers
                // it again.
                page++;
                getdatamore();
            }
        });

    }

    @Override
    protected void setUpData(Bundle savedInstanceState)
    {

    }

    @Bind(R.id.c_banner)
    ConvenientBanner c_banner;//轮播

    @Bind(R.id.dot_all)
    LinearLayout ll_dot;//圆点的容器
    private LayoutInflater inflater_d;

    @Bind(R.id.num_text)
    TextView num_text;
    @Bind(R.id.name)
    TextView name;//名字
    @Bind(R.id.address)
    TextView address;//位置
    @Bind(R.id.recycle)
    RecyclerView recycle;//列表
    @Bind(R.id.user_photo)
    ImageView user_photo;//头像
    @Bind(R.id.refresh)
    PullToRefreshLayout refresh;//刷新试图
    /**
     * Page of the list to request; 1 means the first page, which replaces the list instead of
     * extending it.
     */
    private int page = 1;
    /**
     * Picture URLs handed to the banner, kept index for index with bList so a banner position also
     * indexes bList.
     */
    private List<String> image = new ArrayList<>();
    private List<TravelInfo> bList = new ArrayList<>();
    @Bind(R.id.title)
    TextView t_title;//轮播列表上的标题
    @Bind(R.id.tab1)
    TextView tab1;//tab1
    @Bind(R.id.tab2)
    TextView tab2;//tab2
    private CommonAdapter<TravelList> mAdapter;//列表适配器
    private List<TravelList> mList = new ArrayList<>();//列表数据
    /**
     * Index of the dot currently drawn as selected, which onPageSelected resets before lighting
     * the new one.
     */
    private int curIndex = 0;

    private String travelType = "";//加载的类型

    private int select = 1;//tab的选择

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {

    }

    @Override
    public void onItemClick(int position)
    {

    }

    /**
     * Both tab branches reset page and switch only when the other tab is active, so tapping the
     * current tab sends no request.
     */
    @OnClick({R.id.top_image, R.id.tab1, R.id.tab2})
    void onclick(View v)
    {
        switch (v.getId())
        {
            case R.id.top_image:
                finish();
                break;
            case R.id.tab1://点击热门游记
                if (select != 1)
                {
                    page = 1;
                    select = 1;
                    setttab(select);
                }
                break;
            case R.id.tab2:
                if (select != 2)//避免重复加载
                {
                    page = 1;
                    select = 2;
                    setttab(2);
                }
                break;
        }

    }

    /**
     * 设置tab
     *
     * @param position
     */
    private void setttab(int position)
    {
        // Both tabs are cleared first so that exactly one stays selected, whichever position is
        // passed.
        tab1.setSelected(false);
        tab2.setSelected(false);
        switch (position)
        {
            case 1:
                tab1.setSelected(true);
                travelType = "hot";
                page = 1;
                // Only the list is reloaded; the banner keeps the items from the last getdata
                // call.
                getdatatab();
                break;
            case 2:
                tab2.setSelected(true);
                travelType = "new";
                page = 1;
                getdatatab();
                break;

        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Rotation runs only while the screen is in the foreground and moves every 5000 ms;
        // onPause stops it.
        c_banner.startTurning(5000);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        //停止翻页
        c_banner.stopTurning();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    /**
     * 获取游记列表的数据
     */
    private void getdata()
    {
        // Posts the current kind, the member id and the page, then maps the response with
        // HuiquRxFunction before it reaches the observer.
        BaseApi.getDefaultService(this)
                .gettraveldata(travelType, user != null ? user.getMember_id() : "", page)
                .map(new HuiquRxFunction<TravelBase>())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxObserver<TravelBase>(this, TAG, 1, false)
                {
                    @Override
                    public void onSuccess(int whichRequest, TravelBase data)
                    {
                        // The refresh indicator is closed before the null check, so it also stops
                        // when no data comes back.
                        refresh.finishRefresh();
                        if (data != null)
                        {
                            //更新轮播
                            loadBannerData(data);
                            //更新列表
                            if (mList != null)
                            {
                                // Clearing and refilling, rather than assigning a new list, keeps
                                // the same instance that the adapter was built with, so
                                // notifyDataSetChanged sees the new rows.
                                mList.clear();
                            }
                            mList.addAll(data.getTravel());
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e)
                    {
                        refresh.finishRefresh();
                    }
                });
    }

    /**
     * 加载不一样游记的数据
     */
    private void getdatatab()
    {
        BaseApi.getDefaultService(this)
                .gettraveldata(travelType, user != null ? user.getMember_id() : "", page)
                .map(new HuiquRxFunction<TravelBase>())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxObserver<TravelBase>(this, TAG, 2, true)
                {
                    @Override
                    public void onSuccess(int whichRequest, TravelBase data)
                    {
                        // Same as getdata's handler without the banner update: the list for the
                        // new tab replaces the old one.
                        refresh.finishRefresh();
                        if (data != null)
                        {
                            //更新列表
                            if (mList != null)
                            {
                                mList.clear();
                            }
                            mList.addAll(data.getTravel());
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e)
                    {
                        refresh.finishRefresh();
                    }
                });
    }

    /**
     * 加载更多的数据
     */
    private void getdatamore()
    {
        BaseApi.getDefaultService(this)
                .gettraveldata(travelType, user != null ? user.getMember_id() : "", page)
                .map(new HuiquRxFunction<TravelBase>())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxObserver<TravelBase>(this, TAG, 3, false)
                {
                    @Override
                    public void onSuccess(int whichRequest, TravelBase data)
                    {
                        // Load-more uses its own finish call, and the new page's items are
                        // appended after the rows already shown.
                        refresh.finishLoadMore();
                        if (data != null)
                        {
                            mList.addAll(data.getTravel());
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e)
                    {
                        refresh.finishLoadMore();
                        // The page was not shown, so the next load-more asks for it again.
                        page--;
                    }
                });
    }


    public void loadBannerData(TravelBase info)
    {
        if (info != null)
        {
            // bList is refilled in place, so an index into it matches the same index in image
            // below.
            if (bList != null)
            {
                bList.clear();
            }
            bList.addAll(info.getBanner_img());
            if (image != null)
            {
                image.clear();
            }

            // With three banner items, image ends up holding three pic1 URLs in the same order,
            // and banner position 2 maps to bList.get(2).
            for (int i = 0; i < info.getBanner_img().size(); i++)
                image.add(info.getBanner_img().get(i).getPic1());
            // Each page is drawn by a NetworkImageHolderView from the URL list; page changes and
            // item clicks come back to this activity.
            c_banner.setPages(new CBViewHolderCreator<NetworkImageHolderView>()
            {
                @Override
                public NetworkImageHolderView createHolder()
                {
                    return new NetworkImageHolderView();
                }
            }, image).setOnPageChangeListener(this).setOnItemClickListener(this);
            // The dots are rebuilt after every banner reload so their count follows the new item
            // count.
            setOvalLayout();
        }


    }

    public void setOvalLayout()
    {
        // Old dots are removed and curIndex is reset, so onPageSelected never turns off a dot
        // index from an earlier, longer banner.
        if (ll_dot.getChildCount() > 0)
        {
            ll_dot.removeAllViews();
        }
        curIndex = 0;
        // With no banner items the method stops here, before getChildAt(0) and setview(0), which
        // both need at least one item.
        if (image.isEmpty())
        {
            return;
        }
        for (int i = 0; i < image.size(); i++)
        {
            // One dot view is inflated per picture; with three pictures, indices 0 to 2 line up
            // with banner positions.
            ll_dot.addView(inflater_d.inflate(R.layout.dot, null));
        }
        // 默认选中第一个点

        ll_dot.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.travel_dot_select);
        // Fills the text and avatar from the first banner item, the same item whose dot was just
        // selected.
        setview(0);
    }

    /**
     * 给文字赋值
     *
     * @param posiotion
     */
    private void setview(int posiotion)
    {
        t_title.setText(bList.get(posiotion).getTitle());
        // When add_time is empty, num_text keeps whatever text it showed before.
        if (!TextUtils.isEmpty(bList.get(posiotion).getAdd_time()))
            num_text.setText(bList.get(posiotion).getAdd_time());
        name.setText(bList.get(posiotion).getNickname());
        address.setText("在 " + bList.get(posiotion).getAddress());
        // The author's head image is loaded by Glide and drawn through GlideCircleTransform into
        // user_photo.
        Glide.with(this).load(bList.get(posiotion).getHeadimg()).apply(RequestOptions.bitmapTransform(new GlideCircleTransform(this)))
                .into(user_photo);
    }

    private void setdata()
    {
        // The adapter is built over mList itself, which is why the request handlers only change
        // that list's contents.
        mAdapter = new CommonAdapter<TravelList>(this, R.layout.travel_item, mList)
        {
            @Override
            protected void convert(ViewHolder holder, final TravelList bean, int position)
            {
                holder.setText(R.id.title, bean.getTitle());
                holder.setText(R.id.address, "在  " + bean.getAddress());
                holder.setText(R.id.name, bean.getNickname());
                // The counters are shown with a unit appended; a favor count of 12 is displayed as
                // "12赞".
                holder.setText(R.id.zan_text, bean.getFavor_num() + "赞");
                holder.setText(R.id.read, bean.getRead_num() + "浏览");
                holder.setBitmapWithUrl(R.id.image, bean.getPic1());
                holder.setBitmapWithUrl_Circle(R.id.user_photo, bean.getHeadimg());
                holder.setText(R.id.returns, bean.getReply_num() + "回复");

            }
        };
        // A vertical LinearLayoutManager without reversed order lists the notes top to bottom in
        // response order.
        recycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycle.setAdapter(mAdapter);
        // Nested scrolling is turned off for this RecyclerView.
        recycle.setNestedScrollingEnabled(false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    /**
     * 轮播切换绑定数据
     *
     * @param position
     */
    @Override
    public void onPageSelected(int position)
    {
        Log.i("tttt", "监听到翻到第=" + position + "了");
        // The banner's position indexes bList, so the text below the banner always follows the
        // page being shown.
        setview(position);
        // Turns off the previously lit dot before lighting the new one; moving from page 0 to page
        // 2 resets dot 0, lights dot 2 and leaves curIndex at 2.
        ll_dot.getChildAt(curIndex)
                .findViewById(R.id.v_dot)
                .setBackgroundResource(R.drawable.dot_normal);

        ll_dot.getChildAt(position)
                .findViewById(R.id.v_dot)
                .setBackgroundResource(R.drawable.travel_dot_select);
        curIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }
}
