/*
 * Closes the follow screen by finishing its activity when clicked, and holds no other state.
 */
package com.solvalio.follow;

import android.view.View;

class FollowBackClickListener implements View.OnClickListener {
    final MyFollowVideoPubUserFollowActivity activity;

    FollowBackClickListener(MyFollowVideoPubUserFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
