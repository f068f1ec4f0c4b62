/*
 * Wires RegisterTwoActivity to its layout. bind looks up each required view by id and stores the
 * two text fields on the target. It routes clicks on login and rologin into target.onclick through
 * debouncing listeners. unbind clears the two field references but leaves the listeners on the
 * views.
 */
package com.pelbelor.supertour.login;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelbelor.supertour.R;

public class RegisterTwoActivity$$ViewBinder<T extends RegisterTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted text only feeds
    // that error message. The account view fills firstPassword, not a field of its own name.
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.account, "field 'firstPassword'");
    target.firstPassword = finder.castView(view, R.id.account, "field 'firstPassword'");
    view = finder.findRequiredView(source, R.id.rologin, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.password = null;
    target.firstPassword = null;
  }
}
