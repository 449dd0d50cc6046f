/*
 * Defers a row's avatar load until the row has been laid out, so the thumbnail URL can match the
 * avatar view's measured width and height. NearUserAdapter registers one of these on each newly
 * inflated row. On the first layout pass it unregisters itself, then Picasso loads the fitted
 * thumbnail into the holder's avatar view.
 */
package com.solvalio.found;

import android.view.View;
import android.view.ViewTreeObserver;

import com.a.ImageUtils;
import com.solvalio.pano.R;
import com.squareup.picasso.Picasso;

class AvatarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

    final NearUserAdapter adapter;
    final View view;
    final String avatarUrl;
    final UserViewHolder holder;
    AvatarLayoutListener(NearUserAdapter adapter, View view, String avatarUrl, UserViewHolder holder){
        this.adapter = adapter;
        this.view = view;
        this.avatarUrl = avatarUrl;
        this.holder = holder;
    }
    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        //获取avatarUrl并加载大小是头像框大小的缩略图

		view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		// Before layout the view's width and height would still be 0; by this callback they are
		// the measured size.
		String thumbUrl = ImageUtils
				.buildFitThumbUrl(avatarUrl, adapter.context,
                        holder.avatarView.getWidth(),
                        holder.avatarView.getHeight());
		Picasso.with(adapter.context)
				.load(thumbUrl)
				.placeholder(R.drawable.default_circle_headportrait)
				.into(holder.avatarView);
	}
}
