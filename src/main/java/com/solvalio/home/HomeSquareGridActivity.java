/*
 * Hosts a five-tab home screen whose pager pages are, in list order, home, found, camera,
 * attention and mine, plus a pull-to-refresh square video grid. onClick switches pages and
 * restyles the bottom tab bar. Logged-out users who pick the camera, attention or mine tab are
 * sent to LoginActivity, and onActivityResult completes the attention and mine switches after
 * login. The square and follow lists page through ApiClient calls whose shared counters advance on
 * send. The follow list's adapter holds a media player that is paused on tab switches and on
 * pause, and released on destroy.
 */
package com.solvalio.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Player.videoplayer.VideoAdapter;
import com.a.ApiConfig;
import com.common.FileUtils;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.loopj.android.http.RequestParams;
import com.solvalio.api.ApiClient;
import com.solvalio.found.CaptureActivity;
import com.solvalio.found.NearbyActivity;
import com.solvalio.found.hotusers.UserFavVideoHotActivity;
import com.solvalio.found.hotusers.UserNewPubVideoHotActivity;
import com.solvalio.found.hotusers.UserPlayedVideoHotActivity;
import com.solvalio.found.hotusers.UserPubVideoHotActivity;
import com.solvalio.found.hotusers.UserfanHotActivity;
import com.solvalio.found.hotvideo.VideoAllTypeHotActivity;
import com.solvalio.login.LoginActivity;
import com.solvalio.login.UserSession;
import com.solvalio.login.SolvaLioApplication;
import com.solvalio.mine.UserProfile;
import com.solvalio.pano.R;
import com.solvalio.record.RecordPopupWindow;
import com.solvalio.record.RecordPubVideoActivity;
import com.zrc.prlistview.widget.ZrcListView;
import com.zrc.prlistview.widget.SimpleFooter;
import com.zrc.prlistview.widget.SimpleHeader;

import java.util.ArrayList;
import java.util.List;

public class HomeSquareGridActivity extends Activity implements View.OnClickListener {

	/**
	 * Pages in tab order: index 0 home, 1 found, 2 camera, 3 attention, 4 mine; onCreate, onClick
	 * and onResume rely on these indices.
	 */
	private List<View> pageViews = new ArrayList<View>();
	private PagerAdapter pagerAdapter;
	/**
	 * Non-private fields here can be reached by the listener and callback objects built with this
	 * activity.
	 */
	mBaseViewPager viewPager;
	private LinearLayout homeTab;
	private LinearLayout foundTab;
	private LinearLayout cameraTab;
	private LinearLayout attentionTab;
	private LinearLayout mineTab;
	ImageButton homeIcon;
	private ImageButton foundIcon;
	private ImageButton cameraIcon;
	private ImageButton attentionIcon;
	private ImageButton mineIcon;
	TextView homeLabel;
	private TextView foundLabel;
	private TextView cameraLabel;
	private TextView attentionLabel;
	private TextView mineLabel;
	private ListView mineListView;
	MineListAdapter mineAdapter;
	PullToRefreshGridView gridView;
	VideoGridAdapter gridAdapter;
	RecordPopupWindow recordPopup;

	/**
	 * Set only by initFollowList, so it stays null until the follow list is first built; every use
	 * in this class checks for null.
	 */
	protected VideoAdapter videoAdapter;
	/**
	 * The square grid's next page; followPageNum is the follow list's. A failed next page steps
	 * its counter back.
	 */
	int pageNum = 1;
	int followPageNum = 1;
	protected RelativeLayout netErrorLayout;
	private LinearLayout nearbyLayout;
	private LinearLayout scanCodeLayout;
	private LinearLayout dayHotLayout;
	private LinearLayout weekHotLayout;
	private LinearLayout monthHotLayout;
	private LinearLayout yearHotLayout;
	private LinearLayout userFanLayout;
	private LinearLayout playedVideoLayout;
	private LinearLayout favVideoLayout;
	private LinearLayout pubVideoLayout;
	private LinearLayout newPubVideoLayout;
	/**
	 * Looked up once in onCreate from page 3; initFollowList configures it again each time the
	 * attention tab opens.
	 */
	ZrcListView followListView;

