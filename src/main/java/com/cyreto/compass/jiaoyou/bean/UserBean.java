/*
 * Holds one user's profile and account values in a mutable bean that extends BaseZnzBean, with a
 * public getter and setter for each field and a toString that prints most of them. Nearly every
 * field is a String, including flags and numeric-looking values such as age, so callers parse or
 * compare the text themselves. The only primitive field is the int account_price. No accessor
 * validates, converts or links fields: each setter overwrites one field and each getter returns it
 * unchanged. Every String field starts as null except name, which starts as an empty string, and
 * account_price starts at 0.
 */
package com.cyreto.compass.jiaoyou.bean;

import com.cyreto.compass.znzlibray.bean.BaseZnzBean;

/**
 * The class declares no constructor, so a new instance starts from the field defaults below and is
 * filled one setter at a time. No method here depends on call order, and reading a field before
 * its setter runs returns its default.
 */
public class UserBean extends BaseZnzBean {
    /**
     * access_token is kept exactly as set, with no format or expiry check in this class, and
     * toString prints it as its first entry.
     */
    private String access_token;
    private String type;
    /**
     * name is the only field with an initializer, so a new bean returns "" from getName while
     * every other String getter declared here returns null. An emptiness test on name works on a
     * fresh bean, but the same test on lcname or username must also handle null.
     */
    private String name = "";
    private String lcname;
    private String flag;
    private String isvcation;   //是否休假
    /**
     * age is text, so numeric use needs parsing by the caller, and a null or non-numeric value
     * passes through setAge unchanged.
     */
    private String age;
    private String username;
    private String txphoto;
    private String receive_type;
    /**
     * Fields whose names begin with set (setzt, setqq, setsjtel, setmail, setwx, setbase, setpic,
     * settel) get accessors such as getSetqq and setSetqq. The doubled prefix is part of the field
     * name, not a nested call.
     */
    private String setzt;
    private String setqq;
    private String tz;
    private String childbelong;
    private String tel;
    private String vip;
    private String jyyx;    //交友邮箱
    /**
     * s1, s2 and s3, like the fields around them, are only stored and returned, and each appears
     * in toString under its own name.
     */
    private String s1;
    private String yx;  //注册邮箱
    private String s2;
    private String lxqr;    //联系确认
    private String xqah;
    private String s3;

    /**
     * The push_ fields (push_xz, push_dt, push_metting, push_email, push_online) are separate
     * Strings. Setting one leaves the others untouched, so any rule that ties them together has to
     * live in the caller.
     */
    private String push_xz; //推送选中
    private String lysize;
    private String zf;
    private String zzsj;
    private String jyly;    //交友留言(个人描述)
    private String important;
    private String vacsjtel;
    private String hyzk;    //婚姻状况
    private String qggx;
    private String push_dt;
    private String setsjtel;
    private String push_metting;    //推送见面
    private String vacemail;
    private String httpip;
    private String shield;  //屏蔽
    private String push_email;  //推送邮件
    private String img;
    private String setmail;
    private String whcd;    //文化程度
    private String setwx;

    private String fs;
    /**
     * sg is text, so comparing two values as strings puts "90" after "175". Parse them before
     * comparing as numbers.
     */
    private String sg;  //身高
    private String haschild;    //有无孩子
    private String isdel;
    private String hyid;
    /**
     * email is kept apart from yx and jyyx. Updating one of these address fields never updates the
     * others.
     */
    private String email;
    private String sjtel;
    private String setbase;
    private String receive_yes_no;  //是否接收邮件
    private String sex;
    private String push_online;
    private String buycar;
    private String setpic;
    private String moban1;
    private String moban3;
    private String csdate;
    private String lasttime;
    private String vocation;
    private String settel;
    private String oicq;
    /**
     * The fans_, gz_, view and my prefixed fields reuse names found elsewhere in this bean
     * (lcname, jyly, isvcation, flag), but each is separate storage. For example, setFans_lcname
     * never changes lcname, and toString prints both.
     */
    private String fans_flag;
    private String gz_userphoto1;
    private String fans_lcname;
    private String gz_flag;
    private String viewtime;
    private String mylcname;
    private String viewid;
    private String myid;
    private String fans_isvcation;
    private String gz_jyly;
    private String fans_jyly;
    private String gz_lcname;
    private String viewlcname;
    private String gz_isvcation;
    private String wx;  //微信联系方式
    /**
     * id is a String and is not kept in step with hyid, myid, viewid, gu_id or wait_id; each of
     * these is set on its own.
     */
    private String id;
    /**
     * account_price is the only primitive field, so it can never be null. An unset price reads as
     * 0 and cannot be told apart from an explicit 0, and toString prints it without quotes.
     */
    private int account_price;  //会员价格

