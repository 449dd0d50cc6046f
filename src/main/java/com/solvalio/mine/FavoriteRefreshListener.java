package com.solvalio.mine;

import com.zrc.prlistview.widget.ac;

/**
 * Its a() passes the userId fixed at construction to activity.refresh.
 */
class FavoriteRefreshListener implements ac {

    final MineFavoriteRecordActivity activity;
    final String userId;

    FavoriteRefreshListener(MineFavoriteRecordActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void a() {
        this.activity.refresh(userId);
    }

}
