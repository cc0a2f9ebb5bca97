/*
 * Serializable pair of image addresses for a car, a thumbnail and a full source.
 */
package com.telrilix.rent.pro.model.entity;

import java.io.Serializable;

public class CarImages implements Serializable {
    private String thumbnailUrl;
    private String sourceUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }
}
