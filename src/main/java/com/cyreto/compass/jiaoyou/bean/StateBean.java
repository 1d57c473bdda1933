/*
 * Carries one moment as plain fields: the member's id, name and photo, the text and create_time,
 * three string flags, and three lists of SuperBean rows for files, comments and likes. Only the
 * list fields have initial values; every other field stays null until the parser sets it. The
 * getters return the stored lists themselves, so a caller that adds to a list changes this bean.
 */
package com.cyreto.compass.jiaoyou.bean;

import com.cyreto.compass.znzlibray.bean.BaseZnzBean;
import java.util.ArrayList;
import java.util.List;

/**
 * One moment (fastjson, moment/queryMomentList and queryMyMomentList). The three lists start empty,
 * because the row checks isEmpty() on each of them; a reply that carries them replaces them.
 */
public class StateBean extends BaseZnzBean {

    private String id;
    private String user_id;
    private String lcname;
    private String txphoto;
    private String text;
    private String create_time;
    /**
     * isvcation, isAuth and flag are kept as strings, so any test on them must compare text
     * values.
     */
    private String isvcation;
    private String isAuth;
    private String flag;
    /**
     * Each list starts as its own empty ArrayList, so it is null only if a setter or the reply
     * sets null.
     */
    private List<SuperBean> fileList = new ArrayList<>();
    private List<SuperBean> commentList = new ArrayList<>();
    private List<SuperBean> likeList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getLcname() {
        return lcname;
    }

    public void setLcname(String lcname) {
        this.lcname = lcname;
    }

    public String getTxphoto() {
        return txphoto;
    }

    public void setTxphoto(String txphoto) {
        this.txphoto = txphoto;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getIsvcation() {
        return isvcation;
    }

    public void setIsvcation(String isvcation) {
        this.isvcation = isvcation;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<SuperBean> getFileList() {
        return fileList;
    }

    /**
     * Replaces the list reference; a null argument makes getFileList return null.
     */
    public void setFileList(List<SuperBean> fileList) {
        this.fileList = fileList;
    }

    public List<SuperBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<SuperBean> commentList) {
        this.commentList = commentList;
    }

    public List<SuperBean> getLikeList() {
        return likeList;
    }

    public void setLikeList(List<SuperBean> likeList) {
        this.likeList = likeList;
    }
}
