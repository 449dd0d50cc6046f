/*
 * Handles the registration reply: it dismisses the loading dialog, and when the JSON object holds
 * user_id it saves the new account as the logged-in session via UserSession, sets RESULT_OK and
 * closes RegisterActivity. When the register screen was opened from the login link with result
 * forwarding, that result reaches the screen that opened login.
 */
package com.solvalio.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class RegisterResultCallback implements ResultCallback {
	final RegisterActivity register;

	RegisterResultCallback(RegisterActivity activity) {
		this.register = activity;
	}

	@Override
	public void onSuccess(JSONObject object) {
		register.progressDialog.dismiss();
		register.userId = object.optString("user_id", null);
		if (register.userId != null) {
			register.userId = object.optString("user_id");
			LoginInfo info = new LoginInfo();
			info.setUserId(register.userId);
			info.setUserName(register.username);
			info.setPassword(register.password);

			// 保存一些信息
			UserSession.getInstance().saveLogin(register.getApplicationContext(),
					register.username, register.password, register.userId);

			Intent intent = new Intent();
			// 传回activity
			register.setResult(Activity.RESULT_OK, intent);
			// 关闭Activity
			register.finish();

		} else {
			// With no id the screen stays open, so the user can edit the fields and submit again.
			Toast.makeText(register, "注册失败，请重试哦", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onSuccess(JSONArray array) {
		register.progressDialog.dismiss();
	}

	@Override
	public void onError(ApiError error) {
		Toast.makeText(register, error.getErrorMsg(), Toast.LENGTH_SHORT).show();
		register.progressDialog.dismiss();
	}
}
