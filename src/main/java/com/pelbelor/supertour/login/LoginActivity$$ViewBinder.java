/*
 * Connects LoginActivity for ButterKnife. The layout's account and password inputs go into
 * userName and password, and clicks on the toregister, login and check_account views pass through
 * debouncing listeners to the single onclick method, which switches on the view id. unbind clears
 * the two fields and leaves the listeners on the views.
 */
package com.pelbelor.supertour.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelbelor.supertour.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The layout id account fills the field named userName. The quoted text only appears in
        // the error raised when the view is missing.
        view = finder.findRequiredView(source, R.id.account, "field 'userName'");
        target.userName = finder.castView(view, R.id.account, "field 'userName'");
        view = finder.findRequiredView(source, R.id.password, "field 'password'");
        target.password = finder.castView(view, R.id.password, "field 'password'");
        view = finder.findRequiredView(source, R.id.toregister, "method 'onclick'");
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
        view = finder.findRequiredView(source, R.id.check_account, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.userName = null;
        target.password = null;
    }
}
