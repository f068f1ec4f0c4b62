/*
 * Used as a map step after the request, it turns a wrapped answer into its bare data, so a
 * non-success code reaches the observer's onError.
 */
package com.pelbelor.network.huiqu;

import io.reactivex.functions.Function;

/**
 * Unwraps the data of a successful answer; any other answer becomes an error with the server's msg.
 */
public class HuiquRxFunction<T> implements Function<HuiquResult<T>, T> {

    @Override
    public T apply(HuiquResult<T> result) {
        // The code is compared as text, so a missing or null code also throws.
        if (!HuiquResult.SUCCESS.equals(result.getCode())) {
            throw new RuntimeException(result.getMsg());
        }
        return result.getData();
    }
}
