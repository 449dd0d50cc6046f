package com.solvalio.follow;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles a page result by appending the received users to the current rows.
 */
class FansLoadMoreCallback implements ResultCallback {
    final MyFollowVideoPubUserFansActivity activity;

    FansLoadMoreCallback(MyFollowVideoPubUserFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONArray array) {
        // A non-empty page is appended and setLoadMoreSuccess() is called. An empty page only calls
        // stopLoadMore(). A failed page is asked for again by the next load-more.
        if (array.length() > 0) {
            activity.adapter.appendUsers(array);
            activity.adapter.notifyDataSetChanged();
            activity.listView.setLoadMoreSuccess();
        } else {
            activity.listView.stopLoadMore();
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
    }

    @Override
    public void onError(ApiError error) {
        activity.pageNum--;
        activity.listView.setLoadMoreSuccess();
    }
}
