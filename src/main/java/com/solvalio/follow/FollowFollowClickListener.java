/*
 * On a tap of the follow icon, a signed-out user is sent to the login screen, and a signed-in user
 * triggers requestFollow for this row's user.
 */
package com.solvalio.follow;

import android.content.Intent;
import android.view.View;

import com.solvalio.login.LoginActivity;
import com.solvalio.login.UserSession;

class FollowFollowClickListener implements View.OnClickListener {
    final FollowListAdapter adapter;
    final FollowUser user;

    FollowFollowClickListener(FollowListAdapter adapter, FollowUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (!UserSession.getInstance().isLoggedIn(adapter.context)) {
            Intent intent = new Intent(adapter.context, LoginActivity.class);
            // Started from the adapter's activity with request code 411, so that activity receives
            // the login result.
            adapter.activity.startActivityForResult(intent, 411);
        } else {
            // 关注申请
            adapter.requestFollow(user);

        }
    }
}
