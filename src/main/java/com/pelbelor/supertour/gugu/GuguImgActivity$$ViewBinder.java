/*
 * Binds the banner and img views from the layout onto a GuguImgActivity, and clears them again on
 * unbind.
 */
package com.pelbelor.supertour.gugu;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.youth.banner.Banner;
import com.pelbelor.supertour.R;

public class GuguImgActivity$$ViewBinder<T extends GuguImgActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null when the id is missing, naming the
        // field in its message.
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.img, "field 'imgView'");
        target.imgView = finder.castView(view, R.id.img, "field 'imgView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling both fields stops the target holding on to views it no longer needs.
        target.banner = null;
        target.imgView = null;

    }
}
