/*
 * Response entity read from the JSON keys real_name, telephone and coupon_status, each kept as a
 * String. The annotation names this class itself as its response type.
 */
package com.callaria.eBuyHouse.entity;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

/**
 * The car booking of an order detail: the contact, and coupon_status ("3" = not visited yet).
 */
@CorrespondingResponseEntity(correspondingResponseClass = Resultcar.class)
public class Resultcar extends BaseResponseEntity {
	@JSONField(key = "real_name")
	private String real_name;

	@JSONField(key = "telephone")
	private String telephone;

	/**
	 * Kept as text, so a status check compares strings, such as "3".equals(getCoupon_status()),
	 * never a number.
	 */
	@JSONField(key = "coupon_status")
	private String coupon_status;

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getCoupon_status() {
		return coupon_status;
	}

	public void setCoupon_status(String coupon_status) {
		this.coupon_status = coupon_status;
	}
}
