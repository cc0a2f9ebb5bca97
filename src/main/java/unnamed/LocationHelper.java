package unnamed;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Starts locating as soon as it is created and hands every fix (with city and province) to the
 * callback. With once it stops after the first fix; otherwise fixes keep coming until stop().
 */
public class LocationHelper {
    private static final int SCAN_SPAN = 3000;

    private final LocationClient locationClient;

    public LocationHelper(Context context, final boolean once, final LocationCallback callback) {
        locationClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(once ? 0 : SCAN_SPAN);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (once) {
                    stop();
                }
                callback.onLocation(location, LocationHelper.this);
            }
        });
        locationClient.start();
    }

    public void stop() {
        locationClient.stop();
    }

    public interface LocationCallback {
        void onLocation(BDLocation location, LocationHelper helper);
    }
}
