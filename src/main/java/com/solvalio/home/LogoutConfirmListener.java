/*
 * On confirmed logout, clears the stored login, returns the home screen to its first page and
 * redraws the bottom tabs with home selected.
 */
package com.solvalio.home;

import android.content.DialogInterface;

import com.solvalio.login.UserSession;
import com.solvalio.pano.R;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final HomeMenuClickListener menuListener;

	LogoutConfirmListener(HomeMenuClickListener menuListener) {
		this.menuListener = menuListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UserSession.getInstance().clearLogin(menuListener.activity.getApplicationContext());

		menuListener.activity.viewPager.setCurrentItem(0);

		// All tabs are reset to unselected first, so the home icon and colour set next are the
		// only highlighted ones.
		menuListener.activity.resetTabIcons();
		menuListener.activity.resetTabLabels();

		menuListener.activity.homeIcon.setImageResource(R.drawable.icon_main_home_selected);
		menuListener.activity.homeLabel.setTextColor(menuListener.activity.getResources()
				.getColor(R.color.common_bottom_selectedcyan));
	}
}
