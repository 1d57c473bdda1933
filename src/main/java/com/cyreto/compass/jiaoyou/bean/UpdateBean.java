/*
 * Plain holder for the app-version check reply; every field, flags included, is kept as a String,
 * so callers compare values such as state against text like "2", not as numbers.
 */
package com.cyreto.compass.jiaoyou.bean;

/**
 * The selectAppVersion reply. state "2" offers the update, is_force_update "2" forbids skipping it;
 * path is the APK URL.
 */
public class UpdateBean {

    private String name;
    /**
     * Getters and setters keep the underscores, so bean-style JSON mapping sees these properties
     * as version_no and is_force_update, underscores included.
     */
    private String version_no;
    private String state;
    private String content;
    private String path;
    private String is_force_update;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion_no() {
        return version_no;
    }

    public void setVersion_no(String version_no) {
        this.version_no = version_no;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getIs_force_update() {
        return is_force_update;
    }

    public void setIs_force_update(String is_force_update) {
        this.is_force_update = is_force_update;
    }
}
