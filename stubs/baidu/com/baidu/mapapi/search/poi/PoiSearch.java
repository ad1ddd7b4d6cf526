/*
 * Stand-in for the Baidu map SDK's PoiSearch. The map cloud's POI search is not rebuilt and no
 * result listener can be set, so a detail search is accepted and answers nothing.
 */
package com.baidu.mapapi.search.poi;

public class PoiSearch {

	public void searchPoiDetail(PoiDetailSearchOption option) {
	}
}
