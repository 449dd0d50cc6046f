/*
 * Handles the first page of nearby users for MoreNearUsersActivity. A non-empty array replaces the
 * adapter's list, refreshes the list view, ends the pull-to-refresh as a success and starts
 * load-more. An API error ends the refresh as a failure that shows the error message.
 */
package com.solvalio.found;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

/**
 * 加载回调接口实现
 */
class UsersFirstPageCallback implements ResultCallback {
    final MoreNearUsersActivity activity;
    UsersFirstPageCallback(MoreNearUsersActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSuccess(JSONObject jsonObject) {

    }

    @Override
    public void onSuccess(JSONArray jsonArray) {
        if (jsonArray.length()>0) {
            activity.adapter.setUsers(jsonArray);
            activity.adapter.notifyDataSetChanged();
            activity.listView.setRefreshSuccess("加载成功"); //刷新成功
            activity.listView.startLoadMore();

        }
    }

    @Override
    public void onError(ApiError error) {
        activity.listView.setRefreshFail(error.getErrorMsg());
    }
}
