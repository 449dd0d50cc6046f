/*
 * Loads the avatar only once the view has been laid out, so the image view's measured width and
 * height can size the thumbnail URL. It removes itself before doing any work, so each registration
 * loads once even though later layouts would fire it again.
 */
package com.solvalio.home;

import android.view.View;
import android.view.ViewTreeObserver;

import com.a.ImageUtils;
import com.solvalio.pano.R;
import com.squareup.picasso.Picasso;

class AvatarLoadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final MineListAdapter adapter;
	final View view;
	final String avatarUrl;
	final MineMenuViewHolder holder;

	AvatarLoadLayoutListener(MineListAdapter adapter, View view,
			String avatarUrl, MineMenuViewHolder holder) {
		this.adapter = adapter;
		this.view = view;
		this.avatarUrl = avatarUrl;
		this.holder = holder;
	}

	@Override
	public void onGlobalLayout() {
		view.getViewTreeObserver().removeGlobalOnLayoutListener(this);

		String imageUrl = ImageUtils.buildFitThumbUrl(avatarUrl,
				adapter.context,
				holder.avatarImage.getWidth(),
				holder.avatarImage.getHeight());

		Picasso
				.with(adapter.context)
				.load(imageUrl)
				.placeholder(R.drawable.default_circle_headportrait)
				.into(holder.avatarImage);

	}
}
