/*
 * Generated ButterKnife binder that connects IsMeFragment to its inflated layout. bind looks up
 * each required view, stores seven of them in the fragment's package-visible fields, and attaches
 * debounced click listeners that forward to the fragment's two handlers. Twelve views, including
 * yi_login, route to onclick, which checks for a logged-in user. Five route to sonclick.
 * ButterKnife.bind on the fragment's root view drives bind, and unbind clears the stored fields
 * again.
 */
package com.pelbelor.supertour.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelbelor.supertour.R;

/**
 * The type bound T lets the same binder serve IsMeFragment and any subclass, so the anonymous
 * listeners can call the handlers on the concrete target.
 */
public class IsMeFragment$$ViewBinder<T extends IsMeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind. The finder resolves ids against it, so
   * every id below must exist in that tree or binding stops at the first one missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source. The quoted description names the
    // field in that error, so a layout that drops wei_login fails here at bind time rather than
    // later with a null field.
    view = finder.findRequiredView(source, R.id.wei_login, "field 'wei_login'");
    // castView checks the found view against the declared field type and throws with the same
    // description on a mismatch, for example if the layout turns wei_login into a RelativeLayout.
    target.wei_login = (LinearLayout) finder.castView(view, R.id.wei_login, "field 'wei_login'");
    // yi_login is looked up once but serves two bindings: it is stored as a field and also
    // receives a click listener, which is why its description names both.
    view = finder.findRequiredView(source, R.id.yi_login, "field 'yi_login' and method 'onclick'");
    target.yi_login = (RelativeLayout) finder.castView(view, R.id.yi_login, "field 'yi_login'");
    // DebouncingOnClickListener drops a further click that arrives before its shared flag resets
    // on the next main-thread pass, so a quick double tap opens one screen rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Each forwarded click passes the clicked view, and onclick switches on its id. A single
          // handler serves every view in this group.
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_photo, "field 'user_photo'");
    target.user_photo = (ImageView) finder.castView(view, R.id.user_photo, "field 'user_photo'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = (TextView) finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.guanzhu, "field 'guanzhu'");
    target.guanzhu = (TextView) finder.castView(view, R.id.guanzhu, "field 'guanzhu'");
    view = finder.findRequiredView(source, R.id.fans, "field 'fans'");
    target.fans = (TextView) finder.castView(view, R.id.fans, "field 'fans'");
    view = finder.findRequiredView(source, R.id.score, "field 'score'");
    target.score = (TextView) finder.castView(view, R.id.score, "field 'score'");
    // From here on, the views get listeners only and no field, so the fragment cannot reach them
    // directly after binding.
    view = finder.findRequiredView(source, R.id.setting, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gugu, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_tour, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_remark, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.collect, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.order, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wenda_line, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.youhui_quan, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shuju_line, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zixun_line, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fenxiang_re, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    // The remaining five views forward to sonclick instead. That handler opens some screens
    // without checking for a logged-in user.
    view = finder.findRequiredView(source, R.id.phone_login, "method 'sonclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.sonclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sign_in, "method 'sonclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.sonclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.top_left, "method 'sonclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.sonclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.top_image, "method 'sonclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.sonclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.top_left_text, "method 'sonclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.sonclick(p0);
        }
      });
  }

  /**
   * Only the seven stored fields are nulled. The click listeners stay attached to the views, so
   * the views keep referencing the fragment until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.wei_login = null;
    target.yi_login = null;
    target.user_photo = null;
    target.nickname = null;
    target.guanzhu = null;
    target.fans = null;
    target.score = null;
  }
}
