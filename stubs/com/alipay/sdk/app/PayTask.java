// Stand-in for the Alipay SDK's PayTask. There is no Alipay here, so every payment answers
// unpaid with resultStatus "4000" (payment failed); only a test may set another status.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile String resultStatus = "4000";

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus every later payV2 answers ("9000" = paid, "4000" = failed). */
    public static void setResultStatusForTests(String status) {
        resultStatus = status;
    }

    /** Answers at once with the keys the Alipay result carries. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // Both orderInfo and showLoading are ignored here, while the real payV2 sends the signed
        // order to Alipay and blocks until the user is done.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("memo", "Alipay stand-in");
        result.put("result", "");
        return result;
    }
}
