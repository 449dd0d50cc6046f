/*
 * Opens the clicked row's personal page: starts TabMyFollowPersonalPageActivity from
 * PubUserAdapter's context with the bound HotUser's id in the user_id extra.
 */
package com.solvalio.found.hotusers;

import android.content.Intent;
import android.view.View;

import com.solvalio.follow.TabMyFollowPersonalPageActivity;

class PubUserPageClickListener implements View.OnClickListener
{
	final PubUserAdapter adapter;
	final HotUser user;
	
    PubUserPageClickListener(PubUserAdapter adapter, HotUser theUser)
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
