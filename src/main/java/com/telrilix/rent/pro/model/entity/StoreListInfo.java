/*
 * Serializable store marker for the map. Coordinates, distance and car count are all strings as
 * the server sends them, and storeImages lists the store's pictures.
 */
package com.telrilix.rent.pro.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 地图上的网点
 */
public class StoreListInfo implements Serializable {
    private Integer id;
    private String name;
    private String address;
    private String distance;
    /**
     * Latitude and longitude are text and need parsing before numeric use, such as placing a map
     * marker.
     */
    private String latitude;
    private String longitude;
    private String carCount;
    /**
     * This is null when the reply has no storeImages key.
     */
    private List<StoreImagesInfo> storeImages;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getCarCount() {
        return carCount;
    }

    public List<StoreImagesInfo> getStoreImages() {
        return storeImages;
    }
}
