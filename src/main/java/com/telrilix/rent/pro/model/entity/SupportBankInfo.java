/*
 * Bank shown as supported, with a display name and a logo URL.
 */
package com.telrilix.rent.pro.model.entity;

/**
 * 支持的银行
 */
public class SupportBankInfo {
    private String name;
    private String imageUrl;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
