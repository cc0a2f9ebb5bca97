/*
 * Carries the choices of one rental booking between screens as a Serializable object: booking
 * type, normal-rent flag, pickup and return dates, days, times and addresses, driver flag and the
 * chosen car. Each field has a plain getter and setter with no checks, so any value can be stored,
 * including null. Dates, times and the day count are Strings, so anything that computes with them
 * must parse them first.
 */
package com.telrilix.rent.pro.model.entity;

import java.io.Serializable;

public class RentCarDto implements Serializable {
    private int type;
    /**
     * Reached through two accessor pairs, isNorMalRent/setNorMalRent and
     * getIsNorMalRent/setIsNorMalRent; both pairs read and write this same field.
     */
    private boolean isNorMalRent;
    /**
     * fromDate and goDate are stored apart from the split day and time fields below; the setters
     * do not keep the two forms in step.
     */
    private String fromDate;
    private String goDate;
    /**
     * Both car fields are of Serializable types, so the whole object can be serialized; either one
     * may stay null.
     */
    private RentCarInfo rentCarInfo;
    private RentCarListInfo rentCarListInfo;
    /**
     * Kept as a String, so it is not derived from the dates and must be set by the caller.
     */
    private String totalDay;
    private String fromDay;
    private String fromTime;
    private String fromAddress;
    private String goDay;
    private String goTime;
    private String goAddress;
    /**
     * A primitive boolean, so it reads false until setDriver is called.
     */
    private boolean isDriver;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isNorMalRent() {
        return isNorMalRent;
    }

    public void setNorMalRent(boolean norMalRent) {
        isNorMalRent = norMalRent;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getGoDate() {
        return goDate;
    }

    public void setGoDate(String goDate) {
        this.goDate = goDate;
    }

    public RentCarInfo getRentCarInfo() {
        return rentCarInfo;
    }

    public void setRentCarInfo(RentCarInfo rentCarInfo) {
        this.rentCarInfo = rentCarInfo;
    }

    public RentCarListInfo getRentCarListInfo() {
        return rentCarListInfo;
    }

    public void setRentCarListInfo(RentCarListInfo rentCarListInfo) {
        this.rentCarListInfo = rentCarListInfo;
    }

    public String getTotalDay() {
        return totalDay;
    }

    public void setTotalDay(String totalDay) {
        this.totalDay = totalDay;
    }

    public String getFromDay() {
        return fromDay;
    }

    public void setFromDay(String fromDay) {
        this.fromDay = fromDay;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getGoDay() {
        return goDay;
    }

    public void setGoDay(String goDay) {
        this.goDay = goDay;
    }

    public String getGoTime() {
        return goTime;
    }

    public void setGoTime(String goTime) {
        this.goTime = goTime;
    }

    public String getGoAddress() {
        return goAddress;
    }

    public void setGoAddress(String goAddress) {
        this.goAddress = goAddress;
    }

    public boolean isDriver() {
        return isDriver;
    }

    public void setDriver(boolean driver) {
        isDriver = driver;
    }

    /**
     * Writes the same field as setNorMalRent.
     */
    public void setIsNorMalRent(boolean isNorMalRent) {
        this.isNorMalRent = isNorMalRent;
    }

    public boolean getIsNorMalRent() {
        return isNorMalRent;
    }
}
