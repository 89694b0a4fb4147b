// Stand-in for the WeChat SDK's WXAPIFactory. There is no WeChat app here, so every request goes
// nowhere: sendReq answers false and no payment result ever comes back (unpaid).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        // context and appId are ignored here, unlike the SDK, which binds the API to them.
        return req -> false;
    }
}
