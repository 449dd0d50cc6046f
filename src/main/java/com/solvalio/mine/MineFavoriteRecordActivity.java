/*
 * Shows the current user's favorite records in a pull-to-refresh list with load-more paging. The
 * refresh and load-more listeners are built with this activity and the stored user id. refresh and
 * loadMore send GET requests to the favorite record path with five items per page, and their
 * replies go to FavoriteRefreshCallback or FavoriteLoadMoreCallback. pageNum is the paging cursor
 * both share: refresh resets it, and every request advances it.
 */
package com.solvalio.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.a.ApiConfig;
import com.loopj.android.http.RequestParams;
import com.solvalio.api.ApiClient;
import com.solvalio.home.StatisticsActivity;
import com.solvalio.login.UserSession;
import com.solvalio.pano.R;
import com.zrc.prlistview.widget.ZrcListView;

public class MineFavoriteRecordActivity extends StatisticsActivity implements OnClickListener,ZrcListView.OnItemClickListener{
	
	ZrcListView listView;
	FavoriteRecordAdapter adapter = null;
	private TextView backButton;
	/**
	 * Next page number to request; it starts at 1 and advances after each request is built.
	 */
	private int pageNum = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tab_mine_favorite_record_layout);
		findViews();
		setListeners();
		// getUserId returns null when no login is stored, and in that case the listeners receive
		// null.
		initList(UserSession.getInstance().getUserId(this));
	}
	
	private void initList(String userId){
		
		com.zrc.prlistview.widget.SimpleHeader header = new com.zrc.prlistview.widget.SimpleHeader(this);
		header.setTextColor(Color.BLACK);
		header.setCircleColor(Color.BLACK);
		listView.setHeadable(header);
		
		//设置加载更多样式，sdk自带的
		com.zrc.prlistview.widget.SimpleFooter footer = new com.zrc.prlistview.widget.SimpleFooter(this);
		footer.setCircleColor(Color.BLACK);
		listView.setFootable(footer);
		
		//下拉刷新
		listView.setOnRefreshStartListener(new FavoriteRefreshListener(this,userId));
		//滑动到底部自动加载更多
		listView.setOnLoadMoreStartListener(new FavoriteLoadMoreListener(this,userId));
		//数据适配器
		adapter = new FavoriteRecordAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		//开始加载
		listView.refresh();
	}
	private void setListeners() {
		backButton.setOnClickListener(this);
	}
	
	private void findViews() {
		listView = (ZrcListView)findViewById(R.id.tab_mine_favorite_record_listview);
		backButton = (TextView)findViewById(R.id.tv_tab_mine_favorite_record_back);
	}
	
	protected void loadMore(String userId){
		RequestParams params = new RequestParams();
		params.put("mobile_os", "android");
		params.put("cur_user_id", userId);
		params.put("page_size", 5);
		// Post-increment sends the current page and then advances: after a refresh has sent page
		// 1, the next loadMore sends 2 and leaves pageNum at 3.
		params.put("page_num", pageNum++);
		ApiClient.getInstance().getByPath(this, ApiConfig.baseUrl, "1/mine/favorite_record", params, new FavoriteLoadMoreCallback(this));

	}
	protected void refresh(String userId){
		
		// Resetting first means a refresh always asks for page 1 and leaves pageNum at 2 for the
		// next loadMore.
		pageNum = 1;
		RequestParams params = new RequestParams();
		params.put("mobile_os", "android");
		params.put("cur_user_id", userId);
		params.put("page_size", 5);
		params.put("page_num", pageNum++);
		ApiClient.getInstance().getByPath(this, ApiConfig.baseUrl, "1/mine/favorite_record", params, new FavoriteRefreshCallback(this));
	}
	@Override
	public void onItemClick(ZrcListView parent, View view, int position, long id) {
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_tab_mine_favorite_record_back:
			this.finish();
			break;
		default:
			break;
		}
	}
}
