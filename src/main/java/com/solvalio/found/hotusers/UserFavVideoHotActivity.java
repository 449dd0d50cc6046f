/*
 * Shows a paged list of users fetched from the 1/user/hot/favorite endpoint in a ZrcListView
 * backed by UserFavHotUserAdapter. Pull-to-refresh and load-more start events reach loadFirstPage
 * and loadNextPage through small listener objects. The XListView callbacks onRefresh and
 * onLoadMore route to the same two methods. Each reply goes to a first-page or next-page callback
 * built around this activity.
 */
package com.solvalio.found.hotusers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.a.ApiConfig;
import com.loopj.android.http.RequestParams;
import com.huewu.pla.lib.internal.PLA_AdapterView;
import com.solvalio.api.ApiClient;
import com.solvalio.home.StatisticsActivity;
import com.solvalio.login.UserSession;
import com.solvalio.pano.R;
import com.zrc.prlistview.widget.ZrcListView;
import me.maxwin.view.XListView;

public class UserFavVideoHotActivity extends StatisticsActivity implements
		View.OnClickListener, PLA_AdapterView.OnItemClickListener, XListView.IXListViewListener {
	private TextView titleView, backView;
	/**
	 * Holds the number of the page the next load-more will send; both loaders read it and advance
	 * it.
	 */
	int pageNum;
	ZrcListView listView = null;
	UserFavHotUserAdapter adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, because Android rejects
		// window features once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_userfavvideohot);
		titleView = (TextView) this.findViewById(R.id.title);
		listView = (ZrcListView) findViewById(R.id.userFavVideoHotLV);
		titleView.setText("收藏榜");
		backView = (TextView) this.findViewById(R.id.left_btn);
		backView.setText("返回");

		backView.setOnClickListener(new FavFinishClickListener(this));
		initViews();
	}

	private void initViews() {
		// 设置下拉刷新的样式
		com.zrc.prlistview.widget.SimpleHeader header = new com.zrc.prlistview.widget.SimpleHeader(this);
		header.setTextColor(0xFF0066AA);
		header.setCircleColor(0xFF33BBEE);
		// 设置Header
		listView.setHeadable(header);

		com.zrc.prlistview.widget.SimpleFooter footer = new com.zrc.prlistview.widget.SimpleFooter(this);
		footer.setCircleColor(0xFF33BBEE);
		// 设置Footer
		listView.setFootable(footer);

		// 设置列表项出现动画
		listView.setItemAnimForTopIn(R.anim.topitem_in);
		listView.setItemAnimForBottomIn(R.anim.bottomitem_in);

		listView.setOnRefreshStartListener(new UserFavHotRefreshListener(this));
		listView.setOnLoadMoreStartListener(new UserFavHotLoadMoreListener(
				this));

		// 设置ListView适配器
		adapter = new UserFavHotUserAdapter(this,this);
		listView.setAdapter(adapter);
		// The adapter is set on the list before the first request is sent, so the reply already
		// has an adapter to fill.
		loadFirstPage();
	}

	protected void loadFirstPage() {
		// Resetting to 1 restarts paging. The post-increment passes 1 to put and leaves pageNum at
		// 2 for the first load-more.
		pageNum = 1;
		RequestParams params = new RequestParams();

		params.put("cur_user_id", UserSession.getInstance().getUserId(
				getApplicationContext()));
		params.put("page_num", pageNum++);
		ApiClient.getInstance(

		).getByPath(this, ApiConfig.baseUrl,
				"1/user/hot/favorite", params,
				new UserFavHotFirstPageCallback(this));
	}

	protected void loadNextPage() {
		RequestParams params = new RequestParams();

		params.put("cur_user_id", UserSession.getInstance().getUserId(
				getApplicationContext()));
		// Sends the current number and advances it at once, before any reply. With pageNum at 2,
		// this asks for page 2 and leaves 3 for the next call.
		params.put("page_num", pageNum++);
		ApiClient.getInstance().getByPath(this, ApiConfig.baseUrl,
				"1/user/hot/favorite", params,
				new UserFavHotNextPageCallback(this));
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onRefresh() {
		this.loadFirstPage();
	}

	@Override
	public void onLoadMore() {
		this.loadNextPage();
	}

	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart also runs right after onCreate, so a newly opened screen requests page one
		// twice. Each later return to the screen reloads page one and restarts paging.
		loadFirstPage();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results reach the switch, and its single default branch does nothing.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {

			default:
				break;
			}
		}
	}

}
