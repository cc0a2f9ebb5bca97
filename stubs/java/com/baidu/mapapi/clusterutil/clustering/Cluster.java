// Stands in for the Baidu clusterutil Cluster: items shown together under one marker.
package com.baidu.mapapi.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

public interface Cluster<T extends ClusterItem> {

    LatLng getPosition();
}
