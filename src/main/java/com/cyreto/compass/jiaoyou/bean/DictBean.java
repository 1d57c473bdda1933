/*
 * Holds four optional strings with plain getters and setters and no logic. Each use fills only the
 * fields its reply carries, so the rest stay null.
 */
package com.cyreto.compass.jiaoyou.bean;

/**
 * A dictionary entry (sysCode lists, the notice switch "value") or a system notice (title, content).
 */
public class DictBean {

    private String name;
    private String title;
    private String content;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * value is text, so a switch state must be compared as a string.
     */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
