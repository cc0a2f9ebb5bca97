/*
 * Account profile of the signed-in user: identity, token, contact details, order counts,
 * verification state, and deposit and balance as BigDecimal. Only sex, userPhoto, sign, name and
 * nickname have setters, so a profile edit can update those in place; every other field is
 * read-only here. Primitive int fields read 0 when unset, while id, bond and balance read null.
 */
package com.telrilix.rent.pro.model.entity;

import java.math.BigDecimal;

public class UserInfo {

    private Integer id;
    private int type;
    private String account;
    /**
     * Held as plain text in this object, with a getter but no setter.
     */
    private String token;
    private String name;
    private String nickname;
    private String userPhoto;
    private String mobile;
    private int rentOrder;
    private int buyCarOrder;
    private int goodsOrder;
    /**
     * A separate field, not computed from rentOrder, buyCarOrder and goodsOrder, so it may differ
     * from their sum.
     */
    private int totalOrder;
    private String dateTime;
    /**
     * An int flag that reads 0 when unset; the meaning of its values is decided by the callers.
     */
    private int isAuthentication;
    private String city;
    private String sign;
    private String cardNo;
    private int sex;
    /**
     * bond and balance are BigDecimal and may be null, so callers should check before arithmetic
     * or comparison.
     */
    private BigDecimal bond;

    private BigDecimal balance;

    public BigDecimal getBond() {
        return bond;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    /**
     * The profile setters store values as given with no checks, so null or empty strings are kept.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getSign() {
        return sign;
    }

    public String getCity() {
        return city;
    }

    public String getDateTime() {
        return dateTime;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public Integer getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getMobile() {
        return mobile;
    }

    public int getRentOrder() {
        return rentOrder;
    }

    public int getBuyCarOrder() {
        return buyCarOrder;
    }

    public int getGoodsOrder() {
        return goodsOrder;
    }

    public int getTotalOrder() {
        return totalOrder;
    }
}
