/*
 * One-shot layout listener that loads a new follow row's avatar after the first layout pass. By
 * then the avatar view's width and height are no longer zero, and the placeholder shows until the
 * image arrives.
 */
package com.solvalio.follow;

import android.view.View;
import android.view.ViewTreeObserver;

import com.a.ImageUtils;
import com.solvalio.pano.R;
import com.squareup.picasso.Picasso;

class FollowAvatarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FollowListAdapter adapter;
    final View view;
    final String avatarUrl;
    final FollowItemHolder holder;

    FollowAvatarLayoutListener(FollowListAdapter adapter, View view, String avatarUrl, FollowItemHolder holder) {
        this.adapter = adapter;
        this.view = view;
        this.avatarUrl = avatarUrl;
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first stops later layout passes of the same row from sending the image
        // request again.
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        String url = ImageUtils.buildCropThumbUrl(avatarUrl, adapter.context,
                holder.avatarImage.getWidth(), holder.avatarImage.getHeight());
        Picasso
                .with(adapter.context)
                .load(url)
                .placeholder(R.drawable.default_circle_headportrait)
                .into(holder.avatarImage);
    }
}
