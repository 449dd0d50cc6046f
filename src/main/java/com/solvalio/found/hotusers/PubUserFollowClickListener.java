/*
 * Handles a click on the follow button of a published-video row. Without a login it opens
 * LoginActivity for result with request code 31 through the adapter's activity; with one it passes
 * the clicked view and HotUser to PubUserAdapter.followUser.
 */
package com.solvalio.found.hotusers;

import android.content.Intent;
import android.view.View;

import com.solvalio.login.LoginActivity;
import com.solvalio.login.UserSession;

class PubUserFollowClickListener implements View.OnClickListener
{
	final PubUserAdapter adapter;
	final HotUser user;
	
    PubUserFollowClickListener(PubUserAdapter adapter, HotUser theUser)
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
			adapter.activity.startActivityForResult(intent, 31);
		} else
		{
			adapter.followUser(view, user);
		}
    }
}
