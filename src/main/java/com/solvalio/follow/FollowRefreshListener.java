package com.solvalio.follow;

import com.zrc.prlistview.widget.ac;

/**
 * Listener given to the list. a() reloads from the first page.
 */
class FollowRefreshListener implements ac {
    final MyFollowVideoPubUserFollowActivity activity;

    FollowRefreshListener(MyFollowVideoPubUserFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.loadFirstPage();
    }
}
