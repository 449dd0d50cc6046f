/*
 * Handles a click on the follow button of a played-video row. Without a login it opens
 * LoginActivity for result with request code 30 through the adapter's activity; with one it calls
 * PlayedUserAdapter.followUser for the bound HotUser.
 */
package com.solvalio.found.hotusers;

import android.content.Intent;
import android.view.View;

import com.solvalio.login.LoginActivity;
import com.solvalio.login.UserSession;

class PlayedFollowClickListener implements View.OnClickListener
{
	final PlayedUserAdapter adapter;
	final HotUser user;
	
    PlayedFollowClickListener(PlayedUserAdapter adapter, HotUser theUser)
    {
    	this.adapter = adapter;
    	user = theUser;
    }
    
    @Override
    public void onClick(View view)
    {
		if (!UserSession.getInstance().isLoggedIn(adapter.context))
		{
			Intent intent = new Intent(adapter.context, LoginActivity.class);
			adapter.activity.startActivityForResult(intent, 30);
		} else
		{
			adapter.followUser(user);
		}
    }
}
