/*
 * Gives each call a new Retrofit that parses bodies with Gson and returns Rx Observables, so api
 * interfaces can declare Observable return types.
 */
package com.pelbelor.network;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance behind every api service. The system property "supertour.server",
 * when set (for instance to a stub server on this machine), takes the place of the base URL.
 */
public class RxRetrofit {

    public static Retrofit getRetrofit(String baseUrl, Context context) {
        // A system property set at run time overrides the passed base URL without a rebuild;
        // Retrofit rejects a base URL not ending in "/".
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("supertour.server", baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
