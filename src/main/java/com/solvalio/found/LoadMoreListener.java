package com.solvalio.found;

import com.zrc.prlistview.widget.ZrcListView;

/**
 * Forwards onStart() to the activity's loadNextPage to fetch the following page.
 */
class LoadMoreListener implements ZrcListView.OnStartListener {
    final MoreNearUsersActivity activity;

    LoadMoreListener(MoreNearUsersActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadNextPage();
    }
}
