/*
 * Shows one scenic spot or ticket in detail: a picture banner, the spot's text, a ticket list and
 * a two-column grid of other spots, all filled from one network request. onCreate picks the id to
 * request from the intent, and setUpView starts the request and builds both adapters over mList
 * and lList, which settopView later refills in place. onWindowFocusChanged measures scroll offsets
 * for three sections. Tab taps scroll to those offsets, and onScroll uses them to highlight the
 * matching tab and to move the tab strip between its inline container and its pinned container.
 * minfo stays null until the request succeeds, so click handlers fall back to empty strings.
 */
package com.pelbelor.supertour.huiqu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.PersonApi;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.gugu.GuguImgActivity;
import com.pelbelor.supertour.huiqu.bean.SpotDetail;
import com.pelbelor.supertour.huiqu.bean.Spotlike;
import com.pelbelor.supertour.huiqu.bean.TicketInfo;
import com.pelbelor.supertour.login.LoginActivity;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.recyclebase.CommonAdapter;
import com.pelbelor.supertour.recyclebase.ViewHolder;
import com.pelbelor.supertour.utils.SaveObjectUtils;
import com.pelbelor.supertour.utils.ToastUtils;
import com.pelbelor.supertour.widget.GlideImageLoader;
import com.pelbelor.supertour.widget.MyScroview;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品详情页
 */
public class ProductDetailActivity extends BaseActivity implements MyScroview.OnScrollListener{

    @Bind(R.id.top_title)
    TextView top_title;
    @Bind(R.id.myscroview)
    MyScroview myscroview;
    //轮播图
    @Bind(R.id.banner)
    Banner banner;
    //悬浮布局
    @Bind(R.id.search02)
    LinearLayout search02;
    //吸顶布局
    @Bind(R.id.search01)
    LinearLayout search01;
    //tab切换布局
    @Bind(R.id.tab_mian)
    LinearLayout tab_mian;
    //tab1
    @Bind(R.id.tab1_t)
    TextView tab1_t;
    @Bind(R.id.tab1_v)
    TextView tab1_v;
    //tab2
    @Bind(R.id.tab2_t)
    TextView tab2_t;
    @Bind(R.id.tab2_v)
    TextView tab2_v;
    //tab3
    @Bind(R.id.tab3_t)
    TextView tab3_t;
    @Bind(R.id.tab3_v)
    TextView tab3_v;
    //banner 幻灯片数量
    @Bind(R.id.num)
    TextView num;
    //介绍文字
    @Bind(R.id.js_text)
    TextView js_text;
    //详情中的内容布局
    //景点名称
    @Bind(R.id.title)
    TextView title;
    //景点地址
    @Bind(R.id.address)
    TextView address;
    //开放时间
    @Bind(R.id.open_time)
    TextView open_time;
    //预定须知
    @Bind(R.id.yd_content)
    TextView yd_content;
    //景点的图片
    @Bind(R.id.jd_tupian)
    ImageView jd_tupian;
    //景点的介绍内容
    @Bind(R.id.jd_content)
    TextView jd_content;
    //点击景点内容
    @Bind(R.id.js_line)
    LinearLayout js_line;
    //门票cr_p
    @Bind(R.id.cr_p)
    RecyclerView cr_p;
    //猜你喜欢
    @Bind(R.id.nearly_jd)
    RecyclerView nearly_jd;
    //门票购买布局
    @Bind(R.id.mp_rela)
    RelativeLayout mp_rela;
    //景点介绍布局
    @Bind(R.id.jd_js)
    RelativeLayout jd_js;
    //预定须知布局
    @Bind(R.id.yd_know)
    TextView yd_know;

    /**
     * Both adapters wrap mList and lList by reference, so those lists must be changed in place and
     * never reassigned, or the adapters stop seeing new rows.
     */
    private CommonAdapter<TicketInfo> mAdapter;
    private CommonAdapter<Spotlike> lAdapter;


    /**
     * Banner picture URLs, rebuilt from the response's nav list before setBanner hands them to the
     * banner.
     */
    private List<String> images = new ArrayList<>();
    private List<TicketInfo> mList = new ArrayList<>();
    private List<Spotlike> lList = new ArrayList<>();

    /**
     * Re-read in onCreate and onResume so a login finished in LoginActivity takes effect on
     * return; null means no stored login and blocks ordering.
     */
    public LoginBase user;

