/*
 * Shows autocomplete suggestions from a list of Tags and hands the tapped name to an
 * IAutoCompleteClick callback instead of starting a screen. getView reuses rows through a
 * ViewHolder kept in the view tag, and bindView refills the text and the click listener on each
 * call.
 */
package com.callaria.eBuyHouse.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.response.mainpage.Tags;
import com.callaria.eBuyHouse.ui.IAutoCompleteClick;

import java.util.ArrayList;

public class SearchResultAdapter extends BaseAdapter {

	/**
	 * Must be non-null: getCount calls size() without a null check.
	 */
	private ArrayList<Tags> data;

	private Activity mActivity;
	private LayoutInflater mInflater;
	private IAutoCompleteClick callback;
	private EditText search_text;

	public SearchResultAdapter(Activity mContext,ArrayList<Tags> data,EditText search_text,IAutoCompleteClick callback) {
		mActivity = mContext;
		// Gets the inflater from the system service, the same service LayoutInflater.from looks
		// up.
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.data = data;
		this.search_text = search_text;
		this.callback = callback;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = createView(position);
		}
		bindView(convertView, position);
		return convertView;
	}

	/**
	 * Static, so holders keep no reference to the adapter.
	 */
	private static class ViewHolder {
		private TextView name;
		private LinearLayout click_layout;
	}

	private View createView(int position) {
		ViewHolder viewHolder = new ViewHolder();
		View convertView = mInflater.inflate(R.layout.result_item, null);
		viewHolder.name = (TextView) convertView.findViewById(R.id.name);
		viewHolder.click_layout = (LinearLayout)convertView.findViewById(R.id.click_layout);
		convertView.setTag(viewHolder);

		return convertView;
	}

	private void bindView(View v, final int position) {
		ViewHolder viewHolder = (ViewHolder) v.getTag();
		viewHolder.name.setText(data.get(position).getName());
		// Each bind replaces the listener, so a recycled row reports its current position's name.
		viewHolder.click_layout.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The name is read when the click happens, from the shared data list at the
				// captured position.
				callback.setSearchData(data.get(position).getName());
			}
		});
	}

}
