// Stand-in for the Baidu Map SDK's BitmapDescriptorFactory: loads marker images from the app's
// resources through the context kept by SDKInitializer.
package com.baidu.mapapi.map;

import com.baidu.mapapi.BMapManager;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(BMapManager.getContext().getDrawable(resId));
    }
}
