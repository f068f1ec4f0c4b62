/*
 * Requests the discounted spots from LeyuanApi in setUpData. The answer is unwrapped by
 * HuiquRxFunction into a List of LySpotEntity, passed through RxSchedulers.io_main, and on success
 * a new adapter over that list is set. A failure shows the exception's message as a short toast
 * and leaves the list as it was. setUpView must run before setUpData, since onSuccess writes to
 * list.
 */
package com.pelbelor.supertour.home.leyuan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.LeyuanApi;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.home.leyuan.bean.LySpotEntity;
import com.pelbelor.supertour.huiqu.ProductDetailActivity;
import com.pelbelor.supertour.utils.ToastUtils;

import java.util.List;

/**
 * 折扣: the spots whose tickets sell at a discount (getSpotIndex), each with its price and its
 * discounted price. A row opens the spot's page with type "3", whose tickets points may pay part of.
 */
public class DiscountActivity extends BaseActivity {
    /**
     * Set in setUpView and filled only in onSuccess.
     */
    private RecyclerView list;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_ly_list, R.string.ly_discount, 2);
    }

    @Override
    protected void setUpView() {
        list = (RecyclerView) findViewById(R.id.ly_list);
        // A vertical list with one spot per row.
        list.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        LeyuanApi.getDefaultService(this).getSpotIndex()
                .map(new HuiquRxFunction<List<LySpotEntity>>())
                .compose(RxSchedulers.<List<LySpotEntity>>io_main())
                .subscribe(new RxObserver<List<LySpotEntity>>(this, TAG, 1, true) {
                    @Override
                    public void onSuccess(int whichRequest, final List<LySpotEntity> spots) {
                        // The adapter keeps the delivered list, and convert reads rows from the
                        // same spots list by position. A later success would replace the whole
                        // adapter.
                        list.setAdapter(new CommonAdapter<LySpotEntity>(DiscountActivity.this, R.layout.item_ly_spot, spots) {
                            @Override
                            public void convert(BaseViewHolder holder, int position) {
                                // The row's spot is also captured by its click listener, so a tap
                                // opens the spot bound at this position.
                                LySpotEntity spot = spots.get(position);
                                holder.setText(R.id.spot_name, spot.getName());
                                // Prices are concatenated as they come with no formatting, so a
                                // price of 80 shows as ￥80.
                                holder.setText(R.id.spot_price, "￥" + spot.getPrice());
                                holder.setText(R.id.spot_discount, "折扣价 ￥" + spot.getDiscount_price());
                                // Glide loads the cover into the row's own image view, so a
                                // recycled row gets the new picture.
                                Glide.with(DiscountActivity.this).load(spot.getCover_img()).into((ImageView) holder.getView(R.id.spot_img));
                                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Sends spot_id and type; type goes as the String "3", not
                                        // an int, so the reader must fetch it as a String.
                                        startActivity(new Intent(DiscountActivity.this, ProductDetailActivity.class)
                                                .putExtra("spot_id", spot.getSpot_id()).putExtra("type", "3"));
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        // Nothing retries; the user sees the message and the screen stays empty.
                        ToastUtils.showShortToast(DiscountActivity.this, e.getMessage());
                    }
                });
    }
}