	UserProfile userProfile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		com.lidroid.xutils.ViewUtils.inject(this);

		// Order matters: initViews assigns viewPager, then initPageViews fills pageViews and sets
		// the pager adapter. Only after that can the page lookups below run.
		initScreenSize();
		initViews();
		initPageViews();

		bindTabClicks();

		// netErrorLayout must be found before loadGridView, which calls updateNetworkState and
		// sets the layout's visibility.
		netErrorLayout = (RelativeLayout) pageViews.get(0).findViewById(
				R.id.netErrorHitRL);
		netErrorLayout.setOnClickListener(this);

		// 发现tab
		nearbyLayout = (LinearLayout) pageViews.get(1).findViewById(
				R.id.nearbyLO);
		// Every found-page entry routes to this activity's onClick, which switches on the view id
		// to start the matching screen.
		nearbyLayout.setOnClickListener(this);
		scanCodeLayout = (LinearLayout) pageViews.get(1).findViewById(
				R.id.scanCodeLO);
		scanCodeLayout.setOnClickListener(this);
		dayHotLayout = (LinearLayout) pageViews.get(1).findViewById(
				R.id.dayHotLO);
		dayHotLayout.setOnClickListener(this);
		weekHotLayout = (LinearLayout) pageViews.get(1).findViewById(
				R.id.weekHotLO);
		weekHotLayout.setOnClickListener(this);
		monthHotLayout = (LinearLayout) pageViews.get(1).findViewById(
				R.id.mouthHotLO);
		monthHotLayout.setOnClickListener(this);
		yearHotLayout = (LinearLayout) pageViews.get(1).findViewById(
				R.id.YearHotLO);
		yearHotLayout.setOnClickListener(this);
		userFanLayout = (LinearLayout) pageViews.get(1).findViewById(
				R.id.userfanHotLO);
		userFanLayout.setOnClickListener(this);

		playedVideoLayout = (LinearLayout) pageViews.get(1).findViewById(
				R.id.userVideoPlayedHotLO);
		playedVideoLayout.setOnClickListener(this);
		favVideoLayout = (LinearLayout) pageViews.get(1).findViewById(
				R.id.userFavVideoHotLO);
		favVideoLayout.setOnClickListener(this);
		pubVideoLayout = (LinearLayout) pageViews.get(1).findViewById(
				R.id.userPubVideoHotLO);
		pubVideoLayout.setOnClickListener(this);
		newPubVideoLayout = (LinearLayout) pageViews.get(1).findViewById(
				R.id.userNewPubVideoHotLO);
		newPubVideoLayout.setOnClickListener(this);

		// 关注页面列表
		followListView = (ZrcListView) pageViews.get(3).findViewById(
				R.id.myFollowVideoLV);

