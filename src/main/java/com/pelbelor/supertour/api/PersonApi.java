/*
 * Lazily builds and caches one PersonService from RxRetrofit and returns that same instance on
 * every later call.
 */
package com.pelbelor.supertour.api;

import android.content.Context;

import com.pelbelor.network.RxRetrofit;

public class PersonApi {

    public static PersonService apiService;

    public static PersonService getDefaultService(Context context) {
        if (apiService == null) {
            apiService = RxRetrofit.getRetrofit("https://tour-api.example/", context)
                    .create(PersonService.class);
        }
        return apiService;
    }
}
