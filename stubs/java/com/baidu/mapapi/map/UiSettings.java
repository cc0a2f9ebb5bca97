// Stands in for the Baidu map SDK's UiSettings: the map's control switches (nothing is drawn).
package com.baidu.mapapi.map;

public class UiSettings {

    public void setCompassEnabled(boolean enabled) {
    }
}
