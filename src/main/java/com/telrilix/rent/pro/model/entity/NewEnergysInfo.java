/*
 * Read-only product entry for a new-energy list on the home screen. Its fields match
 * DirectSalesInfo, with the three prices kept as Strings that need parsing before use in any
 * arithmetic.
 */
package com.telrilix.rent.pro.model.entity;

public class NewEnergysInfo {
    private Integer id;
    private String webUrl;
    private String name;
    private String price;
    private String marketPrice;
    private String promotionPrice;
    private String imageUrl;

    public String getWebUrl() {
        return webUrl;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
