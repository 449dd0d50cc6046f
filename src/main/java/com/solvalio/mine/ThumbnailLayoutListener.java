/*
 * One-shot layout listener for a newly inflated favorite row. After the row's first layout it
 * unregisters itself, then has Universal Image Loader show the snapshot at a thumbnail URL built
 * from the snapshot view's measured width and height, using the adapter's shared display options.
 */
package com.solvalio.mine;

import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

import com.a.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

class ThumbnailLayoutListener implements
OnGlobalLayoutListener {
final FavoriteRecordAdapter adapter;
final View itemView;
final String snapshotUrl;
final FavoriteViewHolder holder;

ThumbnailLayoutListener(FavoriteRecordAdapter adapter, View itemView,
     String snapshotUrl, FavoriteViewHolder holder) {
    this.adapter = adapter;
    this.itemView = itemView;
    this.snapshotUrl = snapshotUrl;
    this.holder = holder;
}

@Override
public void onGlobalLayout() {
    itemView.getViewTreeObserver().removeGlobalOnLayoutListener(
            this);
    String thumbnailUrl = ImageUtils.buildFitThumbUrl(snapshotUrl,
            adapter.context, holder.snapshotView.getWidth(),
            holder.snapshotView.getHeight());
    ImageLoader.getInstance().displayImage(thumbnailUrl,
            holder.snapshotView, adapter.displayOptions);
}

}
