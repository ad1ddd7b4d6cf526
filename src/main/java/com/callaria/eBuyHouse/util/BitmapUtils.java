/*
 * Decodes an image file at reduced resolution. A bounds-only first pass reads the image size, then
 * the file is decoded again with the largest power-of-two sample size that keeps both sides at
 * least the requested size.
 */
package com.callaria.eBuyHouse.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class BitmapUtils {

	/**
	 * Decodes the file scaled down by a power of two, so that it is still at least width x
	 * height. Returns null if the file can't be decoded.
	 */
	public static Bitmap getBitmapFromFile(File file, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		int sampleSize = 1;
		// Example: a 4000x3000 image for 900x700 goes to 2 (2000x1500), then to 4 (1000x750); 8
		// would give 500x375, which is too small, so it stays at 4.
		while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}
}
