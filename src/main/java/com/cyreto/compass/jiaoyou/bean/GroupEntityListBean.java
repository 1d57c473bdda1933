/*
 * Plain data holder for one group-member entry with gu-prefixed properties. Each property is read
 * and written through a matching getter and setter, with no checks, so any value including null is
 * stored as given.
 */
package com.cyreto.compass.jiaoyou.bean;

public class GroupEntityListBean {

    private String guId;
    /**
     * The only non-String field; as a primitive long it reads 0 when never set, while every String
     * field reads null.
     */
    private long guGroupId;
    private String guGroupName;
    private String guHyid;
    private String guNickname;
    private String guLeadername;
    private String guGroupStatus;
    /**
     * Shares its name with the guAgree property of GroupListBean and QunzuchengyuanBean, and all
     * three store it as a String.
     */
    private String guAgree;
    private String guImg;

    public String getGuId() {
        return guId;
    }

    public void setGuId(String guId) {
        this.guId = guId;
    }

    public long getGuGroupId() {
        return guGroupId;
    }

    public void setGuGroupId(long guGroupId) {
        this.guGroupId = guGroupId;
    }

    public String getGuGroupName() {
        return guGroupName;
    }

    public void setGuGroupName(String guGroupName) {
        this.guGroupName = guGroupName;
    }

    public String getGuHyid() {
        return guHyid;
    }

    public void setGuHyid(String guHyid) {
        this.guHyid = guHyid;
    }

    public String getGuNickname() {
        return guNickname;
    }

    public void setGuNickname(String guNickname) {
        this.guNickname = guNickname;
    }

    public String getGuLeadername() {
        return guLeadername;
    }

    public void setGuLeadername(String guLeadername) {
        this.guLeadername = guLeadername;
    }

    public String getGuGroupStatus() {
        return guGroupStatus;
    }

    public void setGuGroupStatus(String guGroupStatus) {
        this.guGroupStatus = guGroupStatus;
    }

    public String getGuAgree() {
        return guAgree;
    }

    public void setGuAgree(String guAgree) {
        this.guAgree = guAgree;
    }

    public String getGuImg() {
        return guImg;
    }

    public void setGuImg(String guImg) {
        this.guImg = guImg;
    }
}
