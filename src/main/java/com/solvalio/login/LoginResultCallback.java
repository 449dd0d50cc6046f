/*
 * Handles the login reply for one LoginActivity. A JSON object carrying user_id counts as success:
 * it stores the session through UserSession, returns RESULT_OK and closes the screen. Any other
 * reply dismisses the loading dialog and leaves the screen open, with a toast for a missing id or
 * an error.
 */
package com.solvalio.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class LoginResultCallback implements ResultCallback {
	final LoginActivity login;

	LoginResultCallback(LoginActivity activity) {
		this.login = activity;
	}

	@Override
	public void onSuccess(JSONObject object) {
		login.progressDialog.dismiss();
		// An absent user_id yields null, which selects the failure branch below.
		login.userId = object.optString("user_id", null);
		if (login.userId != null) {
			Toast.makeText(login, "登录成功", Toast.LENGTH_LONG).show();
			LoginInfo info = new LoginInfo();
			info.setUserId(login.userId);
			info.setUserName(login.username);
			info.setPassword(login.password);
			// 保存一些信息
			UserSession.getInstance().saveLogin(login.getApplicationContext(), login.username, login.password, login.userId);

			Intent intent = new Intent();
			// 传回Activity
			login.setResult(Activity.RESULT_OK, intent);
			// 关闭Activity
			login.finish();
		} else {
			Toast.makeText(login, "登录失败，请重试哦", Toast.LENGTH_LONG).show();
		}
		login.progressDialog.dismiss();

	}

	/**
	 * An array reply only closes the dialog, with no toast and no result set.
	 */
	@Override
	public void onSuccess(JSONArray array) {
		login.progressDialog.dismiss();
	}

	@Override
	public void onError(ApiError error) {
		Toast.makeText(login, error.getErrorMsg(), Toast.LENGTH_SHORT).show();
		login.progressDialog.dismiss();
	}
}
