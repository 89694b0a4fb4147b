// Stand-in for the Baidu Map SDK's BMapManager: hands out the context kept by SDKInitializer.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

    /** The application context given to SDKInitializer.initialize. */
    public static Context getContext() {
        return SDKInitializer.context;
    }
}
