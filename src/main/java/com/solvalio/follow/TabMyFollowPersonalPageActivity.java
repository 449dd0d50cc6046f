/*
 * Shows one user's personal page: user details plus a paged list of that user's videos from
 * "1/video/list/user", eight per page. The list's refresh and load-more starts go through
 * RefreshListener and LoadMoreListener into refreshVideos and loadMoreVideos, whose callbacks read
 * this activity's adapter, listView and pageNum directly, so those fields stay package-visible.
 * Every video request also re-requests "1/user/detail", whose callback sets the adapter's user.
 * The adapter holds the media player and QR bitmaps, which onPause and onDestroy pause, release
 * and recycle.
 */
package com.solvalio.follow;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.solvalio.home.BitmapMemoryCache;
import com.solvalio.home.StatisticsActivity;
import com.solvalio.api.ApiClient;
import com.a.ApiConfig;
import com.loopj.android.http.RequestParams;
import com.solvalio.login.UserSession;
import com.solvalio.pano.R;
import com.zrc.prlistview.widget.ZrcListView;

public class TabMyFollowPersonalPageActivity extends StatisticsActivity implements View.OnClickListener,ZrcListView.OnItemClickListener {
	ZrcListView listView;
	FollowAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tab_follow_personal_index_layout);

		userId = getIntent().getStringExtra("user_id");
		// initViews must run first, because bindClick and initList both use the views it looks up.
		initViews();
		bindClick();

		initList(userId);
	}

	private void bindClick() {
		backView.setOnClickListener(this);
	}

	private void initList(final String userId) {
		// 设置下拉刷新文字和颜色
		com.zrc.prlistview.widget.SimpleHeader header = new com.zrc.prlistview.widget.SimpleHeader(this);
		header.setTextColor(0xff000000);
		header.setCircleColor(0xff000000);
		listView.setHeadable(header);

		// 设置加载更多文字和颜色
		com.zrc.prlistview.widget.SimpleFooter footer = new com.zrc.prlistview.widget.SimpleFooter(this);
		footer.setCircleColor(0xff000000);
		listView.setFootable(footer);

		// Both listeners carry the user id so they can pass it back into refreshVideos and
		// loadMoreVideos.
		listView.setOnRefreshStartListener(new RefreshListener(this,userId));
		listView.setOnLoadMoreStartListener(new LoadMoreListener(this,userId));

		adapter = new FollowAdapter(this);
		// 为ListView设置Adapter
		listView.setAdapter(adapter);

		// 载入用户信息
		loadUserDetail(userId);

		// 响应点击列表项事件
		listView.setOnItemClickListener(this);

		// The adapter and listeners are set before this call, so a refresh started here finds them
		// in place.
		listView.refresh();
	}
	

	protected void loadMoreVideos(String userId) {
		loadUserDetail(userId);
		RequestParams params = new RequestParams();

		params.put("mobile_os", "android");

		params.put("user_id", userId);

		// Signed-out viewers send no cur_user_id at all rather than an empty one.
		if (UserSession.getInstance().isLoggedIn(this)) {
			params.put("cur_user_id", UserSession.getInstance().getUserId(this));
		}
		params.put("page_size", 8);
		// Sends the current page and moves on; VideoListCallback steps back by one on failure, so
		// a failed page 3 leaves pageNum at 3 instead of 4.
		params.put("page_num", pageNum++);// 页码
		ApiClient.getInstance().getByPath(this, ApiConfig.baseUrl,
				"1/video/list/user", params, new VideoListCallback(this));
	}

	protected void refreshVideos(String userId) {
		loadUserDetail(userId);
		// Paging restarts here: page 1 is sent and pageNum ends at 2, ready for the first
		// load-more.
		pageNum = 1;
		RequestParams params = new RequestParams();
		params.put("mobile_os", "android");
		params.put("user_id", userId);
		if (UserSession.getInstance().isLoggedIn(this)) {
			params.put("cur_user_id", UserSession.getInstance().getUserId(this));
		}
		params.put("page_size", 8);
		params.put("page_num", pageNum++);// 页码
		ApiClient.getInstance().getByPath(this, ApiConfig.baseUrl,
				"1/video/list/user", params, new RefreshVideoCallback(this));
	}

	private void loadUserDetail(String userId) {
		RequestParams params = new RequestParams();
		params.put("user_id", userId);
		params.put("mobile_os", "android");
		if (UserSession.getInstance().isLoggedIn(this)) {
			params.put("cur_user_id", UserSession.getInstance().getUserId(this));
		}

		ApiClient.getInstance().getByPath(this, ApiConfig.baseUrl, "1/user/detail",
				params, new UserDetailCallback(this));
	}

	// 请求队列
	private RequestQueue requestQueue;

	private String userId;

	/**
	 * Next page to request; written by refreshVideos and loadMoreVideos and decremented by
	 * VideoListCallback on error.
	 */
	int pageNum; // 页码

	private TextView backView;

	private void initViews() {
		requestQueue = Volley
				.newRequestQueue(this);
		// 图片加载
		new ImageLoader(requestQueue,
				new BitmapMemoryCache());

		listView = (ZrcListView) findViewById(R.id.lv_personal_index);
		backView = (TextView) findViewById(R.id.tv_tab_follow_personal_back);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_tab_follow_personal_back:
			// 退出当前页面
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(ZrcListView parent, View view, int position,
			long id) {
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each start reloads the user details (a login may have changed the follow state); the
		// adapter built in onCreate, its rows and its player stay.
		loadUserDetail(userId);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// do something to pause player
		if (adapter != null && adapter.mediaPlayer!=null) {
			adapter.mediaPlayer.pause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy; each adapter resource is freed only if it exists, and
		// recycled bitmaps must not be drawn again.
		if (adapter != null && adapter.mediaPlayer!=null) {
			adapter.mediaPlayer.release();
		}
		if (adapter != null && adapter.userQrBitmap!=null) {
			adapter.userQrBitmap.recycle();
		}
		if (adapter != null && adapter.videoQrBitmap!=null) {
			adapter.videoQrBitmap.recycle();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
		}
	}
}
