// Stand-in for Baidu BDLocationListener (a device service SDK).
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