    private String wait_id; //当前对应会话用户

    /**
     * The is_ fields, like vip, flag and isdel, hold their states as Strings rather than booleans,
     * and this class defines no accepted values. Comparing a constant with equals on the result
     * gives false for null, while calling equals on the returned value throws when it is null.
     */
    private String is_zx;   //是否在线
    private String gift_auth;  //礼物权限
    private String is_admin;
    private String is_hy;   //是否会员
    private String is_gz;       //关注状态
    private String is_pl;
    private String is_lh;
    private String video_dq;
    private String is_zd;
    private String is_fw;
    private String shren;   //审核状态
    private String gu_id;
    private String is_mg;

    /**
     * is_mgCode is independent of is_mg: setting either one leaves the other as it was.
     */
    private String is_mgCode;

    private String gu_group_status;

    /**
     * is_attract, isAuth, vipflag and zzflag are declared after the fields that toString prints
     * and are left out of it, so their values never appear in that string.
     */
    private String is_attract;


    public String getIs_attract() {
        return is_attract;
    }

    public void setIs_attract(String is_attract) {
        this.is_attract = is_attract;
    }

    /*是否认证*/
    private String isAuth;

    /*是否为vip用户*/
    private String vipflag;

    /*是否委员*/
    private String zzflag;
    /**
     * isAuth uses camelCase where its neighbours use underscores, and the accessor names follow
     * the field. The value stays a String with no fixed set of values.
     */
    public String getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public String getVipflag() {
        return vipflag;
    }

    /**
     * Changes only vipflag; vip and is_hy keep whatever they held.
     */
    public void setVipflag(String vipflag) {
        this.vipflag = vipflag;
    }

    public String getZzflag() {
        return zzflag;
    }

    public void setZzflag(String zzflag) {
        this.zzflag = zzflag;
    }

    public String getGu_group_status() {
        return gu_group_status;
    }

    /**
     * Changes only gu_group_status; gu_id keeps its value.
     */
    public void setGu_group_status(String gu_group_status) {
        this.gu_group_status = gu_group_status;
    }

    public String getIs_mgCode() {
        return is_mgCode;
    }

    public void setIs_mgCode(String is_mgCode) {
        this.is_mgCode = is_mgCode;
    }

    public String getXqah() {
        return xqah;
    }

    public void setXqah(String xqah) {
        this.xqah = xqah;
    }

    public String getIs_mg() {
        return is_mg;
    }

    public void setIs_mg(String is_mg) {
        this.is_mg = is_mg;
    }

    public String getGu_id() {
        return gu_id;
    }

    public void setGu_id(String gu_id) {
        this.gu_id = gu_id;
    }

    /**
     * Returns the stored String as it is; this class maps none of its values to states.
     */
    public String getShren() {
        return shren;
    }

    public void setShren(String shren) {
        this.shren = shren;
    }

    public String getIs_fw() {
        return is_fw;
    }

    public void setIs_fw(String is_fw) {
        this.is_fw = is_fw;
    }

    public String getIs_zd() {
        return is_zd;
    }

    public void setIs_zd(String is_zd) {
        this.is_zd = is_zd;
    }

    public String getVideo_dq() {
        return video_dq;
    }

    public void setVideo_dq(String video_dq) {
        this.video_dq = video_dq;
    }

