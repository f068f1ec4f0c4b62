/*
 * Contract for tab pages: react to a menu click and return the backing fragment.
 */
package com.pelbelor.supertour.core;

public interface ITabFragment {

    void onMenuItemClick();

    BaseFragment getFragment();

}
