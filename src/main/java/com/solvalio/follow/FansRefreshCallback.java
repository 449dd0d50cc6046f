package com.solvalio.follow;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles a page result by replacing every current row with the received users.
 */
class FansRefreshCallback implements ResultCallback {
    final MyFollowVideoPubUserFansActivity activity;

    FansRefreshCallback(MyFollowVideoPubUserFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONArray array) {
        // An empty array clears the rows and ends the refresh with "暂无数据". Object results are
        // ignored; an error ends the refresh with its message.
        if (array.length() > 0) {
            activity.adapter.replaceUsers(array);
            activity.adapter.notifyDataSetChanged();
            activity.listView.setRefreshSuccess("加载成功");
            activity.listView.startLoadMore();
        } else {
            activity.adapter.replaceUsers(array);
            activity.adapter.notifyDataSetChanged();
            activity.listView.setRefreshFail("暂无数据");
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
    }

    @Override
    public void onError(ApiError error) {
        activity.listView.setRefreshFail(error.getErrorMsg());
    }
}
