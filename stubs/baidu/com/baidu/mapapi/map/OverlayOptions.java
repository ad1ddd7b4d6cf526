/*
 * Stand-in for the Baidu map SDK's OverlayOptions: what BaiduMap.addOverlay takes. The only kind
 * here is MarkerOptions.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
