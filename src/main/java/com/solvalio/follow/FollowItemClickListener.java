/*
 * Opens the personal page of the tapped follow-list user and passes that user's id as the
 * "user_id" extra. The FollowUser is captured when getView binds the row.
 */
package com.solvalio.follow;

import android.content.Intent;
import android.view.View;

class FollowItemClickListener implements View.OnClickListener {
    final FollowListAdapter adapter;
    final FollowUser user;

    FollowItemClickListener(FollowListAdapter adapter, FollowUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        String pubUserId = user.getUserId();
        Intent intent = new Intent(adapter.context, TabMyFollowPersonalPageActivity.class);
        intent.putExtra("user_id", pubUserId);
        adapter.context.startActivity(intent);
    }
}
