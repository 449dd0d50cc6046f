package com.solvalio.found;

import com.zrc.prlistview.widget.ac;

/**
 * Forwards a() to the activity's loadNextPage to fetch the following page.
 */
class LoadMoreListener implements ac {
    final MoreNearUsersActivity activity;

    LoadMoreListener(MoreNearUsersActivity activity){
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.loadNextPage();
    }
}
