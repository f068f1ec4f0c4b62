/*
 * Shows the park store screen: a points label, an auto-playing image banner and a two-column
 * product grid, all filled from one home-page request, plus buttons that open related screens. The
 * stored "user_info" object supplies the member id for that request, and the points label is
 * refreshed from storage on every resume. setUpView and setUpData use fields that ButterKnife.bind
 * fills in setUpContentView, so they must run after it. The banner only scrolls between onStart
 * and onStop.
 */
package com.pelbelor.supertour.home.leyuan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquResult;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.LeyuanApi;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.home.leyuan.bean.LyHomePageEntity;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.utils.SaveObjectUtils;
import com.pelbelor.supertour.widget.GlideImageLoader;
import com.pelbelor.supertour.widgets.pull.DividerItemDecoration;
import com.pelbelor.supertour.widgets.pull.layoutmanager.MyGridLayoutManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/*
*乐园商城页面
* */
public class ParadiseActivity extends BaseActivity {
    /**
     * Points label, written from the stored user in onResume and from the server response in
     * onSuccess; whichever runs last wins.
     */
    @Bind(R.id.top_title)
    TextView title;
    @Bind(R.id.corde)
    TextView corde;
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.change_list)
    RecyclerView mRecyclerView;
    private LoginBase user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_paradise, R.string.title_framework_main, 2);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume lets the label pick up a points change saved by another
        // screen, such as the deduction PayOrderActivity stores after a payment; a null score
        // shows "0", and with no stored user the label keeps its previous text.
        user= SaveObjectUtils.getInstance(this).getObject("user_info",null);
        if(user!=null){
            corde.setText(user.getScore()!=null ? user.getScore():"0");
        }
    }

    @Override
    protected void setUpView() {
        title.setText("乐园");
        // With nested scrolling off, the grid scrolls together with its parent layout instead of
        // on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new MyGridLayoutManager(this,2));
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        obtainLyHomeData();
    }

    private void obtainLyHomeData(){
        // A logged-in user with a null member id is sent the empty string; with no user at all the
        // overload without a member id is used.
        user = SaveObjectUtils.getInstance(this).getObject("user_info",null);
        Observable<HuiquResult<LyHomePageEntity>> homePageOb;
        if(user !=null){
            homePageOb = LeyuanApi.getDefaultService(this).getHomePageList(user.getMember_id()!=null?user.getMember_id():"");
        }else{
            homePageOb = LeyuanApi.getDefaultService(this).getHomePageList();
        }
        // The map step turns the wrapped HuiquResult into the bare LyHomePageEntity, so onSuccess
        // receives the entity itself.
        homePageOb.map(new HuiquRxFunction<LyHomePageEntity>())
                .compose(RxSchedulers.<LyHomePageEntity>io_main())
                .subscribe(new RxObserver<LyHomePageEntity>(this, TAG, 1, false) {
                    @Override
                    public void onSuccess(int whichRequest, LyHomePageEntity lyHomePageEntity) {
                        // A null or empty banner list leaves the banner unconfigured; otherwise
                        // the cover_img of each entry is collected in order, so three entries
                        // yield a three-URL list.
                        if(lyHomePageEntity.getBanner_img()!= null && lyHomePageEntity.getBanner_img().size() > 0){
                            List<String> imaged = new ArrayList<String>();
                            for(int i=0;i<lyHomePageEntity.getBanner_img().size();i++){
                                imaged.add(lyHomePageEntity.getBanner_img().get(i).getCover_img());
                            }
                            loadBannerData(imaged);

                        }
                        // An empty or missing product list skips setChangeView, which leaves the
                        // grid without an adapter.
                        if(lyHomePageEntity.getProduct()!=null && lyHomePageEntity.getProduct().size()>0){
                            setChangeView(lyHomePageEntity.getProduct());
                        }
                        // String concatenation turns the server's score value into text, whatever
                        // its type.
                        corde.setText(""+lyHomePageEntity.getScore());
                    }

                    // Failures are ignored here, so the screen keeps whatever it already shows.
                    @Override
                    public void onError(int whichRequest, Throwable e) {

                    }
                });
    }
    public void loadBannerData(List<String> banner_image) {
        // Every setting is applied before start(), which builds the slides from the image list set
        // just above.
        banner.setBannerStyle(1);    //默认
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(banner_image);        //设置图片集合
        banner.setBannerAnimation(Transformer.Default);   //设置动画
        banner.isAutoPlay(true);                       //自动轮播
        // Each slide stays for 2500 ms, 2.5 seconds, before the banner advances.
        banner.setDelayTime(2500);                   //设置轮播时间
        banner.setIndicatorGravity(BannerConfig.CENTER); //指示器位置
        banner.start();                                 //开始启动

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }
    /**
     * 商品列表
     * @param productEntity
     */
    private void setChangeView(final List<LyHomePageEntity.ProductBean> productEntity){

        // The adapter and the click handlers read from the same productEntity list by position, so
        // the list must not change while it is shown.
        CommonAdapter<LyHomePageEntity.ProductBean> mAdapter = new CommonAdapter<LyHomePageEntity.ProductBean>(this, R.layout.item_ly_product, productEntity) {
            @Override
            public void convert(BaseViewHolder holder, final int position) {
                holder.setText(R.id.award_name, productEntity.get(position).getName());
                holder.setText(R.id.jifen_num,productEntity.get(position).getScore()+"");
                TextView textView = (TextView) holder.getView(R.id.jifen_price);
                // A cash part of 0 hides the price line, making the item points-only; a cash value
                // of 15 shows "+15元" after the points.
                if(productEntity.get(position).getCash()==0){
                    textView.setVisibility(View.GONE);
                }else{
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("+"+productEntity.get(position).getCash()+"元");
                }
                ImageView NormalThumb = (ImageView) holder.getView(R.id.img);
                Glide.with(NormalThumb.getContext())
                        .load(productEntity.get(position).getCover_img())
                        .into(NormalThumb);
                // The listener is set again each time a row is bound, so the position it captures
                // always matches the product currently shown in that recycled row.
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ParadiseActivity.this,AwardDetailActivity.class);
                        // AwardDetailActivity receives the product_id extra to know which product
                        // to show.
                        intent.putExtra("product_id",productEntity.get(position).getProduct_id());
                        startActivity(intent);
                    }
                });
            }
        };

        mRecyclerView.setAdapter(mAdapter);
        // Each call adds another decoration, so calling this method twice would draw the dividers
        // twice.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, R.drawable.list_divider));
    }

    @OnClick({R.id.top_image,R.id.top_left,R.id.duihuan_r,R.id.zhekou,R.id.wenchuang,R.id.question_layout})
    void onclick(View v){
        // Both top_left and top_image close the screen; each other id opens its own activity and
        // leaves this one on the back stack.
        switch (v.getId()){
            case R.id.top_left:
            case R.id.top_image:
                finish();
                break;
            case R.id.duihuan_r:
                startActivity(new Intent(ParadiseActivity.this,ChangeAwardActivity.class));
                break;
            case R.id.zhekou:
                startActivity(new Intent(ParadiseActivity.this,DiscountActivity.class));
                break;
            case R.id.wenchuang:
                startActivity(new Intent(ParadiseActivity.this,LyProductActivity.class));
                break;
            case R.id.question_layout:
                startActivity(new Intent(ParadiseActivity.this,LyQuestionActivity.class));
                break;
        }
    }

    @Override
    public void onStart() {
        // The banner's auto-play is tied to visibility: it starts when the screen is shown and
        // stops in onStop.
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

}
