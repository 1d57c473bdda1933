/*
 * Plain data holder describing a group: name, images, addresses, status, leader and creator
 * fields, plus a count, an id and times. Every property is a private field with a matching getter
 * and setter and no checks, so any value, including null, is stored as given.
 */
package com.cyreto.compass.jiaoyou.bean;

public class GroupListBean {

    private String guAgree;
    /**
     * groupId is a String here while bookId is a long. GroupEntityListBean keeps its group id as a
     * long, so comparing the two needs a conversion.
     */
    private String groupId;
    /**
     * groupDate and createTime are longs whose unit this class does not fix; when unset they read
     * 0.
     */
    private long groupDate;
    private String groupImg;
    private String groupName;
    private String groupIntroduce;
    private String groupAddress;
    /**
     * A second address slot kept apart from groupAddress; this class never combines or compares
     * the two.
     */
    private String groupAddress1;
    private String groupStatus;
    private String groupHyid;
    private String groupNickname;
    private String groupLeadername;
    private String groupDesc;
    private String groupQrcode;
    private String createName;
    private long createTime;
    private long bookId;
    /**
     * Primitive int, so an absent value reads 0 and cannot be told apart from a real count of
     * zero.
     */
    private int groupNum;

    public String getGuAgree() {
        return guAgree;
    }

    public void setGuAgree(String guAgree) {
        this.guAgree = guAgree;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public long getGroupDate() {
        return groupDate;
    }

    public void setGroupDate(long groupDate) {
        this.groupDate = groupDate;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupIntroduce() {
        return groupIntroduce;
    }

    public void setGroupIntroduce(String groupIntroduce) {
        this.groupIntroduce = groupIntroduce;
    }

    public String getGroupAddress() {
        return groupAddress;
    }

    public void setGroupAddress(String groupAddress) {
        this.groupAddress = groupAddress;
    }

    public String getGroupAddress1() {
        return groupAddress1;
    }

    public void setGroupAddress1(String groupAddress1) {
        this.groupAddress1 = groupAddress1;
    }

    public String getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }

    public String getGroupHyid() {
        return groupHyid;
    }

    public void setGroupHyid(String groupHyid) {
        this.groupHyid = groupHyid;
    }

    public String getGroupNickname() {
        return groupNickname;
    }

    public void setGroupNickname(String groupNickname) {
        this.groupNickname = groupNickname;
    }

    public String getGroupLeadername() {
        return groupLeadername;
    }

    public void setGroupLeadername(String groupLeadername) {
        this.groupLeadername = groupLeadername;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public String getGroupQrcode() {
        return groupQrcode;
    }

    public void setGroupQrcode(String groupQrcode) {
        this.groupQrcode = groupQrcode;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }
}
