package com.solvalio.found.hotusers;

import android.content.Intent;
import android.view.View;

import com.solvalio.login.LoginActivity;
import com.solvalio.login.UserSession;

/**
 * Handles a follow tap. A logged-out user is sent to login with request code 29 instead, through
 * the adapter's activity.
 */
class FollowClickListener implements View.OnClickListener{
	final HotUser user;
	final UserNewPubUserAdapter activity;
	FollowClickListener(UserNewPubUserAdapter activity, HotUser user
			){
		this.activity = activity;
		this.user = user;
	}
	
	@Override
	public void onClick(View v) {
		if (!UserSession.getInstance().isLoggedIn(
				activity.context)) {
			Intent i = new Intent(activity.context,LoginActivity.class);
            activity.activity.startActivityForResult(i, 29);    
                     
		} else {
			activity.followUser(user);
		}
	}
}
