// Stand-in for ZrcListView.OnItemClickListener (not served).
package com.zrc.prlistview.widget;

import android.view.View;

public interface y {
	void a(ZrcListView parent, View view, int position, long id);
}
