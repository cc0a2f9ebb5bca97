// Stands in for the Baidu clusterutil ClusterManager: items at the same point share one marker; marker taps reach the listeners.
package com.baidu.mapapi.clusterutil.clustering;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Items only reach the map on cluster(), which also runs after every map status change.
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {
    private final BaiduMap map;
    private final List<T> items = new ArrayList<>();
    private final Map<Marker, PointCluster<T>> markers = new HashMap<>();
    private OnClusterClickListener<T> onClusterClickListener;
    private OnClusterItemClickListener<T> onClusterItemClickListener;

    /**
     * The context is ignored in this stub, while the library's manager uses it for its marker
     * renderer.
     */
    public ClusterManager(Context context, BaiduMap map) {
        this.map = map;
    }

    public void addItems(Collection<T> items) {
        this.items.addAll(items);
    }

    public void clearItems() {
        items.clear();
    }

    /** Replaces this manager's markers with one per distinct item position. */
    public void cluster() {
        for (Marker marker : markers.keySet()) {
            marker.remove();
        }
        markers.clear();
        // Unlike the library, which merges items within a zoom-dependent screen distance, this
        // stub groups only items at exactly equal latitude and longitude, so points a metre apart
        // get separate markers.
        Map<String, PointCluster<T>> clusters = new LinkedHashMap<>();
        for (T item : items) {
            String key = item.getPosition().latitude + "," + item.getPosition().longitude;
            PointCluster<T> cluster = clusters.get(key);
            if (cluster == null) {
                cluster = new PointCluster<>(item.getPosition());
                clusters.put(key, cluster);
            }
            cluster.items.add(item);
        }
        for (PointCluster<T> cluster : clusters.values()) {
            // Markers are added at once on the calling thread, unlike the library, which clusters
            // on a background task.
            Marker marker = map.addOverlay(new MarkerOptions().position(cluster.position)
                    .icon(cluster.items.get(0).getBitmapDescriptor()));
            markers.put(marker, cluster);
        }
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        onClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        onClusterItemClickListener = listener;
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        cluster();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        PointCluster<T> cluster = markers.get(marker);
        if (cluster == null)
            return false;
        if (cluster.items.size() == 1)
            return onClusterItemClickListener != null && onClusterItemClickListener.onClusterItemClick(cluster.items.get(0));
        return onClusterClickListener != null && onClusterClickListener.onClusterClick(cluster);
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private static class PointCluster<T extends ClusterItem> implements Cluster<T> {
        final LatLng position;
        final List<T> items = new ArrayList<>();

        PointCluster(LatLng position) {
            this.position = position;
        }

        @Override
        public LatLng getPosition() {
            return position;
        }
    }
}
