/*
 * Area with a server id and name. checked is a client-side selection flag set through setChecked.
 */
package com.telrilix.rent.pro.model.entity;

import java.io.Serializable;

/**
 * 城市区域
 */
public class AreaInfo implements Serializable {
    /**
     * Integer rather than int, so a missing id stays null.
     */
    private Integer id;
    private String name;
    private boolean checked;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