    public String getIs_pl() {
        return is_pl;
    }

    public void setIs_pl(String is_pl) {
        this.is_pl = is_pl;
    }

    public String getIs_lh() {
        return is_lh;
    }

    public void setIs_lh(String is_lh) {
        this.is_lh = is_lh;
    }

    public String getIs_hy() {
        return is_hy;
    }

    public void setIs_hy(String is_hy) {
        this.is_hy = is_hy;
    }

    public String getIs_gz() {
        return is_gz;
    }

    public void setIs_gz(String is_gz) {
        this.is_gz = is_gz;
    }

    public String getGift_auth() {
        return gift_auth;
    }

    public void setGift_auth(String gift_auth) {
        this.gift_auth = gift_auth;
    }

    public String getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(String is_admin) {
        this.is_admin = is_admin;
    }

    public String getIs_zx() {
        return is_zx;
    }

    public void setIs_zx(String is_zx) {
        this.is_zx = is_zx;
    }

    /**
     * Nothing in this bean resets wait_id, so it keeps its value until setWait_id is called again.
     */
    public String getWait_id() {
        return wait_id;
    }

    public void setWait_id(String wait_id) {
        this.wait_id = wait_id;
    }

    /**
     * Returns 0 for a bean whose price was never set.
     */
    public int getAccount_price() {
        return account_price;
    }

    /**
     * Accepts any int, including negative values, without a range check.
     */
    public void setAccount_price(int account_price) {
        this.account_price = account_price;
    }

    public String getMoban1() {
        return moban1;
    }

    public void setMoban1(String moban1) {
        this.moban1 = moban1;
    }

