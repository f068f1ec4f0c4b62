/*
 * Lazily builds and caches one FriendsService from RxRetrofit on first call; later calls return
 * the cached instance regardless of the Context passed.
 */
package com.pelbelor.supertour.api;

import android.content.Context;

import com.pelbelor.network.RxRetrofit;

public class FriendsApi {
    public static FriendsService apiService;

    public static FriendsService getFriendsService(Context context) {
        if (apiService == null) {
            apiService = RxRetrofit.getRetrofit("https://tour-api.example/", context)
                    .create(FriendsService.class);
        }
        return apiService;
    }
}
