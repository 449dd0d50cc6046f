package com.solvalio.found;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

class VideoNextPageCallback implements ResultCallback {
    final MoreNearVideoActivity activity;

    VideoNextPageCallback(MoreNearVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {

    }

    /**
     * Appends a page of videos. A non-empty page calls setLoadMoreSuccess() after the adapter refresh,
     * and an empty one calls stopLoadMore() and adds nothing.
     */
    @Override
    public void onSuccess(JSONArray jsonArray) {
        if (jsonArray.length() > 0) {
            activity.videoAdapter.addItems(jsonArray);
            activity.videoAdapter.notifyDataSetChanged();
            activity.listView.setLoadMoreSuccess();
        } else {
            activity.listView.stopLoadMore();
        }
    }

    @Override
    public void onError(ApiError error) {
        // The failed page is asked for again at the next load-more.
        activity.pageNum--;
        activity.listView.setLoadMoreSuccess();
    }
}
