package com.telrilix.rent.pro.model.entity;

/**
 * Times, distances and costs are Strings shown as given, so any arithmetic needs
 * parsing first. status defaults to 0 and id to null when unset.
 */
public class CheckRentOrderInfo {
    private Integer id;
    private String name;
    private String plateNumber;
    private String useKilometre;
    private String distance;
    private String remark;
    private String totalTime;
    private String totalKilometre;
    private String totalCost;
    private int status;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getUseKilometre() {
        return useKilometre;
    }

    public String getDistance() {
        return distance;
    }

    public String getRemark() {
        return remark;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public String getTotalKilometre() {
        return totalKilometre;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
