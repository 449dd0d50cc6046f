// Stand-in for xUtils 2 ViewUtils (not served): the app has no injection annotations, so inject does nothing.
package com.b.a;

import android.app.Activity;

public class e {
	public static void a(Activity activity) {
	}
}
