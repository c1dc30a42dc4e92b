/*
 * Holds one chat message as a plain serializable record: ids, text body with its extension, type
 * and length, send and read times as Long, a set of Boolean flags, and id, name, nickname and
 * header fields for both sender and receiver. MessageDataBeanDao maps each field to one column of
 * MESSAGE_DATA_BEAN and uses my_id as the primary key. Every field is a String or a wrapper type,
 * so null stands for a column with no value. No accessor checks, converts or copies its argument.
 */
package com.veltarex.service.dr.dao;

import java.io.Serializable;

/**
 * 消息数据类
 * 
 */
public class MessageDataBean implements Serializable {
	/**
	 * 消息id
	 */
	private String id;
	/**
	 * appid
	 */
	private String appid;
	/**
	 * 消息内容
	 */
	private String msg;
	/**
	 * 拓展信息
	 */
	private String msg_ext;
	/**
	 * 消息类型
	 */
	private String msg_type;
	/**
	 * 消息发送时间
	 */
	private Long sendtime;
	/**
	 * 消息阅读时间
	 */
	private Long readtime;
	/**
	 * 是否为系统通知
	 */
	private Boolean system;
	/**
	 * 是否消息发送方为我
	 */
	private Boolean fromme;
	/**
	 * 文字消息内容的长度
	 */
	private Integer msg_len;
	/**
	 * 我的id
	 */
	private String my_uid;
	/**
	 * 消息主键
	 */
	private String my_id;
	/**
	 * 与我对话的第三人的id
	 */
	private String with_uid;
	/**
	 * 消息是否已读
	 */
	private Boolean is_read;
	/**
	 * 是否显示消息发送时间
	 */
	private Boolean is_show_time;
	/**
	 * 消息是否为本地生成的
	 */
	private Boolean is_local;
	/**
	 * 本地消息未发送成功
	 */
	private Boolean is_local_send_fail;
	/**
	 * 消息发送方id
	 */
	private String from_uid;
	/**
	 * 消息发送方账号
	 */
	private String from_uname;
	/**
	 * 消息发送方昵称
	 */
	private String from_unickename;
	/**
	 * 消息发送方头像
	 */
	private String from_uheader;
	/**
	 * 消息接收方id
	 */
	private String to_uid;
	/**
	 * 消息接收方账号
	 */
	private String to_uname;
	/**
	 * 消息接收方昵称
	 */
	private String to_unickename;
	/**
	 * 消息接收方头像
	 */
	private String to_uheader;
	/**
	 * 本地消息id
	 */
	private String id_local;

	public String getId() {
		return id;
	}

	/**
	 * id is stored in an ordinary nullable ID column and is not the table key, so two records may
	 * share it as long as their my_id values differ.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMsg_ext() {
		return msg_ext;
	}

	public void setMsg_ext(String msg_ext) {
		this.msg_ext = msg_ext;
	}

	public String getMsg_type() {
		return msg_type;
	}

	public void setMsg_type(String msg_type) {
		this.msg_type = msg_type;
	}

	public Long getSendtime() {
		return sendtime;
	}

	public void setSendtime(Long sendtime) {
		this.sendtime = sendtime;
	}

	public Long getReadtime() {
		return readtime;
	}

	public void setReadtime(Long readtime) {
		this.readtime = readtime;
	}

	/**
	 * The result may be null when the SYSTEM column was NULL, and unboxing it directly in a
	 * condition then throws NullPointerException; the same holds for every Boolean, Long and
	 * Integer getter here.
	 */
	public Boolean getSystem() {
		return system;
	}

	public void setSystem(Boolean system) {
		this.system = system;
	}

	public Boolean getFromme() {
		return fromme;
	}

	public void setFromme(Boolean fromme) {
		this.fromme = fromme;
	}

	public Integer getMsg_len() {
		return msg_len;
	}

	public void setMsg_len(Integer msg_len) {
		this.msg_len = msg_len;
	}

	public String getMy_uid() {
		return my_uid;
	}

	public void setMy_uid(String my_uid) {
		this.my_uid = my_uid;
	}

	/**
	 * my_id is the primary key: MessageDataBeanDao returns it from getKey and updateKeyAfterInsert
	 * and binds it at parameter 12 without a null check, so it must be set before the record is
	 * inserted or updated.
	 */
	public String getMy_id() {
		return my_id;
	}

	/**
	 * Changing my_id on a record that was already loaded makes later updates and deletes address
	 * the row with the new key instead of the one it came from.
	 */
	public void setMy_id(String my_id) {
		this.my_id = my_id;
	}

	public String getWith_uid() {
		return with_uid;
	}

	public void setWith_uid(String with_uid) {
		this.with_uid = with_uid;
	}

	public Boolean getIs_read() {
		return is_read;
	}

	public void setIs_read(Boolean is_read) {
		this.is_read = is_read;
	}

	public Boolean getIs_show_time() {
		return is_show_time;
	}

	public void setIs_show_time(Boolean is_show_time) {
		this.is_show_time = is_show_time;
	}

	public Boolean getIs_local() {
		return is_local;
	}

	public void setIs_local(Boolean is_local) {
		this.is_local = is_local;
	}

	public Boolean getIs_local_send_fail() {
		return is_local_send_fail;
	}

	public void setIs_local_send_fail(Boolean is_local_send_fail) {
		this.is_local_send_fail = is_local_send_fail;
	}

	public String getFrom_uid() {
		return from_uid;
	}

	public void setFrom_uid(String from_uid) {
		this.from_uid = from_uid;
	}

	public String getFrom_uname() {
		return from_uname;
	}

	public void setFrom_uname(String from_uname) {
		this.from_uname = from_uname;
	}

	public String getFrom_unickename() {
		return from_unickename;
	}

	public void setFrom_unickename(String from_unickename) {
		this.from_unickename = from_unickename;
	}

	public String getFrom_uheader() {
		return from_uheader;
	}

	public void setFrom_uheader(String from_uheader) {
		this.from_uheader = from_uheader;
	}

	public String getTo_uid() {
		return to_uid;
	}

	public void setTo_uid(String to_uid) {
		this.to_uid = to_uid;
	}

	public String getTo_uname() {
		return to_uname;
	}

	public void setTo_uname(String to_uname) {
		this.to_uname = to_uname;
	}

	public String getTo_unickename() {
		return to_unickename;
	}

	public void setTo_unickename(String to_unickename) {
		this.to_unickename = to_unickename;
	}

	public String getTo_uheader() {
		return to_uheader;
	}

	public void setTo_uheader(String to_uheader) {
		this.to_uheader = to_uheader;
	}

	public String getId_local() {
		return id_local;
	}

	public void setId_local(String id_local) {
		this.id_local = id_local;
	}

}
