/*
 * Opens the clicked row's personal page: starts TabMyFollowPersonalPageActivity from
 * PlayedUserAdapter's context with the bound HotUser's id in the user_id extra.
 */
package com.solvalio.found.hotusers;

import android.content.Intent;
import android.view.View;

import com.solvalio.follow.TabMyFollowPersonalPageActivity;

class PlayedUserPageClickListener implements View.OnClickListener
{
	final PlayedUserAdapter adapter;
	final HotUser user;
	
    PlayedUserPageClickListener(PlayedUserAdapter adapter, HotUser theUser)
    {
    	this.adapter = adapter;
    	user = theUser;
    }
    
    @Override
    public void onClick(View view)
    {
		final String userId = user.getUserId();
		
		Intent intent = new Intent(adapter.context, TabMyFollowPersonalPageActivity.class);
		intent.putExtra("user_id", userId);
		adapter.context.startActivity(intent);
    }
}
