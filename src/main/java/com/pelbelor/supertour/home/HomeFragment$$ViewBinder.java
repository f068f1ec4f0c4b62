/*
 * Connects a HomeFragment to the views of its inflated layout through ButterKnife's ViewBinder
 * interface. bind finds each id in source through the finder, casts the view to the field's type
 * and stores it on the target. For ten of the views it also installs a click listener that
 * forwards to target.onClick. unbind clears the sixteen view fields again so the fragment drops
 * its references to the old view tree, but it leaves the click listeners on the views.
 */
package com.pelbelor.supertour.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.youth.banner.Banner;
import com.pelbelor.supertour.R;

/**
 * The binder writes HomeFragment's package-visible fields directly, which works only because it is
 * declared in the same package.
 */
public class HomeFragment$$ViewBinder<T extends com.pelbelor.supertour.home.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source has no view with this id, and its message uses the quoted
    // text to name the field. A layout that lacks any of these ids therefore fails at bind time
    // instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    // castView checks the found view against the field's declared type, so a layout that uses
    // another widget class for this id fails here.
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.youji, "field 'youjiText' and method 'onClick'");
    target.youjiText = finder.castView(view, R.id.youji, "field 'youjiText'");
    // DebouncingOnClickListener ignores further clicks until a re-enable step it posts to the main
    // thread has run, so a fast double tap fires onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same target.onClick, which tells the views apart by their ids.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zixun, "field 'zixunText' and method 'onClick'");
    target.zixunText = finder.castView(view, R.id.zixun, "field 'zixunText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shiping, "field 'shipingText' and method 'onClick'");
    target.shipingText = finder.castView(view, R.id.shiping, "field 'shipingText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wenda, "field 'wendaText' and method 'onClick'");
    target.wendaText = finder.castView(view, R.id.wenda, "field 'wendaText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.daoyou, "field 'daoyouText' and method 'onClick'");
    target.daoyouText = finder.castView(view, R.id.daoyou, "field 'daoyouText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menpiao, "field 'menpiaoText' and method 'onClick'");
    target.menpiaoText = finder.castView(view, R.id.menpiao, "field 'menpiaoText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.huodong, "field 'huodongText' and method 'onClick'");
    target.huodongText = finder.castView(view, R.id.huodong, "field 'huodongText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.leyuan, "field 'leyuanText' and method 'onClick'");
    target.leyuanText = finder.castView(view, R.id.leyuan, "field 'leyuanText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The headline and list views are bound as fields only and get no click listener here; their
    // list adapters set their own item listeners later.
    view = finder.findRequiredView(source, R.id.toutiao_text, "field 'toutiaoText'");
    target.toutiaoText = finder.castView(view, R.id.toutiao_text, "field 'toutiaoText'");
    view = finder.findRequiredView(source, R.id.toutiao_img, "field 'toutiaoImg'");
    target.toutiaoImg = finder.castView(view, R.id.toutiao_img, "field 'toutiaoImg'");
    view = finder.findRequiredView(source, R.id.toutiao_rimg, "field 'toutiaoRImg'");
    target.toutiaoRImg = finder.castView(view, R.id.toutiao_rimg, "field 'toutiaoRImg'");
    view = finder.findRequiredView(source, R.id.hot_recy, "field 'hot_recy'");
    target.hot_recy = finder.castView(view, R.id.hot_recy, "field 'hot_recy'");
    view = finder.findRequiredView(source, R.id.info_list, "field 'infoRecy'");
    target.infoRecy = finder.castView(view, R.id.info_list, "field 'infoRecy'");
    view = finder.findRequiredView(source, R.id.travel_recy, "field 'travelRecy'");
    target.travelRecy = finder.castView(view, R.id.travel_recy, "field 'travelRecy'");
    view = finder.findRequiredView(source, R.id.wenda_recy, "field 'wendaRecy'");
    target.wendaRecy = finder.castView(view, R.id.wenda_recy, "field 'wendaRecy'");
    // info and searh_line get only a listener and no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.info, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.searh_line, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this runs, any later access to these fields throws a NullPointerException, for example
    // the banner calls in onStart and onStop.
    target.banner = null;
    target.youjiText = null;
    target.zixunText = null;
    target.shipingText = null;
    target.wendaText = null;
    target.daoyouText = null;
    target.menpiaoText = null;
    target.huodongText = null;
    target.leyuanText = null;
    target.toutiaoText = null;
    target.toutiaoImg = null;
    target.toutiaoRImg = null;
    target.hot_recy = null;
    target.infoRecy = null;
    target.travelRecy = null;
    target.wendaRecy = null;
  }
}