    /**
     * Only one of ticket_id and spot_id is taken from the intent; the other stays "" and both are
     * passed to the request.
     */
    private String ticket_id="";
    private String spot_id="";
    private String type="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Type "1" means the intent carries ticket_id; any other value, including null, takes the
        // spot_id branch.
        type = getIntent().getExtras().getString("type");
        if("1".equals(type)){
            ticket_id = getIntent().getExtras().getString("ticket_id");
        }else{
            spot_id = getIntent().getExtras().getString("spot_id");
        }
        Log.d(TAG, "onCreate ticket_id: "+ticket_id+"-spot_id-"+spot_id);
        super.onCreate(savedInstanceState);
        user = SaveObjectUtils.getInstance(this).getObject("user_info", null);
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_product_detail, R.string.detail_activity, 2);
        // Must follow setContentView, because binding looks the views up in the layout just set.
        ButterKnife.bind(this);

    }

    @Override
    protected void setUpView() {
        // settopView later calls notifyDataSetChanged on mAdapter and lAdapter, which the two
        // calls after getData build.
        myscroview.setOnScrollListener(this);
        top_title.setText("产品详情");
        getData();
        //门票
        setmenpiao();
        //你喜欢
        setLike();
    }
    /**
     * Resets all three tabs to grey and unselected, then highlights one. Any index other than 1 or
     * 2, for example 0, highlights tab 3.
     */
    private void changeview(int index){
        tab1_t.setTextColor(Color.parseColor("#333333"));
        tab2_t.setTextColor(Color.parseColor("#333333"));
        tab3_t.setTextColor(Color.parseColor("#333333"));
        tab1_v.setSelected(false);
        tab2_v.setSelected(false);
        tab3_v.setSelected(false);
        if(index==1){
            tab1_t.setTextColor(Color.parseColor("#59c2de"));
            tab1_v.setSelected(true);
        }else if(index==2){
            tab2_t.setTextColor(Color.parseColor("#59c2de"));
            tab2_v.setSelected(true);
        }else{
            tab3_t.setTextColor(Color.parseColor("#59c2de"));
            tab3_v.setSelected(true);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        user = SaveObjectUtils.getInstance(this).getObject("user_info", null);
    }

    /**
     * One handler for every bound tap; each tab's container and its label share a case so both do
     * the same thing.
     */
    @OnClick({R.id.top_left,R.id.location,R.id.js_line,R.id.jd_tupian,R.id.top_image,R.id.tab1_mian,
            R.id.tab2_mian,R.id.tab3_mian,R.id.tab1_t,R.id.tab2_t,R.id.tab3_t,R.id.look_detail})
    void onclick(View v){
        switch (v.getId()){
            case R.id.top_image:
            case R.id.top_left:
                this.finish();
                break;
            case R.id.location:
                Intent intent1 = new Intent(this,AddressHQActivity.class);
                // Before the request succeeds minfo is null, so the map screen receives empty
                // coordinates and title.
                intent1.putExtra("latitude", minfo!=null?minfo.getSpotInfo().getLatitude():"");
                intent1.putExtra("longitude", minfo!=null?minfo.getSpotInfo().getLongitude():"");
                intent1.putExtra("title", minfo!=null?minfo.getSpotInfo().getTitle():"");
                startActivity(intent1);
                break;
            case R.id.js_line:
            case R.id.jd_tupian:
            case R.id.look_detail:
                Intent intent = new Intent(this,WebviewActivity.class);
                intent.putExtra("title",minfo!=null?minfo.getSpotInfo().getTitle():"");
                intent.putExtra("content",minfo!=null?minfo.getSpotInfo().getContent():"");
                startActivity(intent);
                break;
            case R.id.tab1_mian:
            case R.id.tab1_t:
                changeview(1);
                // mpHeight is 0 until onWindowFocusChanged has measured it, so an early tap
                // scrolls to the top.
                myscroview.scrollTo(0,mpHeight);
                break;
            case R.id.tab2_mian:
            case R.id.tab2_t:
                changeview(2);
                myscroview.scrollTo(0,jiHight);
                break;
            case R.id.tab3_mian:
            case R.id.tab3_t:
                changeview(3);
                myscroview.scrollTo(0,ydHight);
                break;
        }

    }
    /**
     * Vertical scroll offsets in pixels: topHeight is where the tab strip starts to stick, and the
     * other three are the tab targets. All are 0 until measured.
     */
    private int topHeight;
    private int ydHight;
    private int jiHight;
    private int mpHeight;

    /**
     * Reads the platform's status_bar_height dimension; if the id is not found the result stays 0
     * and nothing is subtracted.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus){
            // Bottom minus height equals search02's top within its parent, the scroll offset at
            // which the tab strip reaches the top edge.
            topHeight = search02.getBottom()-search02.getHeight();
            int position1[]=new int[2];
            mp_rela.getLocationOnScreen(position1);
            // Converts a screen position to a scroll target, measured at the current scroll
            // position. Example: mp_rela at screen y 1000, search02 120 high, status bar 60 gives
            // 1000-120-60-144 = 676.
            mpHeight = position1[1]-search02.getHeight()-getStatusBarHeight()-144;

            // 等待布局完成后再计算各区块的滚动位置
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Uses yd_know's bottom within its parent, minus a fixed 144 pixels.
                    ydHight=yd_know.getBottom()-144;

                    int position2[]=new int[2];
                    js_line.getLocationOnScreen(position2);
                    // Takes js_line's screen y and subtracts the fixed 144-pixel offset twice.
                    jiHight = position2[1]-144-144;
                }
            },600);
        }
    }
    @Override
    public void onScroll(int y) {
        // Past topHeight the tab strip lives in search01, otherwise in search02. The parent checks
        // move it only on a change, since adding a view that still has a parent throws. The tab
        // checks run in order and the last match wins: y=900, jiHight=400, ydHight=800 ends on tab
        // 3.
        if(y>=topHeight){
            if(tab_mian.getParent()!=search01){
                search02.removeView(tab_mian);
                search01.addView(tab_mian);
            }
            if(y<jiHight){
                changeview(1);
            }
            if(y>jiHight){
                changeview(2);
            }
            if(y>ydHight){
                changeview(3);
            }
        }else{
            if(tab_mian.getParent()!=search02){
                search01.removeView(tab_mian);
                search02.addView(tab_mian);
            }
        }
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Starts with tab 1 highlighted before any scrolling happens.
        changeview(1);
    }

    /**
     * Set only in onSuccess; it stays null if the request fails or has not returned.
     */
    private SpotDetail minfo;
    /**
     * 数据获取
     */
    private void getData(){
        // The loading dialog is closed in both onSuccess and onError, so it does not outlive the
        // request.
        showAlert("正在努力加载...",true);
        PersonApi.getDefaultService(this).menpiao(ticket_id,spot_id)
            .map(new HuiquRxFunction<SpotDetail>())
            .compose(RxSchedulers.<SpotDetail>io_main())
            .subscribeWith(new RxObserver<SpotDetail>(this,TAG,2,false) {
                @Override
                public void onSuccess(int whichRequest, SpotDetail info) {
                    dismissAlert();
                    // minfo is assigned after settopView, so it is updated even when settopView
                    // skips an empty response.
                    settopView(info);
                    minfo = info;
                }

                @Override
                public void onError(int whichRequest,Throwable e) {
                    dismissAlert();
                }
            });
    }

    /**
     * 设置上部数据
     */
    private void settopView(final SpotDetail info){
        // With a null or empty nav list the whole update is skipped, so the text fields and both
        // lists also stay unfilled.
        if(info!=null&&info.getNav()!=null&&info.getNav().size()>0){
            if(images!=null){
                images.clear();
            }
            for (int i=0;i<info.getNav().size();i++){
                images.add(info.getNav().get(i));
            }
            setBanner();
            num.setText(info.getNav().size()+"");
            if(info.getNav()!=null&&info.getNav().size()>0){
                num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ProductDetailActivity.this, GuguImgActivity.class);
                        intent.putExtra("type", 1);
                        // The cast needs getNav to return an ArrayList at runtime; the image
                        // screen receives the full list.
                        intent.putStringArrayListExtra("img_list", (ArrayList<String>) info.getNav());
                        startActivity(intent);
                    }
                });
            }

            title.setText(info.getSpotInfo().getTitle());
            address.setText(info.getSpotInfo().getAddress());
            open_time.setText(info.getSpotInfo().getOpening());
            yd_content.setText(info.getSpotInfo().getReminder());
            if(info.getNav()!=null&&info.getNav().size()>0) {
                // The first banner picture is reused as the intro image.
                Glide.with(this).load(info.getNav().get(0)).into(jd_tupian);
            }
            jd_content.setText(info.getSpotInfo().getDesc());
            // Clearing first keeps a repeated load from adding rows twice; addAll then needs
            // getLike and getTicketInfo to be non-null.
            if(mList!=null){
                mList.clear();
            }
            if(lList!=null){
                lList.clear();
            }
            lList.addAll(info.getLike());
            mList.addAll(info.getTicketInfo());
            mAdapter.notifyDataSetChanged();
            lAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 门票列表
     */
    private void setmenpiao(){
        // Binds each TicketInfo row and wires its order button; the adapter reads mList, which
        // starts empty.
        mAdapter = new CommonAdapter<TicketInfo>(this,R.layout.spot_list_item,mList) {
            @Override
            protected void convert(ViewHolder holder, final TicketInfo bean,  int position) {
                holder.setFlagsLine(R.id.old_price);
                holder.setText(R.id.title,bean.getTitle());
                holder.setText(R.id.old_price,"￥"+bean.getMarket_price());
                holder.setText(R.id.price,bean.getShop_price());
                holder.setOnClickListener(R.id.submint, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login is checked at tap time, so it reflects the user value reloaded in
                        // the latest onResume.
                        if(user!=null){
                            Intent intent = new Intent(ProductDetailActivity.this,TeamOrderActivity.class);
                            Bundle mBundle = new Bundle();
                            // Copies this page's type onto the shared list item before it is
                            // serialized, so the order screen receives it.
                            bean.setSpot_type(type);
                            mBundle.putSerializable("bean", bean);
                            intent.putExtras(mBundle);
                            startActivity(intent);
                        }else{
                            ToastUtils.showShortToast(ProductDetailActivity.this,"请先登录!");
                            startActivity(new Intent(ProductDetailActivity.this,LoginActivity.class));
                        }
                    }
                });
            }

        };

        cr_p.setLayoutManager( new LinearLayoutManager(this));
        cr_p.setAdapter(mAdapter);
        // With nested scrolling off, the list scrolls with the outer MyScroview instead of by
        // itself.
        cr_p.setNestedScrollingEnabled(false);
    }


    /**
     * 你喜欢
     */
    private void setLike(){
        lAdapter = new CommonAdapter<Spotlike>(this,R.layout.spot_like_item,lList) {
            @Override
            protected void convert(ViewHolder holder,  final Spotlike info, int position) {
                holder.setBitmapWithUrl(R.id.photo,info.getThumb());
                holder.setText(R.id.title,info.getTitle());
                holder.setText(R.id.price,info.getShop_price());
                holder.setOnClickListener(R.id.main_top, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a new instance of this screen for the tapped spot. It passes the
                        // spot id as ticket_id with type "1", so the new page sends its request by
                        // ticket_id.
                        Intent intent = new Intent(ProductDetailActivity.this,ProductDetailActivity.class);
                        intent.putExtra("ticket_id",info.getSpot_id());
                        intent.putExtra("type","1");
                        startActivity(intent);
                    }
                });
            }
        };
        // Two-column grid; nested scrolling is turned off for the same reason as the ticket list.
        nearly_jd.setLayoutManager(new GridLayoutManager(this,2));
        nearly_jd.setAdapter(lAdapter);
        nearly_jd.setNestedScrollingEnabled(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes banner auto-play whenever the screen becomes visible again.
        if(banner!=null){
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses auto-play while the screen is not visible.
        banner.stopAutoPlay();
    }

    private void setBanner() {
        // The response can arrive after the user has left; configuring the banner is skipped once
        // the activity is finishing.
        if (!isFinishing()) {
            //设置banner样式
            banner.setBannerStyle(0);
            //设置图片加载器
            banner.setImageLoader(new GlideImageLoader());
            //设置图片集合
            banner.setImages(images);
            //设置banner动画效果
            banner.setBannerAnimation(Transformer.Default);
            //设置自动轮播
            banner.isAutoPlay(true);
            //设置轮播时间
            banner.setDelayTime(2500);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(BannerConfig.CENTER);
            //banner设置方法全部调用完毕时最后调用
            banner.start();

            // Banner taps are received but do nothing.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {

                }
            });

        }
    }

}
