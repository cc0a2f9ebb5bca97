// Stands in for the Baidu map SDK's MyLocationConfiguration: how the user's dot is drawn (nothing is drawn).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection, BitmapDescriptor customMarker) {
    }

    public enum LocationMode {
        NORMAL
    }
}
