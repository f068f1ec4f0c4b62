/*
 * Connects ChanPsdActivity's views for ButterKnife. bind looks up each view by id in the source,
 * casts it into the matching field of the target, and gives the submit, code-request and two
 * title-bar views a debouncing click listener that calls the target's onclicks or onclick. unbind
 * clears the seven view fields again.
 */
package com.pelbelor.supertour.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelbelor.supertour.R;

public class ChanPsdActivity$$ViewBinder<T extends ChanPsdActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description in its message if the id is missing
        // from the inflated layout, so every id used here has to exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
        target.top_title = finder.castView(view, R.id.top_title, "field 'top_title'");
        view = finder.findRequiredView(source, R.id.account, "field 'account'");
        target.account = finder.castView(view, R.id.account, "field 'account'");
        view = finder.findRequiredView(source, R.id.submint, "field 'submint' and method 'onclicks'");
        target.submint = finder.castView(view, R.id.submint, "field 'submint'");
        // One view reference both fills the field and gets the listener. DebouncingOnClickListener
        // drops a repeat click that arrives before the previous one has been dispatched, so a
        // quick double tap calls onclicks only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclicks(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.two_psd, "field 'two_psd'");
        target.two_psd = finder.castView(view, R.id.two_psd, "field 'two_psd'");
        view = finder.findRequiredView(source, R.id.one_psd, "field 'one_psd'");
        target.one_psd = finder.castView(view, R.id.one_psd, "field 'one_psd'");
        view = finder.findRequiredView(source, R.id.t_code, "field 't_code' and method 'onclicks'");
        target.t_code = finder.castView(view, R.id.t_code, "field 't_code'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclicks(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.e_code, "field 'e_code'");
        target.e_code = finder.castView(view, R.id.e_code, "field 'e_code'");
        // top_left and top_image have no field; they are looked up only so the close handler can
        // be attached.
        view = finder.findRequiredView(source, R.id.top_left, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.top_image, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners stay on the views.
     */
    @Override public void unbind(T target) {
        target.top_title = null;
        target.account = null;
        target.submint = null;
        target.two_psd = null;
        target.one_psd = null;
        target.t_code = null;
        target.e_code = null;
    }
}
