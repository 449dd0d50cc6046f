package com.solvalio.found;

import com.zrc.prlistview.widget.ac;

/**
 * Forwards a() to loadNextPage to fetch the next page of videos.
 */
class VideoLoadMoreListener implements ac {
    final MoreNearVideoActivity activity;

    VideoLoadMoreListener(MoreNearVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.loadNextPage();
    }

}
