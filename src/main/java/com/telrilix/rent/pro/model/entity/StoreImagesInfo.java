/*
 * Pair of image addresses for a store, thumbnail and source. Unlike CarImages it is not
 * Serializable.
 */
package com.telrilix.rent.pro.model.entity;

public class StoreImagesInfo {
    private String thumbnailUrl;
    private String sourceUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }
}
