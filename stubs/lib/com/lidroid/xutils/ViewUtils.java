// Stand-in for xUtils 2 ViewUtils (not served): the app has no injection annotations, so inject does nothing.
package com.lidroid.xutils;

import android.app.Activity;

public class ViewUtils {
	public static void inject(Activity activity) {
	}
}
