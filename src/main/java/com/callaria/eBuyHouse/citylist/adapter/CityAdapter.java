/*
 * Binds one city per list row: it shows the city name and shows a selection mark only on the row
 * whose name matches the city last selected in the application.
 */
package com.callaria.eBuyHouse.citylist.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.citylist.widget.ContactListAdapter;
import com.callaria.eBuyHouse.entity.response.mainpage.CityItem;
import com.callaria.eBuyHouse.ui.ManagerApplication;

import java.util.List;

public class CityAdapter extends ContactListAdapter {

	public CityAdapter(Context _context, int _resource, List<CityItem> items) {
		super(_context, _resource, items);
	}

	@Override
	public void populateDataForRow(View parentView, CityItem item, int position) {
		// Both views are looked up inside the row container on each call, so the row layout must
		// hold infoRowContainer with cityName and selector inside it.
		View cityRowContainer = parentView
				.findViewById(R.id.infoRowContainer);

		 TextView cityName = (TextView) cityRowContainer
		 .findViewById(R.id.cityName);

		 cityName.setText(item.getName());

		View selector = cityRowContainer.findViewById(R.id.selector);
		// The mark is reset to GONE on every call, so it never carries over from an earlier item
		// bound to the same view.
		selector.setVisibility(View.GONE);
		// Cities match by name, not by object identity; when no city has been selected yet, no row
		// shows the mark.
		if (ManagerApplication.getInstance().getLastSelectCity() != null && ManagerApplication.getInstance().getLastSelectCity().getName().equals(item.getName())) {
			selector.setVisibility(View.VISIBLE);
		}
	}
}
