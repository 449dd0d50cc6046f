/*
 * Handles a click on the follow button. A visitor who is not logged in is sent to LoginActivity
 * through the adapter's activity with request code 27, so the result returns there; a logged-in
 * user triggers adapter.followUser for the bound HotUser.
 */
package com.solvalio.found.hotusers;

import android.content.Intent;
import android.view.View;

import com.solvalio.login.LoginActivity;
import com.solvalio.login.UserSession;

class FanFollowClickListener implements View.OnClickListener
{
	final HotUserAdapter adapter;
	final HotUser user;
	
    FanFollowClickListener(HotUserAdapter adapter, HotUser theUser)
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
			adapter.activity.startActivityForResult(intent, 27);
		} else
		{
			adapter.followUser(user);
		}
    }
}
