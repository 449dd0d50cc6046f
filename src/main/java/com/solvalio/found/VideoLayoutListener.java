/*
 * Performs the deferred snapshot load for a freshly inflated VideoGridAdapter cell. On the first
 * global layout it unregisters itself from the cell's tree observer, so later layout passes don't
 * reload the image. It then asks ImageUtils for a URL fitted to the snapshot view's measured width
 * and height and hands that URL, with the adapter's shared imageLoader, to the NetworkImageView.
 */
package com.solvalio.found;

import android.view.View;
import android.view.ViewTreeObserver;

import com.a.ImageUtils;

class VideoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final VideoGridAdapter adapter;
    final View view;
    final VideoViewHolder holder;
    final String snapshotUrl;
    VideoLayoutListener(VideoGridAdapter adapter, View view, VideoViewHolder holder, String snapshotUrl){
        this.adapter = adapter;
        this.view = view;
        this.holder = holder;
        this.snapshotUrl = snapshotUrl;
    }
    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // 获取封面url，加载大小为ImageView大小的封面缩略图
        view.getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);
        holder.snapshotView
                .setImageUrl(ImageUtils
                                .buildFitThumbUrl(snapshotUrl,
                                        adapter.context,
                                        holder.snapshotView
                                                .getWidth(),
                                        holder.snapshotView
                                                .getHeight()),
                        adapter.imageLoader);
    }
}
