/*
 * Shows the fans of one user in a pull-to-refresh list, paging through the "1/user/list/fans"
 * endpoint. The viewed user comes from the "user_id" intent extra and the viewer from UserSession,
 * and both go with every request. loadFirstPage restarts paging at page one, while loadNextPage
 * asks for the page after the last one sent; each hands the response to its own callback, which is
 * given this activity. The layout must be set and listView found before initList, because initList
 * wires the listeners and adapter and then sends the first request.
 */
package com.solvalio.follow;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.solvalio.home.StatisticsActivity;
import com.solvalio.api.ApiClient;
import com.a.ApiConfig;
import com.loopj.android.http.RequestParams;
import com.solvalio.login.UserSession;
import com.solvalio.pano.R;
import com.zrc.prlistview.widget.ZrcListView;
import me.maxwin.view.XListView;

public class MyFollowVideoPubUserFansActivity extends StatisticsActivity implements XListView.IXListViewListener{


	private TextView titleView;//标题
	private TextView backView;//返回按钮



	ZrcListView listView;
	FansAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myfollowpubuserfan_activity);

		// Read before initList runs, because loadFirstPage sends it; getStringExtra gives null
		// when the caller left the extra out.
		userId = getIntent().getStringExtra("user_id");
		

		titleView = (TextView)findViewById(R.id.title);
		listView = (ZrcListView)findViewById(R.id.myFollowPubUserFanLV);
		titleView.setText("粉丝");
		
		backView = (TextView)findViewById(R.id.left_btn);
		backView.setText("返回");
		
		//返回监听
		backView.setOnClickListener(new FansBackClickListener(this));


		initList();
	}
	
	private String userId;
	private void initList(){
		// 设置下拉刷新文字和颜色
		com.zrc.prlistview.widget.SimpleHeader header = new com.zrc.prlistview.widget.SimpleHeader(this);
		header.setTextColor(0xff0066aa);
		header.setCircleColor(0xff33bbee);
		listView.setHeadable(header);

		// 设置加载更多文字和颜色
		com.zrc.prlistview.widget.SimpleFooter footer = new com.zrc.prlistview.widget.SimpleFooter(this);
		footer.setCircleColor(0xff33bbee);
		listView.setFootable(footer);

		// 添加列表项 顶部 出现动画
		listView.setItemAnimForTopIn(R.anim.topitem_in);
		// 添加列表项 底部 出现动画
		listView.setItemAnimForBottomIn(R.anim.bottomitem_in);

		listView.setOnRefreshStartListener(new FansRefreshListener(this));//刷新
		listView.setOnLoadMoreStartListener(new FansLoadMoreListener(this));//加载更多

		adapter = new FansAdapter(this,this);
		// 为ListView设置Adapter
		listView.setAdapter(adapter);

		//初始化页 
		loadFirstPage();
	}
	
	/**
	 * Next page number to request. Each request sends the current value and then increments it;
	 * a failed next page steps it back.
	 */
	int pageNum; 
	
	protected void loadFirstPage() {
		// Page one goes out and pageNum is left at 2, so the following loadNextPage calls ask for
		// page 2, then 3, and so on.
		pageNum = 1;
		RequestParams params = new RequestParams();
		//当前登录用户ID
		params.put("cur_user_id", UserSession.getInstance().getUserId(getApplicationContext()));
		//要查看个人主页的用户
		params.put("user_id", userId);
		params.put("page_num", pageNum++);
		ApiClient.getInstance().getByPath(this, ApiConfig.baseUrl,
				"1/user/list/fans",
				params, new FansRefreshCallback(this));//粉丝列表

		
	}
	
	protected void loadNextPage() {
		RequestParams params = new RequestParams();
		params.put("cur_user_id", UserSession.getInstance().getUserId(getApplicationContext()));
		params.put("user_id", userId);
		// No reset here: this sends whatever loadFirstPage or the previous call left, then moves
		// on by one.
		params.put("page_num", pageNum++);
		ApiClient.getInstance().getByPath(this, ApiConfig.baseUrl,
				"1/user/list/fans",
				params, new FansLoadMoreCallback(this));//加载列表回调
			
	}
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			

			default:
				break;
			}
		}
	}



	/**
	 * These XListView listener calls map straight onto the two loaders; the ZrcListView on screen
	 * gets its own start listeners in initList.
	 */
	@Override
	public void onRefresh() {
		loadFirstPage();
	}

	@Override
	public void onLoadMore() {
		loadNextPage();
	}
	@Override
	protected void onStart() {
		
		super.onStart();
		// Runs each time the activity comes to the foreground, so page one is asked for again; on
		// first launch this follows the request already sent from initList.
		loadFirstPage();
		
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
