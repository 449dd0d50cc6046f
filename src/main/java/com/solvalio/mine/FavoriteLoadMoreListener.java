package com.solvalio.mine;

import com.zrc.prlistview.widget.ZrcListView;

/**
 * Its onStart() passes the userId fixed at construction to activity.loadMore.
 */
class FavoriteLoadMoreListener implements ZrcListView.OnStartListener {

    final MineFavoriteRecordActivity activity;
    final String userId;

    FavoriteLoadMoreListener(MineFavoriteRecordActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onStart() {
        this.activity.loadMore(userId);
    }

}
