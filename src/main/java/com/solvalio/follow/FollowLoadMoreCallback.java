package com.solvalio.follow;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles a page result by replacing every current row with the received users.
 */
class FollowLoadMoreCallback implements ResultCallback {
    final MyFollowVideoPubUserFollowActivity activity;

    FollowLoadMoreCallback(MyFollowVideoPubUserFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONArray array) {
        // An empty array leaves the rows and the list state untouched. Object results and errors
        // are ignored.
        if (array.length() > 0) {
            activity.adapter.replaceUsers(array);
            activity.adapter.notifyDataSetChanged();
            activity.listView.setRefreshSuccess("加载成功");
            activity.listView.j();
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
    }

    @Override
    public void onError(ApiError error) {
    }
}
