/*
 * Serializable carrier for a building's id, name, price, price trend and head image, so one screen
 * can put it into an Intent and the next can read it back. Values are kept exactly as received.
 */
package com.callaria.eBuyHouse.entity;

import java.io.Serializable;

/**
 * Summary of a building passed from the detail screen to the ordering screens as the
 * Serializable extra "SER_KEY".
 */
public class BulidingInfomation implements Serializable {
	/**
	 * Fixed, so a serialized copy still reads back after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private String house_id;
	private String house_name;
	/**
	 * Kept as text and not parsed here, so its format and units are whatever the source supplied.
	 */
	private String house_price;
	/**
	 * Sign gives the price trend: above 0 up, below 0 down, 0 none.
	 */
	private int priceStatus;
	private String head_img;

	public String getHouse_id() {
		return house_id;
	}

	public void setHouse_id(String house_id) {
		this.house_id = house_id;
	}

	public String getHouse_name() {
		return house_name;
	}

	public void setHouse_name(String house_name) {
		this.house_name = house_name;
	}

	public String getHouse_price() {
		return house_price;
	}

	public void setHouse_price(String house_price) {
		this.house_price = house_price;
	}

	public int getPriceStatus() {
		return priceStatus;
	}

	public void setPriceStatus(int priceStatus) {
		this.priceStatus = priceStatus;
	}

	public String getHead_img() {
		return head_img;
	}

	public void setHead_img(String head_img) {
		this.head_img = head_img;
	}
}
