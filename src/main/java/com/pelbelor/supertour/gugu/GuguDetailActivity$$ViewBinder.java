/*
 * Binds GuguDetailActivity's views and click handlers from the inflated layout, and clears the
 * view fields again on unbind. bind looks up each id in source, casts it to the field's declared
 * type and stores it on target. Four of the views (gugu_dianzan, gugu_follow, back, img_back) also
 * get a listener that forwards to target.onClick, which tells them apart by view id. bind has to
 * run after the layout is set and before any field is read; GuguDetailActivity does this by
 * calling ButterKnife.bind right after setContentView.
 */
package com.pelbelor.supertour.gugu;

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

/**
 * The type bound lets the same binder serve GuguDetailActivity and any subclass of it, since every
 * write goes through target's package-visible fields.
 */
public class GuguDetailActivity$$ViewBinder<T extends com.pelbelor.supertour.gugu.GuguDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string is only the description that ButterKnife puts in its error when the id is
    // missing from source or the view is not of the cast type; a lookup failure stops the rest of
    // bind.
    view = (View) finder.findRequiredView(source, R.id.share_img, "field 'share_img'");
    target.share_img = (ImageView) finder.castView(view, R.id.share_img, "field 'share_img'");
    view = (View) finder.findRequiredView(source, R.id.gugu_head_img, "field 'gugu_head_img'");
    target.gugu_head_img = (ImageView) finder.castView(view, R.id.gugu_head_img, "field 'gugu_head_img'");
    view = (View) finder.findRequiredView(source, R.id.gugu_pic, "field 'gugu_pic'");
    target.gugu_pic = (ImageView) finder.castView(view, R.id.gugu_pic, "field 'gugu_pic'");
    view = (View) finder.findRequiredView(source, R.id.nice_video_player, "field 'nice_video_player'");
    target.nice_video_player = (NiceVideoPlayer) finder.castView(view, R.id.nice_video_player, "field 'nice_video_player'");
    view = (View) finder.findRequiredView(source, R.id.gugu_list, "field 'gugu_list'");
    target.gugu_list = (RecyclerView) finder.castView(view, R.id.gugu_list, "field 'gugu_list'");
    view = (View) finder.findRequiredView(source, R.id.gugu_spot_layout, "field 'gugu_spot_layout'");
    target.gugu_spot_layout = (RecyclerView) finder.castView(view, R.id.gugu_spot_layout, "field 'gugu_spot_layout'");
    view = (View) finder.findRequiredView(source, R.id.pl_edit, "field 'pl_edit'");
    target.pl_edit = (EditText) finder.castView(view, R.id.pl_edit, "field 'pl_edit'");
    view = (View) finder.findRequiredView(source, R.id.pl_push_text, "field 'pl_push_text'");
    target.pl_push_text = (TextView) finder.castView(view, R.id.pl_push_text, "field 'pl_push_text'");
    view = (View) finder.findRequiredView(source, R.id.gugu_pinglun, "field 'gugu_pinglun'");
    target.gugu_pinglun = (TextView) finder.castView(view, R.id.gugu_pinglun, "field 'gugu_pinglun'");
    view = (View) finder.findRequiredView(source, R.id.gugu_name, "field 'gugu_name'");
    target.gugu_name = (TextView) finder.castView(view, R.id.gugu_name, "field 'gugu_name'");
    // The description names both the field and the handler because this one view is stored in
    // gugu_dianzan and also gets a click listener.
    view = (View) finder.findRequiredView(source, R.id.gugu_dianzan, "field 'gugu_dianzan' and method 'onClick'");
    target.gugu_dianzan = (TextView) finder.castView(view, R.id.gugu_dianzan, "field 'gugu_dianzan'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been re-enabled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the four listeners passes the clicked view on unchanged; onClick's switch on
        // getId picks the action.
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.gugu_time_text, "field 'gugu_time_text'");
    target.gugu_time_text = (TextView) finder.castView(view, R.id.gugu_time_text, "field 'gugu_time_text'");
    view = (View) finder.findRequiredView(source, R.id.gugu_dingwei, "field 'gugu_dingwei'");
    target.gugu_dingwei = (TextView) finder.castView(view, R.id.gugu_dingwei, "field 'gugu_dingwei'");
    view = (View) finder.findRequiredView(source, R.id.gugu_title, "field 'gugu_title'");
    target.gugu_title = (TextView) finder.castView(view, R.id.gugu_title, "field 'gugu_title'");
    view = (View) finder.findRequiredView(source, R.id.info_title, "field 'info_title'");
    target.info_title = (TextView) finder.castView(view, R.id.info_title, "field 'info_title'");
    view = (View) finder.findRequiredView(source, R.id.pl_list, "field 'pl_list'");
    target.pl_list = (RecyclerView) finder.castView(view, R.id.pl_list, "field 'pl_list'");
    view = (View) finder.findRequiredView(source, R.id.pl_num, "field 'pl_num'");
    target.pl_num = (TextView) finder.castView(view, R.id.pl_num, "field 'pl_num'");
    view = (View) finder.findRequiredView(source, R.id.gugu_follow, "field 'gugu_follow' and method 'onClick'");
    target.gugu_follow = (TextView) finder.castView(view, R.id.gugu_follow, "field 'gugu_follow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.pl_layout, "field 'pl_layout'");
    target.pl_layout = (LinearLayout) finder.castView(view, R.id.pl_layout, "field 'pl_layout'");
    view = (View) finder.findRequiredView(source, R.id.fresh_main, "field 'fresh_main'");
    target.fresh_main = (PullToRefreshLayout) finder.castView(view, R.id.fresh_main, "field 'fresh_main'");
    // back and img_back are looked up only for their listeners and have no field, so unbind has
    // nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // unbind only nulls the twenty stored fields; the click listeners set in bind stay on the
    // views themselves.
    target.share_img = null;
    target.gugu_head_img = null;
    target.gugu_pic = null;
    target.nice_video_player = null;
    target.gugu_list = null;
    target.gugu_spot_layout = null;
    target.pl_edit = null;
    target.pl_push_text = null;
    target.gugu_pinglun = null;
    target.gugu_name = null;
    target.gugu_dianzan = null;
    target.gugu_time_text = null;
    target.gugu_dingwei = null;
    target.gugu_title = null;
    target.info_title = null;
    target.pl_list = null;
    target.pl_num = null;
    target.gugu_follow = null;
    target.pl_layout = null;
    target.fresh_main = null;
  }
}
