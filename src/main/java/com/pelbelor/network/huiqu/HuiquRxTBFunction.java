/*
 * A map step over answers without data that passes the whole result on, leaving the caller to tell
 * "200" from "1" through getCode.
 */
package com.pelbelor.network.huiqu;

import io.reactivex.functions.Function;

/**
 * Hands on a success or a refusal (code "1"), which the screen shows; any other code becomes an
 * error with the server's msg.
 */
public class HuiquRxTBFunction<T extends HuiquTBResult> implements Function<T, T> {

    @Override
    public T apply(T result) {
        // A null code matches neither value and throws.
        if (!HuiquResult.SUCCESS.equals(result.getCode()) && !"1".equals(result.getCode())) {
            throw new RuntimeException(result.getMsg());
        }
        return result;
    }
}
