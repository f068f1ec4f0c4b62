/*
 * Starts the home page load; HomePagePresenter implements it.
 */
package com.pelbelor.supertour.home.display.presenter;

public interface IHomePagePresenter {
    void loadHomepageData();
}
