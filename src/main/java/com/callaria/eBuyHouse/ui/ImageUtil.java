/*
 * Two static helpers turn a file path into a bitmap, one at full size and one scaled through
 * BitmapUtils.
 */
package com.callaria.eBuyHouse.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.callaria.eBuyHouse.util.BitmapUtils;

import java.io.File;

/**
 * Decodes the pictures the user picked (file paths).
 */
public class ImageUtil {

	/**
	 * The whole picture; null if the file can't be decoded.
	 */
	public static Bitmap decodeUriAsBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * A thumbnail of at least width x height.
	 */
	public static Bitmap decodeFileAsBitmap(String path, int width, int height) {
		// The path is only wrapped in a File here; BitmapUtils does all of the scaling.
		return BitmapUtils.getBitmapFromFile(new File(path), width, height);
	}
}
