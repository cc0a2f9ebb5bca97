/*
 * Filter option built in code rather than parsed: an int value, its label and a mutable checked
 * flag for the selection lists.
 */
package com.telrilix.rent.pro.model.entity;

/**
 * 筛选条件：id是筛选值（0为不限），name是显示的文字
 */
public class ShaiXuanInfo {
    private int id;
    private String name;
    private boolean checked;

    /**
     * Options built this way start unchecked.
     */
    public ShaiXuanInfo(int id, String name) {
        this(id, name, false);
    }

    public ShaiXuanInfo(int id, String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Only the flag changes; id and name stay fixed after construction.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
