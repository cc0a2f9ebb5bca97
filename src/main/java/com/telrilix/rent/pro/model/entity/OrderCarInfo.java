/*
 * Read-only summary of one rental order, with car, status, times, addresses and a cost breakdown.
 * Money, time and distance values are all Strings, shown as given.
 */
package com.telrilix.rent.pro.model.entity;

public class OrderCarInfo {
    private Integer id;
    private Integer carId;
    private String name;
    /**
     * status and carType are ints and read 0 when unset, while id and carId are Integers and read
     * null.
     */
    private int status;
    private int carType;
    private String plateNumber;
    /**
     * amount is a String like the three cost parts below it; nothing here checks that they add up.
     */
    private String amount;
    private String totalTime;
    private String totalKilometre;
    private String rentAddress;
    private String returnAddress;

    /**
     * rentCost, discount and serviceCost are separate Strings; any total must be computed by
     * parsing each of them.
     */
    private String rentCost;
    private String discount;
    private String serviceCost;

    public String getRentCost() {
        return rentCost;
    }

    public String getServiceCost() {
        return serviceCost;
    }

    public String getDiscount() {
        return discount;
    }

    public Integer getId() {
        return id;
    }

    public Integer getCarId() {
        return carId;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public int getCarType() {
        return carType;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public String getTotalKilometre() {
        return totalKilometre;
    }

    public String getRentAddress() {
        return rentAddress;
    }

    public String getReturnAddress() {
        return returnAddress;
    }
}
