// Stand-in for PullToRefreshBase.OnRefreshListener2 (served only as an apklib): a = pulled down, b = pulled up.
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface p<V extends View> {
	void a(g<V> refreshView);

	void b(g<V> refreshView);
}
