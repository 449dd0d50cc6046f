/*
 * Opens the bound user's personal page: the click starts TabMyFollowPersonalPageActivity from the
 * adapter's context, passing the HotUser's id under the user_id extra.
 */
package com.solvalio.found.hotusers;

import android.content.Intent;
import android.view.View;

import com.solvalio.follow.TabMyFollowPersonalPageActivity;

class FanPageClickListener implements View.OnClickListener
{
	final HotUserAdapter adapter;
	final HotUser user;
	
    FanPageClickListener(HotUserAdapter adapter, HotUser theUser)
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
