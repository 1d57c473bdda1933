/*
 * Data holder for a group-member row that combines display fields (imageUrl, name, type) with the
 * same gu-prefixed properties as GroupEntityListBean. No no-argument constructor is declared, so
 * every instance is created through the three-argument constructor.
 */
package com.cyreto.compass.jiaoyou.bean;

public class QunzuchengyuanBean {
    /**
     * Stores guImg and guNickname into the gu fields rather than into imageUrl and name, so
     * getImageUrl and getName return null until their setters are called. type is the only display
     * field set here.
     */
    public QunzuchengyuanBean(String guImg,String guNickname,String type){
        this.guImg = guImg;
        this.guNickname = guNickname;
        this.type = type;
    }

    private String imageUrl;
    private String name;
    private String type;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Apart from guImg and guNickname, the gu String fields start as null and guGroupId starts as
     * 0 until their setters run.
     */
    private String guId;
    private long guGroupId;
    private String guGroupName;
    private String guHyid;
    private String guNickname;
    private String guLeadername;
    private String guGroupStatus;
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
