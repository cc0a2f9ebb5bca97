/*
 * Read-only data for returning a car: the car, its address and the cost breakdown. Time, mileage
 * and each cost are Strings, so a total must be checked by parsing totalTimeCost, totalMileageCost
 * and serviceCost.
 */
package com.telrilix.rent.pro.model.entity;

public class ReturnCarInfo {
    private Integer id;
    private String name;
    private String imageUrl;
    private String plateNumber;
    private String useKilometre;
    private String describe;
    private String address;
    private String totalTime;
    /**
     * Each cost part sits beside its quantity, totalTime with totalTimeCost and totalMileage with
     * totalMileageCost, both as text.
     */
    private String totalTimeCost;
    private String totalMileage;
    private String totalMileageCost;
    private String serviceCost;
    /**
     * Kept as a separate String; nothing here computes it from the parts.
     */
    private String totalCost;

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

    public String getUseKilometre() {
        return useKilometre;
    }

    public String getDescribe() {
        return describe;
    }

    public String getAddress() {
        return address;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public String getTotalTimeCost() {
        return totalTimeCost;
    }

    public String getTotalMileage() {
        return totalMileage;
    }

    public String getTotalMileageCost() {
        return totalMileageCost;
    }

    public String getServiceCost() {
        return serviceCost;
    }

    public String getTotalCost() {
        return totalCost;
    }
}
