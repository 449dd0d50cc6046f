package com.solvalio.found;

import com.zrc.prlistview.widget.ZrcListView;

/**
 * Forwards onStart() to loadFirstPage, restarting the video list from the start.
 */
class VideoRefreshListener implements ZrcListView.OnStartListener {
    final MoreNearVideoActivity activity;

    VideoRefreshListener(MoreNearVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadFirstPage();
    }

}
