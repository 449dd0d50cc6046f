package com.solvalio.follow;

import com.zrc.prlistview.widget.ZrcListView;

/**
 * Listener given to the list. onStart() reloads from the first page.
 */
class FollowRefreshListener implements ZrcListView.OnStartListener {
    final MyFollowVideoPubUserFollowActivity activity;

    FollowRefreshListener(MyFollowVideoPubUserFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadFirstPage();
    }
}