    /**
     * Returns the id as text. Callers that need a number must parse it, and Integer.parseInt
     * throws a NumberFormatException when the id is null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public String getFans_flag() {
        return fans_flag;
    }

    public void setFans_flag(String fans_flag) {
        this.fans_flag = fans_flag;
    }

    public String getGz_userphoto1() {
        return gz_userphoto1;
    }

    public void setGz_userphoto1(String gz_userphoto1) {
        this.gz_userphoto1 = gz_userphoto1;
    }

    public String getFans_lcname() {
        return fans_lcname;
    }

    public void setFans_lcname(String fans_lcname) {
        this.fans_lcname = fans_lcname;
    }

    public String getGz_flag() {
        return gz_flag;
    }

    public void setGz_flag(String gz_flag) {
        this.gz_flag = gz_flag;
    }

    public String getViewtime() {
        return viewtime;
    }

    public void setViewtime(String viewtime) {
        this.viewtime = viewtime;
    }

    public String getMylcname() {
        return mylcname;
    }

    public void setMylcname(String mylcname) {
        this.mylcname = mylcname;
    }

    public String getViewid() {
        return viewid;
    }

    public void setViewid(String viewid) {
        this.viewid = viewid;
    }

    public String getMyid() {
        return myid;
    }

    public void setMyid(String myid) {
        this.myid = myid;
    }

    public String getFans_isvcation() {
        return fans_isvcation;
    }

    public void setFans_isvcation(String fans_isvcation) {
        this.fans_isvcation = fans_isvcation;
    }

    public String getGz_jyly() {
        return gz_jyly;
    }

    public void setGz_jyly(String gz_jyly) {
        this.gz_jyly = gz_jyly;
    }

    public String getFans_jyly() {
        return fans_jyly;
    }

    public void setFans_jyly(String fans_jyly) {
        this.fans_jyly = fans_jyly;
    }

    public String getGz_lcname() {
        return gz_lcname;
    }

    public void setGz_lcname(String gz_lcname) {
        this.gz_lcname = gz_lcname;
    }

    public String getViewlcname() {
        return viewlcname;
    }

    public void setViewlcname(String viewlcname) {
        this.viewlcname = viewlcname;
    }

    public String getGz_isvcation() {
        return gz_isvcation;
    }

    public void setGz_isvcation(String gz_isvcation) {
        this.gz_isvcation = gz_isvcation;
    }

    public String getReceive_type() {
        return receive_type;
    }

    public void setReceive_type(String receive_type) {
        this.receive_type = receive_type;
    }

    public String getSetqq() {
        return setqq;
    }

    public void setSetqq(String setqq) {
        this.setqq = setqq;
    }

    public String getTz() {
        return tz;
    }

    public void setTz(String tz) {
        this.tz = tz;
    }

    public String getChildbelong() {
        return childbelong;
    }

    public void setChildbelong(String childbelong) {
        this.childbelong = childbelong;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getJyyx() {
        return jyyx;
    }

    public void setJyyx(String jyyx) {
        this.jyyx = jyyx;
    }

    public String getS1() {
        return s1;
    }

    public void setS1(String s1) {
        this.s1 = s1;
    }

    public String getYx() {
        return yx;
    }

    public void setYx(String yx) {
        this.yx = yx;
    }

    public String getS2() {
        return s2;
    }

    public void setS2(String s2) {
        this.s2 = s2;
    }

    public String getLxqr() {
        return lxqr;
    }

    public void setLxqr(String lxqr) {
        this.lxqr = lxqr;
    }

    public String getS3() {
        return s3;
    }

    public void setS3(String s3) {
        this.s3 = s3;
    }

    public String getPush_xz() {
        return push_xz;
    }

    public void setPush_xz(String push_xz) {
        this.push_xz = push_xz;
    }

    public String getLysize() {
        return lysize;
    }

    public void setLysize(String lysize) {
        this.lysize = lysize;
    }

    public String getZf() {
        return zf;
    }

    public void setZf(String zf) {
        this.zf = zf;
    }

    public String getZzsj() {
        return zzsj;
    }

    public void setZzsj(String zzsj) {
        this.zzsj = zzsj;
    }

    public String getJyly() {
        return jyly;
    }

    public void setJyly(String jyly) {
        this.jyly = jyly;
    }

    public String getImportant() {
        return important;
    }

    public void setImportant(String important) {
        this.important = important;
    }

    public String getVacsjtel() {
        return vacsjtel;
    }

    public void setVacsjtel(String vacsjtel) {
        this.vacsjtel = vacsjtel;
    }

    public String getHyzk() {
        return hyzk;
    }

    public void setHyzk(String hyzk) {
        this.hyzk = hyzk;
    }

    public String getQggx() {
        return qggx;
    }

    public void setQggx(String qggx) {
        this.qggx = qggx;
    }

    public String getPush_dt() {
        return push_dt;
    }

    public void setPush_dt(String push_dt) {
        this.push_dt = push_dt;
    }

    public String getSetsjtel() {
        return setsjtel;
    }

    public void setSetsjtel(String setsjtel) {
        this.setsjtel = setsjtel;
    }

    public String getPush_metting() {
        return push_metting;
    }

    public void setPush_metting(String push_metting) {
        this.push_metting = push_metting;
    }

    public String getVacemail() {
        return vacemail;
    }

    public void setVacemail(String vacemail) {
        this.vacemail = vacemail;
    }

    public String getHttpip() {
        return httpip;
    }

    public void setHttpip(String httpip) {
        this.httpip = httpip;
    }

    public String getShield() {
        return shield;
    }

    public void setShield(String shield) {
        this.shield = shield;
    }

    public String getPush_email() {
        return push_email;
    }

    public void setPush_email(String push_email) {
        this.push_email = push_email;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSetmail() {
        return setmail;
    }

    public void setSetmail(String setmail) {
        this.setmail = setmail;
    }

    public String getWhcd() {
        return whcd;
    }

    public void setWhcd(String whcd) {
        this.whcd = whcd;
    }

    public String getSetwx() {
        return setwx;
    }

    public void setSetwx(String setwx) {
        this.setwx = setwx;
    }

    public String getFs() {
        return fs;
    }

    public void setFs(String fs) {
        this.fs = fs;
    }

    public String getSg() {
        return sg;
    }

    public void setSg(String sg) {
        this.sg = sg;
    }

    public String getHaschild() {
        return haschild;
    }

    public void setHaschild(String haschild) {
        this.haschild = haschild;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSjtel() {
        return sjtel;
    }

    public void setSjtel(String sjtel) {
        this.sjtel = sjtel;
    }

    public String getSetbase() {
        return setbase;
    }

    public void setSetbase(String setbase) {
        this.setbase = setbase;
    }

    public String getReceive_yes_no() {
        return receive_yes_no;
    }

    public void setReceive_yes_no(String receive_yes_no) {
        this.receive_yes_no = receive_yes_no;
    }

    public String getPush_online() {
        return push_online;
    }

    public void setPush_online(String push_online) {
        this.push_online = push_online;
    }

    public String getBuycar() {
        return buycar;
    }

    public void setBuycar(String buycar) {
        this.buycar = buycar;
    }

    public String getSetpic() {
        return setpic;
    }

    public void setSetpic(String setpic) {
        this.setpic = setpic;
    }

    public String getMoban3() {
        return moban3;
    }

    public void setMoban3(String moban3) {
        this.moban3 = moban3;
    }

    public String getVocation() {
        return vocation;
    }

    public void setVocation(String vocation) {
        this.vocation = vocation;
    }

    public String getSettel() {
        return settel;
    }

    public void setSettel(String settel) {
        this.settel = settel;
    }

    public String getOicq() {
        return oicq;
    }

    public void setOicq(String oicq) {
        this.oicq = oicq;
    }

    public String getTxphoto() {
        return txphoto;
    }

    public void setTxphoto(String txphoto) {
        this.txphoto = txphoto;
    }

    /**
     * Returns the token as it was last set, or null if it never was.
     */
    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns "" for a new bean, but null after setName(null).
     */
    public String getName() {
        return name;
    }

