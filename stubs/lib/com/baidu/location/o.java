// Stand-in for Baidu LocationClientOption (a device service SDK): what the client is asked for.
package com.baidu.location;

public class o {
	q mode = q.Hight_Accuracy;
	String coorType;
	int scanSpan;
	boolean needAddress;

	// setLocationMode
	public void a(q mode) {
		this.mode = mode;
	}

	// setCoorType; the stand-in hands on the device's coordinates unconverted
	public void a(String coorType) {
		this.coorType = coorType;
	}

	// setScanSpan, in milliseconds
	public void a(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	// setIsNeedAddress
	public void a(boolean needAddress) {
		this.needAddress = needAddress;
	}
}
