/*
 * Serializable holder for one row of PUBLISH_DETAIL_CACHE_BEAN, which PublishDetailCacheBeanDao
 * fills column by column in readEntity and reads through the getters in bindValues. Every field is
 * a boxed type or String, so an unset value stays null and the DAO stores it as SQL NULL. The
 * exception is savetime, the table's primary key, which the DAO binds without a null check, so it
 * must be set before the bean is inserted. The getters and setters only read and assign their
 * fields.
 */
package com.veltarex.service.dr.dao;

import java.io.Serializable;

public class PublishDetailCacheBean implements Serializable {


	/**
	 * Stored in an INTEGER column; null means no price was set.
	 */
	private Integer price;
	/**
	 * Longitude and latitude are kept as separate nullable doubles and stored as REAL columns.
	 */
	private Double local_lng;
	private Double local_lat;
	/**
	 * Stored as INTEGER 1 for true and 0 for false, and read back as true for any non-zero value.
	 */
	private Boolean isfree;
	private String typeid;
	private String local_region;
	private String description;
	private String newlevel;
	private String goodsname;
	private String typename;
	private String usages;
	private String interestid;
	/**
	 * Text primary key of the cached row; two beans with the same savetime map to the same row.
	 */
	private String savetime;
	/**
	 * Stored as an INTEGER column, independent of how many pathlarge fields are non-null.
	 */
	private Integer save_photos_num;
	/**
	 * The six pathlarge fields take columns 14 to 19 in the DAO's column order.
	 */
	private String pathlarge_0;
	private String pathlarge_1;
	private String pathlarge_2;
	private String pathlarge_3;
	private String pathlarge_4;
	private String pathlarge_5;
	
	
	public Integer getPrice() {
		return price;
	}
	public void setPrice(Integer price) {
		this.price = price;
	}
	public Double getLocal_lng() {
		return local_lng;
	}
	public void setLocal_lng(Double local_lng) {
		this.local_lng = local_lng;
	}
	public Double getLocal_lat() {
		return local_lat;
	}
	public void setLocal_lat(Double local_lat) {
		this.local_lat = local_lat;
	}
	public Boolean getIsfree() {
		return isfree;
	}
	public void setIsfree(Boolean isfree) {
		this.isfree = isfree;
	}
	public String getTypeid() {
		return typeid;
	}
	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}
	public String getLocal_region() {
		return local_region;
	}
	public void setLocal_region(String local_region) {
		this.local_region = local_region;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getNewlevel() {
		return newlevel;
	}
	public void setNewlevel(String newlevel) {
		this.newlevel = newlevel;
	}
	public String getGoodsname() {
		return goodsname;
	}
	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}
	public String getTypename() {
		return typename;
	}
	public void setTypename(String typename) {
		this.typename = typename;
	}
	public String getUsages() {
		return usages;
	}
	public void setUsages(String usages) {
		this.usages = usages;
	}
	public String getInterestid() {
		return interestid;
	}
	public void setInterestid(String interestid) {
		this.interestid = interestid;
	}
	public String getSavetime() {
		return savetime;
	}
	public void setSavetime(String savetime) {
		this.savetime = savetime;
	}
	public Integer getSave_photos_num() {
		return save_photos_num;
	}
	public void setSave_photos_num(Integer save_photos_num) {
		this.save_photos_num = save_photos_num;
	}
	public String getPathlarge_0() {
		return pathlarge_0;
	}
	public void setPathlarge_0(String pathlarge_0) {
		this.pathlarge_0 = pathlarge_0;
	}
	public String getPathlarge_1() {
		return pathlarge_1;
	}
	public void setPathlarge_1(String pathlarge_1) {
		this.pathlarge_1 = pathlarge_1;
	}
	public String getPathlarge_2() {
		return pathlarge_2;
	}
	public void setPathlarge_2(String pathlarge_2) {
		this.pathlarge_2 = pathlarge_2;
	}
	public String getPathlarge_3() {
		return pathlarge_3;
	}
	public void setPathlarge_3(String pathlarge_3) {
		this.pathlarge_3 = pathlarge_3;
	}
	public String getPathlarge_4() {
		return pathlarge_4;
	}
	public void setPathlarge_4(String pathlarge_4) {
		this.pathlarge_4 = pathlarge_4;
	}
	public String getPathlarge_5() {
		return pathlarge_5;
	}
	public void setPathlarge_5(String pathlarge_5) {
		this.pathlarge_5 = pathlarge_5;
	}

}
