/*
 * Stand-in for the Baidu map SDK's Marker: a marker added to a BaiduMap, made from its
 * MarkerOptions.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker {

	final LatLng position;
	final BitmapDescriptor icon;
	private final Bundle extraInfo;

	Marker(MarkerOptions options) {
		this.position = options.position;
		this.icon = options.icon;
		this.extraInfo = options.extraInfo;
	}

	public Bundle getExtraInfo() {
		return extraInfo;
	}
}
