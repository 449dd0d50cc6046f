/*
 * Handles the reply to a like toggle. The reply's is_favored flag picks a toast, and favorite_num
 * is written into VideoDetailActivity's like label. Errors and array replies change nothing.
 */
package com.solvalio.home;

import android.widget.Toast;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class FavourCallback implements ResultCallback {
	final VideoDetailActivity activity;

	FavourCallback(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONArray data) {}

	@Override
	public void onSuccess(JSONObject data) {
	    // PageParams is used here as a holder: cursor takes video_id, pageIndex takes the
	    // is_favored flag and pageSize takes the like count.
	    PageParams params = new PageParams();
	    params.setCursor(data.optString("video_id"));
	    params.setPageIndex(data.optInt("is_favored"));
	    params.setPageSize(data.optInt("favorite_num"));
	    // With is_favored 0 the toast reads "-1", and with 1 it reads "+1". Any other value
	    // changes nothing, and a missing flag reads as 0 through optInt. For example, {is_favored:
	    // 1, favorite_num: 8} shows the +1 toast and sets the label to 喜欢(8).
	    if (params.getPageIndex() == 0) {// 点击取消
	        Toast.makeText(activity.getApplicationContext(), "喜欢-1", Toast.LENGTH_SHORT).show();
			activity.favourView.setText("喜欢(" + params.getPageSize() + ")");
		} else if(params.getPageIndex() == 1) {
			Toast.makeText(activity.getApplicationContext(), "喜欢+1", Toast.LENGTH_SHORT).show();
			activity.favourView.setText("喜欢(" + params.getPageSize() + ")");
		}
	}

	@Override
	public void onError(ApiError error) {}
}
