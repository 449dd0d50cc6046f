/*
 * Caches a favorite row's snapshot and description views; it is stored as the row's tag for reuse.
 */
package com.solvalio.mine;

import android.widget.ImageView;
import android.widget.TextView;

class FavoriteViewHolder {
    ImageView snapshotView;
    TextView descView;

    final FavoriteRecordAdapter adapter;

    FavoriteViewHolder(FavoriteRecordAdapter adapter) {
        this.adapter = adapter;
    }
}
