package com.solvalio.follow;

import com.zrc.prlistview.widget.ZrcListView;

/**
 * Listener given to the list. onStart() asks for the next page.
 */
class FansLoadMoreListener implements ZrcListView.OnStartListener {
    final MyFollowVideoPubUserFansActivity activity;

    FansLoadMoreListener(MyFollowVideoPubUserFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadNextPage();
    }
}
