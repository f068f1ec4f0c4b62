/*
 * Lazily builds and caches one LeyuanService from RxRetrofit; the first caller's Context is used,
 * and later calls reuse the same instance.
 */
package com.pelbelor.supertour.api;

import android.content.Context;

import com.pelbelor.network.RxRetrofit;

public class LeyuanApi {

    public static LeyuanService apiService;

    public static LeyuanService getDefaultService(Context context) {
        if (apiService == null) {
            apiService = RxRetrofit.getRetrofit("https://tour-api.example/", context)
                    .create(LeyuanService.class);
        }
        return apiService;
    }
}
