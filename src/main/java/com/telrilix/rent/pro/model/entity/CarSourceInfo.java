/*
 * Brand entry whose usuallyInfo nests a list of the same type. checked is a client-side selection
 * flag. pinyin is a sort key that refreshPinYin rebuilds from headerWord and name.
 */
package com.telrilix.rent.pro.model.entity;

import java.util.List;

/**
 * 车辆品牌，按首字母分组；headerWord为"★"的是常用品牌，usuallyInfo是其中的品牌
 */
public class CarSourceInfo {
    private Integer id;
    private String name;
    private String imageUrl;
    private String headerWord;
    private String pinyin;
    /**
     * Holds nested entries of the same type. Each entry can carry its own list.
     */
    private List<CarSourceInfo> usuallyInfo;
    private boolean checked;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getHeaderWord() {
        return headerWord;
    }

    public String getPinyin() {
        return pinyin;
    }

    public List<CarSourceInfo> getUsuallyInfo() {
        return usuallyInfo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * 排序用的拼音：首字母加名称
     */
    public void refreshPinYin() {
        // Null parts become empty: headerWord "B" with a null name gives "B", and both null give
        // "".
        pinyin = (headerWord == null ? "" : headerWord) + (name == null ? "" : name);
    }

}
