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
     * Appends a page to the existing users. A non-empty page calls k(), and an empty one calls l()
     * and adds no rows.
     */
    @Override
    public void onSuccess(JSONArray jsonArray) {
        if (jsonArray.length()>0) {
            activity.adapter.appendUsers(jsonArray);
            activity.adapter.notifyDataSetChanged();
            activity.listView.k();
        }else{
            activity.listView.l();
        }
    }

    @Override
    public void onError(ApiError apiError) {
        // The failed page is asked for again at the next load-more.
        activity.pageNum--;
        activity.listView.k();
    }
}
