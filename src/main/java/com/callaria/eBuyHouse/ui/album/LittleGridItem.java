/*
 * Inflates little_grid_item into itself and keeps the ImageView in a public field for callers to
 * fill.
 */
package com.callaria.eBuyHouse.ui.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.callaria.eBuyHouse.R;

/**
 * 评论列表里的小缩略图格子，图片由调用方直接加载到 mImgView。
 */
public class LittleGridItem extends RelativeLayout {
	public ImageView mImgView;

	public LittleGridItem(Context context) {
		super(context);
		// Inflating with this as the root adds the layout as a child before the lookup below.
		LayoutInflater.from(context).inflate(R.layout.little_grid_item, this);
		mImgView = (ImageView) findViewById(R.id.img_view);
	}
}
