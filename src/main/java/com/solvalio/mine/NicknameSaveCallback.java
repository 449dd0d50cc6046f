/*
 * Handles the server reply to saving the nickname. When the object's "ok" field is 1, it shows a
 * confirmation toast and closes the edit screen. Any other value, an array reply or an error
 * leaves the screen open with no message.
 */
package com.solvalio.mine;

import android.widget.Toast;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class NicknameSaveCallback implements ResultCallback {

    final MinePerInfoModifyNicknameActivity activity;

    NicknameSaveCallback(MinePerInfoModifyNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONArray response) {}

    @Override
    public void onSuccess(JSONObject response) {
    	if(response.optInt("ok") == 1){
    		Toast.makeText(this.activity.getApplicationContext(), "昵称修改成功", Toast.LENGTH_SHORT).show();
    		this.activity.finish();
    	}
    }

    @Override
    public void onError(ApiError error) {
    }

}
