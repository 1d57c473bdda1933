package com.cyreto.compass.jiaoyou.bean;

/**
 * One row of an upload reply: the stored path of the file.
 */
public class ShareImgBean {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
