// Stand-in for Baidu BDLocationListener (a device service SDK).
package com.baidu.location;

public interface d {
	void a(BDLocation location);
}
