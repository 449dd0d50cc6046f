package com.solvalio.follow;

import com.zrc.prlistview.widget.ac;

/**
 * Listener given to the list. a() asks for the next page.
 */
class FansLoadMoreListener implements ac {
    final MyFollowVideoPubUserFansActivity activity;

    FansLoadMoreListener(MyFollowVideoPubUserFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.loadNextPage();
    }
}
