package com.solvalio.mine;

import com.zrc.prlistview.widget.ac;

/**
 * Its a() passes the recordId fixed at construction to activity.refresh.
 */
class FavoriteDeleteCallback implements ac {

    final MineFavoriteRecordActivity activity;
    final String recordId;

    FavoriteDeleteCallback(MineFavoriteRecordActivity activity, String recordId) {
        this.activity = activity;
        this.recordId = recordId;
    }

    @Override
    public void a() {
        this.activity.refresh(recordId);
    }

}
