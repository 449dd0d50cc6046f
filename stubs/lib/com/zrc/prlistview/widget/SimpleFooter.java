// Stand-in for ZrcListView's SimpleFooter (not served): holds the footer colour; the stand-in draws no footer.
package com.zrc.prlistview.widget;

import android.content.Context;

public class SimpleFooter {
	int circleColor;

	public SimpleFooter(Context context) {
	}

	public void setCircleColor(int color) {
		circleColor = color;
	}
}
