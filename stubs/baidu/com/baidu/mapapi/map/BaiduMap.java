/*
 * Stand-in for the Baidu map SDK's BaiduMap: the map of a MapView. No map is drawn; it keeps the
 * status (centre, zoom) and shows each added marker as a tappable ImageView child of the
 * MapView, whose click calls the OnMarkerClickListener with that Marker.
 */
package com.baidu.mapapi.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final MapView mapView;
	private final List<View> markerViews = new ArrayList<View>();
	private OnMarkerClickListener markerClickListener;
	private MapStatus status = new MapStatus.Builder().build();

	BaiduMap(MapView mapView) {
		this.mapView = mapView;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		this.markerClickListener = listener;
	}

	/** Adds a marker; its view's tag is the Marker. */
	public Marker addOverlay(OverlayOptions options) {
		// Only MarkerOptions work here: any other OverlayOptions fails this cast, and the result
		// is typed Marker where the SDK's addOverlay returns Overlay.
		final Marker marker = new Marker((MarkerOptions) options);
		ImageView view = new ImageView(mapView.getContext());
		if (marker.icon != null) {
			marker.icon.showIn(view);
		}
		view.setTag(marker);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (markerClickListener != null) {
					markerClickListener.onMarkerClick(marker);
				}
			}
		});
		mapView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		markerViews.add(view);
		return marker;
	}

	public void setMapStatus(MapStatusUpdate update) {
		status = update.applyTo(status);
	}

	public MapStatus getMapStatus() {
		return status;
	}

	/** Removes every marker. */
	public void clear() {
		for (View view : markerViews) {
			mapView.removeView(view);
		}
		markerViews.clear();
	}
}
