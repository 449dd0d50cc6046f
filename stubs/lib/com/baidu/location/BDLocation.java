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

	// getLatitude
	public double b() {
		return latitude;
	}

	// getLongitude
	public double c() {
		return longitude;
	}

	// getAddrStr; null unless the option asked for an address
	public String h() {
		return address;
	}
}
