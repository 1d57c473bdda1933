package com.cyreto.compass.jiaoyou.bean;

/**
 * The "object" of a login or registration reply: loginTitle is a notice shown once on the home screen.
 */
public class SendBean2 {

    private String loginTitle;

    public String getLoginTitle() {
        return loginTitle;
    }

    public void setLoginTitle(String loginTitle) {
        this.loginTitle = loginTitle;
    }
}