    /**
     * Stores the argument as given. Passing null removes the empty-string default for the life of
     * this object, and toString then prints name='null'.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getLcname() {
        return lcname;
    }

    public void setLcname(String lcname) {
        this.lcname = lcname;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIsvcation() {
        return isvcation;
    }

    public void setIsvcation(String isvcation) {
        this.isvcation = isvcation;
    }

    /**
     * csdate is kept as text in whatever form it was set; this class does no date parsing.
     */
    public String getCsdate() {
        return csdate;
    }

    public void setCsdate(String csdate) {
        this.csdate = csdate;
    }

    public String getLasttime() {
        return lasttime;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public String getSetzt() {
        return setzt;
    }

    public void setSetzt(String setzt) {
        this.setzt = setzt;
    }

    /**
     * isdel is only a stored value; no method here treats the bean differently based on it.
     */
    public String getIsdel() {
        return isdel;
    }

    public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

    public String getHyid() {
        return hyid;
    }

    public void setHyid(String hyid) {
        this.hyid = hyid;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Builds one string of the fields in declaration order, from access_token through
     * gu_group_status, each written as name='value' and joined by ", " inside UserBean{...}. A new
     * field shows up here only if it is added to this expression by hand.
     */
    @Override
    public String toString() {
        // String concatenation turns null into the text null, so a new bean prints
        // access_token='null', type='null', name='' and, further on, account_price=0 without
        // quotes. A value that itself contains a quote is printed as it is, so the output cannot
        // be split back into fields reliably.
        return "UserBean{" +
                "access_token='" + access_token + '\'' +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", lcname='" + lcname + '\'' +
                ", flag='" + flag + '\'' +
                ", isvcation='" + isvcation + '\'' +
                ", age='" + age + '\'' +
                ", username='" + username + '\'' +
                ", txphoto='" + txphoto + '\'' +
                ", receive_type='" + receive_type + '\'' +
                ", setzt='" + setzt + '\'' +
                ", setqq='" + setqq + '\'' +
                ", tz='" + tz + '\'' +
                ", childbelong='" + childbelong + '\'' +
                ", tel='" + tel + '\'' +
                ", vip='" + vip + '\'' +
                ", jyyx='" + jyyx + '\'' +
                ", s1='" + s1 + '\'' +
                ", yx='" + yx + '\'' +
                ", s2='" + s2 + '\'' +
                ", lxqr='" + lxqr + '\'' +
                ", xqah='" + xqah + '\'' +
                ", s3='" + s3 + '\'' +
                ", push_xz='" + push_xz + '\'' +
                ", lysize='" + lysize + '\'' +
                ", zf='" + zf + '\'' +
                ", zzsj='" + zzsj + '\'' +
                ", jyly='" + jyly + '\'' +
                ", important='" + important + '\'' +
                ", vacsjtel='" + vacsjtel + '\'' +
                ", hyzk='" + hyzk + '\'' +
                ", qggx='" + qggx + '\'' +
                ", push_dt='" + push_dt + '\'' +
                ", setsjtel='" + setsjtel + '\'' +
                ", push_metting='" + push_metting + '\'' +
                ", vacemail='" + vacemail + '\'' +
                ", httpip='" + httpip + '\'' +
                ", shield='" + shield + '\'' +
                ", push_email='" + push_email + '\'' +
                ", img='" + img + '\'' +
                ", setmail='" + setmail + '\'' +
                ", whcd='" + whcd + '\'' +
                ", setwx='" + setwx + '\'' +
                ", fs='" + fs + '\'' +
                ", sg='" + sg + '\'' +
                ", haschild='" + haschild + '\'' +
                ", isdel='" + isdel + '\'' +
                ", hyid='" + hyid + '\'' +
                ", email='" + email + '\'' +
                ", sjtel='" + sjtel + '\'' +
                ", setbase='" + setbase + '\'' +
                ", receive_yes_no='" + receive_yes_no + '\'' +
                ", sex='" + sex + '\'' +
                ", push_online='" + push_online + '\'' +
                ", buycar='" + buycar + '\'' +
                ", setpic='" + setpic + '\'' +
                ", moban1='" + moban1 + '\'' +
                ", moban3='" + moban3 + '\'' +
                ", csdate='" + csdate + '\'' +
                ", lasttime='" + lasttime + '\'' +
                ", vocation='" + vocation + '\'' +
                ", settel='" + settel + '\'' +
                ", oicq='" + oicq + '\'' +
                ", fans_flag='" + fans_flag + '\'' +
                ", gz_userphoto1='" + gz_userphoto1 + '\'' +
                ", fans_lcname='" + fans_lcname + '\'' +
                ", gz_flag='" + gz_flag + '\'' +
                ", viewtime='" + viewtime + '\'' +
                ", mylcname='" + mylcname + '\'' +
                ", viewid='" + viewid + '\'' +
                ", myid='" + myid + '\'' +
                ", fans_isvcation='" + fans_isvcation + '\'' +
                ", gz_jyly='" + gz_jyly + '\'' +
                ", fans_jyly='" + fans_jyly + '\'' +
                ", gz_lcname='" + gz_lcname + '\'' +
                ", viewlcname='" + viewlcname + '\'' +
                ", gz_isvcation='" + gz_isvcation + '\'' +
                ", wx='" + wx + '\'' +
                ", id='" + id + '\'' +
                ", account_price=" + account_price +
                ", wait_id='" + wait_id + '\'' +
                ", is_zx='" + is_zx + '\'' +
                ", gift_auth='" + gift_auth + '\'' +
                ", is_admin='" + is_admin + '\'' +
                ", is_hy='" + is_hy + '\'' +
                ", is_gz='" + is_gz + '\'' +
                ", is_pl='" + is_pl + '\'' +
                ", is_lh='" + is_lh + '\'' +
                ", video_dq='" + video_dq + '\'' +
                ", is_zd='" + is_zd + '\'' +
                ", is_fw='" + is_fw + '\'' +
                ", shren='" + shren + '\'' +
                ", gu_id='" + gu_id + '\'' +
                ", is_mg='" + is_mg + '\'' +
                ", is_mgCode='" + is_mgCode + '\'' +
                ", gu_group_status='" + gu_group_status + '\'' +
                '}';
    }
}
