// Plain stand-in for the payment front (com.cyreto.compass.znzpay): it fronts a billing service (Alipay /
// WeChat Pay) that this project does not reach, and that is not rebuilt.
// The WeChat Pay parameters the server hands out for an order (parsed with fastjson).
package com.cyreto.compass.znzpay.bean;

public class WeixinBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String packageStr;
    private String nonceStr;
    private String timestamp;
    private String paySign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public void setPackageStr(String packageStr) {
        this.packageStr = packageStr;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }
}
