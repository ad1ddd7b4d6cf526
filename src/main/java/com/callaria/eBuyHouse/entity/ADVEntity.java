/*
 * Plain holder of advertisement fields, all public strings read and written directly, plus four
 * string constants; it has no logic.
 */
package com.callaria.eBuyHouse.entity;

public class ADVEntity {

	public static final String ADV_PRODUCT_LIST = "proList";
	public static final String ADV_PRODUCT_INFO = "proInfo";
	public static final String ADV_INFO = "advInfo";
	public static final String ADV_WAP_RUL = "wapUrl";

	/** 广告id **/
	public String advId;
	/** 广告图片url **/
	public String imageUrl;
	/** 图片类型 **/
	public String image;
	/** 描述 **/
	public String advDescription;
	/** 返回类型 **/
	public String advReturnType;
	/** 广告开始日期 **/
	public String advStartDate;
	/** 广告结束日期 **/
	public String advEndDate;
	/** 广告标题 **/
	public String advTitle;
	/** 广告类型 **/
	public String advType;
	/** 广告连接 **/
	public String advWapUrl;
}
