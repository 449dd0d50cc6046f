/*
 * Pages through a fixed list of prebuilt views: each page is added to the container when shown and
 * removed when destroyed, and the view itself serves as the page key.
 */
package com.solvalio.home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	
	private List<View> views = new ArrayList<View>();
	
	public ViewPagerAdapter (Context context , List<View> views) {

		this.views = views;

	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		container.removeView(views.get(position));

	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		View view = views.get(position);
		container.addView(view);
		return view;

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity works because instantiateItem returns the view itself as the key.
		return view == object;
	}
	
	@Override
	public int getCount() {
		return views.size();
	}
}
