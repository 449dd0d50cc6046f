/*
 * Fixes the size of a newly inflated grid cell to the application-wide item width and height once
 * the cell has been laid out.
 */
package com.solvalio.home;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.solvalio.login.SolvaLioApplication;

class GridItemLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final VideoGridAdapter adapter;
	final View itemView;
	
	GridItemLayoutListener(VideoGridAdapter adapter, View itemView) {
		this.adapter = adapter;
		this.itemView = itemView;
	}
	
	@Override
	public void onGlobalLayout() {
		// Removing first matters: setLayoutParams requests another layout, which would otherwise
		// call this listener again on every pass.
		itemView.getViewTreeObserver().removeGlobalOnLayoutListener(
				this);

		ViewGroup.LayoutParams layoutParams = itemView
				.getLayoutParams();
		layoutParams.width = SolvaLioApplication
				.getInstance().getItemWidth();
		layoutParams.height = SolvaLioApplication
				.getInstance().getItemHeight();
		itemView.setLayoutParams(layoutParams);
	}
}
