/*
 * Fetches a page of hot data from the default service and hands its news list to the view on the
 * main thread. loadHotData builds the request, unwraps the result through HuiquRxFunction,
 * switches threads with io_main, then subscribes; the action code is passed unchanged to
 * setRecyclerView.
 */
package com.pelbelor.supertour.home.information.presenter;

import android.content.Context;

import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.api.BaseApi;
import com.pelbelor.supertour.home.information.model.HotModel;
import com.pelbelor.supertour.home.information.view.InfoHotView;

public class InfoHotPresenter implements IInfoHotPresenter {

    private Context context;
    private InfoHotView infoHotView;

    public InfoHotPresenter(Context context, InfoHotView infoHotView) {
        this.context = context;
        this.infoHotView = infoHotView;
    }

    @Override
    public void loadHotData(int page, final int action) {
        // The first request argument is always 1; only the page number varies between calls.
        BaseApi.getDefaultService(context).obtainHotData(1, page)
                .map(new HuiquRxFunction<HotModel>())
                .compose(RxSchedulers.<HotModel>io_main()).subscribe(new RxObserver<HotModel>(context, "loadHotData", 1, false) {
            @Override
            public void onSuccess(int whichRequest, HotModel hotModel) {
                infoHotView.setRecyclerView(action, hotModel.getNews());
            }

            // onError does nothing, so on failure the view gets no callback and keeps whatever
            // list it already shows.
            @Override
            public void onError(int whichRequest, Throwable e) {

            }
        });
    }
}
