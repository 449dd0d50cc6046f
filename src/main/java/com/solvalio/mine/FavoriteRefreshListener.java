package com.solvalio.mine;

import com.zrc.prlistview.widget.ZrcListView;

/**
 * Its onStart() passes the userId fixed at construction to activity.refresh.
 */
class FavoriteRefreshListener implements ZrcListView.OnStartListener {

    final MineFavoriteRecordActivity activity;
    final String userId;

    FavoriteRefreshListener(MineFavoriteRecordActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onStart() {
        this.activity.refresh(userId);
    }

}
