// Stands in for the Baidu map SDK's UiSettings: the map's control switches.
package com.baidu.mapapi.map;

public class UiSettings {
    private boolean compassEnabled = true;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }
}
