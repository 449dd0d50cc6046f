/*
 * Connects the comment list's load-more gesture to VideoDetailActivity.loadMoreComments for the
 * video id fixed when the listener is built, so the next page is fetched and appended.
 */
package com.solvalio.home;

class CommentLoadMoreListener implements com.zrc.prlistview.widget.ZrcListView.OnStartListener
{
    final VideoDetailActivity activity;
    final String videoId;

    CommentLoadMoreListener(VideoDetailActivity activity, String videoId)
    {
        this.activity = activity;
        this.videoId = videoId;
    }

    @Override
    public void onStart()
    {
        activity.loadMoreComments(videoId);
    }
}
