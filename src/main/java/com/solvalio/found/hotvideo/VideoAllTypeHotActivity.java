/*
 * Shows one ranked list of hot videos whose title, count label and endpoint path come from the
 * starting intent. The list's refresh start calls loadFirstPage and its load-more start calls
 * loadNextPage. Each call sends page_num from the shared page counter and hands the reply to a
 * callback that replaces or appends the adapter items. Clicking an item opens its detail screen.
 * The adapter's media player, when present, is paused on pause and released on destroy.
 */
package com.solvalio.found.hotvideo;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.a.ApiConfig;
import com.solvalio.api.ApiClient;
import com.Player.videoplayer.VideoAdapter;
import com.loopj.android.http.RequestParams;
import com.solvalio.home.StatisticsActivity;
import com.solvalio.home.VideoDetailActivity;
import com.solvalio.pano.R;
import com.zrc.prlistview.widget.ZrcListView;
import com.zrc.prlistview.widget.SimpleFooter;
import com.zrc.prlistview.widget.SimpleHeader;

public class VideoAllTypeHotActivity extends StatisticsActivity implements
		View.OnClickListener, ZrcListView.OnItemClickListener {

	private TextView titleView;
	private TextView backButton;

	private String title;
	private String hotType;
	private String relativeUrl;
	/**
	 * Next page number to send; it is package-visible so NextPageCallback can step it back after a
	 * failure.
	 */
	int page;
	/**
	 * Read and driven by the page callbacks and listeners in this package.
	 */
	ZrcListView listView;
	protected VideoAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_more_near_video);

		this.titleView = (TextView) findViewById(R.id.title);

		final Intent intent = getIntent();
		// The extra keys tittle, hotType and relativeURL must match what the launcher puts;
		// HomeSquareGridActivity sets all three for its four hot lists.
		title = intent.getStringExtra("tittle");
		hotType = intent.getStringExtra("hotType");
		relativeUrl = intent.getStringExtra("relativeURL");
		this.titleView.setText(title);

		// back button
		this.backButton = (TextView) findViewById(R.id.left_btn);
		this.backButton.setText("返回");
		this.backButton.setOnClickListener(new FinishClickListener(this));

		initList();
	}

	private void initList() {
		listView = (ZrcListView) findViewById(R.id.nearVedioActivityLV);
		// 下拉刷新样式
		SimpleHeader header = new SimpleHeader(this);
		header.setTextColor(0xff0066aa);
		header.setCircleColor(0xff33bbee);
		listView.setHeadable(header);

		// 加载更多样式
		SimpleFooter footer = new SimpleFooter(this);
		footer.setCircleColor(0xff33bbee);
		listView.setFootable(footer);

		// 刷新出收动画
		listView.setItemAnimForTopIn(R.anim.topitem_in);
		listView.setItemAnimForBottomIn(R.anim.bottomitem_in);

		listView.setOnRefreshStartListener(new RefreshStartListener(this));
		listView.setOnLoadMoreStartListener(new LoadMoreListener(this));

		adapter = new VideoAdapter(this, "period_play_num", hotType);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		listView.refresh();
	}

	protected void loadFirstPage() {
		// Resets to 1, sends 1 and leaves 2, so the first loadNextPage asks for page 2; after a
		// refresh and two load-mores, page is 4.
		page = 1;
		RequestParams params = new RequestParams();
		params.put("mobile_os", "android");
		params.put("page_num", page++);

		ApiClient.getInstance().getByPath(this, ApiConfig.baseUrl,
				relativeUrl, params, new FirstPageCallback(this));

	}

	/**
	 * page advances when the request is sent; NextPageCallback steps it back when the request
	 * fails, so each call asks for the following page.
	 */
	protected void loadNextPage() {
		RequestParams params = new RequestParams();
		params.put("mobile_os", "android");
		params.put("page_num", page++);

		ApiClient.getInstance().getByPath(this, ApiConfig.baseUrl,
				relativeUrl, params, new NextPageCallback(this));
	}

	@Override
	public void onItemClick(ZrcListView parent, View view, int position, long id) {
		Intent intent = new Intent(this, VideoDetailActivity.class);
		// position indexes the adapter directly, and the chosen item's id is passed under
		// currentVideID to VideoDetailActivity.
		intent.putExtra("currentVideID", adapter.getItemAt(position).getVideoId());
		startActivity(intent);
	}

	@Override
	public void onClick(View arg0) {

	}

	@Override
	protected void onStart() {
		// Runs on every start, so returning from a detail screen reloads page 1 and resets the
		// page counter.
		loadFirstPage();
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (adapter != null && adapter.mediaPlayer != null) {
			adapter.mediaPlayer.pause();
			Log.d("--videoHotAdapter--", "videoHotAdapter.mMediaPlayer.pause()");
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (adapter != null && adapter.mediaPlayer != null) {
			Log.d("--videoHotAdapter--",
					"videoHotAdapter.mMediaPlayer.release()");
			adapter.mediaPlayer.release();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		int ori = newConfig.orientation;
		if (ori == Configuration.ORIENTATION_LANDSCAPE) {
			// 横屏
		} else if (ori == Configuration.ORIENTATION_PORTRAIT) {
			// 竖屏
		}
	}
}
