/*
 * Insurance entry with a title, tag, name and image URL, all filled by deserialization and exposed
 * read-only.
 */
package com.telrilix.rent.pro.model.entity;

/**
 * 保险
 */
public class InsurancesInfo {
    private String title;
    private String tag;
    private String name;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
