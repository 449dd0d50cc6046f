package com.solvalio.follow;

import android.view.View;

/**
 * Opens the video QR dialog for the video index captured when the row was inflated.
 */
class QrCodeClickListener implements View.OnClickListener {
	final FollowAdapter adapter;
	final int position;

	QrCodeClickListener(FollowAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.showQrCode(position);
	}
}
