/*
 * Holds the four views of one local-video row, so LocalVideoAdapter fills a recycled row without
 * searching its layout again.
 */
package com.solvalio.mine;

import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;

public final class LocalVideoViewHolder {
    public TextView titleView;
    public TextView timeView;
    public TextView storageView;
    public SelectableRoundedImageView thumbnail;
    final LocalVideoAdapter adapter;

    public LocalVideoViewHolder(LocalVideoAdapter adapter) {
        this.adapter = adapter;
    }
}
