/*
 * Loads the header's publisher avatar and video snapshot once a newly inflated header row has been
 * laid out, using the Universal Image Loader and the adapter's shared options.
 */
package com.solvalio.home;

import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

import com.a.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvalio.login.SolvaLioApplication;

class VideoLayoutListener implements OnGlobalLayoutListener {
	final VideoDetailAdapter adapter;
	final View view;
	final VideoDetailViewHolder holder;
	VideoLayoutListener(VideoDetailAdapter adapter, View view, VideoDetailViewHolder holder) {
		this.adapter = adapter;
		this.view = view;
		this.holder = holder;
	}
	@Override
	public void onGlobalLayout() {
		// Removing itself first makes this a one-shot load, so later layout passes do not reload
		// the images.
		view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		if (adapter.videos.size() != 0) {
			// Thumbnails are sized from the application's item width and height, not from the
			// views' own sizes.
			String avatarUrl = ImageUtils.buildFitThumbUrl(adapter.videos.get(0).getAvatarUrl(), adapter.context,
					SolvaLioApplication.getInstance().getItemWidth(),
					SolvaLioApplication.getInstance().getItemHeight());
			ImageLoader.getInstance().displayImage(avatarUrl, holder.videoAvatarView, adapter.imageOptions);
			String snapshotUrl = ImageUtils.buildFitThumbUrl(adapter.videos.get(0).getSnapshot(), adapter.context,
					SolvaLioApplication.getInstance().getItemWidth(),
					SolvaLioApplication.getInstance().getItemHeight());
			ImageLoader.getInstance().displayImage(snapshotUrl, holder.snapshotView, adapter.imageOptions);
		}						
	}
}
