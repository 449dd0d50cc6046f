// Stand-in for PullToRefreshBase (served only as an apklib): a layout hosting the refreshable view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class g<T extends View> extends FrameLayout {
	public g(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
