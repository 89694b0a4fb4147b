// Stand-in for the Baidu Map SDK's SDKInitializer: keeps the application context that
// BMapManager.getContext and BitmapDescriptorFactory use.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }
}
