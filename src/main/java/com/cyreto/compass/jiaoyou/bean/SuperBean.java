/*
 * Holds one flat set of nullable fields shared by many row kinds: ids and names, chat and comment
 * fields, group chat message fields, gift fields, order fields, two int prices and local selection
 * state. Each private field has a plain getter and setter with no checks or conversion;
 * messageType alone is public and has neither. Strings stay null when a reply omits them, while
 * transamt and price fall back to 0 and checked to false, so a missing price reads as zero.
 * superBeanList lets one bean hold a nested list of beans of the same type.
 */
package com.cyreto.compass.jiaoyou.bean;

import com.cyreto.compass.znzlibray.bean.BaseZnzBean;

import java.util.List;

/**
 * The generic row of the server's lists and replies (fastjson, keys as the getters name them). Each
 * screen reads the few fields its rows carry; the others stay null.
 */
public class SuperBean extends BaseZnzBean {

    /**
     * Kind of a group chat message, read directly by EmailGroupDetailAdapter.
     */
    public String messageType;
    /**
     * Row id and name: a product, gift, price entry or relation record.
     */
    private String id;
    private String name;
    /**
     * Upload reply: the stored path of an uploaded file; photo list rows carry it too.
     */
    private String path;
    private String url;
    /**
     * Chat, comment and record rows.
     */
    private String type;
    /**
     * When ly_type is "4", EmailAdapter treats this as an image path and shows a placeholder
     * instead of it.
     */
    private String content;
    /**
     * The list adapters show this with "游客" as the fallback when it is blank.
     */
    private String lcname;
    /**
     * The member id that the adapters use to open a profile or a conversation.
     */
    private String hyid;
    /**
     * The addressee, which EmailAdminAdapter passes on as "id".
     */
    private String b_hyid;
    private String user_id;
    private String txphoto;
    /**
     * Kept as text; EmailAdapter compares it with "2" and "4" and shows the content for any other
     * value.
     */
    private String ly_type;
    private String lytime;
    /**
     * Kept as text; EmailAdapter treats only "1" as the administrator, and a blank value as a
     * normal member.
     */
    private String is_admin;
    private String ht_type;
    /**
     * Shown as it is by TuijianmingdanAdapter; no date parsing happens in this class.
     */
    private String create_time;
    /**
     * Group chat rows.
     */
    private String messageHyid;
    private String messageContent;
    private String messageImg;
    private String messageNickname;
    private String messageTime;
    /**
     * Gifts: "gify_img" is a key of its own, beside "gift_img".
     */
    private String gift_type;
    private String gift_id;
    private String gift_name;
    private String gift_img;
    /**
     * Read only through its own getter, so a reply that carries just one of the two image keys
     * leaves the other null.
     */
    private String gify_img;
    private String img;
    private String gift_num;
    /**
     * Totals are strings, unlike transamt and price, so any arithmetic on them needs a parse
     * first.
     */
    private String gift_price_total;
    private String bl;
    private String hs_price_total;
    /**
     * Orders and spending records.
     */
    private String js_hyid;
    private String js_lcname;
    private String product_name;
    /**
     * The price and period fields are kept as text with no format check.
     */
    private String price1;
    private String price2;
    private String start;
    private String end;
    /**
     * Prices in whole units: transamt is what is paid, price the list price.
     */
    private int transamt;
    /**
     * Both ints default to 0 when a reply omits them.
     */
    private int price;
    /**
     * Local state: the selected entry of a price or gift list, and the gift pages of the banner.
     */
    private boolean checked;
    /**
     * Null until set; unlike the lists in StateBean, it is not created here.
     */
    private List<SuperBean> superBeanList;

    public String getId() {
        return id;
    }

    /**
     * For a blacklist row this is the relation record's id, which BlackAdapter sends to delete
     * that record.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLcname() {
        return lcname;
    }

    public void setLcname(String lcname) {
        this.lcname = lcname;
    }

    public String getHyid() {
        return hyid;
    }

    public void setHyid(String hyid) {
        this.hyid = hyid;
    }

    public String getB_hyid() {
        return b_hyid;
    }

    public void setB_hyid(String b_hyid) {
        this.b_hyid = b_hyid;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTxphoto() {
        return txphoto;
    }

    public void setTxphoto(String txphoto) {
        this.txphoto = txphoto;
    }

    public String getLy_type() {
        return ly_type;
    }

    public void setLy_type(String ly_type) {
        this.ly_type = ly_type;
    }

    public String getLytime() {
        return lytime;
    }

    public void setLytime(String lytime) {
        this.lytime = lytime;
    }

    public String getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(String is_admin) {
        this.is_admin = is_admin;
    }

    public String getHt_type() {
        return ht_type;
    }

    public void setHt_type(String ht_type) {
        this.ht_type = ht_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getMessageHyid() {
        return messageHyid;
    }

    public void setMessageHyid(String messageHyid) {
        this.messageHyid = messageHyid;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageImg() {
        return messageImg;
    }

    public void setMessageImg(String messageImg) {
        this.messageImg = messageImg;
    }

    public String getMessageNickname() {
        return messageNickname;
    }

    public void setMessageNickname(String messageNickname) {
        this.messageNickname = messageNickname;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public String getGift_type() {
        return gift_type;
    }

    public void setGift_type(String gift_type) {
        this.gift_type = gift_type;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getGift_img() {
        return gift_img;
    }

    public void setGift_img(String gift_img) {
        this.gift_img = gift_img;
    }

    public String getGify_img() {
        return gify_img;
    }

    public void setGify_img(String gify_img) {
        this.gify_img = gify_img;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getGift_num() {
        return gift_num;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

    public String getGift_price_total() {
        return gift_price_total;
    }

    public void setGift_price_total(String gift_price_total) {
        this.gift_price_total = gift_price_total;
    }

    public String getBl() {
        return bl;
    }

    public void setBl(String bl) {
        this.bl = bl;
    }

    public String getHs_price_total() {
        return hs_price_total;
    }

    public void setHs_price_total(String hs_price_total) {
        this.hs_price_total = hs_price_total;
    }

    public String getJs_hyid() {
        return js_hyid;
    }

    public void setJs_hyid(String js_hyid) {
        this.js_hyid = js_hyid;
    }

    public String getJs_lcname() {
        return js_lcname;
    }

    public void setJs_lcname(String js_lcname) {
        this.js_lcname = js_lcname;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getPrice1() {
        return price1;
    }

    public void setPrice1(String price1) {
        this.price1 = price1;
    }

    public String getPrice2() {
        return price2;
    }

    public void setPrice2(String price2) {
        this.price2 = price2;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    /**
     * Returns 0 when the reply had no transamt, which cannot be told apart from a real zero.
     */
    public int getTransamt() {
        return transamt;
    }

    public void setTransamt(int transamt) {
        this.transamt = transamt;
    }

    /**
     * Same default as getTransamt: an absent price reads as 0.
     */
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Stays false until setChecked is called.
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * Only this bean changes; nothing here clears the other entries, so keeping a single selection
     * is up to the caller.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Returns the stored list itself, or null when nothing was set.
     */
    public List<SuperBean> getSuperBeanList() {
        return superBeanList;
    }

    public void setSuperBeanList(List<SuperBean> superBeanList) {
        this.superBeanList = superBeanList;
    }
}
