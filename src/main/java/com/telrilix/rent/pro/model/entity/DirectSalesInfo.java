/*
 * Read-only product entry for a direct-sales list on the home screen. All three prices are
 * Strings, so any comparison or arithmetic needs parsing first. id is an Integer and stays null
 * when the source gives none.
 */
package com.telrilix.rent.pro.model.entity;

public class DirectSalesInfo {
    private Integer id;
    private String webUrl;
    private String name;
    private String price;
    private String promotionPrice;
    private String marketPrice;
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

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
