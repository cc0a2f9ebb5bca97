// Stands in for the Baidu map SDK's BaiduMap: records markers and status, and calls the listeners back (nothing is drawn).
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private MapStatus mapStatus;
    private OnMapStatusChangeListener onMapStatusChangeListener;
    private OnMarkerClickListener onMarkerClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The user's dot is drawn by the renderer, which this stand-in doesn't have. */
    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    /** Called back once the map view is attached to a window (at once if it already is). */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        mapView.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        onMapStatusChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /** Moves at once (no animation) and reports the new status as finished. */
    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
        if (onMapStatusChangeListener != null)
            onMapStatusChangeListener.onMapStatusChangeFinish(mapStatus);
    }

    /** The last status moved to, or null before the first move. */
    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    void removeMarker(Marker marker) {
        markers.remove(marker);
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** A tap on the marker: goes to the marker click listener; false when none handles it. */
    public boolean performMarkerClick(Marker marker) {
        return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
    }

    public void clear() {
        markers.clear();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
