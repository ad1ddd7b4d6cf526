/*
 * A plain ListView subclass that adds no behaviour; its two-argument constructor lets it be
 * declared in an XML layout.
 */
package com.callaria.eBuyHouse.citylist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The city list. Rows come from a ContactListAdapter, which shows the letter sections.
 */
public class ContactListViewImpl extends ListView {

	public ContactListViewImpl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
