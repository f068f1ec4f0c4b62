/*
 * Looks up FindFragment's four views by id in the given source and stores them into its fields,
 * casting each to the field's type, and unbind sets all four back to null. A missing id makes the
 * required lookup fail with the quoted field description, so the layout in use must contain all
 * four ids.
 */
package com.pelbelor.supertour.home.information.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelbelor.supertour.R;

public class FindFragment$$ViewBinder<T extends com.pelbelor.supertour.home.information.fragment.FindFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_find, "field 'searchBtn'");
    target.searchBtn = finder.castView(view, R.id.search_find, "field 'searchBtn'");
    view = finder.findRequiredView(source, R.id.search_text, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.search_text, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.hot_find_recy_list, "field 'hRecyclerView'");
    target.hRecyclerView = finder.castView(view, R.id.hot_find_recy_list, "field 'hRecyclerView'");
    view = finder.findRequiredView(source, R.id.all_find_recy_list, "field 'allRecyclerView'");
    target.allRecyclerView = finder.castView(view, R.id.all_find_recy_list, "field 'allRecyclerView'");
  }

  /**
   * After this runs the fragment holds no view references, so any later use of these fields sees
   * null.
   */
  @Override public void unbind(T target) {
    target.searchBtn = null;
    target.searchEdit = null;
    target.hRecyclerView = null;
    target.allRecyclerView = null;
  }
}
