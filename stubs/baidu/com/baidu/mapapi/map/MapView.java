/*
 * Stand-in for the Baidu map SDK's MapView: a FrameLayout that layouts can hold. It has the
 * built-in ZoomControls child (zooming its BaiduMap by one level) and shows the map's markers
 * as child views; no map tiles are drawn.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ZoomControls;

public class MapView extends FrameLayout {

	private final BaiduMap map = new BaiduMap(this);

	public MapView(Context context) {
		super(context);
		addZoomControls();
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addZoomControls();
	}

	private void addZoomControls() {
		ZoomControls zoomControls = new ZoomControls(getContext());
		zoomControls.setOnZoomInClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				map.setMapStatus(MapStatusUpdateFactory.zoomIn());
			}
		});
		zoomControls.setOnZoomOutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				map.setMapStatus(MapStatusUpdateFactory.zoomOut());
			}
		});
		addView(zoomControls, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
	}

	public BaiduMap getMap() {
		return map;
	}

	/** The SDK frees the map's native resources here; the stand-in holds none. */
	public void onDestroy() {
	}
}
