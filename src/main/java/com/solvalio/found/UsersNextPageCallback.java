package com.solvalio.found;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

class UsersNextPageCallback implements ResultCallback {
    final MoreNearUsersActivity activity;
    UsersNextPageCallback(MoreNearUsersActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSuccess(JSONObject jsonObject) {

    }

    /**
     * Appends a page to the existing users. A non-empty page calls setLoadMoreSuccess(), and an empty
     * one calls stopLoadMore() and adds no rows.
     */
    @Override
    public void onSuccess(JSONArray jsonArray) {
        if (jsonArray.length()>0) {
            activity.adapter.appendUsers(jsonArray);
            activity.adapter.notifyDataSetChanged();
            activity.listView.setLoadMoreSuccess();
        }else{
            activity.listView.stopLoadMore();
        }
    }

    @Override
    public void onError(ApiError apiError) {
        // The failed page is asked for again at the next load-more.
        activity.pageNum--;
        activity.listView.setLoadMoreSuccess();
    }
}
