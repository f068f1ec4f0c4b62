/*
 * onViewCreated drives the two hooks, so a subclass finds its views in setUpView and loads data in
 * setUpData once the view exists. enableLazyLoad does nothing here.
 */
package com.pelbelor.supertour.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the app's fragments: once the view exists, setUpView(view) and then setUpData().
 */
public abstract class BaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();

    public abstract void setUpView(View view);

    public abstract void setUpData();

    public void enableLazyLoad() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView(view);
        setUpData();
    }

    /** Dismisses the hosting screen's progress alert. */
    public void dismissAlert() {
        // A host that is not a BaseActivity, or a detached fragment whose activity is null, is
        // skipped without error.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissAlert();
        }
    }
}
