/*
 * Switches the mall tab between four product lists kept as child fragments. Taps on the strip of
 * kinds call show, which hides the old page, adds or shows the new one and toggles the two
 * containers. The scroll view's listener sends a ToLoadeEvent at the bottom using the current
 * page. Because of that, current must be set by show(0) before any scroll can happen.
 */
package com.pelbelor.supertour.huiqu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.core.BaseFragment;
import com.pelbelor.supertour.core.ITabFragment;
import com.pelbelor.supertour.event.ToLoadeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * MainActivity's mall tab: the product lists under a strip of kinds. The first is
 * MainProductListFragment, which pages itself; MPListFragment, JJListFragment and TeamListFragment
 * sit in a scroll view that, scrolled to its end, posts a ToLoadeEvent of the shown list's select
 * so that list loads its next page.
 */
public class MallFragment extends BaseFragment implements ITabFragment {
    /**
     * Maps a page index to the select its ToLoadeEvent carries. Pages 2 and 3 both post 2; page 0
     * is never used here because its scroll view is hidden.
     */
    private static final int[] SELECTS = {0, 1, 2, 2};
    /**
     * The four pages are created once with the fragment and reused; each newInstance argument
     * equals its index.
     */
    private final Fragment[] pages = {MainProductListFragment.newInstance(0), MPListFragment.newInstance(1),
            JJListFragment.newInstance(2), TeamListFragment.newInstance(3)};
    private ViewGroup kinds;
    private NestedScrollView scroll;
    /**
     * Stays -1 until the first show, which is why show checks current >= 0 before hiding.
     */
    private int current = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mall_layout, container, false);
    }

    @Override
    public void setUpView(View view) {
        kinds = (ViewGroup) view.findViewById(R.id.mall_kinds);
        for (int i = 0; i < kinds.getChildCount(); i++) {
            final int kind = i;
            kinds.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show(kind);
                }
            });
        }
        scroll = (NestedScrollView) view.findViewById(R.id.mall_scroll);
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int x, int y, int oldX, int oldY) {
                // Fires when the viewport's bottom reaches the content's end. With y=1200, a
                // height of 800 and content of 2000, the sum is 2000 >= 2000, so it posts. It
                // posts again on every further scroll change at the end.
                if (y + scroll.getHeight() >= scroll.getChildAt(0).getHeight()) {
                    EventBus.getDefault().post(new ToLoadeEvent(SELECTS[current]));
                }
            }
        });
    }

    @Override
    public void setUpData() {
        show(0);
    }

    private void show(int kind) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The previous page is hidden, not removed, so its loaded data and position survive a
        // switch back.
        if (current >= 0) {
            transaction.hide(pages[current]);
        }
        // A page is added only on its first show and only shown afterwards, so each fragment is
        // attached once.
        if (pages[kind].isAdded()) {
            transaction.show(pages[kind]);
        } else {
            // Page 0 goes in mall_list; the others go in mall_pages inside the scroll view.
            transaction.add(kind == 0 ? R.id.mall_list : R.id.mall_pages, pages[kind]);
        }
        transaction.commit();
        // current is updated before the visibility swap, so a scroll event raised by the swap
        // already reads the new page's select.
        current = kind;
        for (int i = 0; i < kinds.getChildCount(); i++) {
            kinds.getChildAt(i).setSelected(i == kind);
        }
        // Page 0 shows mall_list and hides the scroll view; the other pages do the opposite.
        getView().findViewById(R.id.mall_list).setVisibility(kind == 0 ? View.VISIBLE : View.GONE);
        scroll.setVisibility(kind == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onMenuItemClick() {
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }
}
