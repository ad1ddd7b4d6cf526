/*
 * Checked exception with an optional detail message; it adds no fields or behaviour.
 */
package com.callaria.eBuyHouse.citylist.widget;

public class ContactItemException extends java.lang.Exception {

	public ContactItemException() {
	}

	public ContactItemException(String detailMessage) {
		super(detailMessage);
	}

}
