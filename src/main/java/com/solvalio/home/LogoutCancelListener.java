/*
 * Negative button of the logout dialog, which does nothing beyond the dialog closing after the
 * click.
 */
package com.solvalio.home;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener {
	final HomeMenuClickListener menuListener;

	LogoutCancelListener(HomeMenuClickListener menuListener) {
		this.menuListener = menuListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {  
	}  
}
