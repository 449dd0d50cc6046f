/*
 * ViewPager with swipe paging turned off: while scrollEnabled is false it neither intercepts nor
 * handles touches, so pages change only through setCurrentItem.
 */
package com.solvalio.home;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class mBaseViewPager extends ViewPager {
	private boolean scrollEnabled = false;

	public mBaseViewPager(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public mBaseViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return scrollEnabled ? super.onTouchEvent(ev) : false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return scrollEnabled ? super.onInterceptTouchEvent(ev) : false;
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
		// The one-argument form jumps without smooth scrolling, as when the logout handler returns
		// to page 0.
		super.setCurrentItem(item, false);
	}
}
