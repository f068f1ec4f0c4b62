/*
 * Wraps one row view and caches its child lookups in a SparseArray keyed by view id. Every setter
 * goes through getView and then casts or acts on the view it finds. The three image setters share
 * loadImage and differ only in the Glide RequestOptions they pass.
 */
package com.pelbelor.supertour.recyclebase;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/** A row of a CommonAdapter: looks its child views up once and sets them by id. */
public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Lives as long as the holder, so a recycled row reuses its earlier lookups.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        // A cached null, from an id the row lacks, reads as a miss, so that lookup runs again on
        // each call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * Casts the found view: an id naming a view that is not a TextView throws ClassCastException,
     * and an id not in the row throws NullPointerException.
     */
    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
    }

    /** Strikes the text through, as for a former price. */
    public void setFlagsLine(int viewId) {
        TextView view = (TextView) getView(viewId);
        // OR-ing keeps the text's existing paint flags while adding strike-through and
        // anti-aliasing; both stay set on this view afterwards.
        view.getPaint().setFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public void setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEnable(int viewId, boolean enable) {
        getView(viewId).setEnabled(enable);
    }

    public void setBackgroundRes(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
    }

    public void setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    public void setBitmapWithUrl(int viewId, String url) {
        // Empty options load the image with no transformation.
        loadImage(viewId, url, new RequestOptions());
    }

    public void setBitmapWithUrl_Circle(int viewId, String url) {
        // circleCropTransform crops to the circle inside the centre square, the same crop
        // GlideCircleTransform applies.
        loadImage(viewId, url, RequestOptions.circleCropTransform());
    }

    public void setBitmapWithUrl_round(int viewId, String url) {
        // Six dp in pixels: at density 3.0 the radius is 18 px, and the cast drops any fraction.
        int radius = (int) (6 * itemView.getResources().getDisplayMetrics().density);
        loadImage(viewId, url, RequestOptions.bitmapTransform(new RoundedCorners(radius)));
    }

    private void loadImage(int viewId, String url, RequestOptions options) {
        ImageView view = (ImageView) getView(viewId);
        // Glide.with ties the load to that context's lifecycle. into(view) cancels any earlier
        // load on the same view, so a row recycled mid-load does not show the old image.
        Glide.with(view.getContext()).load(url).apply(options).into(view);
    }

    /**
     * The swipe-menu settings of a row. No swipe menu exists in this app: the row's view is a plain
     * one, so these have nothing to switch.
     */
    public void setIos(int viewId, boolean ios) {
    }

    public void setLeftSwipe(int viewId, boolean leftSwipe) {
    }
}
