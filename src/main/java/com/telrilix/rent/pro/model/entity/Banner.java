/*
 * Advertising image holding a type, an image URL and a target URL, all read-only after Gson fills
 * them.
 */
package com.telrilix.rent.pro.model.entity;

import java.io.Serializable;

/**
 * 广告图
 */
public class Banner implements Serializable {
    private int type;
    private String imageUrl;
    private String toUrl;

    public int getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getToUrl() {
        return toUrl;
    }
}
