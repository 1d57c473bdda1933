/*
 * Data holder for a meeting record extending BaseZnzBean, with each of its 29 properties stored as
 * a String and exposed through a plain getter and setter. Many fields come in pairs, an unprefixed
 * one and a jm_ counterpart: hyid, lcname, age, s1 to s3 and txphoto. These sit alongside
 * video_home identifiers and time, state, flag and type fields. No value is parsed or checked, so
 * callers convert numbers and times themselves.
 */
package com.cyreto.compass.jiaoyou.bean;

import com.cyreto.compass.znzlibray.bean.BaseZnzBean;

public class MeetBean extends BaseZnzBean {

    private String id;
    private String hyid;
    private String video_home_id;
    private String video_home_name;
    /**
     * start_time, create_time, end_time and update_time are kept as raw strings, so sorting or
     * time arithmetic needs parsing first.
     */
    private String start_time;
    private String create_time;
    private String end_time;
    private String state;
    private String flag;
    private String type;
    private String video_home_info_id;
    private String age;
    private String dd_num;
    private String jm_age;
    private String jm_hyid;
    private String jm_lcname;
    /**
     * dd_num and jm_num are strings despite the num suffix, so callers must parse them and handle
     * null or non-numeric text.
     */
    private String jm_num;
    private String jm_s1;
    private String jm_s2;
    private String jm_s3;
    private String lcname;
    private String s1;
    private String s2;
    private String s3;
    private String sex;
    private String txphoto;
    private String update_time;
    private String isvcation;
    private String jm_txphoto;

    /**
     * The accessors are declared in a different order than the fields. Underscore names such as
     * getJm_s1 are kept as they stand. A bean binder like fastjson takes property names from these
     * accessor names, so renaming one changes which JSON key fills the field.
     */
    public String getS1() {
        return s1;
    }

    public void setS1(String s1) {
        this.s1 = s1;
    }

    public String getS3() {
        return s3;
    }

    public void setS3(String s3) {
        this.s3 = s3;
    }

    public String getJm_s1() {
        return jm_s1;
    }

    public void setJm_s1(String jm_s1) {
        this.jm_s1 = jm_s1;
    }

    public String getJm_s2() {
        return jm_s2;
    }

    public void setJm_s2(String jm_s2) {
        this.jm_s2 = jm_s2;
    }

    public String getJm_s3() {
        return jm_s3;
    }

    public void setJm_s3(String jm_s3) {
        this.jm_s3 = jm_s3;
    }

    public String getIsvcation() {
        return isvcation;
    }

    public void setIsvcation(String isvcation) {
        this.isvcation = isvcation;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getVideo_home_info_id() {
        return video_home_info_id;
    }

    public void setVideo_home_info_id(String video_home_info_id) {
        this.video_home_info_id = video_home_info_id;
    }

    public String getJm_lcname() {
        return jm_lcname;
    }

    public void setJm_lcname(String jm_lcname) {
        this.jm_lcname = jm_lcname;
    }

    public String getVideo_home_id() {
        return video_home_id;
    }

    public void setVideo_home_id(String video_home_id) {
        this.video_home_id = video_home_id;
    }

    public String getDd_num() {
        return dd_num;
    }

    public void setDd_num(String dd_num) {
        this.dd_num = dd_num;
    }

    public String getLcname() {
        return lcname;
    }

    public void setLcname(String lcname) {
        this.lcname = lcname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getHyid() {
        return hyid;
    }

    public void setHyid(String hyid) {
        this.hyid = hyid;
    }

    public String getTxphoto() {
        return txphoto;
    }

    public void setTxphoto(String txphoto) {
        this.txphoto = txphoto;
    }

    public String getJm_txphoto() {
        return jm_txphoto;
    }

    public void setJm_txphoto(String jm_txphoto) {
        this.jm_txphoto = jm_txphoto;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getS2() {
        return s2;
    }

    public void setS2(String s2) {
        this.s2 = s2;
    }

    public String getJm_num() {
        return jm_num;
    }

    public void setJm_num(String jm_num) {
        this.jm_num = jm_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getJm_hyid() {
        return jm_hyid;
    }

    public void setJm_hyid(String jm_hyid) {
        this.jm_hyid = jm_hyid;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getJm_age() {
        return jm_age;
    }

    public void setJm_age(String jm_age) {
        this.jm_age = jm_age;
    }

    public String getVideo_home_name() {
        return video_home_name;
    }

    public void setVideo_home_name(String video_home_name) {
        this.video_home_name = video_home_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
