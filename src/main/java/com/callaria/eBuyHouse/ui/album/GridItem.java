/*
 * Inflates its grid_item layout into itself once and keeps the ImageView, so callers can set a
 * bitmap or a drawable resource directly.
 */
package com.callaria.eBuyHouse.ui.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.callaria.eBuyHouse.R;

/**
 * 图片网格里的一格，显示一张缩略图。
 */
public class GridItem extends RelativeLayout {
	private ImageView mImgView;

	public GridItem(Context context) {
		super(context);
		// Inflating with this as the root attaches the layout as a child, so findViewById below
		// can reach the image view.
		LayoutInflater.from(context).inflate(R.layout.grid_item, this);
		mImgView = (ImageView) findViewById(R.id.img_view);
	}

	public void setImgBitmap(Bitmap bitmap) {
		mImgView.setImageBitmap(bitmap);
	}

	public void setImgResId(int resId) {
		mImgView.setImageResource(resId);
	}
}
