/*
 * Base adapter for CityItem rows grouped by first letter. It inflates the given layout, sets the
 * section header, then hands the row to populateDataForRow. The header is decided by comparing
 * each row's letter with the previous row's, so items must already be sorted by letter.
 */
package com.callaria.eBuyHouse.citylist.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.response.mainpage.CityItem;

import java.util.List;

/**
 * Rows of a list sorted by first letter. A row shows its letter in R.id.sectionTextView when the
 * letter differs from the previous row's; subclasses fill in the rest of the row.
 */
public abstract class ContactListAdapter extends ArrayAdapter<CityItem> {
	private int resource;

	public ContactListAdapter(Context _context, int _resource, List<CityItem> _items) {
		super(_context, _resource, _items);
		resource = _resource;
	}

	/**
	 * Called on every bind after the header is set, often with a recycled view, so implementations
	 * must reset every field they touch.
	 */
	public abstract void populateDataForRow(View parentView, CityItem item, int position);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(resource, parent, false);
		}
		CityItem item = getItem(position);
		String letter = item.getFirstLetter();
		TextView sectionView = (TextView) view.findViewById(R.id.sectionTextView);
		// Example: letters A, A, B give headers on rows 0 and 2 only. Row 0 always shows one
		// because it has no previous row. A null letter throws for any later row.
		if (position == 0 || !letter.equals(getItem(position - 1).getFirstLetter())) {
			sectionView.setText(letter);
			sectionView.setVisibility(View.VISIBLE);
		} else {
			sectionView.setVisibility(View.GONE);
		}
		populateDataForRow(view, item, position);
		return view;
	}
}
