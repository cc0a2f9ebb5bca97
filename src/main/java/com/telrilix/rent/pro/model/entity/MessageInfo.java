/*
 * Read-only message entry with title, content and time. status is an int and reads 0 when unset;
 * the meaning of its values is decided by the callers.
 */
package com.telrilix.rent.pro.model.entity;

public class MessageInfo {
    private Integer id;
    private String title;
    private int status;
    private String content;
    private String dateTime;

    public String getTitle() {
        return title;
    }

    public Integer getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    public String getDateTime() {
        return dateTime;
    }
}
