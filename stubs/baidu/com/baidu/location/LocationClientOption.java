/*
 * Stand-in for the Baidu location SDK's LocationClientOption. LocationClient reads the scan span
 * (update interval) and whether the city is wanted; mode and coordinate type are only kept,
 * since the device's own providers give the fix.
 */
package com.baidu.location;

public class LocationClientOption {

	/**
	 * The SDK's LocationMode has further modes; only Battery_Saving is defined in this stub.
	 */
	public enum LocationMode {
		Battery_Saving
	}

	LocationMode locationMode;
	String coorType;
	int scanSpan;
	boolean isNeedAddress;

	public void setLocationMode(LocationMode mode) {
		this.locationMode = mode;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}
}
