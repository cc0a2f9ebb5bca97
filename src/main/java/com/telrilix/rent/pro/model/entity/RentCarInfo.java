/*
 * Read-only detail of one rental car: identity, plate, seats, tags, deposit, description, price, a
 * list of configuration strings, a list of images and a list of recommended cars. The class is
 * Serializable, and its nested CarImages and RentCarListInfo types are too.
 */
package com.telrilix.rent.pro.model.entity;

import java.io.Serializable;
import java.util.List;

public class RentCarInfo implements Serializable {
    private Integer id;
    private String name;
    private String cardUrl;
    private String plateNumber;
    /**
     * An Integer here, so it can be null, while RentCarListInfo keeps seatCount as an int that
     * reads 0.
     */
    private Integer seatCount;
    private String tags;
    private String deposit;
    private String describe;
    private String price;
    /**
     * Any of the three lists may be null when absent; callers should check before iterating.
     */
    private List<String> configList;
    private List<CarImages> carImages;
    /**
     * Nests list entries of another type, so a detail view can show related cars without another
     * lookup.
     */
    private List<RentCarListInfo> recommendList;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCardUrl() {
        return cardUrl;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public Integer getSeatCount() {
        return seatCount;
    }

    public String getTags() {
        return tags;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getDescribe() {
        return describe;
    }

    public String getPrice() {
        return price;
    }

    public List<String> getConfigList() {
        return configList;
    }

    public List<CarImages> getCarImages() {
        return carImages;
    }

    public List<RentCarListInfo> getRecommendList() {
        return recommendList;
    }
}
