/*
 * Binds each view the activity uses from its inflated layout into the activity's fields. It also
 * routes clicks on the share icon, the collect icon and the back button to the activity's onClick.
 * bind looks up every view by ID through the finder, casts it to the field's type and stores it.
 * unbind later sets the same fields back to null, so the activity keeps no view references after
 * it. The description string passed with each lookup only labels the field or method in the error
 * the finder raises when a view is missing or has the wrong type.
 */
package com.pelbelor.supertour.home.information;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.widget.PullToRefreshLayout;

public class ColumnVideoDetailActivity$$ViewBinder<T extends ColumnVideoDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.share_img, "field 'share_img' and method 'onClick'");
        target.share_img = (ImageView) finder.castView(view, R.id.share_img, "field 'share_img'");
        // DebouncingOnClickListener drops a click that comes too soon after another, then calls
        // doClick. The share, collect and back views all hand the clicked view to the same
        // onClick, which tells them apart by ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // pl_edit, the text views, both lists, the layout, the player and the refresh layout get a
        // field but no listener here; the activity attaches its own where it needs them.
        view = (View) finder.findRequiredView(source, R.id.pl_edit, "field 'pl_edit'");
        target.pl_edit = (EditText) finder.castView(view, R.id.pl_edit, "field 'pl_edit'");
        view = (View) finder.findRequiredView(source, R.id.pl_collect_img, "field 'pl_collect_img' and method 'onClick'");
        target.pl_collect_img = (ImageView) finder.castView(view, R.id.pl_collect_img, "field 'pl_collect_img'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.pl_push_text, "field 'pl_push_text'");
        target.pl_push_text = (TextView) finder.castView(view, R.id.pl_push_text, "field 'pl_push_text'");
        view = (View) finder.findRequiredView(source, R.id.c_title, "field 'c_title'");
        target.c_title = (TextView) finder.castView(view, R.id.c_title, "field 'c_title'");
        view = (View) finder.findRequiredView(source, R.id.c_time, "field 'c_time'");
        target.c_time = (TextView) finder.castView(view, R.id.c_time, "field 'c_time'");
        view = (View) finder.findRequiredView(source, R.id.c_reply, "field 'c_reply'");
        target.c_reply = (TextView) finder.castView(view, R.id.c_reply, "field 'c_reply'");
        view = (View) finder.findRequiredView(source, R.id.c_look, "field 'c_look'");
        target.c_look = (TextView) finder.castView(view, R.id.c_look, "field 'c_look'");
        view = (View) finder.findRequiredView(source, R.id.c_content, "field 'c_content'");
        target.c_content = (TextView) finder.castView(view, R.id.c_content, "field 'c_content'");
        view = (View) finder.findRequiredView(source, R.id.info_title, "field 'info_title'");
        target.info_title = (TextView) finder.castView(view, R.id.info_title, "field 'info_title'");
        view = (View) finder.findRequiredView(source, R.id.pl_list, "field 'pl_list'");
        target.pl_list = (RecyclerView) finder.castView(view, R.id.pl_list, "field 'pl_list'");
        view = (View) finder.findRequiredView(source, R.id.mid_list, "field 'mid_list'");
        target.mid_list = (RecyclerView) finder.castView(view, R.id.mid_list, "field 'mid_list'");
        view = (View) finder.findRequiredView(source, R.id.pl_num, "field 'pl_num'");
        target.pl_num = (TextView) finder.castView(view, R.id.pl_num, "field 'pl_num'");
        view = (View) finder.findRequiredView(source, R.id.pl_layout, "field 'pl_layout'");
        target.pl_layout = (LinearLayout) finder.castView(view, R.id.pl_layout, "field 'pl_layout'");
        view = (View) finder.findRequiredView(source, R.id.video_player, "field 'video_player'");
        target.video_player = (NiceVideoPlayer) finder.castView(view, R.id.video_player, "field 'video_player'");
        view = (View) finder.findRequiredView(source, R.id.fresh_main, "field 'fresh_main'");
        target.fresh_main = (PullToRefreshLayout) finder.castView(view, R.id.fresh_main, "field 'fresh_main'");
        // img_back is looked up only for its listener and has no field, which is why unbind does
        // not touch it.
        view = (View) finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.share_img = null;
        target.pl_edit = null;
        target.pl_collect_img = null;
        target.pl_push_text = null;
        target.c_title = null;
        target.c_time = null;
        target.c_reply = null;
        target.c_look = null;
        target.c_content = null;
        target.info_title = null;
        target.pl_list = null;
        target.mid_list = null;
        target.pl_num = null;
        target.pl_layout = null;
        target.video_player = null;
        target.fresh_main = null;
    }
}
