/*
 * Adapts RxJava's four Observer callbacks to two request-tagged ones. Each emitted value goes to
 * onSuccess with the whichRequest fixed at construction, and a failure is logged under tag, then
 * passed to onError with the same number. The dialog opens in onSubscribe and closes in onError or
 * onComplete, so it spans the whole request.
 */
package com.pelbelor.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request. whichRequest tells the caller's requests apart in onSuccess and
 * onError; with showLoading a progress dialog shows until the request ends.
 */
public abstract class RxObserver<T> implements Observer<T> {
    private final Context context;
    private final String tag;
    private final int whichRequest;
    private final boolean showLoading;
    private ProgressDialog loading;

    public RxObserver(Context context, String tag, int whichRequest, boolean showLoading) {
        this.context = context;
        this.tag = tag;
        this.whichRequest = whichRequest;
        this.showLoading = showLoading;
    }

    public abstract void onSuccess(int whichRequest, T t);

    public abstract void onError(int whichRequest, Throwable e);

    @Override
    public void onSubscribe(Disposable d) {
        // The dialog needs a live Activity window; an application context or a finishing screen
        // gets no dialog, and loading stays null.
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            loading = ProgressDialog.show(context, null, "加载中...", true, true);
        }
    }

    @Override
    public void onNext(T t) {
        // The dialog stays up here: a request that emits several values keeps it until onComplete
        // or onError.
        onSuccess(whichRequest, t);
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        android.util.Log.e(tag, "request " + whichRequest + " failed", e);
        onError(whichRequest, e);
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    private void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }
}
