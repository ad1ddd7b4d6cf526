/*
 * Draws a row of page-indicator dots for a gallery. createGalleryPrompt builds one ImageView per
 * page inside a new inner layout and marks the first as selected, and setPromptIcon then moves the
 * selection. createGalleryPrompt must run first, because it creates the inner layout.
 */
package com.callaria.eBuyHouse.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.callaria.eBuyHouse.R;

import java.util.ArrayList;

public class MainScreenAdvGalleryPrompt extends LinearLayout {
	private ArrayList<ImageView> mPromptList = new ArrayList<ImageView>();
	private LinearLayout mPomptLinearLayout;
	private int mNum;
	private Activity mParent;

	public MainScreenAdvGalleryPrompt(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void createGalleryPrompt(Activity parent, int num) {
		mParent = parent;
		mNum = num;
		mPromptList.clear();

		initView();
	}

	private void initView() {
		mPomptLinearLayout = new LinearLayout(mParent);

		addPromptItem();

		setPromptIcon(0);
	}

	public void addPromptItem() {
		mPomptLinearLayout.removeAllViews();

		for (int n = 0; n < mNum; ++n) {
			ImageView v = new ImageView(mParent);

			// Sizes and margins are raw pixels, not dp: the first dot gets a 14-pixel left margin
			// and the others get 10.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(15, 15);
			if (n == 0) {
				lp.leftMargin = 14;
			} else {
				lp.leftMargin = 10;
			}
			v.setLayoutParams(lp);

			mPromptList.add(v);

			mPomptLinearLayout.addView(v);
		}

		removeAllViews();
		addView(mPomptLinearLayout);
	}

	public void setPromptIcon(int position) {
		if (mPromptList.size() > 0) {
			for (int m = 0; m < mPromptList.size(); ++m) {
				if (m != position) {
					mPromptList.get(m).setImageResource(
							R.drawable.gallery_prompt_n);
				}
			}
			// position must be below the dot count, or get throws IndexOutOfBoundsException.
			mPromptList.get(position).setImageResource(
					R.drawable.gallery_prompt_s);
		}
	}
}
