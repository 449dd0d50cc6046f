/*
 * Keeps one grid cell's two snapshot views, duration text and type badge on the cell's tag, so
 * recycled cells skip view lookups.
 */
package com.solvalio.home;

import android.widget.ImageView;
import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;

class VideoGridViewHolder {
	final VideoGridAdapter adapter;
	
	SelectableRoundedImageView snapshotImage;
	SelectableRoundedImageView panoSnapshotImage;
	TextView durationText;
	ImageView videoTypeIcon;
	
	VideoGridViewHolder(VideoGridAdapter adapter) {
		this.adapter = adapter;
	}
}
