package com.solvalio.found;

import com.zrc.prlistview.widget.ZrcListView;

/**
 * Forwards onStart() to loadNextPage to fetch the next page of videos.
 */
class VideoLoadMoreListener implements ZrcListView.OnStartListener {
    final MoreNearVideoActivity activity;

    VideoLoadMoreListener(MoreNearVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadNextPage();
    }

}
