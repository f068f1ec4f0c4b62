/*
 * Supplies the pages of a ConvenientBanner. createView builds an ImageView and keeps it in
 * imageView, and UpdateUI then loads the page's URL into that same view with Glide.
 */
package com.pelbelor.supertour.home.display.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * One page of a ConvenientBanner: the picture at the page's URL.
 */
public class NetworkImageHolderView implements Holder<String> {
    /**
     * Shared between the two methods, so createView must run before UpdateUI.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // CENTER_CROP fills the page while keeping the aspect ratio, trimming what overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // position is unused; the page's URL alone decides the picture.
        Glide.with(context).load(data).into(imageView);
    }
}
