/*
 * Loads the user's avatar into the QR dialog's image view once that view has been laid out, since
 * the URL is built from its width and height; it removes itself first so later layouts don't load
 * again, showing rect_head_portrait meanwhile.
 */
package com.solvalio.follow;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.a.ImageUtils;
import com.solvalio.pano.R;
import com.squareup.picasso.Picasso;

class UserQrLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final FollowAdapter adapter;
	final ImageView imageView;
	final UserDetail user;

	UserQrLayoutListener(FollowAdapter adapter, ImageView imageView, UserDetail user) {
		this.adapter = adapter;
		this.imageView = imageView;
		this.user = user;
	}

	@Override
	public void onGlobalLayout() {
		imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		String imageUrl = ImageUtils.buildCropThumbUrl(user.getAvatar(), adapter.context, imageView.getWidth(),
				imageView.getHeight());

		Picasso.with(adapter.context).load(imageUrl)
		.placeholder(R.drawable.rect_head_portrait).into(imageView);
	}
}
