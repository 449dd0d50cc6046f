/*
 * Does the first image load for a video row once its views have sizes: it finds the row through
 * viewMap, unregisters itself, then loads the cover through NetworkImageView with the adapter's
 * imageLoader and the publisher avatar through Picasso.
 */
package com.solvalio.follow;

import android.view.View;
import android.view.ViewTreeObserver;

import com.a.ImageUtils;
import com.solvalio.pano.R;
import com.squareup.picasso.Picasso;

class VideoItemLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final FollowAdapter adapter;
	final int position;
	final PersonalPageItemHolder holder;
	final String coverUrl;
	final String avatarUrl;

	VideoItemLayoutListener(FollowAdapter adapter, int position,
			PersonalPageItemHolder holder, String coverUrl, String avatarUrl) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
		this.coverUrl = coverUrl;
		this.avatarUrl = avatarUrl;
	}

	@Override
	public void onGlobalLayout() {
		View view = adapter.viewMap.get(position);
		view.getViewTreeObserver().removeGlobalOnLayoutListener(this);

		// The cover uses the fit URL builder and the avatar the crop one, each given that view's
		// own measured size.
		String imageUrl = ImageUtils.buildFitThumbUrl(coverUrl, adapter.context,
				holder.bannerImage.getWidth(), holder.bannerImage.getHeight());
		holder.bannerImage.setImageUrl(imageUrl, adapter.imageLoader);

		String imageUrl2 = ImageUtils.buildCropThumbUrl(avatarUrl, adapter.context,
				holder.publisherAvatarImage.getWidth(), holder.publisherAvatarImage.getHeight());
		Picasso.with(adapter.context).load(imageUrl2)
				.placeholder(R.drawable.default_circle_headportrait).into(holder.publisherAvatarImage);
	}
}
