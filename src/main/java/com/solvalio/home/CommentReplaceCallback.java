/*
 * Handles the first-page comment reply from loadFirstPage. A non-empty array replaces the
 * adapter's comments and ends the refresh as a success. An empty array or an error ends it as
 * failed with a message, and JSON object replies are ignored.
 */
package com.solvalio.home;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class CommentReplaceCallback implements ResultCallback {
    final VideoDetailActivity activity;

    CommentReplaceCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONArray data) {
        if (data.length() > 0) {
            activity.commentAdapter.setComments(data);
            activity.commentAdapter.notifyDataSetChanged();
            activity.commentList.setRefreshSuccess("加载成功");
            // In the shown code, startLoadMore is called only here, after a non-empty first page.
            activity.commentList.startLoadMore();
        } else {
            activity.commentList.setRefreshFail("暂无评论");
        }
    }

    @Override
    public void onSuccess(JSONObject data) {}

    @Override
    public void onError(ApiError error) {
        activity.commentList.setRefreshFail("Error");
    }
}
