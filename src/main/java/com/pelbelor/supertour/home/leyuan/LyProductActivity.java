/*
 * Requests every prize with getProductList, unwraps it through HuiquRxFunction into a
 * LyProductEntity and hands its product list to showProducts. The rows are
 * LyHomePageEntity.ProductBean, the same row type the paradise home page uses. A failure only
 * shows the error message as a toast. setUpView must run first, since showProducts writes to list.
 */
package com.pelbelor.supertour.home.leyuan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.LeyuanApi;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.home.bean.LyProductEntity;
import com.pelbelor.supertour.home.leyuan.bean.LyHomePageEntity;
import com.pelbelor.supertour.utils.ToastUtils;

import java.util.List;

/**
 * 文创: every prize of the paradise in a grid (getProductList); a prize opens AwardDetailActivity.
 */
public class LyProductActivity extends BaseActivity {
    private RecyclerView list;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_ly_list, R.string.ly_product, 2);
    }

    @Override
    protected void setUpView() {
        list = (RecyclerView) findViewById(R.id.ly_list);
        // Two prizes per row.
        list.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        LeyuanApi.getDefaultService(this).getProductList()
                .map(new HuiquRxFunction<LyProductEntity>())
                .compose(RxSchedulers.<LyProductEntity>io_main())
                .subscribe(new RxObserver<LyProductEntity>(this, TAG, 1, true) {
                    @Override
                    public void onSuccess(int whichRequest, LyProductEntity entity) {
                        showProducts(entity.getProduct());
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        ToastUtils.showShortToast(LyProductActivity.this, e.getMessage());
                    }
                });
    }

    /**
     * Sets a new adapter over products. Each row shows name, score, cash and cover, and a tap
     * opens AwardDetailActivity with that prize's product_id.
     */
    private void showProducts(final List<LyHomePageEntity.ProductBean> products) {
        list.setAdapter(new CommonAdapter<LyHomePageEntity.ProductBean>(this, R.layout.item_ly_product, products) {
            @Override
            public void convert(BaseViewHolder holder, final int position) {
                LyHomePageEntity.ProductBean product = products.get(position);
                holder.setText(R.id.award_name, product.getName());
                // Appending "" turns the score into a String, so the text setter gets text and not
                // a number.
                holder.setText(R.id.jifen_num, product.getScore() + "");
                // Cash shows only when nonzero. A score of 200 with cash 0 shows just 200, while
                // cash 15 adds +15元 beside it.
                holder.setText(R.id.jifen_price, product.getCash() == 0 ? "" : "+" + product.getCash() + "元");
                // Glide loads into the row's own view, so recycled rows get the new picture.
                Glide.with(LyProductActivity.this).load(product.getCover_img()).into((ImageView) holder.getView(R.id.img));
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads products.get(position) again instead of the local product; both
                        // refer to the row bound at this position.
                        startActivity(new Intent(LyProductActivity.this, AwardDetailActivity.class)
                                .putExtra("product_id", products.get(position).getProduct_id()));
                    }
                });
            }
        });
    }
}
