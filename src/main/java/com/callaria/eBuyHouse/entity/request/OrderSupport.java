/*
 * Response entity for one entry of the "orders" list in OrderDetail. It holds a support id and
 * title, a cart status, and a coupon id with its own status, each read from the JSON key of the
 * same name.
 */
package com.callaria.eBuyHouse.entity.request;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

@CorrespondingResponseEntity(correspondingResponseClass = OrderSupport.class)
public class OrderSupport extends BaseResponseEntity{

	
	@JSONField(key = "support_id")
	private String support_id;
	
	@JSONField(key = "support_title")
	private String support_title;
	
	/**
	 * cart_status and coupon_status are kept as raw strings with no checking or conversion here,
	 * so callers compare them as text.
	 */
	@JSONField(key = "cart_status")
	private String cart_status;
	
	@JSONField(key = "coupon_id")
	private String coupon_id;
	
	@JSONField(key = "coupon_status")
	private String coupon_status;

	public String getSupport_id() {
		return support_id;
	}

	public void setSupport_id(String support_id) {
		this.support_id = support_id;
	}

	public String getSupport_title() {
		return support_title;
	}

	public void setSupport_title(String support_title) {
		this.support_title = support_title;
	}

	public String getCart_status() {
		return cart_status;
	}

	public void setCart_status(String cart_status) {
		this.cart_status = cart_status;
	}

	public String getCoupon_id() {
		return coupon_id;
	}

	public void setCoupon_id(String coupon_id) {
		this.coupon_id = coupon_id;
	}

	public String getCoupon_status() {
		return coupon_status;
	}

	public void setCoupon_status(String coupon_status) {
		this.coupon_status = coupon_status;
	}
}
