/*
 * Closes the fans screen by finishing its activity when clicked, and holds no other state.
 */
package com.solvalio.follow;

import android.view.View;

class FansBackClickListener implements View.OnClickListener {
    final MyFollowVideoPubUserFansActivity activity;

    FansBackClickListener(MyFollowVideoPubUserFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
