/*
 * Read-only payment record. amount is a BigDecimal, so it can be compared and summed without
 * parsing. status is an int and reads 0 when unset.
 */
package com.telrilix.rent.pro.model.entity;

import java.math.BigDecimal;

public class PaymentRecordInfo {
    private Integer id;
    private String memo;
    private int status;
    private BigDecimal amount;
    private String dateTime;

    public int getStatus() {
        return status;
    }

    public Integer getId() {
        return id;
    }

    public String getMemo() {
        return memo;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getDateTime() {
        return dateTime;
    }
}
