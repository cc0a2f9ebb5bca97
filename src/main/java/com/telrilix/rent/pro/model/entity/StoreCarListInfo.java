/*
 * Read-only, Serializable record for one car listed at a store, with location, deposit and fee
 * text. Unlike RentCarListInfo, seatCount is a String here, and carCount is also a String.
 */
package com.telrilix.rent.pro.model.entity;

import java.io.Serializable;

public class StoreCarListInfo implements Serializable {
    private Integer id;
    private String name;
    private String imageUrl;
    private String plateNumber;
    private String seatCount;
    private String battery;
    private String carCount;
    private String useKilometre;
    /**
     * feeScale and deposit are text shown as given and need parsing before any calculation.
     */
    private String feeScale;
    private String describe;
    private String address;
    private String deposit;
    /**
     * An int flag that reads 0 when unset; the meaning of its values is decided by the callers.
     */
    private int isPay;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getSeatCount() {
        return seatCount;
    }

    public String getBattery() {
        return battery;
    }

    public String getCarCount() {
        return carCount;
    }

    public String getUseKilometre() {
        return useKilometre;
    }

    public String getFeeScale() {
        return feeScale;
    }

    public String getDescribe() {
        return describe;
    }

    public String getAddress() {
        return address;
    }

    public String getDeposit() {
        return deposit;
    }

    public int getIsPay() {
        return isPay;
    }
}
