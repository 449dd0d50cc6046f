// Stand-in for ZrcListView's SimpleHeader (not served): holds the header colours; the stand-in draws no header.
package com.zrc.prlistview.widget;

import android.content.Context;

public class SimpleHeader {
	int textColor, circleColor;

	public SimpleHeader(Context context) {
	}

	public void setTextColor(int color) {
		textColor = color;
	}

	public void setCircleColor(int color) {
		circleColor = color;
	}
}
