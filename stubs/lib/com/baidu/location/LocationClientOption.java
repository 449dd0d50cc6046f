// Stand-in for Baidu LocationClientOption and its LocationMode (a device service SDK): what the client is asked for.
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy, Battery_Saving, Device_Sensors
	}

	LocationMode mode = LocationMode.Hight_Accuracy;
	String coorType;
	int scanSpan;
	boolean needAddress;

	public void setLocationMode(LocationMode mode) {
		this.mode = mode;
	}

	// The stand-in hands on the device's coordinates unconverted
	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	// In milliseconds
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}
}
