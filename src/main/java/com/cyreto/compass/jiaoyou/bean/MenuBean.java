package com.cyreto.compass.jiaoyou.bean;

import android.view.View;

/**
 * One tile of the home menu: its title, its icon resource and what a tap on it does. Built locally.
 */
public class MenuBean {

    private String name;
    private int resId;
    private View.OnClickListener onClickListener;

    public MenuBean(String name, int resId, View.OnClickListener onClickListener) {
        this.name = name;
        this.resId = resId;
        this.onClickListener = onClickListener;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
