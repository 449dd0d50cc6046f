/*
 * Handles the reply to a comment post from VideoAddCommentActivity. On success it shows a toast
 * and closes the compose screen. On failure it shows a toast and keeps the screen open, so the
 * text can be sent again.
 */
package com.solvalio.home;

import android.widget.Toast;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class CommentSubmitCallback implements ResultCallback {
	final VideoAddCommentActivity activity;
	
	CommentSubmitCallback(VideoAddCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONArray data) {}

	@Override
	public void onSuccess(JSONObject data) {
		String commentId = data.optString("comment_id");
		Toast.makeText(activity.getApplicationContext(), "提交成功！", Toast.LENGTH_SHORT).show();
		activity.finish();
	}

	@Override
	public void onError(ApiError error) {
		Toast.makeText(activity.getApplicationContext(), "提交失败！", Toast.LENGTH_SHORT).show();
	}

}
