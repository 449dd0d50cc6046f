/*
 * Opens the tapped user's personal page by starting TabMyFollowPersonalPageActivity with the row's
 * user id as the "user_id" extra. The adapter attaches a new instance on every bind.
 */
package com.solvalio.found.hotusers;

import android.content.Intent;
import android.view.View;

import com.solvalio.follow.TabMyFollowPersonalPageActivity;

class UserFavHotProfileClickListener implements View.OnClickListener
{
    final UserFavHotUserAdapter adapter;
    final HotUser item;

	UserFavHotProfileClickListener(UserFavHotUserAdapter adapter, HotUser item)
	{
		this.adapter = adapter;
		this.item = item;
	}


	@Override
	public void onClick(View v)
	{
		String userId = item.getUserId();
		
    	Intent intent = new Intent(adapter.context,TabMyFollowPersonalPageActivity.class);
    	intent.putExtra("user_id", userId);
        adapter.context.startActivity(intent);
	}
}
