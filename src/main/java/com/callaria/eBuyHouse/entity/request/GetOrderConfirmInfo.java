/*
 * Response entity for order confirmation data: a list of Orders read from the "orders" key, a list
 * of Support entries from "support", and the order id string from "order_id".
 * GetOrderConfirmInfoResponse embeds one of these as its "data" field.
 */
package com.callaria.eBuyHouse.entity.request;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.Support;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import java.util.ArrayList;

@CorrespondingResponseEntity(correspondingResponseClass = GetOrderConfirmInfo.class)
public class GetOrderConfirmInfo extends BaseResponseEntity {

	/**
	 * Neither list is initialised, so getOrders and getSupport return null until they are filled
	 * or set.
	 */
	@JSONField(key = "orders")
	private ArrayList<Orders> orders;
	@JSONField(key = "support")
	private ArrayList<Support> support;
	@JSONField(key= "order_id")
	private String order_id;

	public ArrayList<Orders> getOrders() {
		return orders;
	}

	public void setOrders(ArrayList<Orders> orders) {
		this.orders = orders;
	}

	public ArrayList<Support> getSupport() {
		return support;
	}

	public void setSupport(ArrayList<Support> support) {
		this.support = support;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	
	
}
