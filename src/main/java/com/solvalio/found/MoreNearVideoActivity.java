/*
 * Lists nearby videos in a paged pull-to-refresh list and opens the detail screen for a tapped
 * item. The coordinates come from the lat and lon intent extras. initList installs a new
 * VideoAdapter and asks the list to refresh. loadFirstPage and loadNextPage ask
 * 1/position/nearby/video for five videos per page and share pageNum. Both do nothing while either
 * coordinate is the 720 sentinel. The adapter's media player is paused on pause and released on
 * destroy.
 */
package com.solvalio.found;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.Player.videoplayer.VideoAdapter;
import com.a.ApiConfig;
import com.loopj.android.http.RequestParams;
import com.solvalio.api.ApiClient;
import com.solvalio.home.StatisticsActivity;
import com.solvalio.home.VideoDetailActivity;
import com.solvalio.pano.R;
import com.zrc.prlistview.widget.ZrcListView;

/**
 * 附近更多视频页面
 */
public class MoreNearVideoActivity extends StatisticsActivity implements
		View.OnClickListener, ZrcListView.OnItemClickListener {
	protected VideoAdapter videoAdapter;
	private TextView titleView;
	private TextView leftButton;
	ZrcListView listView;
	private float latitude = NearbyActivity.NONE_LOCATION_DATA;
	private float longitude = NearbyActivity.NONE_LOCATION_DATA;
	/**
	 * Holds the page number to request next; loadFirstPage sets it back to 1.
	 */
	int pageNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_more_near_video);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("周边视频");
		leftButton = (TextView) findViewById(R.id.left_btn);
		leftButton.setText("返回");
		leftButton.setOnClickListener(new VideoBackClickListener(this));
		Intent intent = getIntent();
		// Missing extras keep the sentinel, in which case neither load method sends a request.
		latitude = intent.getFloatExtra("lat",
				NearbyActivity.NONE_LOCATION_DATA);
		longitude = intent.getFloatExtra("lon",
				NearbyActivity.NONE_LOCATION_DATA);
		initList();
	}

	private void initList() {
		listView = (ZrcListView) findViewById(R.id.nearVedioActivityLV);
		// 设置下拉刷新的样式（可选，但如果没有Header则无法下拉刷新）
		final com.zrc.prlistview.widget.SimpleHeader header = new com.zrc.prlistview.widget.SimpleHeader(this);
		header.setTextColor(Color.rgb(0, 102, 170));
		header.setCircleColor(Color.rgb(51, 187, 238));
		listView.setHeadable(header);

		// 设置加载更多的样式（可选）
		final com.zrc.prlistview.widget.SimpleFooter footer = new com.zrc.prlistview.widget.SimpleFooter(this);
		footer.setCircleColor(Color.rgb(51, 187, 238));
		listView.setFootable(footer);

		// 设置列表项出现动画（可选）
		listView.setItemAnimForTopIn(R.anim.topitem_in);
		listView.setItemAnimForBottomIn(R.anim.bottomitem_in);

		// 下拉刷新事件回调（可选）
		listView.setOnRefreshStartListener(new VideoRefreshListener(this));

		// 加载更多事件回调（可选）
		listView.setOnLoadMoreStartListener(new VideoLoadMoreListener(this));

		// Each call installs a new adapter object on the list.
		videoAdapter = new VideoAdapter(this, "distance", "");
		listView.setAdapter(videoAdapter);
		listView.setOnItemClickListener(this);
		listView.refresh();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onItemClick(ZrcListView parent, View view, int position, long id) {
		Intent intent = new Intent(this, VideoDetailActivity.class);
		// position indexes the adapter's items, and the id goes under the same currentVideID key
		// that the QR scanner uses.
		intent.putExtra("currentVideID", videoAdapter.getItemAt(position)
				.getVideoId());
		startActivity(intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// initList runs here as well as in onCreate, so the first start builds the list twice and
		// every later start rebuilds and refreshes it.
		initList();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses playback when the screen leaves the foreground; onDestroy releases the same
		// player.
		if (videoAdapter != null && videoAdapter.mediaPlayer != null)
			videoAdapter.mediaPlayer.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (videoAdapter != null && videoAdapter.mediaPlayer != null)
			videoAdapter.mediaPlayer.release();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

			// 横屏
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			// 竖屏
		}
	}

	protected void loadFirstPage() {
		if (latitude == NearbyActivity.NONE_LOCATION_DATA
				|| longitude == NearbyActivity.NONE_LOCATION_DATA) {
			return;
		}
		pageNum = 1;
		RequestParams params = new RequestParams();
		params.put("lat", latitude);
		params.put("lon", longitude);
		params.put("mobile_os", "android");
		params.put("page_size", 5);
		// Sends page 1 and leaves pageNum at 2 for the next loadNextPage.
		params.put("page_num", pageNum++);

		ApiClient.getInstance().getByPath(this, ApiConfig.baseUrl,
				"1/position/nearby/video", params, new VideoFirstPageCallback(this));

	}

	protected void loadNextPage() {
		if (latitude == NearbyActivity.NONE_LOCATION_DATA
				|| longitude == NearbyActivity.NONE_LOCATION_DATA) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("lat", latitude);
		params.put("lon", longitude);
		params.put("mobile_os", "android");
		params.put("page_size", 5);
		// Sends the current number and advances it when the request is made; after the first page,
		// the calls send 2, then 3.
		params.put("page_num", pageNum++);
		ApiClient.getInstance().getByPath(this, ApiConfig.baseUrl,
				"1/position/nearby/video", params,
				new VideoNextPageCallback(this));
	}

}
