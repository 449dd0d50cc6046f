package com.solvalio.mine;

import com.zrc.prlistview.widget.ac;

/**
 * Its a() passes the userId fixed at construction to activity.loadMore.
 */
class FavoriteLoadMoreListener implements ac {

    final MineFavoriteRecordActivity activity;
    final String userId;

    FavoriteLoadMoreListener(MineFavoriteRecordActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void a() {
        this.activity.loadMore(userId);
    }

}
