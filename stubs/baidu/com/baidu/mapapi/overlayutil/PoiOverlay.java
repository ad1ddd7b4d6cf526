/*
 * Stand-in for the Baidu map SDK's PoiOverlay helper: holds a POI search result for a BaiduMap;
 * subclasses react to a tap on place number index through onPoiClick.
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.poi.PoiResult;

public class PoiOverlay {

	protected final BaiduMap baiduMap;
	private PoiResult poiResult;

	public PoiOverlay(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	public void setData(PoiResult poiResult) {
		this.poiResult = poiResult;
	}

	public PoiResult getPoiResult() {
		return poiResult;
	}

	public boolean onPoiClick(int index) {
		return false;
	}
}
