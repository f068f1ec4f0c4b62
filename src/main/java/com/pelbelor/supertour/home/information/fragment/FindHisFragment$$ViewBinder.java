/*
 * Looks up the history list and the clear-history text in the given source and stores them into
 * FindHisFragment's fields, then nulls both on unbind. A missing id makes the required lookup fail
 * with the quoted field description.
 */
package com.pelbelor.supertour.home.information.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelbelor.supertour.R;

public class FindHisFragment$$ViewBinder<T extends com.pelbelor.supertour.home.information.fragment.FindHisFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.his_find_recy_list, "field 'hRecyclerView'");
    target.hRecyclerView = finder.castView(view, R.id.his_find_recy_list, "field 'hRecyclerView'");
    view = finder.findRequiredView(source, R.id.clear_his_text, "field 'clearBtn'");
    target.clearBtn = finder.castView(view, R.id.clear_his_text, "field 'clearBtn'");
  }

  @Override public void unbind(T target) {
    target.hRecyclerView = null;
    target.clearBtn = null;
  }
}
