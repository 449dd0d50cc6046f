package com.solvalio.home;

/**
 * Reaching the list end requests the next page for the captured videoId.
 */
class CommentLoadMoreCallback implements com.zrc.prlistview.widget.ac
{
    final VideoDetailActivity activity;
    final String videoId;

    CommentLoadMoreCallback(VideoDetailActivity activity, String videoId)
    {
        this.activity = activity;
        this.videoId = videoId;
    }

    @Override
    public void a()
    {
        activity.loadMoreComments(videoId);
    }
}
