/*
 * Caches a grid cell's snapshot and duration views between binds.
 */
package com.solvalio.found;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

public class VideoViewHolder {

	public NetworkImageView snapshotView;
	TextView durationView;
}
