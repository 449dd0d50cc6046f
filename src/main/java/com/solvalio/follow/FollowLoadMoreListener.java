package com.solvalio.follow;

import com.zrc.prlistview.widget.ZrcListView;

/**
 * Listener given to the list. onStart() asks for the next page.
 */
class FollowLoadMoreListener implements ZrcListView.OnStartListener {
    final MyFollowVideoPubUserFollowActivity activity;

    FollowLoadMoreListener(MyFollowVideoPubUserFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadNextPage();
    }
}
