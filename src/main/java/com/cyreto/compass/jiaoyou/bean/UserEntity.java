/*
 * Holds one record in a mutable bean with a getter and setter for each field and no other
 * behaviour, storing and returning values unchanged.
 */
package com.cyreto.compass.jiaoyou.bean;

public class UserEntity{

	/**
	 * The Object-typed fields accept a value of any type, so callers must check or cast what they
	 * read back. Each is null until it is set.
	 */
	private Object sh_username;
	private Object id_number;
	private Object sh_time;
	private Object sh_userid;
	/**
	 * create_time and update_time are longs that start at 0; this class never sets or compares
	 * them itself.
	 */
	private long create_time;
	private String video;
	private long update_time;
	private Object phone;
	private String id_img_after;
	private Object name;
	private String id_img_before;
	/**
	 * id and hyid are ints, so unset values read as 0. In UserBean, id and hyid are Strings that
	 * read as null.
	 */
	private int id;
	/**
	 * state is a String with no defined set of values in this class.
	 */
	private String state;
	private int hyid;
	private Object sh_content;

	public Object getSh_username() {
		return sh_username;
	}

	public void setSh_username(Object sh_username) {
		this.sh_username = sh_username;
	}

	public Object getId_number() {
		return id_number;
	}

	public void setId_number(Object id_number) {
		this.id_number = id_number;
	}

	public Object getSh_time() {
		return sh_time;
	}

	public void setSh_time(Object sh_time) {
		this.sh_time = sh_time;
	}

	public Object getSh_userid() {
		return sh_userid;
	}

	public void setSh_userid(Object sh_userid) {
		this.sh_userid = sh_userid;
	}

	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public long getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(long update_time) {
		this.update_time = update_time;
	}

	public Object getPhone() {
		return phone;
	}

	public void setPhone(Object phone) {
		this.phone = phone;
	}

	public String getId_img_after() {
		return id_img_after;
	}

	public void setId_img_after(String id_img_after) {
		this.id_img_after = id_img_after;
	}

	public Object getName() {
		return name;
	}

	public void setName(Object name) {
		this.name = name;
	}

	public String getId_img_before() {
		return id_img_before;
	}

	public void setId_img_before(String id_img_before) {
		this.id_img_before = id_img_before;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public int getHyid() {
		return hyid;
	}

	public void setHyid(int hyid) {
		this.hyid = hyid;
	}

	public Object getSh_content() {
		return sh_content;
	}

	public void setSh_content(Object sh_content) {
		this.sh_content = sh_content;
	}
}
