/*
 * Builds one ApiService from the fixed base URL on the first call, then returns that same instance
 * to every caller.
 */
package com.pelbelor.supertour.api;

import android.content.Context;

import com.pelbelor.network.RxRetrofit;

public class BaseApi {

    /**
     * Once built, it is kept for the life of the process.
     */
    public static ApiService apiService;

    public static ApiService getDefaultService(Context context) {
        if (apiService == null) {
            apiService = RxRetrofit.getRetrofit("https://tour-api.example/", context)
                    .create(ApiService.class);
        }
        return apiService;
    }
}
