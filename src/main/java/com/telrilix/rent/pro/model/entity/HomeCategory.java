/*
 * Read-only home-screen category entry. type and webType are ints and read 0 when never set; id
 * reads null instead.
 */
package com.telrilix.rent.pro.model.entity;

public class HomeCategory {
    private Integer id;
    private int type;
    private String name;
    private String imageUrl;
    private int webType;

    public String getName() {
        return name;
    }

    public Integer getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWebType() {
        return webType;
    }
}
