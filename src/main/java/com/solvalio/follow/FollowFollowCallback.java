/*
 * Applies a follow response to one FollowUser and redraws the follow list.
 */
package com.solvalio.follow;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class FollowFollowCallback implements ResultCallback {
    final FollowListAdapter adapter;
    final FollowUser user;

    FollowFollowCallback(FollowListAdapter adapter, FollowUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onSuccess(JSONArray jsonArray) {

    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // optInt returns 0 when the key is missing, so a reply without is_followed marks the user
        // as unfollowed. Values other than 0 and 1 leave the user unchanged, but the list is still
        // refreshed.
        if (jsonObject.optInt("is_followed") == 0) {
            user.setIsFollowed(0);
        } else if (jsonObject.optInt("is_followed") == 1) {
            user.setIsFollowed(1);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(ApiError error) {

    }
}
