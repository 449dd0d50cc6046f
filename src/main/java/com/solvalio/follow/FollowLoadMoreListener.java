package com.solvalio.follow;

import com.zrc.prlistview.widget.ac;

/**
 * Listener given to the list. a() asks for the next page.
 */
class FollowLoadMoreListener implements ac {
    final MyFollowVideoPubUserFollowActivity activity;

    FollowLoadMoreListener(MyFollowVideoPubUserFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.loadNextPage();
    }
}
