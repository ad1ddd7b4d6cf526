/*
 * Response entity for the body of an order detail reply, read from the "data" key of
 * GetOrderDetailResponse. It holds a list of OrderSupport entries under "orders", an id under
 * "cart_id", a BulidingInfo under "building" and a Resultcar under "resultcar". Every field except
 * the id starts as an empty object, so the getters return non-null values until a setter replaces
 * them.
 */
package com.callaria.eBuyHouse.entity.request;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;
import com.callaria.eBuyHouse.entity.Resultcar;

import java.util.ArrayList;

/**
 * order_id--->cart_id
 */

@CorrespondingResponseEntity(correspondingResponseClass = OrderDetail.class)
public class OrderDetail extends BaseResponseEntity {
	/**
	 * The JSON key is "orders", but the field and its accessors use the name ordersupport.
	 */
	@JSONField(key = "orders")
	private ArrayList<OrderSupport> ordersupport = new ArrayList<OrderSupport>();
	public ArrayList<OrderSupport> getOrdersupport() {
		return ordersupport;
	}

	public void setOrdersupport(ArrayList<OrderSupport> ordersupport) {
		this.ordersupport = ordersupport;
	}

	/**
	 * Callers reach this value through getOrder_id and setOrder_id, not through any accessor named
	 * after the payload key.
	 */
	@JSONField(key = "cart_id")
	private String order_id;
	@JSONField(key = "building")
	private BulidingInfo building = new BulidingInfo();
	@JSONField(key = "resultcar")
	private Resultcar resultcar = new Resultcar();

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public BulidingInfo getBuilding() {
		return building;
	}

	public void setBuilding(BulidingInfo building) {
		this.building = building;
	}

	public Resultcar getResultcar() {
		return resultcar;
	}

	public void setResultcar(Resultcar resultcar) {
		this.resultcar = resultcar;
	}

}
