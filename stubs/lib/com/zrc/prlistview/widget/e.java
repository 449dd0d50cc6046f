// Stand-in for ZrcListView's SimpleHeader (not served): holds the header colours; the stand-in draws no header.
package com.zrc.prlistview.widget;

import android.content.Context;

public class e {
	int textColor, circleColor;

	public e(Context context) {
	}

	public void a(int color) {
		textColor = color;
	}

	public void b(int color) {
		circleColor = color;
	}
}
