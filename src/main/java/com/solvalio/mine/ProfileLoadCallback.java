package com.solvalio.mine;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;
import com.solvalio.login.UserSession;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the personal info list from the profile response. onError leaves the current rows
 * unchanged.
 */
class ProfileLoadCallback implements ResultCallback {

    final MinePerInfoActivity activity;

    ProfileLoadCallback(MinePerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONArray response) {}

    /**
     * The avatar URL comes from the "avatar" key and is saved before parsing. If the key is absent,
     * optString stores "".
     */
    @Override
    public void onSuccess(JSONObject response) {
       //保存头像地址
       UserSession.getInstance().saveAvatar(activity.getApplicationContext(), 
        		response.optString("avatar"));
       activity.userInfo = UserInfoParser.parse(response);
       // userInfo must be set before the adapter is notified, and notifyDataSetChanged must follow
       // setProfile.
       activity.adapter.setProfile(activity.userInfo);
       activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(ApiError error) {}

}
