// Stand-in for ZrcListView.OnStartListener (not served): refresh or load-more started.
package com.zrc.prlistview.widget;

public interface ac {
	void a();
}
