// Stand-in for Baidu LocationClientOption.LocationMode (a device service SDK).
package com.baidu.location;

public enum q {
	Hight_Accuracy, Battery_Saving, Device_Sensors
}
