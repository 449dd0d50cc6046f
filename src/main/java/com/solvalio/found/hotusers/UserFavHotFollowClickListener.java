/*
 * Handles a tap on a row's follow icon. A logged-out user is sent to the login screen; a logged-in
 * one has the follow request sent through the adapter.
 */
package com.solvalio.found.hotusers;

import android.content.Intent;
import android.view.View;

import com.solvalio.login.LoginActivity;
import com.solvalio.login.UserSession;

class UserFavHotFollowClickListener implements View.OnClickListener
{
    final UserFavHotUserAdapter adapter;
    final HotUser item;

    UserFavHotFollowClickListener(UserFavHotUserAdapter adapter, HotUser item)
    {
        this.adapter = adapter;
        this.item = item;
    }


    @Override
    public void onClick(View v)
    {
	    if (!UserSession.getInstance().isLoggedIn(adapter.context))
	    {
	    	Intent intent = new Intent(adapter.context, LoginActivity.class);
			// Started from the adapter's activity with request code 28, so the result returns to
			// that activity.
			adapter.activity.startActivityForResult(intent, 28);
	    }
	    else
	    {
	    	adapter.followUser(item);
	    }
	}
}
