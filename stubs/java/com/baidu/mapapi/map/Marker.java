// Stands in for the Baidu map SDK's Marker: a point placed on a BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {
    private final BaiduMap map;
    private final LatLng position;
    private final BitmapDescriptor icon;

    Marker(BaiduMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void remove() {
        map.removeMarker(this);
    }
}
