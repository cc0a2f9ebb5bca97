/*
 * Opens an external map app on a place search or a driving route by building that app's URI-scheme
 * link and sending it as an ACTION_VIEW intent bound to the app's package. Each open method builds
 * its own URI and ends in start with one of the two package constants. isAppInstalled stands apart
 * and is meant to be called first, as RouteNavPopup does before each route, because start makes no
 * check of its own.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Hands a search or a route to an installed map app (百度地图 com.baidu.BaiduMap, 高德地图
 * com.autonavi.minimap) through the app's URI scheme.
 */
public class MapNavigator {
    /**
     * Passed to setPackage in start so that only this app can receive the intent.
     */
    private static final String BAIDU_MAP = "com.baidu.BaiduMap";
    private static final String AMAP = "com.autonavi.minimap";

    /**
     * Treats the package as installed when PackageManager returns its info with no flags, and as
     * absent when it throws NameNotFoundException; no other outcome is caught.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Searches keyword (e.g. 充电桩) in city in Baidu Map.
     */
    public static void openBaiduMap(Context context, String keyword, String city) {
        // appendQueryParameter percent-encodes each key and value, so a keyword or city with
        // Chinese characters or spaces reaches the app intact; src carries the calling app's own
        // package name.
        Uri uri = Uri.parse("baidumap://map/place/search").buildUpon()
                .appendQueryParameter("query", keyword)
                .appendQueryParameter("region", city)
                .appendQueryParameter("src", context.getPackageName())
                .build();
        start(context, uri, BAIDU_MAP);
    }

    /**
     * Searches keyword (e.g. 充电桩) around a position in Amap.
     */
    public static void openAmapNearby(Context context, String keyword, double lat, double lng) {
        Uri uri = Uri.parse("androidamap://arroundpoi").buildUpon()
                .appendQueryParameter("sourceApplication", context.getPackageName())
                .appendQueryParameter("keywords", keyword)
                .appendQueryParameter("lat", String.valueOf(lat))
                .appendQueryParameter("lon", String.valueOf(lng))
                .appendQueryParameter("dev", "0")
                .build();
        start(context, uri, AMAP);
    }

    /**
     * Driving route in Baidu Map from my position to name; coordinates are Baidu's bd09ll.
     */
    public static void openBaiduRoute(Context context, String name, double fromLat, double fromLng, double toLat, double toLng) {
        // Point and label share one parameter in the form latlng:lat,lng|name:label, so a start of
        // 39.9, 116.4 becomes latlng:39.9,116.4|name:我的位置, and the builder encodes the separators
        // as well.
        Uri uri = Uri.parse("baidumap://map/direction").buildUpon()
                .appendQueryParameter("origin", "latlng:" + fromLat + "," + fromLng + "|name:我的位置")
                .appendQueryParameter("destination", "latlng:" + toLat + "," + toLng + "|name:" + name)
                .appendQueryParameter("coord_type", "bd09ll")
                .appendQueryParameter("mode", "driving")
                .appendQueryParameter("src", context.getPackageName())
                .build();
        start(context, uri, BAIDU_MAP);
    }

    /**
     * Route in Amap from my position to name.
     */
    public static void openAmapNavigation(Context context, String name, double fromLat, double fromLng, double toLat, double toLng) {
        // Unlike the other app's route link, start and end go as separate latitude and longitude
        // parameters, each a double turned into text by String.valueOf.
        Uri uri = Uri.parse("androidamap://route").buildUpon()
                .appendQueryParameter("sourceApplication", context.getPackageName())
                .appendQueryParameter("slat", String.valueOf(fromLat))
                .appendQueryParameter("slon", String.valueOf(fromLng))
                .appendQueryParameter("sname", "我的位置")
                .appendQueryParameter("dlat", String.valueOf(toLat))
                .appendQueryParameter("dlon", String.valueOf(toLng))
                .appendQueryParameter("dname", name)
                .appendQueryParameter("dev", "0")
                .appendQueryParameter("t", "0")
                .build();
        start(context, uri, AMAP);
    }

    /**
     * With the package set, only that app may answer; if it is missing, startActivity throws
     * ActivityNotFoundException, which nothing here catches.
     */
    private static void start(Context context, Uri uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(packageName);
        context.startActivity(intent);
    }
}
