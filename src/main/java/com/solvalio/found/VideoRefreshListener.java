package com.solvalio.found;

import com.zrc.prlistview.widget.ac;

/**
 * Forwards a() to loadFirstPage, restarting the video list from the start.
 */
class VideoRefreshListener implements ac {
    final MoreNearVideoActivity activity;

    VideoRefreshListener(MoreNearVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.loadFirstPage();
    }

}
