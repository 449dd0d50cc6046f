/*
 * Counterpart of the user QR listener for video dialogs: after the dialog's image view is laid out
 * it unregisters itself and loads the video's cover, sized by the fit URL builder to that view,
 * with empty_photo as placeholder.
 */
package com.solvalio.follow;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.a.ImageUtils;
import com.solvalio.pano.R;
import com.squareup.picasso.Picasso;

class VideoQrLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final FollowAdapter adapter;
	final ImageView imageView;
	final VideoInfo video;

	VideoQrLayoutListener(FollowAdapter adapter, ImageView imageView, VideoInfo video) {
		this.adapter = adapter;
		this.imageView = imageView;
		this.video = video;
	}

	@Override
	public void onGlobalLayout() {
		imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		String imageUrl = ImageUtils.buildFitThumbUrl(video.getCoverUrl(), adapter.context, imageView.getWidth(),
				imageView.getHeight());
		Picasso.with(adapter.context).load(imageUrl)
		.placeholder(R.drawable.empty_photo).into(imageView);
	}
}
