/*
 * Collects the identity and driving-licence data a user submits for verification, Serializable so
 * it can be passed along as one object. Every field is a String, the photo fields included, and
 * each has a plain getter and setter with no checks. An instance starts with all fields null and
 * is filled one setter at a time, so a consumer has to check for fields that were never set.
 */
package com.telrilix.rent.pro.model.entity;

import java.io.Serializable;

public class VerifyDto implements Serializable{
    /**
     * Because all fields are String, serializing an instance depends on no other class of this
     * code.
     */
    private String name;// 名称
    private String cardNo;// 身份证号
    private String cardFace;// 身份证正面照
    private String cardReverse;// 身份证背面照
    private String cardHold;// 手持身份证
    private String drivingLicense;// 驾驶证正面照
    private String drivingCopy;// 驾驶证副页
    /**
     * The validity and first-use dates are kept as text with no format enforced, so comparing them
     * needs parsing first.
     */
    private String drivingValidity;// 驾照有效期
    private String drivingFirstUse;// 驾照首次使用
    private String drivingNo;// 驾驶证号

    public String getName() {
        return name;
    }

    /**
     * Stores the value unchanged; there is no trimming, length check or null check.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardFace() {
        return cardFace;
    }

    /**
     * The photo setters store only text such as a path or address, not image data.
     */
    public void setCardFace(String cardFace) {
        this.cardFace = cardFace;
    }

    public String getCardReverse() {
        return cardReverse;
    }

    public void setCardReverse(String cardReverse) {
        this.cardReverse = cardReverse;
    }

    public String getCardHold() {
        return cardHold;
    }

    public void setCardHold(String cardHold) {
        this.cardHold = cardHold;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public String getDrivingCopy() {
        return drivingCopy;
    }

    public void setDrivingCopy(String drivingCopy) {
        this.drivingCopy = drivingCopy;
    }

    public String getDrivingValidity() {
        return drivingValidity;
    }

    /**
     * Accepts any string, so a wrongly formatted date is kept as given.
     */
    public void setDrivingValidity(String drivingValidity) {
        this.drivingValidity = drivingValidity;
    }

    public String getDrivingFirstUse() {
        return drivingFirstUse;
    }

    public void setDrivingFirstUse(String drivingFirstUse) {
        this.drivingFirstUse = drivingFirstUse;
    }

    public String getDrivingNo() {
        return drivingNo;
    }

    /**
     * Like every other setter here it returns void, so these calls cannot be chained.
     */
    public void setDrivingNo(String drivingNo) {
        this.drivingNo = drivingNo;
    }
}
