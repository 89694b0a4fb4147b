// Stand-in for ShareSDK's ShareSDK entry point. There are no share platforms to set up.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    /** Nothing to set up: the stand-in has no platforms. */
    public static void initSDK(Context context) {
    }
}
