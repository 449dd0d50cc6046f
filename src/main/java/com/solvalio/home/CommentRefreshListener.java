/*
 * Connects the comment list's pull-to-refresh to VideoDetailActivity.loadFirstPage for a fixed
 * video id, which resets paging to page 1 and replaces the comments.
 */
package com.solvalio.home;

class CommentRefreshListener implements com.zrc.prlistview.widget.ZrcListView.OnStartListener
{
    final VideoDetailActivity activity;
    final String videoId;

    CommentRefreshListener(VideoDetailActivity activity, String videoId)
    {
        this.activity = activity;
        this.videoId = videoId;
    }

    @Override
    public void onStart()
    {
        activity.loadFirstPage(videoId);
    }

}
