// Stand-in for Baidu BDLocation (a device service SDK): one position fix.
package com.baidu.location;

public class BDLocation {
	private final double latitude, longitude;
	private final String address;

	public BDLocation(double latitude, double longitude, String address) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.address = address;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	// Null unless the option asked for an address
	public String getAddrStr() {
		return address;
	}
}
