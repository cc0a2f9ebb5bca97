/*
 * One lazily created instance, guarded by the class lock in getInstance, serves every lookup. From
 * SDK 33 on, geocode uses the platform's asynchronous listener API. Before that it runs the
 * blocking lookup on the io scheduler. Both paths end either in deliver or in logging followed by
 * onFailure.
 */
package unnamed;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;

import com.telrilix.rent.pro.base.BaseApplication;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Turns a city name into coordinates with the system Geocoder. The callback comes off the UI
 * thread: from the Geocoder's own listener on Android 13+, from the io scheduler before that.
 */
public class CityGeocoder {
    private static CityGeocoder instance;

    private CityGeocoder() {
    }

    public static synchronized CityGeocoder getInstance() {
        if (instance == null) {
            instance = new CityGeocoder();
        }
        return instance;
    }

    /**
     * onSuccess gets the first match as (longitude, latitude); no match or a lookup error gives
     * onFailure.
     */
    public void geocode(final String city, final GeoCallback callback) {
        // A new Geocoder is built for each call from the application context.
        final Geocoder geocoder = new Geocoder(BaseApplication.getInstance());
        if (Build.VERSION.SDK_INT >= 33) {
            // Asks for at most one result. From SDK 33 the blocking overload is deprecated, so the
            // listener form is used and the method returns without touching Rx.
            geocoder.getFromLocationName(city, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    deliver(addresses, callback);
                }

                @Override
                public void onError(String errorMessage) {
                    AppUtil.logError(errorMessage);
                    callback.onFailure();
                }
            });
            return;
        }
        Observable.fromCallable(new Callable<List<Address>>() {
            @Override
            public List<Address> call() throws Exception {
                // Runs on an io thread; an IOException or any other exception thrown here reaches
                // the error action below.
                return geocoder.getFromLocationName(city, 1);
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Address>>() {
                    @Override
                    public void call(List<Address> addresses) {
                        deliver(addresses, callback);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        Logger.logException(e);
                        callback.onFailure();
                    }
                });
    }

    private static void deliver(List<Address> addresses, GeoCallback callback) {
        // A null or empty list counts as no match.
        if (addresses == null || addresses.isEmpty()) {
            callback.onFailure();
        } else {
            callback.onSuccess(addresses.get(0).getLongitude(), addresses.get(0).getLatitude());
        }
    }

    public interface GeoCallback {
        void onSuccess(double longitude, double latitude);

        void onFailure();
    }
}
