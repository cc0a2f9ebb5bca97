/*
 * Read-only record of one account bill entry with only getters. amount is a BigDecimal but balance
 * is a String, so comparing or adding them needs the balance parsed first.
 */
package com.telrilix.rent.pro.model.entity;

import java.math.BigDecimal;

public class BillRecordInfo {
    private Integer id;
    private String source;
    private int type;
    private BigDecimal amount;
    private String dateTime;
    private String balance;

    public Integer getId() {
        return id;
    }

    public String getSource() {
        return source;
    }

    public int getType() {
        return type;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getBalance() {
        return balance;
    }
}
