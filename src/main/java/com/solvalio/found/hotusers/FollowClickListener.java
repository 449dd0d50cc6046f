/*
 * Handles a tap on a row's follow control. Without a logged-in session, LoginActivity is started
 * through the adapter's activity for a result with request code 29; otherwise the user is handed
 * to the adapter's followUser.
 */
package com.solvalio.found.hotusers;

import android.content.Intent;
import android.view.View;

import com.solvalio.login.LoginActivity;
import com.solvalio.login.UserSession;

class FollowClickListener implements View.OnClickListener{
	final HotUser user;
	final UserNewPubUserAdapter adapter;
	FollowClickListener(UserNewPubUserAdapter adapter, HotUser user
			){
		this.adapter = adapter;
		this.user = user;
	}
	
	@Override
	public void onClick(View v) {
		if (!UserSession.getInstance().isLoggedIn(
				adapter.context)) {
			Intent i = new Intent(adapter.context,LoginActivity.class);
            adapter.activity.startActivityForResult(i, 29);    
                     
		} else {
			adapter.followUser(user);
		}
	}
}
