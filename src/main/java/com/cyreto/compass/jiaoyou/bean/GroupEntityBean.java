package com.cyreto.compass.jiaoyou.bean;

/**
 * The "groupEntity" of a group detail reply, parsed with Gson, so the field names are the JSON keys.
 * groupAddress is the province, groupAddress1 the city.
 */
public class GroupEntityBean {

    private String groupId;
    private String groupImg;
    private String groupName;
    private String groupIntroduce;
    private String groupAddress;
    private String groupAddress1;
    private String groupDesc;
    private String groupQrcode;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupIntroduce() {
        return groupIntroduce;
    }

    public String getGroupAddress() {
        return groupAddress;
    }

    public String getGroupAddress1() {
        return groupAddress1;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public String getGroupQrcode() {
        return groupQrcode;
    }
}
