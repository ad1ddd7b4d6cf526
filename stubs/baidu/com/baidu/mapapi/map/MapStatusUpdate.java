/*
 * Stand-in for the Baidu map SDK's MapStatusUpdate: a change to a map's status, either a whole
 * new MapStatus or a zoom step. Made by MapStatusUpdateFactory.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {

	private final MapStatus status;
	private final float zoomBy;

	MapStatusUpdate(MapStatus status, float zoomBy) {
		this.status = status;
		this.zoomBy = zoomBy;
	}

	MapStatus applyTo(MapStatus current) {
		// Zoom steps add without limit here, unlike the SDK map, which keeps zoom within its
		// supported levels.
		return status != null ? status : new MapStatus(current.target, current.zoom + zoomBy);
	}
}
