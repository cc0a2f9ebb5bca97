// Stands in for the Baidu location SDK's LocationClient: reports the position set by system properties (no device).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The position comes from the system properties rental.location.lat, rental.location.lng,
 * rental.location.city and rental.location.province (defaults: 上海市 centre), read at every fix.
 * start() posts one fix to the main looper, then one every scanSpan ms while started.
 */
public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started)
                return;
            BDLocation location = currentLocation();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan > 0)
                handler.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (started)
            return;
        started = true;
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    private BDLocation currentLocation() {
        BDLocation location = new BDLocation();
        location.setLatitude(Double.parseDouble(System.getProperty("rental.location.lat", "31.2304")));
        location.setLongitude(Double.parseDouble(System.getProperty("rental.location.lng", "121.4737")));
        if (option.isNeedAddress) {
            location.setAddr(new Address.Builder()
                    .city(System.getProperty("rental.location.city", "上海市"))
                    .province(System.getProperty("rental.location.province", "上海市"))
                    .build());
        }
        return location;
    }
}
