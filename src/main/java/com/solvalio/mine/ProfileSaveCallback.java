/*
 * Handles the reply to a save request started from MinePerInfoActivity, and either outcome
 * dismisses the activity's progress dialog. On an object reply, the "url" field is stored as the
 * session avatar ("" if the key is absent) and the user detail is reloaded.
 */
package com.solvalio.mine;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;
import com.solvalio.login.UserSession;

import org.json.JSONArray;
import org.json.JSONObject;

class ProfileSaveCallback implements ResultCallback {

    final MinePerInfoActivity activity;

    ProfileSaveCallback(MinePerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONArray response) {}

    @Override
    public void onSuccess(JSONObject response) {
        this.activity.progressDialog.dismiss();

        UserSession.getInstance().saveAvatar(this.activity.getApplicationContext(),
        		response.optString("url"));
        
        this.activity.loadUserDetail();
    }

    @Override
    public void onError(ApiError error) {
        this.activity.progressDialog.dismiss();
    }

}
