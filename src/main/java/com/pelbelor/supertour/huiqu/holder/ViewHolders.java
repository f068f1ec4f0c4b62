/*
 * Binds one product of a shared list into a row and opens ProductDetailActivity on tap. Binding
 * and clicks both index the same list, so it must not change between a bind and a tap.
 */
package com.pelbelor.supertour.huiqu.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.huiqu.ProductDetailActivity;
import com.pelbelor.supertour.huiqu.bean.ProductPartBean;
import com.pelbelor.supertour.widgets.pull.BaseViewHolder;

import java.util.List;

/**
 * A product row of MainProductListFragment (item_product_part); a tap opens the product's detail.
 */
public class ViewHolders extends BaseViewHolder {
    /**
     * The adapter's own list, kept by reference, so changes made by the adapter are seen here.
     */
    private final List<ProductPartBean> list;
    private final Activity activity;

    public ViewHolders(View itemView, List<ProductPartBean> list, Activity activity) {
        super(itemView);
        this.list = list;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(int position) {
        ProductPartBean bean = list.get(position);
        ((TextView) itemView.findViewById(R.id.title)).setText(bean.getTitle());
        ((TextView) itemView.findViewById(R.id.desc)).setText(bean.getDesc());
        ((TextView) itemView.findViewById(R.id.comment)).setText(String.valueOf(Math.max(bean.getComment_num(), 0)));
        ((TextView) itemView.findViewById(R.id.manyidu)).setText(bean.getCsr());
        ((TextView) itemView.findViewById(R.id.price)).setText("￥" + bean.getShop_price());
        // The arrow is always hidden in this row.
        itemView.findViewById(R.id.arrow).setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        // The product's spot_id is passed under the "ticket_id" key, with type "1", for the detail
        // page to read.
        intent.putExtra("ticket_id", list.get(position).getSpot_id());
        intent.putExtra("type", "1");
        activity.startActivity(intent);
    }
}
