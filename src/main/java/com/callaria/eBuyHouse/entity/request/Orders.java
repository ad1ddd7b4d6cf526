/*
 * Response entity for one entry of the "orders" list in GetOrderConfirmInfo. It holds a real name,
 * a cart status and a telephone number as strings read from keys of the same names.
 */
package com.callaria.eBuyHouse.entity.request;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

@CorrespondingResponseEntity(correspondingResponseClass = Orders.class)
public class Orders extends BaseResponseEntity{
	
	@JSONField(key = "real_name")
	private String real_name;
	
	/**
	 * OrderSupport reads the same "cart_status" key; here it is likewise held as an unparsed
	 * string.
	 */
	@JSONField(key = "cart_status")
	private String cart_status;
		
	@JSONField(key = "telephone")
	private String telephone;

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getCart_status() {
		return cart_status;
	}

	public void setCart_status(String cart_status) {
		this.cart_status = cart_status;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}


}
