/*
 * A compound row pairing an icon with a text label, built once from event_service_view; setIcon
 * and setEvent update its two child views.
 */
package com.callaria.eBuyHouse.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callaria.eBuyHouse.R;

public class EventServiceView extends LinearLayout {

	private ImageView img_event_icon;
	private TextView tv_event;

	public EventServiceView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The view is inflated without a parent and then added, so its root's XML layout
		// attributes are dropped and addView gives it LinearLayout's default wrap-content params.
		View view = layoutInflater.inflate(R.layout.event_service_view, null);
		img_event_icon = (ImageView) view.findViewById(R.id.img_event_icon);
		tv_event = (TextView) view.findViewById(R.id.tv_event);
		addView(view);
	}

	public void setIcon(int resource) {
		img_event_icon.setImageResource(resource);
	}

	public void setEvent(String text) {
		tv_event.setText(text);
	}

}
