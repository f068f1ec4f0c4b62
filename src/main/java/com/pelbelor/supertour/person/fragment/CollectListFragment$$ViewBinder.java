/*
 * Connects CollectListFragment to its layout. bind finds each of the five views by resource id in
 * source, casts it to the field's type and stores it in the matching fragment field. Because every
 * lookup is required, a layout missing any of these ids fails during bind, with the field name in
 * the message. unbind sets the same five fields back to null.
 */
package com.pelbelor.supertour.person.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelbelor.supertour.R;

public class CollectListFragment$$ViewBinder<T extends CollectListFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.rlist, "field 'rlist'");
        target.rlist = finder.castView(view, R.id.rlist, "field 'rlist'");
        view = finder.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
        target.view_empty = finder.castView(view, R.id.view_empty, "field 'view_empty'");
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.text = finder.castView(view, R.id.text, "field 'text'");
        view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
        target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    }

    /**
     * Drops the fragment's references to the views that bind set, so it no longer holds them once
     * they are released.
     */
    @Override public void unbind(T target) {
        target.refresh = null;
        target.rlist = null;
        target.view_empty = null;
        target.text = null;
        target.progress = null;
    }
}
