// Stand-in for ZrcListView's SimpleFooter (not served): holds the footer colour; the stand-in draws no footer.
package com.zrc.prlistview.widget;

import android.content.Context;

public class d {
	int circleColor;

	public d(Context context) {
	}

	public void a(int color) {
		circleColor = color;
	}
}
