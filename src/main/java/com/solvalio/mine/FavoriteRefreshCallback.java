/*
 * Handles the reply to refreshing the favorite records. A non-empty array replaces the adapter's
 * items, marks the refresh successful and starts load-more on the list. An empty array or an error
 * marks the refresh as failed and leaves the old items in place.
 */
package com.solvalio.mine;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 刷新收藏记录时回调
 * 
 *
 */
class FavoriteRefreshCallback implements ResultCallback {

    final MineFavoriteRecordActivity activity;

    FavoriteRefreshCallback(MineFavoriteRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONArray response) {
        if (response.length() > 0) {
            this.activity.adapter.replaceItems(response);
            this.activity.adapter.notifyDataSetChanged();

            this.activity.listView.setRefreshSuccess("");
            this.activity.listView.startLoadMore();
        } else {
            this.activity.listView.setRefreshFail("");
        }
    }

    @Override
    public void onSuccess(JSONObject response) {}

    @Override
    public void onError(ApiError error) {
        this.activity.listView.setRefreshFail("");
    }

}
