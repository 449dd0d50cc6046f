/*
 * Shows a paged pull-to-refresh list of users near the coordinates passed in the lat and lon
 * extras. initList connects the header, footer, item animations and the refresh and load-more
 * listeners to this activity, then starts a refresh. loadFirstPage and loadNextPage each ask
 * 1/position/nearby/user for five users per page and share pageNum. Both return without sending a
 * request when either coordinate is the 720 sentinel.
 */
package com.solvalio.found;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.a.ApiConfig;
import com.loopj.android.http.RequestParams;
import com.solvalio.api.ApiClient;
import com.solvalio.home.StatisticsActivity;
import com.solvalio.pano.R;
import com.zrc.prlistview.widget.ZrcListView;

public class MoreNearUsersActivity extends StatisticsActivity implements
		View.OnClickListener, ZrcListView.OnItemClickListener {
	
	private TextView titleView;
	private TextView leftButton;
	ZrcListView listView;
	NearUserAdapter adapter;
	private float latitude;
	private float longitude;
	/**
	 * The page number to send next; it stays 0 until loadFirstPage runs.
	 */
	int pageNum = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_more_near_users);
		titleView = (TextView) findViewById(R.id.title);
		listView = (ZrcListView) findViewById(R.id.nearUserActivityLV);
		titleView.setText("附近的人");
		leftButton = (TextView) findViewById(R.id.left_btn);
		leftButton.setText("返回");
		leftButton.setOnClickListener(new BackClickListener(this));
		Intent intent = getIntent();
		// Missing extras fall back to the 720 sentinel, which blocks both load methods.
		// MoreUsersClickListener passes NearbyActivity's current coordinates, which are still 720
		// before its first fix.
		latitude = intent.getFloatExtra("lat", NearbyActivity.NONE_LOCATION_DATA);
		longitude = intent.getFloatExtra("lon", NearbyActivity.NONE_LOCATION_DATA);
		initList();
	}
	
	@Override
	public void onClick(View v) {
	}

	@Override
	public void onItemClick(ZrcListView parent, View view, int position, long id) {
	}
	
	private void initList() {
		listView = (ZrcListView) findViewById(R.id.nearUserActivityLV);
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
		listView.setOnRefreshStartListener(new RefreshListener(this));

		// 加载更多事件回调（可选）
		listView.setOnLoadMoreStartListener(new LoadMoreListener(this));
		
		adapter = new NearUserAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.refresh();
	}
	protected void loadFirstPage() {
		if (latitude == NearbyActivity.NONE_LOCATION_DATA || longitude == NearbyActivity.NONE_LOCATION_DATA) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("lat", latitude);
		params.put("lon", longitude);
		params.put("page_size", 5);
		// Resets paging: page 1 is sent and pageNum becomes 2, so the next loadNextPage sends 2,
		// then 3, and so on.
		pageNum = 1;
		params.put("page_num", pageNum++);
		
		ApiClient.getInstance().getByPath(this, ApiConfig.baseUrl,
				"1/position/nearby/user", params, new UsersFirstPageCallback(this));
	}
	
	protected void loadNextPage() {
		if (latitude == NearbyActivity.NONE_LOCATION_DATA || longitude == NearbyActivity.NONE_LOCATION_DATA) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("lat", latitude);
		params.put("lon", longitude);
		params.put("page_size", 5);
		// The number advances when the request is sent, not when its reply arrives.
		params.put("page_num", pageNum++);
		ApiClient.getInstance().getByPath(this, ApiConfig.baseUrl,
				"1/position/nearby/user", params, new UsersNextPageCallback(this));
	}
}
