/*
 * Reads the two entries of Alipay's result map into fields so callers can test resultStatus.
 */
package com.pelbelor.supertour.huiqu;

import java.util.Map;

/**
 * Alipay's answer to PayTask.payV2: resultStatus ("9000" paid, "6001" cancelled, "5000" unpaid...),
 * and result (what the server must verify).
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // With a null map both fields stay null, so callers must handle a null resultStatus.
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

}
