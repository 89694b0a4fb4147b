// Stand-in for the Baidu Map SDK's MapStatusUpdate: a change of centre and/or zoom level.
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
