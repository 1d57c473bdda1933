package com.cyreto.compass.jiaoyou.bean;

/**
 * Reply of a message send or unlock (parsed with Gson). A non-empty status is the reason the send
 * needs a membership, which the screens show in a dialog that leads to VipAct.
 */
public class SendBean {

    private String status;

    public String getStatus() {
        return status;
    }
}
