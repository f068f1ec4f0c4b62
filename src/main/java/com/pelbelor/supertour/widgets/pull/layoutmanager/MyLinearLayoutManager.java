/*
 * Keeps a flag that can turn off vertical scrolling. It returns itself as the ILayoutManager's
 * layout manager, so it can be handed on as one.
 */
package com.pelbelor.supertour.widgets.pull.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/** A LinearLayoutManager whose vertical scrolling can be turned off, for a list inside a scrolling page. */
public class MyLinearLayoutManager extends LinearLayoutManager implements ILayoutManager {
    private boolean scrollEnabled = true;

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold, so a horizontal manager stays unable to scroll vertically whatever the
        // flag, and the flag never affects horizontal scrolling.
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return this;
    }
}
