/*
 * Serializable store with only a name and an address.
 */
package com.telrilix.rent.pro.model.entity;

import java.io.Serializable;

/**
 * 区域内的门店
 */
public class MStoreListInfo implements Serializable {
    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
