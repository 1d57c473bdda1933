package com.cyreto.compass.jiaoyou.bean;

/**
 * One button of the footer page bar: a page number as text, or "首页" / "尾页". Built locally,
 * never parsed.
 */
public class FenyeBean {

    private String name;
    private boolean checked;

    public FenyeBean() {
    }

    public FenyeBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
