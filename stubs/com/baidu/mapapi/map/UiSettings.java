// Stand-in for the Baidu Map SDK's UiSettings: whether the user may pan the map.
package com.baidu.mapapi.map;

public class UiSettings {

    boolean gesturesEnabled = true;

    public void setAllGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
    }
}
