package com.solvalio.follow;

import com.zrc.prlistview.widget.ZrcListView;

/**
 * Listener given to the list. onStart() reloads from the first page.
 */
class FansRefreshListener implements ZrcListView.OnStartListener {
    final MyFollowVideoPubUserFansActivity activity;

    FansRefreshListener(MyFollowVideoPubUserFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadFirstPage();
    }
}
