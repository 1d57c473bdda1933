/*
 * Data holder pairing a book friend's phone number and name with hyid, lcname, an image URL, a
 * book id and a registration flag, through getters and setters only.
 */
package com.cyreto.compass.jiaoyou.bean;

public class MemontBean {

    private String hyid;
    private String bookFriendTel;
    private String bookFriendName;
    private int bookId;
    private String lcname;
    /**
     * A boxed Integer, unlike the int bookId, so it can be null. Unboxing it into an int without a
     * null check throws NullPointerException.
     */
    private Integer isRegister;
    private String imgUrl;

    public String getBookFriendTel() {
        return bookFriendTel;
    }

    public void setBookFriendTel(String bookFriendTel) {
        this.bookFriendTel = bookFriendTel;
    }

    public String getHyid() {
        return hyid;
    }

    public void setHyid(String hyid) {
        this.hyid = hyid;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookFriendName() {
        return bookFriendName;
    }

    public void setBookFriendName(String bookFriendName) {
        this.bookFriendName = bookFriendName;
    }

    public String getLcname() {
        return lcname;
    }

    public void setLcname(String lcname) {
        this.lcname = lcname;
    }

    public Integer getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(Integer isRegister) {
        this.isRegister = isRegister;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
