/*
 * Contract for loading one page of hot data, tagged with a caller-chosen action code.
 */
package com.pelbelor.supertour.home.information.presenter;

public interface IInfoHotPresenter {
    void loadHotData(int page,int action);
}
