/*
 * Runs once per header row after layout: it looks up the row view in the adapter's
 * position-to-view map, unregisters itself, and hands the avatar view's measured size to the URL
 * builder before Picasso loads the image.
 */
package com.solvalio.follow;

import android.view.View;
import android.view.ViewTreeObserver;

import com.a.ImageUtils;
import com.solvalio.pano.R;
import com.squareup.picasso.Picasso;

/**
 * Loads the header avatar once the avatar view has been measured, since the thumbnail URL needs its width
 * and height.
 */
class AvatarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final FollowAdapter adapter;
	final int position;
	final String avatarUrl;
	final PersonalPageItemHolder holder;
	

	AvatarLayoutListener(FollowAdapter adapter, int position,
			String avatarUrl, PersonalPageItemHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.avatarUrl = avatarUrl;
		this.holder = holder;
	}

	@Override
	public void onGlobalLayout() {
		View view = adapter.viewMap.get(position);
		// Global layout fires again on every later pass, so without this removal the avatar would
		// be reloaded each time.
		view.getViewTreeObserver().removeGlobalOnLayoutListener(this);

		
		String imageUrl = ImageUtils.buildCropThumbUrl(avatarUrl, adapter.context, holder.avatarImage.getWidth(),
				holder.avatarImage.getHeight());
		Picasso.with(adapter.context).load(imageUrl)
		.placeholder(R.drawable.default_circle_headportrait)
		.into(holder.avatarImage);
	}
}
