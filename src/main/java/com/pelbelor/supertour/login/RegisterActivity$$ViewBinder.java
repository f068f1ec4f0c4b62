/*
 * Connects RegisterActivity for ButterKnife. It stores the t_code label, the account input, and
 * the input with id password in the field named code. It then attaches debouncing click listeners
 * to t_code, tologin and login that all call the target's onclick. unbind clears only those three
 * fields.
 */
package com.pelbelor.supertour.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelbelor.supertour.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.t_code, "field 't_code' and method 'onclick'");
        target.t_code = finder.castView(view, R.id.t_code, "field 't_code'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The id password fills the field code, which RegisterActivity reads as the verification
        // code.
        view = finder.findRequiredView(source, R.id.password, "field 'code'");
        target.code = finder.castView(view, R.id.password, "field 'code'");
        view = finder.findRequiredView(source, R.id.account, "field 'account'");
        target.account = finder.castView(view, R.id.account, "field 'account'");
        view = finder.findRequiredView(source, R.id.tologin, "method 'onclick'");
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

    @Override public void unbind(T target) {
        target.t_code = null;
        target.code = null;
        target.account = null;
    }
}
