/*
 * Payment option: an id and the type code described below.
 */
package com.telrilix.rent.pro.model.entity;

/**
 * 支付方式：type 0余额 1微信 2支付宝
 */
public class PaymentInfo {
    private Integer id;
    private int type;

    public Integer getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
