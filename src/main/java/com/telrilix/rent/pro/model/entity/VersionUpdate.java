/*
 * Serializable holder for update details passed between screens: an id, a package URL returned by
 * getPackUrl, a version code and a message.
 */
package com.telrilix.rent.pro.model.entity;

import java.io.Serializable;

public class VersionUpdate implements Serializable {
    private Integer id;
    private String url;
    private String verCode;
    private String message;

    public Integer getId() {
        return id;
    }

    public String getPackUrl() {
        return url;
    }

    public String getVerCode() {
        return verCode;
    }

    public String getMessage() {
        return message;
    }
}
