/*
 * Flash-sale item. Both prices are kept as strings exactly as received, so any arithmetic needs
 * parsing first.
 */
package com.telrilix.rent.pro.model.entity;

/**
 * 秒杀
 */
public class SecondKillsInfo {
    private String name;
    private String price;
    private String marketPrice;
    private String imageUrl;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
