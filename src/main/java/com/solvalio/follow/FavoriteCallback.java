/*
 * Applies the server's reply to a favorite toggle for one video: it stores the new favorite count
 * on the VideoInfo, shows a toast for the new state and redraws the list so the row's button shows
 * the count.
 */
package com.solvalio.follow;

import android.widget.Toast;

import com.solvalio.home.PageParams;
import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class FavoriteCallback implements ResultCallback {
	final FollowAdapter adapter;
	final VideoInfo video;

	FavoriteCallback(FollowAdapter adapter, VideoInfo video) {
		this.adapter = adapter;
		this.video = video;
	}

	@Override
	public void onSuccess(JSONArray response) {
	}

	@Override
	public void onSuccess(JSONObject response) {

		PageParams pageParams = new PageParams();
		pageParams.setCursor(response.optString("video_id"));// 将视频ID存储在pageParams的cursor里
		pageParams.setPageIndex(response.optInt("is_favored"));// 喜欢的状态存储在pageParams的PageIndex里
		pageParams.setPageSize(response.optInt("favorite_num"));// 喜欢的数目存储在pageParams的PageSize里

		video.setFavCount(response.optInt("favorite_num"));
		// An is_favored of 0 or 1 picks the toast; any other value shows no toast but still
		// updates the count.
		if (pageParams.getPageIndex() == 0) {
			Toast.makeText(adapter.context, "您已取消喜欢哦", Toast.LENGTH_SHORT)
					.show();
		} else if (pageParams.getPageIndex() == 1) {
			Toast.makeText(adapter.context, "您已添加喜欢哦", Toast.LENGTH_SHORT)
					.show();
		}
		adapter.notifyDataSetChanged();// 提示数据改变
	}

	@Override
	public void onError(ApiError error) {

		// The video keeps its old count; only the toast reports the failure.
		Toast.makeText(adapter.context, "喜欢失败，鼓起勇气再来表白一次",
				Toast.LENGTH_SHORT).show();
	}
}
