package com.pelbelor.supertour.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the app's fragments: once the view exists, setUpView(view) and then setUpData(). After
 * enableLazyLoad(), setUpData waits until the fragment is first shown to the user.
 */
public abstract class BaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    private boolean lazyLoad;
    private boolean viewReady;
    private boolean dataLoaded;

    public abstract void setUpView(View view);

    public abstract void setUpData();

    public void enableLazyLoad() {
        lazyLoad = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewReady = true;
        dataLoaded = false;
        setUpView(view);
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadData();
    }

    private void loadData() {
        if (viewReady && !dataLoaded && (!lazyLoad || getUserVisibleHint())) {
            dataLoaded = true;
            setUpData();
        }
    }

    /** Dismisses the hosting screen's progress alert. */
    public void dismissAlert() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissAlert();
        }
    }

    @Override
    public void onDestroyView() {
        viewReady = false;
        super.onDestroyView();
    }
}
