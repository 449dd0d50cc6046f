/*
 * Loads a video's snapshot into the QR dialog's avatar view once that view has been laid out,
 * using Picasso.
 */
package com.solvalio.home;

import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.ImageView;

import com.a.ImageUtils;
import com.solvalio.pano.R;
import com.squareup.picasso.Picasso;

class QrCodeLayoutListener implements OnGlobalLayoutListener {
	final VideoDetailAdapter adapter;
	final ImageView imageView;
	final VideoInfo video;
	QrCodeLayoutListener(VideoDetailAdapter adapter, ImageView view, VideoInfo video) {
		this.adapter = adapter;
		this.imageView = view;
		this.video = video;
	}
	@Override
	public void onGlobalLayout() {
		// Unregistering first keeps this to one load, because layout passes repeat.
		imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		Picasso loader = Picasso.with(adapter.context);
       
		// Width and height are read here because they are zero before layout.
		String imageUrl = ImageUtils.buildFitThumbUrl(video.getSnapshot(), adapter.context, imageView.getWidth(), imageView.getHeight());
		// empty_photo shows until the thumbnail arrives.
		loader.load(imageUrl).placeholder(R.drawable.empty_photo).into(imageView);
	}  
}
