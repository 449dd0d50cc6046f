package com.solvalio.mine;

import com.zrc.prlistview.widget.ac;

/**
 * Its a() passes the recordId fixed at construction to activity.loadMore.
 */
class FavoriteOpenCallback implements ac {

    final MineFavoriteRecordActivity activity;
    final String recordId;

    FavoriteOpenCallback(MineFavoriteRecordActivity activity, String recordId) {
        this.activity = activity;
        this.recordId = recordId;
    }

    @Override
    public void a() {
        this.activity.loadMore(recordId);
    }

}
