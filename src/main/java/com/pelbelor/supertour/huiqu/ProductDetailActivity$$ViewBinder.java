/*
 * Connects the product detail screen's view fields and its single click handler to the inflated
 * layout, and later clears those fields. bind looks up each layout id in source through the
 * finder, casts the view to the field's type and stores it on target. For ids that also react to
 * taps, it attaches a listener that forwards the tapped view to target.onclick, which tells the
 * taps apart by view id. unbind nulls the same fields that bind filled but leaves every listener
 * attached to its view.
 */
package com.pelbelor.supertour.huiqu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelbelor.supertour.R;

/**
 * Typed on T so the binder works for ProductDetailActivity and its subclasses and can assign their
 * package-visible fields directly.
 */
public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error when the id is absent from source, and the quoted text
   * names the field or method in that error. So every id listed here must exist in the layout, or
   * binding stops at the first missing one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for each lookup, so each cast-and-assign pair must directly
    // follow its own findRequiredView call.
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = finder.castView(view, R.id.top_title, "field 'top_title'");
    view = finder.findRequiredView(source, R.id.myscroview, "field 'myscroview'");
    target.myscroview = finder.castView(view, R.id.myscroview, "field 'myscroview'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.search02, "field 'search02'");
    target.search02 = finder.castView(view, R.id.search02, "field 'search02'");
    view = finder.findRequiredView(source, R.id.search01, "field 'search01'");
    target.search01 = finder.castView(view, R.id.search01, "field 'search01'");
    view = finder.findRequiredView(source, R.id.tab_mian, "field 'tab_mian'");
    target.tab_mian = finder.castView(view, R.id.tab_mian, "field 'tab_mian'");
    // The message names both the field and the method because this one view is stored in tab1_t
    // and also gets the click listener below.
    view = finder.findRequiredView(source, R.id.tab1_t, "field 'tab1_t' and method 'onclick'");
    target.tab1_t = finder.castView(view, R.id.tab1_t, "field 'tab1_t'");
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
    // handled, so a quick double tap triggers onclick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab1_v, "field 'tab1_v'");
    target.tab1_v = finder.castView(view, R.id.tab1_v, "field 'tab1_v'");
    view = finder.findRequiredView(source, R.id.tab2_t, "field 'tab2_t' and method 'onclick'");
    target.tab2_t = finder.castView(view, R.id.tab2_t, "field 'tab2_t'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab2_v, "field 'tab2_v'");
    target.tab2_v = finder.castView(view, R.id.tab2_v, "field 'tab2_v'");
    view = finder.findRequiredView(source, R.id.tab3_t, "field 'tab3_t' and method 'onclick'");
    target.tab3_t = finder.castView(view, R.id.tab3_t, "field 'tab3_t'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab3_v, "field 'tab3_v'");
    target.tab3_v = finder.castView(view, R.id.tab3_v, "field 'tab3_v'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.js_text, "field 'js_text'");
    target.js_text = finder.castView(view, R.id.js_text, "field 'js_text'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.open_time, "field 'open_time'");
    target.open_time = finder.castView(view, R.id.open_time, "field 'open_time'");
    view = finder.findRequiredView(source, R.id.yd_content, "field 'yd_content'");
    target.yd_content = finder.castView(view, R.id.yd_content, "field 'yd_content'");
    // The intro image is both stored for loading a picture into it and made tappable, sharing
    // onclick with js_line and look_detail.
    view = finder.findRequiredView(source, R.id.jd_tupian, "field 'jd_tupian' and method 'onclick'");
    target.jd_tupian = finder.castView(view, R.id.jd_tupian, "field 'jd_tupian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jd_content, "field 'jd_content'");
    target.jd_content = finder.castView(view, R.id.jd_content, "field 'jd_content'");
    view = finder.findRequiredView(source, R.id.js_line, "field 'js_line' and method 'onclick'");
    target.js_line = finder.castView(view, R.id.js_line, "field 'js_line'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cr_p, "field 'cr_p'");
    target.cr_p = finder.castView(view, R.id.cr_p, "field 'cr_p'");
    view = finder.findRequiredView(source, R.id.nearly_jd, "field 'nearly_jd'");
    target.nearly_jd = finder.castView(view, R.id.nearly_jd, "field 'nearly_jd'");
    view = finder.findRequiredView(source, R.id.mp_rela, "field 'mp_rela'");
    target.mp_rela = finder.castView(view, R.id.mp_rela, "field 'mp_rela'");
    view = finder.findRequiredView(source, R.id.jd_js, "field 'jd_js'");
    target.jd_js = finder.castView(view, R.id.jd_js, "field 'jd_js'");
    view = finder.findRequiredView(source, R.id.yd_know, "field 'yd_know'");
    target.yd_know = finder.castView(view, R.id.yd_know, "field 'yd_know'");
    // From here on the views are looked up only to attach a listener; they have no field on
    // target, and unbind does not touch them.
    view = finder.findRequiredView(source, R.id.top_left, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.location, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_image, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab1_mian, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab2_mian, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab3_mian, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // look_detail is the last tap target, and it leads to the same onclick branch as js_line and
    // jd_tupian.
    view = finder.findRequiredView(source, R.id.look_detail, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Clears the 26 fields that bind assigned, so the activity no longer holds those views. After
   * this, any code that reads one of them gets null, while taps on still-attached views keep
   * calling onclick.
   */
  @Override public void unbind(T target) {
    target.top_title = null;
    target.myscroview = null;
    target.banner = null;
    target.search02 = null;
    target.search01 = null;
    target.tab_mian = null;
    target.tab1_t = null;
    target.tab1_v = null;
    target.tab2_t = null;
    target.tab2_v = null;
    target.tab3_t = null;
    target.tab3_v = null;
    target.num = null;
    target.js_text = null;
    target.title = null;
    target.address = null;
    target.open_time = null;
    target.yd_content = null;
    target.jd_tupian = null;
    target.jd_content = null;
    target.js_line = null;
    target.cr_p = null;
    target.nearly_jd = null;
    target.mp_rela = null;
    target.jd_js = null;
    target.yd_know = null;
  }
}
