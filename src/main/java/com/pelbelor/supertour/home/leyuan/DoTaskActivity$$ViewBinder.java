/*
 * Wires DoTaskActivity's layout views into its fields and sends taps to its two click handlers.
 * bind looks up each required view by resource id inside source, casts it and stores it on target.
 * For the clickable views it also installs a listener that forwards the tapped view to onclik or
 * onclix. unbind later nulls the stored fields so the activity no longer holds its views;
 * listeners stay on the views. The three header views get listeners only and no field. bind must
 * run after the layout is inflated, because a missing id makes findRequiredView fail with the
 * description string in its message.
 */
package com.pelbelor.supertour.home.leyuan;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelbelor.supertour.R;

/**
 * T is bounded by DoTaskActivity so the binder can assign that class's package-visible fields and
 * call its handlers directly on target.
 */
public class DoTaskActivity$$ViewBinder<T extends DoTaskActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each findRequiredView call overwrites it before it
        // is cast and stored.
        View view;
        view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
        target.top_title = finder.castView(view, R.id.top_title, "field 'top_title'");
        view = finder.findRequiredView(source, R.id.user_photo, "field 'user_photo'");
        target.user_photo = finder.castView(view, R.id.user_photo, "field 'user_photo'");
        view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
        target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
        view = finder.findRequiredView(source, R.id.fans, "field 'fans'");
        target.fans = finder.castView(view, R.id.fans, "field 'fans'");
        view = finder.findRequiredView(source, R.id.score, "field 'score'");
        target.score = finder.castView(view, R.id.score, "field 'score'");
        view = finder.findRequiredView(source, R.id.sue_num, "field 'sue_num'");
        target.sue_num = finder.castView(view, R.id.sue_num, "field 'sue_num'");
        // The description names both the field and the method, so a lookup failure reports every
        // binding that depends on this id.
        view = finder.findRequiredView(source, R.id.go_share, "field 'go_share' and method 'onclik'");
        target.go_share = finder.castView(view, R.id.go_share, "field 'go_share'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclik(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share_r, "field 'share_r'");
        target.share_r = finder.castView(view, R.id.share_r, "field 'share_r'");
        // The go_find view is stored in the field go_send, and its taps go to onclix, not onclik.
        view = finder.findRequiredView(source, R.id.go_find, "field 'go_send' and method 'onclix'");
        target.go_send = finder.castView(view, R.id.go_find, "field 'go_send'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclix(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.send_r, "field 'send_r'");
        target.send_r = finder.castView(view, R.id.send_r, "field 'send_r'");
        // go_sign shares onclix with go_find and the two header back controls; that handler tells
        // them apart by view id.
        view = finder.findRequiredView(source, R.id.go_sign, "field 'go_sign' and method 'onclix'");
        target.go_sign = finder.castView(view, R.id.go_sign, "field 'go_sign'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclix(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sign_r, "field 'sign_r'");
        target.sign_r = finder.castView(view, R.id.sign_r, "field 'sign_r'");
        view = finder.findRequiredView(source, R.id.go_write, "field 'go_write' and method 'onclik'");
        target.go_write = finder.castView(view, R.id.go_write, "field 'go_write'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclik(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.write_r, "field 'write_r'");
        target.write_r = finder.castView(view, R.id.write_r, "field 'write_r'");
        view = finder.findRequiredView(source, R.id.go_rigester, "field 'go_rigester' and method 'onclik'");
        target.go_rigester = finder.castView(view, R.id.go_rigester, "field 'go_rigester'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclik(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rigester_r, "field 'rigester_r'");
        target.rigester_r = finder.castView(view, R.id.rigester_r, "field 'rigester_r'");
        view = finder.findRequiredView(source, R.id.num_day, "field 'num_day'");
        target.num_day = finder.castView(view, R.id.num_day, "field 'num_day'");
        view = finder.findRequiredView(source, R.id.day_r, "field 'day_r'");
        target.day_r = finder.castView(view, R.id.day_r, "field 'day_r'");
        // top_image, top_left and top_right_text are looked up only to attach listeners, so unbind
        // has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.top_image, "method 'onclix'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclix(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.top_left, "method 'onclix'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclix(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.top_right_text, "method 'onclik'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclik(p0);
            }
        });
    }

    /**
     * Each field is nulled in turn; order does not matter, and the click listeners are left
     * attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.top_title = null;
        target.user_photo = null;
        target.nickname = null;
        target.fans = null;
        target.score = null;
        target.sue_num = null;
        target.go_share = null;
        target.share_r = null;
        target.go_send = null;
        target.send_r = null;
        target.go_sign = null;
        target.sign_r = null;
        target.go_write = null;
        target.write_r = null;
        target.go_rigester = null;
        target.rigester_r = null;
        target.num_day = null;
        target.day_r = null;
    }
}
