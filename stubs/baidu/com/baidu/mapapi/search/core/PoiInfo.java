/*
 * Stand-in for the Baidu map SDK's PoiInfo: one place of a POI search result, with its uid.
 */
package com.baidu.mapapi.search.core;

public class PoiInfo {

	public String uid;
}
