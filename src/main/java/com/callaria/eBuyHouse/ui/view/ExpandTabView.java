/*
 * Builds a vertical layout with a tab row above a panel container. setValue turns a list of panel
 * views into one equal-width toggle per panel, all hidden. A tap on a toggle either opens its
 * panel through showPanel or closes it through onPressBack. mSelectPosition records the open panel
 * and keeps at most one visible. Each panel is also told through ViewBaseAction when it is shown
 * or hidden.
 */
package com.callaria.eBuyHouse.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.callaria.eBuyHouse.R;

import java.util.ArrayList;

/**
 * A row of toggle buttons, one per panel. Tapping a toggle shows its panel below the row and hides
 * the other one; tapping it again hides it.
 */
public class ExpandTabView extends LinearLayout {
	private LinearLayout mTabRow;
	private FrameLayout mPanelContainer;
	private ArrayList<ToggleButton> mToggles = new ArrayList<ToggleButton>();
	private ArrayList<View> mPanels = new ArrayList<View>();
	/** 当前展开的面板，-1 表示没有 */
	private int mSelectPosition = -1;

	public ExpandTabView(Context context) {
		super(context);
		init(context);
	}

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		mTabRow = new LinearLayout(context);
		mTabRow.setOrientation(HORIZONTAL);
		addView(mTabRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mPanelContainer = new FrameLayout(context);
		// Starts hidden, so the view takes only the height of the tab row until a panel opens.
		mPanelContainer.setVisibility(View.GONE);
		addView(mPanelContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * One toggle per panel, in list order.
	 */
	public void setValue(ArrayList<View> viewArray) {
		mTabRow.removeAllViews();
		mPanelContainer.removeAllViews();
		mToggles.clear();
		mPanels.clear();
		mSelectPosition = -1;
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (int i = 0; i < viewArray.size(); i++) {
			final int position = i;
			ToggleButton toggle = (ToggleButton) inflater.inflate(R.layout.toggle_button, mTabRow, false);
			// A width of 0 with a weight of 1 gives every toggle an equal share of the row.
			mTabRow.addView(toggle, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			toggle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mSelectPosition == position) {
						onPressBack();
					} else {
						showPanel(position);
					}
				}
			});
			mToggles.add(toggle);
			// Each panel must implement ViewBaseAction, because showPanel and hidePanel cast it.
			View panel = viewArray.get(i);
			panel.setVisibility(View.GONE);
			mPanelContainer.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			mPanels.add(panel);
		}
	}

	public void setTitle(String valueText, int position) {
		ToggleButton toggle = mToggles.get(position);
		// The same text is set for the on, off and current states, so the label does not change
		// when the toggle is checked or unchecked.
		toggle.setTextOn(valueText);
		toggle.setTextOff(valueText);
		toggle.setText(valueText);
	}

	private void showPanel(int position) {
		if (mSelectPosition != -1) {
			// Closing the open panel first unchecks its toggle and keeps only one panel visible.
			hidePanel();
		}
		mSelectPosition = position;
		// A tap has already flipped the toggle itself; setting it explicitly keeps the checked
		// state in line with the open panel.
		mToggles.get(position).setChecked(true);
		View panel = mPanels.get(position);
		panel.setVisibility(View.VISIBLE);
		mPanelContainer.setVisibility(View.VISIBLE);
		((ViewBaseAction) panel).show();
	}

	private void hidePanel() {
		View panel = mPanels.get(mSelectPosition);
		mToggles.get(mSelectPosition).setChecked(false);
		panel.setVisibility(View.GONE);
		mPanelContainer.setVisibility(View.GONE);
		((ViewBaseAction) panel).hide();
		mSelectPosition = -1;
	}

	/**
	 * Hides the open panel. Returns true if one was open.
	 */
	public boolean onPressBack() {
		if (mSelectPosition == -1) {
			return false;
		}
		hidePanel();
		return true;
	}
}
