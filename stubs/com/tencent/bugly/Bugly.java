// Stand-in for Tencent Bugly (crash reporting). It reports no crashes; it keeps the application
// context that the app reads through Bugly.applicationContext.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    /** The application context, set by init. */
    public static Context applicationContext;

    /**
     * appId and debug are ignored here and nothing is reported, unlike the real Bugly.init, which
     * starts crash reporting for that app id.
     */
    public static void init(Context context, String appId, boolean debug) {
        applicationContext = context.getApplicationContext();
    }
}