		// getCurrentItem() picks the page whose grid is wired, and that page must contain
		// home_square_grid_view.
		loadGridView(viewPager.getCurrentItem());
	}
	
	/**
	 * Shows the network banner when there is no active network (null info) or when the network is
	 * neither connected nor connecting, and hides it otherwise; netErrorLayout must already be
	 * set.
	 */
	private void updateNetworkState(Context context){
		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conn.getActiveNetworkInfo();

		if (info == null || !info.isConnectedOrConnecting()) {
			netErrorLayout.setVisibility(View.VISIBLE);
		} else {
			netErrorLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Builds a fresh grid adapter, checks the network, sends the first square request, and then
	 * attaches the refresh and item-click listeners. The first request goes out before the refresh
	 * listener is attached.
	 */
	private void loadGridView(int pageIndex){
		gridView = (PullToRefreshGridView) pageViews.get(pageIndex).findViewById(
				R.id.home_square_grid_view);
		gridAdapter = new VideoGridAdapter(getApplicationContext());
		gridView.setAdapter(gridAdapter);
		
		// 初始化加载广场视频
		updateNetworkState(HomeSquareGridActivity.this);
		refreshSquare();

		gridView.setOnRefreshListener(new GridRefreshListener(this));

		gridView.setOnItemClickListener(new GridItemClickListener(this));
	}

	private void initViews() {
		viewPager = (mBaseViewPager) findViewById(R.id.id_viewpage);

		homeTab = (LinearLayout) findViewById(R.id.id_tab_home);
		foundTab = (LinearLayout) findViewById(R.id.id_tab_found);
		cameraTab = (LinearLayout) findViewById(R.id.id_tab_camera);
		attentionTab = (LinearLayout) findViewById(R.id.id_tab_attention);
		mineTab = (LinearLayout) findViewById(R.id.id_tab_mine);

		homeIcon = (ImageButton) findViewById(R.id.id_tab_home_img);
		foundIcon = (ImageButton) findViewById(R.id.id_tab_found_img);
		cameraIcon = (ImageButton) findViewById(R.id.id_tab_camera_img);
		attentionIcon = (ImageButton) findViewById(R.id.id_tab_attention_img);
		mineIcon = (ImageButton) findViewById(R.id.id_tab_mine_img);

		homeLabel = (TextView) findViewById(R.id.id_tab_home_tv);
		foundLabel = (TextView) findViewById(R.id.id_tab_found_tv);
		cameraLabel = (TextView) findViewById(R.id.id_tab_camera_tv);
		attentionLabel = (TextView) findViewById(R.id.id_tab_attention_tv);
		mineLabel = (TextView) findViewById(R.id.id_tab_mine_tv);
	}

	private void bindTabClicks() {
		homeTab.setOnClickListener(this);
		foundTab.setOnClickListener(this);
		cameraTab.setOnClickListener(this);
		attentionTab.setOnClickListener(this);
		mineTab.setOnClickListener(this);
	}

	/**
	 * Inflates the five tab pages with no parent and adds them in the fixed order that the index
	 * lookups use; ViewPagerAdapter receives this list.
	 */
	private void initPageViews() {
		LayoutInflater mLi = LayoutInflater.from(this);
		View homeView = mLi.inflate(R.layout.home_square_activity, null);
		View foundView = mLi.inflate(R.layout.tab_found, null);
		View cameraView = mLi.inflate(R.layout.tab_camera, null);
		View attentionView = mLi.inflate(R.layout.tab_attention, null);
		View mineView = mLi.inflate(R.layout.tab_mine, null);

		pageViews.add(homeView);
		pageViews.add(foundView);
		pageViews.add(cameraView);
		pageViews.add(attentionView);
		pageViews.add(mineView);
		pagerAdapter = new ViewPagerAdapter(getApplicationContext(), pageViews);

		viewPager.setAdapter(pagerAdapter);
	}

	/**
	 * Requests 20 items of the next square page; pageNum advances when the request is sent, and
	 * GridAppendCallback steps it back if the request fails.
	 */
	protected void loadMoreSquare() {
		// Uses the same endpoint, type and page size as refreshSquare; only the counter handling
		// and the callback differ, so the two must be kept in step.
		RequestParams params = new RequestParams();
		params.put("type", "");
		params.put("page_size", 20);
		params.put("page_num", pageNum++);

		ApiClient.getInstance().getByPath(this, ApiConfig.baseUrl,
				"1/plaza/video/list", params, new GridAppendCallback(this));
	}

	/**
	 * Restarts square paging: pageNum goes to 1, page 1 is sent and pageNum is left at 2, so the
	 * next loadMoreSquare asks for page 2; GridReplaceCallback gets the reply.
	 */
	protected void refreshSquare() {
		pageNum = 1;

		RequestParams params = new RequestParams();
		params.put("type", "");
		params.put("page_size", 20);
		params.put("page_num", pageNum++);

		ApiClient.getInstance().getByPath(this, ApiConfig.baseUrl,
				"1/plaza/video/list", params,
				new GridReplaceCallback(this));
	}

	/**
	 * Stores the default display's pixel width and height in the SolvaLioApplication singleton
	 * before any views are built, for code that reads them from there.
	 */
	private void initScreenSize() {
		final int screenWidth = getWindowManager().getDefaultDisplay()
				.getWidth(); // 屏幕宽（像素，
		final int screenHeight = getWindowManager().getDefaultDisplay()
				.getHeight(); // 屏幕高（像素，

		SolvaLioApplication.getInstance().setScreenWidth(screenWidth);
		SolvaLioApplication.getInstance().setScreenHeight(screenHeight);
	}

	/**
	 * Dispatches every click this activity listens to, which covers the five bottom tabs and the
	 * found-page entries; an id without a case matches nothing in the switch, so nothing happens.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_tab_home:
			viewPager.setCurrentItem(0);
			// The tab cases share a pattern: move the pager, reset all icons and labels, then
			// highlight the chosen tab. Highlighting before the reset would be undone.
			resetTabIcons();
			resetTabLabels();
			homeIcon.setImageResource(R.drawable.icon_main_home_selected);
			homeLabel.setTextColor(getResources().getColor(
					R.color.common_bottom_selectedcyan));
			
			// Re-checks the network each time the home tab is chosen, so the banner follows the
			// current state.
			updateNetworkState(getApplicationContext());
			
			// Leaving for this tab pauses the follow list's player; the null checks cover the case
			// where the follow list was never built.
			if (videoAdapter != null && videoAdapter.mediaPlayer != null) {
				videoAdapter.mediaPlayer.pause();
			}
			
			break;

		case R.id.id_tab_found:
			viewPager.setCurrentItem(1);
			resetTabIcons();
			resetTabLabels();
			foundIcon.setImageResource(R.drawable.icon_main_found_selected);
			foundLabel.setTextColor(getResources().getColor(
					R.color.common_bottom_selectedcyan));

			if (videoAdapter != null && videoAdapter.mediaPlayer != null) {
				videoAdapter.mediaPlayer.pause();
			}
			
			break;

		case R.id.id_tab_camera:
			// The camera tab never changes the page. Logged-in users get the record popup over the
			// current page. Logged-out users get LoginActivity, and the early break skips the
			// player pause below.
			if (!UserSession.getInstance().isLoggedIn(getApplication())) {
				Intent intent = new Intent(HomeSquareGridActivity.this,
						LoginActivity.class);
				startActivity(intent);
				break;
			} else {
				showRecordPopup(getApplicationContext());
			}

			if (videoAdapter != null && videoAdapter.mediaPlayer != null) {
				videoAdapter.mediaPlayer.pause();
			}
			
			break;

		case R.id.id_tab_attention:
			// Request code 3 lets onActivityResult open the attention tab if login returns
			// RESULT_OK; without a login the current tab stays as it is.
			if (!UserSession.getInstance().isLoggedIn(getApplication())) {
				Intent intent = new Intent(HomeSquareGridActivity.this,
						LoginActivity.class);
				startActivityForResult(intent, 3);
				break;
			} else {
				// Same steps as onActivityResult case 3; each visit rebuilds the follow adapter
				// through initFollowList.
				viewPager.setCurrentItem(3);
				resetTabIcons();
				resetTabLabels();
				attentionIcon
						.setImageResource(R.drawable.icon_main_attention_selected);
				attentionLabel.setTextColor(getResources().getColor(
						R.color.common_bottom_selectedcyan));

				// 加载关注列表
				initFollowList();
			}

			if (videoAdapter != null && videoAdapter.mediaPlayer != null) {
				videoAdapter.mediaPlayer.pause();
			}
			
			break;

		case R.id.id_tab_mine:
			// Request code 4 pairs with case 4 of onActivityResult. Unlike the camera and
			// attention cases there is no break here, so the player pause below still runs.
			if (!UserSession.getInstance().isLoggedIn(
					getApplicationContext())) {
				Intent intent = new Intent(getApplicationContext(),
						LoginActivity.class);
				startActivityForResult(intent, 4);

			} else {
				// Fetches the profile before the page switch; the reply goes to
				// UserInfoLoadCallback and the list is rebuilt by loadMineTab.
				loadUserDetail(UserSession.getInstance().getUserId(
						getApplicationContext()));

				viewPager.setCurrentItem(4);
				resetTabIcons();
				resetTabLabels();
				mineIcon.setImageResource(R.drawable.icon_main_mine_selected);

				mineLabel.setTextColor(getResources().getColor(
						R.color.common_bottom_selectedcyan));

				loadMineTab();
			}
			if (videoAdapter != null && videoAdapter.mediaPlayer != null) {
				videoAdapter.mediaPlayer.pause();
			}
			break;

		case R.id.nearbyLO:
			Intent nearbyIntent = new Intent(getApplicationContext(),
					NearbyActivity.class);
			startActivity(nearbyIntent);
			break;
		case R.id.scanCodeLO:
			startActivity(new Intent(getApplicationContext(),
					CaptureActivity.class));
			break;
		case R.id.dayHotLO:
			Intent dayHotIntent = new Intent(getApplicationContext(),
					VideoAllTypeHotActivity.class);
			// Each hot entry passes the three extras that VideoAllTypeHotActivity reads: a title,
			// a count label for its adapter and the endpoint path under relativeURL.
			dayHotIntent.putExtra("tittle", "今日热门");
			dayHotIntent.putExtra("hotType", "日播放次数:");
			dayHotIntent.putExtra("relativeURL", "1/video/hot/day");
			startActivity(dayHotIntent);
			break;
		case R.id.weekHotLO:
			Intent weekHotIntent = new Intent(getApplicationContext(),
					VideoAllTypeHotActivity.class);
			weekHotIntent.putExtra("tittle", "本周最火");
			weekHotIntent.putExtra("hotType", "周播放次数:");
			weekHotIntent.putExtra("relativeURL", "1/video/hot/week");
			startActivity(weekHotIntent);
			break;
		case R.id.mouthHotLO:
			Intent mouthHotIntent = new Intent(getApplicationContext(),
					VideoAllTypeHotActivity.class);
			mouthHotIntent.putExtra("tittle", "月度排名");
			mouthHotIntent.putExtra("hotType", "月播放次数:");
			mouthHotIntent.putExtra("relativeURL", "1/video/hot/month");
			startActivity(mouthHotIntent);
			break;
		case R.id.YearHotLO:
			Intent yearHotIntent = new Intent(getApplicationContext(),
					VideoAllTypeHotActivity.class);
			yearHotIntent.putExtra("tittle", "年度榜单");
			yearHotIntent.putExtra("hotType", "年播放次数:");
			yearHotIntent.putExtra("relativeURL", "1/video/hot/year");
			startActivity(yearHotIntent);
			break;
		// The user-ranking entries start their screens with no extras.
		case R.id.userfanHotLO:
			Intent userfanHotIntent = new Intent(getApplicationContext(),
					UserfanHotActivity.class);
			startActivity(userfanHotIntent);
			break;
		case R.id.userPubVideoHotLO:
			Intent pubVideoIntent = new Intent(getApplicationContext(),
					UserPubVideoHotActivity.class);
			startActivity(pubVideoIntent);
			break;
		case R.id.userNewPubVideoHotLO:
			Intent newPubVideoIntent = new Intent(getApplicationContext(),
					UserNewPubVideoHotActivity.class);
			startActivity(newPubVideoIntent);
			break;
		case R.id.userVideoPlayedHotLO:
			Intent playedVideoIntent = new Intent(getApplicationContext(),
					UserPlayedVideoHotActivity.class);
			startActivity(playedVideoIntent);
			break;
		case R.id.userFavVideoHotLO:
			Intent favVideoIntent = new Intent(getApplicationContext(),
					UserFavVideoHotActivity.class);
			startActivity(favVideoIntent);
			break;
		}
	}

	/**
	 * Creates a new popup on each call and shows it at the bottom centre of viewPager's window
	 * with zero offsets; option clicks go to an UploadOptionClickListener built with this
	 * activity.
	 */
	private void showRecordPopup(Context context) {
		recordPopup = new RecordPopupWindow(context,
				new UploadOptionClickListener(this));

		recordPopup.showAtLocation(viewPager, Gravity.BOTTOM
				| Gravity.CENTER_HORIZONTAL, 0, 0);

	}

	/**
	 * Finds the mine list through the activity's view tree rather than through pageViews. Each
	 * call gives the list a new MineListAdapter and a new menu click listener, so it can run on
	 * every visit.
	 */
	private void loadMineTab() {
		mineListView = (ListView) findViewById(R.id.tab_mine_listview);
		mineAdapter = new MineListAdapter(getApplicationContext());
		mineListView.setAdapter(mineAdapter);

		mineListView
				.setOnItemClickListener(new HomeMenuClickListener(this));
	}

	/**
	 * Requests 1/user/detail with user_id set to userId and hands the reply to
	 * UserInfoLoadCallback.
	 */
	private void loadUserDetail(String userId) {
		RequestParams params = new RequestParams();
		params.put("user_id", userId);

		ApiClient.getInstance().getByPath(getApplicationContext(),
				ApiConfig.baseUrl, "1/user/detail", params,
				new UserInfoLoadCallback(this));
	}

	/**
	 * On every resume, if the user is logged in and the mine page (index 4) is current, that list
	 * is rebuilt and the profile refetched. If the user is logged out, the home tab is selected
	 * and styled whatever page was showing. super.onResume is called after this work.
	 */
	@Override
	protected void onResume() {
		if (UserSession.getInstance().isLoggedIn(getApplicationContext())) {
			if (viewPager.getCurrentItem() == 4) {
				loadMineTab();
				loadUserDetail(UserSession.getInstance().getUserId(
						getApplicationContext()));
			}
		} else {
			viewPager.setCurrentItem(0);
			resetTabIcons();
			resetTabLabels();
			homeIcon.setImageResource(R.drawable.icon_main_home_selected);
			homeLabel.setTextColor(getResources().getColor(
					R.color.common_bottom_selectedcyan));
		}
		super.onResume();
	}

	/**
	 * Puts all five tab icons in their normal state; callers then set the selected one.
	 */
	final void resetTabIcons() {
		homeIcon.setImageResource(R.drawable.icon_main_home_normal);
		foundIcon.setImageResource(R.drawable.icon_main_found_normal);
		cameraIcon.setImageResource(R.drawable.icon_main_record_normal);
		attentionIcon.setImageResource(R.drawable.icon_main_attention_normal);
		mineIcon.setImageResource(R.drawable.icon_main_mine_normal);
	}

	/**
	 * Paints all five tab labels black before the caller colours the selected one.
	 */
	final void resetTabLabels() {
		homeLabel.setTextColor(getResources().getColor(R.color.black));
		foundLabel.setTextColor(getResources().getColor(R.color.black));
		cameraLabel.setTextColor(getResources().getColor(R.color.black));
		attentionLabel.setTextColor(getResources().getColor(R.color.black));
		mineLabel.setTextColor(getResources().getColor(R.color.black));
	}

	/**
	 * Configures the follow list on each call with a new header and footer, item animations,
	 * refresh and load-more listeners, and a new VideoAdapter stored in videoAdapter. All of these
	 * are in place before refresh() runs.
	 */
	private void initFollowList() {
		// 下拉刷新样式
		SimpleHeader header = new SimpleHeader(this);
		header.setTextColor(0xff0066aa);
		header.setCircleColor(0xff33bbee);
		followListView.setHeadable(header);

		// 加载更多样式
		SimpleFooter footer = new SimpleFooter(this);
		footer.setCircleColor(0xff33bbee);
		followListView.setFootable(footer);

		// 刷新出收动画
		followListView.setItemAnimForTopIn(R.anim.topitem_in);
		followListView.setItemAnimForBottomIn(R.anim.bottomitem_in);

		followListView.setOnRefreshStartListener(new TopRefreshListener(this));
		followListView.setOnLoadMoreStartListener(new BottomLoadListener(this));

		// This adapter is built with play_num and an empty label, whereas the hot lists pass
		// period_play_num and a count label.
		videoAdapter = new VideoAdapter(this, "play_num", "");
		followListView.setAdapter(videoAdapter);

		followListView.refresh();
	}

	/**
	 * First page of the follow list for the logged-in user: resets followPageNum, sends 1 and leaves 2.
	 */
	protected void refreshFollowVideos() {
		followPageNum = 1;

		RequestParams params = new RequestParams();
		params.put("mobile_os", "android");
		// cur_user_id is read from UserSession at send time; the attention tab is only opened
		// after a login check.
		params.put("cur_user_id",
				UserSession.getInstance().getUserId(getApplicationContext()));
		params.put("page_num", followPageNum++);

		ApiClient.getInstance().getByPath(this, ApiConfig.baseUrl,
				"1/video/my_follow", params,
				new FollowReplaceCallback(this));
	}

	/**
	 * Next follow page; followPageNum advances when the request is sent, and FollowAppendCallback
	 * steps it back if the request fails.
	 */
	protected void loadMoreFollowVideos() {
		// Same parameters as refreshFollowVideos, except that the counter is not reset; after a
		// refresh and one load-more, pages 1 and 2 have been sent and followPageNum is 3.
		RequestParams params = new RequestParams();
		params.put("mobile_os", "android");
		params.put("cur_user_id",
				UserSession.getInstance().getUserId(getApplicationContext()));
		params.put("page_num", followPageNum++);

		ApiClient.getInstance().getByPath(this, ApiConfig.baseUrl,
				"1/video/my_follow", params,
				new FollowAppendCallback(this));
	}

	/**
	 * Acts only on RESULT_OK, so a cancelled login leaves the tabs as they were. Codes 3 and 4
	 * repeat the logged-in branches of the attention and mine tabs, and code 1004 reads a Uri from
	 * the returned intent's data.
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 3:
				viewPager.setCurrentItem(3);
				resetTabIcons();
				resetTabLabels();
				attentionIcon
						.setImageResource(R.drawable.icon_main_attention_selected);
				attentionLabel.setTextColor(getResources().getColor(
						R.color.common_bottom_selectedcyan));

				// 加载关注列表
				initFollowList();
				break;
			case 4:
				loadUserDetail(UserSession.getInstance().getUserId(
						getApplicationContext()));

				viewPager.setCurrentItem(4);
				resetTabIcons();
				resetTabLabels();
				mineIcon.setImageResource(R.drawable.icon_main_mine_selected);

				mineLabel.setTextColor(getResources().getColor(
						R.color.common_bottom_selectedcyan));

				loadMineTab();
				break;
			case 1004:
				// FileUtils.getPath turns the returned Uri into a file path, which
				// RecordPubVideoActivity receives as video_url.
				final Uri videoUri = intent.getData();
				final String videoPath = FileUtils.getPath(
						getApplicationContext(), videoUri);

				Intent publishIntent = new Intent(getApplicationContext(),
						RecordPubVideoActivity.class);
				publishIntent.putExtra("video_url", videoPath);
				startActivity(publishIntent);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Pauses the follow player whenever this screen leaves the foreground; the adapter exists only
	 * after the follow list is built.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		if (videoAdapter != null && videoAdapter.mediaPlayer != null) {
			videoAdapter.mediaPlayer.pause();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

	}
	
	/**
	 * Releases the follow list's player when the activity is destroyed; nothing is released if the
	 * follow list was never built.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (videoAdapter != null && videoAdapter.mediaPlayer != null) {
			videoAdapter.mediaPlayer.release();
		}
	}
}
