/*
 * Shows a fixed string array as rows. getView sets each row's text, size and background, and
 * stores the row's position as its tag. One shared click listener reads that tag, stores it as the
 * selection, redraws the list and then reports the row to the listener.
 */
package com.callaria.eBuyHouse.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callaria.eBuyHouse.R;

/**
 * Rows of a DropdownView. The selected row gets the selected background, the others the normal
 * one; a tap selects the row and reports it.
 */
public class DropdownAdapter extends BaseAdapter {
	private Context mContext;
	private String[] mArrayData;
	private int selectedDrawableId;
	private int normalDrawableId;
	/**
	 * A value of -1 means no row is selected, so every row shows the normal background.
	 */
	private int selectedPos = -1;
	/**
	 * Applied to every row in getView, so set it before the list is first drawn.
	 */
	private float textSize;
	private OnItemClickListener mOnItemClickListener;

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The tag is the position written in getView; one listener serves every row, so the
			// row index has to come from the view.
			selectedPos = (Integer) view.getTag();
			// The highlight is redrawn before the listener is told of the tap.
			notifyDataSetChanged();
			if (mOnItemClickListener != null) {
				mOnItemClickListener.onItemClick(view, selectedPos);
			}
		}
	};

	public DropdownAdapter(Context context, String[] arrayData, int sId, int nId) {
		mContext = context;
		mArrayData = arrayData;
		selectedDrawableId = sId;
		normalDrawableId = nId;
	}

	public void setTextSize(float tSize) {
		textSize = tSize;
	}

	/**
	 * Marks the row without redrawing the list.
	 */
	public void setSelectedPositionNoNotify(int pos) {
		selectedPos = pos;
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		mOnItemClickListener = l;
	}

	@Override
	public int getCount() {
		return mArrayData.length;
	}

	@Override
	public Object getItem(int position) {
		return mArrayData[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) convertView;
		if (view == null) {
			view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.choose_item, parent, false);
		}
		// Recycled rows move between positions, so the tag is reset on every bind.
		view.setTag(position);
		view.setText(mArrayData[position]);
		view.setTextSize(textSize);
		view.setBackgroundResource(position == selectedPos ? selectedDrawableId : normalDrawableId);
		view.setOnClickListener(onClickListener);
		return view;
	}

	public interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}
}
