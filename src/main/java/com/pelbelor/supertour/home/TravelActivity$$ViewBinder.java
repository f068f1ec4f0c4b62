/*
 * Connects TravelActivity's annotated fields to the views of its inflated layout and sends clicks
 * to its onclick method, in the form ButterKnife's ViewBinder contract expects. bind looks each id
 * up in source through the Finder, casts the view to the field's declared type and stores it on
 * the target. Three views also get a debounced click listener that passes the clicked view to
 * target.onclick. unbind later drops the stored references so the activity no longer holds its
 * views.
 */
package com.pelbelor.supertour.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.pelbelor.supertour.R;

public class TravelActivity$$ViewBinder<T extends TravelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each cast repeats the lookup's id and
    // description so that a failure names the field it was meant for.
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'title'");
    target.title = finder.castView(view, R.id.top_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.image, "field 'image_right'");
    target.image_right = finder.castView(view, R.id.image, "field 'image_right'");
    view = finder.findRequiredView(source, R.id.dot_all, "field 'll_dot'");
    target.ll_dot = finder.castView(view, R.id.dot_all, "field 'll_dot'");
    view = finder.findRequiredView(source, R.id.num_text, "field 'num_text'");
    target.num_text = finder.castView(view, R.id.num_text, "field 'num_text'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
    target.recycle = finder.castView(view, R.id.recycle, "field 'recycle'");
    view = finder.findRequiredView(source, R.id.user_photo, "field 'user_photo'");
    target.user_photo = finder.castView(view, R.id.user_photo, "field 'user_photo'");
    view = finder.findRequiredView(source, R.id.c_banner, "field 'c_banner'");
    target.c_banner = finder.castView(view, R.id.c_banner, "field 'c_banner'");
    view = finder.findRequiredView(source, R.id.title, "field 't_title'");
    target.t_title = finder.castView(view, R.id.title, "field 't_title'");
    // tab1 is both stored and made clickable, so its description names the field and the method;
    // tab2 below follows the same pattern.
    view = finder.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'onclick'");
    target.tab1 = finder.castView(view, R.id.tab1, "field 'tab1'");
    // The listener captures the final target, so the click is handled by the activity instance
    // that bind was called with.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'onclick'");
    target.tab2 = finder.castView(view, R.id.tab2, "field 'tab2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    // top_image is only wired to onclick and is never stored in a field, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.top_image, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls each of the thirteen fields that bind assigned, in the same order.
    target.title = null;
    target.image_right = null;
    target.ll_dot = null;
    target.num_text = null;
    target.name = null;
    target.address = null;
    target.recycle = null;
    target.user_photo = null;
    target.c_banner = null;
    target.t_title = null;
    target.tab1 = null;
    target.tab2 = null;
    target.refresh = null;
  }
}
