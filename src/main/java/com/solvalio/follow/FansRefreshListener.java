package com.solvalio.follow;

import com.zrc.prlistview.widget.ac;

/**
 * Listener given to the list. a() reloads from the first page.
 */
class FansRefreshListener implements ac {
    final MyFollowVideoPubUserFansActivity activity;

    FansRefreshListener(MyFollowVideoPubUserFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.loadFirstPage();
    }
}
