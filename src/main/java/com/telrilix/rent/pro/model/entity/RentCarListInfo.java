/*
 * Read-only summary of one car in a rental list, Serializable so it can be held inside RentCarInfo
 * and RentCarDto. seatCount is an int that reads 0 when unset; price and battery are Strings shown
 * as given.
 */
package com.telrilix.rent.pro.model.entity;

import java.io.Serializable;

public class RentCarListInfo implements Serializable {
    private Integer id;
    private String name;
    private String imageUrl;
    private int seatCount;
    private String battery;
    private String spec;
    private String price;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getSeatCount() {
        return seatCount;
    }

    public String getBattery() {
        return battery;
    }

    public String getSpec() {
        return spec;
    }

    public String getPrice() {
        return price;
    }
}
