/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor: a marker image, either a Bitmap or a
 * drawable resource (shown when the marker's view is made, as no Context is needed before).
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapDescriptor {

	private final Bitmap bitmap;
	private final int resourceId;

	BitmapDescriptor(Bitmap bitmap, int resourceId) {
		this.bitmap = bitmap;
		this.resourceId = resourceId;
	}

	void showIn(ImageView view) {
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		} else {
			view.setImageResource(resourceId);
		}
	}
}
