package com.solvalio.found;

import android.media.MediaPlayer;

/**
 * Rewinds the beep when it has finished playing so it can be played again.
 */
class BeepCompletionListener implements MediaPlayer.OnCompletionListener {

	final CaptureActivity activity;

	BeepCompletionListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		// Rewinds so that the next scan's start() plays the whole beep.
		mediaPlayer.seekTo(0);
	}
}
