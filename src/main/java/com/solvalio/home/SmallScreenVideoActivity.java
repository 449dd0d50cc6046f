/*
 * Shows one video's details and its comments on a small screen and can play the video inline,
 * using orientation sensors. onCreate takes the video id from the intent, or from a passed
 * VideoInfo object whose id and URL take priority. It then binds views and click listeners,
 * requests the video detail and sets up the paged comment list. onStart sends the detail and
 * comment requests again each time the screen becomes visible. onClick routes the buttons to
 * play/pause, mode switching, favoriting, writing a comment, the publisher's page and full-screen
 * play. The pause, stop and destroy callbacks pause the player and unregister the sensors, and
 * destroy releases the player.
 */
package com.solvalio.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.joooonho.SelectableRoundedImageView;
import com.solvalio.http.ApiClient;
import com.solvalio.panorama.OrientationListener;
import com.solvalio.panorama.PanoramaSettings;
import com.solvalio.panorama.PlaybackState;
import com.solvalio.util.CommonUtils;
import com.solvalio.follow.TabMyFollowPersonalPageActivity;
import com.solvalio.login.LoginActivity;
import com.solvalio.login.LoginManager;
import com.solvalio.pano.R;
import com.solvalio.videoplayer.Near720FullScreenPlayActivity;
import com.solvalio.videoplayer.VideoSurfaceViewSmall;
import com.zrc.prlistview.widget.ZrcListView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the click listener for its own buttons and, through a(...), as the item-click listener
 * of the comment list. Package-visible fields such as videoItem, handler, commentAdapter and
 * favoriteButton can be reached by the helper callbacks, which are all constructed with this
 * activity.
 */
public class SmallScreenVideoActivity extends BaseActivity implements View.OnClickListener, com.zrc.prlistview.widget.y {
	
	private TextView titleText;
	private TextView backText;
	/**
	 * Receives the MediaPlayer together with the seek bar and both time labels in startPlayback.
	 */
	private VideoSurfaceViewSmall surfaceView; // 视频播放
	private SensorManager sensorManager;
	private TextView orientationText;
	/**
	 * Rebuilt on every startPlayback. Its sensorEventListener is registered for two sensors there
	 * and unregistered in onPause.
	 */
	private OrientationListener orientationListener;
	
	/**
	 * Null until the first inline play; startPlayback then reuses the same instance. onPause and
	 * onStop pause it and onDestroy releases it.
	 */
	private MediaPlayer mediaPlayer;

	private NetworkImageView snapshotImage;
	private Button clickPlayButton;
	private Button fullScreenButton;
	private SelectableRoundedImageView avatarImage; // 发布人头像小图
	private TextView nicknameText; // 发布人昵称
	TextView playCountText; //播放次数
	private TextView descText;
	private TextView timeText;
	private TextView addressText;
	Button favoriteButton;
	private Button commentButton;
	private LinearLayout videoPartLayout;
	private LinearLayout functionLayout;
	private RelativeLayout snapshotLayout; //视频缩略图层
	private RelativeLayout userLayout;
	private RelativeLayout smallPlayLayout;
	ZrcListView commentList;
	CommentAdapter commentAdapter;
	private Button modeButton; //视频模式自动或手动更换按钮
	private Button playButton; // 播放或暂停按钮
	private SeekBar seekBar;
	private TextView curTimeText;
	private TextView endTimeText;
	
	/**
	 * Built with this activity at construction. handler, by contrast, stays null until
	 * bindClickListeners runs.
	 */
	Runnable refreshRunnable = new PlayProgressRunnable(this);
	Handler handler;
	
	private RequestQueue requestQueue;
	private ImageLoader imageLoader;
	
	private String videoPath;
	/**
	 * Next comment page to request. It starts at 0; refreshComments sends 1 and leaves 2, then
	 * each loadMoreComments sends the current value and adds one (2, 3, ...).
	 */
	private int pageNum; //分页号
	int commentPageIndex = 0;
	VideoInfo videoItem; //当前视频对象
	/**
	 * Overwritten in onCreate by the id of moreNearVideo when that object is present.
	 */
	private String currentVideoId; //当前视频id，可从其他类中传递过来
	private VideoInfo moreNearVideo; //传递过来的视频对象
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);	
		setContentView(R.layout.activity_smallscreenvideo);
		titleText = (TextView)this.findViewById(R.id.title); //标题
		titleText.setText("视频播放");
		backText = (TextView)this.findViewById(R.id.left_btn); //返回
		backText.setText("返回");

		 Intent getIntent = getIntent();  
	  		// Same extra key that is later used to pass the id to VideoAddCommentActivity.
	  		currentVideoId = getIntent.getStringExtra("currentVideID"); 
	  		// When a serialized VideoInfo is supplied, its id replaces the string extra and its
	  		// URL fills videoPath.
	  		moreNearVideo = (VideoInfo)getIntent.getExtras().getSerializable("moreNearVideoObject");
	  		if (moreNearVideo!=null)
	  		{
	  			currentVideoId =moreNearVideo.getVideoId();
	  			videoPath = moreNearVideo.getVideoUrl();
	  		}
		  		// bindViews must run first because the listener wiring and initCommentList
		  		// dereference the fields it assigns.
		  		bindViews();	
				bindClickListeners();
				loadVideoDetail(currentVideoId);
				initCommentList(currentVideoId);
	}

	
	/**
	 * Wires six views to onClick: back, favorite, comment, play/pause, mode and the publisher
	 * area. The click-to-play and full-screen buttons are wired only in showVideoInfo.
	 */
	private void bindClickListeners(){
		backText.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		modeButton.setOnClickListener(this);
		userLayout.setOnClickListener(this);
	  	// Created here, so handler is available only after onCreate has reached this point.
	  	handler = new PlayerHandler(this);
	}
	
	/**
	 * Styles the pull-to-refresh header and the load-more footer in black, and attaches refresh
	 * and load-more listeners bound to the given video id. It installs a fresh adapter and
	 * registers this activity for item clicks. Because onStart calls it again, each showing
	 * replaces the adapter.
	 */
	private void initCommentList(String strkey) {
		// 下拉刷新头部样式
		com.zrc.prlistview.widget.e header = new com.zrc.prlistview.widget.e(this);
		header.a(Color.BLACK);
		header.b(Color.BLACK);
		commentList.setHeadable(header);

		// 底部加载样式
		com.zrc.prlistview.widget.d footer = new com.zrc.prlistview.widget.d(this);
		footer.a(Color.BLACK);
		commentList.setFootable(footer);

		// 刷新回调
		commentList.setOnRefreshStartListener(new CommentRefreshListener(this,strkey));
		commentList.setOnLoadMoreStartListener(new CommentLoadMoreListener(this,strkey));
		// A new, empty adapter replaces any comments shown from an earlier call.
		commentAdapter = new CommentAdapter(this);
		commentList.setAdapter(commentAdapter);
		commentList.setOnItemClickListener(this);
		commentList.m();
	}
	
	/**
	 * Requests the page pageNum holds, with up to 100 comments per page, and passes the reply to
	 * CommentsLoadCallback.
	 */
	protected void loadMoreComments(String videoId) {
		com.b.a.a.ab params = new com.b.a.a.ab();
		params.a("video_id", videoId);
		params.a("mobile_os", "android");
		params.a("page_size", 100);
		// The post-increment sends the current value and leaves the following page for the next
		// call. Example: pageNum 2 sends 2 and leaves 3.
		params.a("page_num", pageNum++);
		ApiClient.getInstance().get(SmallScreenVideoActivity.this, "http://api.vr-clips.example/", "1/video/comment",
				params,
				new CommentsLoadCallback(this));
	}
	
	/**
	 * Restarts paging from the first page. The reply goes to CommentsRefreshCallback rather than
	 * the load-more callback.
	 */
	protected void refreshComments(String videoId) {
		pageNum = 1;
		com.b.a.a.ab params = new com.b.a.a.ab();
		params.a("video_id", videoId);
		params.a("mobile_os", "android");
		params.a("page_size", 100);
		// Sends 1 and leaves pageNum at 2, so the first load-more after a refresh asks for page 2.
		params.a("page_num", pageNum++);
		ApiClient.getInstance().get(SmallScreenVideoActivity.this, "http://api.vr-clips.example/", "1/video/comment",
				params,
				new CommentsRefreshCallback(this));
	}
	
	/** 获取该视频的详细信息 */
	private void loadVideoDetail(String videoId) {
		// The reply is handed to VideoDetailCallback together with this activity.
		com.b.a.a.ab params = new com.b.a.a.ab();
		params.a("video_id", videoId);
		params.a("mobile_os", "android");
		// cur_user_id is sent only for a logged-in user. Anonymous requests carry just the video
		// id and the OS.
		if (LoginManager.getInstance().isLoggedIn(SmallScreenVideoActivity.this)) {
			params.a("cur_user_id", LoginManager.getInstance().getUserId(
					SmallScreenVideoActivity.this));
		}
		ApiClient.getInstance().get(SmallScreenVideoActivity.this, "http://api.vr-clips.example/", "1/video/detail",
				params,
				new VideoDetailCallback(this));
	}
	
	/**
	 * Creates the Volley request queue and an ImageLoader backed by BitmapCache, which the
	 * snapshot image uses. Most views are looked up inside videoPartLayout; only the comment list
	 * comes from the activity root.
	 */
	private void bindViews(){
		//初始化请求队列
		  requestQueue = Volley
		            .newRequestQueue(this);
		  imageLoader = new ImageLoader(requestQueue,
				 new BitmapCache());
		videoPartLayout = (LinearLayout)findViewById(R.id.videoPartLO);  //视频图片区域
		userLayout =(RelativeLayout)videoPartLayout.findViewById(R.id.userRL);
		avatarImage = (SelectableRoundedImageView) videoPartLayout.findViewById(R.id.pub_user_avatarIV);
		nicknameText = (TextView) videoPartLayout.findViewById(R.id.pub_user_nicknameTV);
		playCountText = (TextView)videoPartLayout.findViewById(R.id.diffTV);
		smallPlayLayout = (RelativeLayout)videoPartLayout.findViewById(R.id.videoSmallPlayPart);
		 surfaceView = (VideoSurfaceViewSmall) videoPartLayout.findViewById(R.id.videoSurfaceviewSmall);
		
		functionLayout =(LinearLayout)videoPartLayout.findViewById(R.id.hideFunctionLO);
		playButton = (Button)videoPartLayout.findViewById(R.id.btn_Play);
		 modeButton = (Button) videoPartLayout.findViewById(R.id.btn_mode_auto_or_hand);
		 //根据系统设置设置按钮默认文字
	     if (PanoramaSettings.isAutoMode()) {
	      	// The label names the other mode, the one a tap would switch to. onClick applies the
	      	// same rule after switching.
	      	modeButton.setText("手动");
	      } else {
	      	modeButton.setText("自动");
	      }
		curTimeText = (TextView) videoPartLayout.findViewById(R.id.curTime);
		endTimeText = (TextView) videoPartLayout.findViewById(R.id.endTime);
		seekBar = (SeekBar) videoPartLayout.findViewById(R.id.seekBar);	
		//方位信息
		 orientationText = (TextView) videoPartLayout.findViewById(R.id.id_rotateM);
		 	//视频快照图
		snapshotLayout = (RelativeLayout)videoPartLayout.findViewById(R.id.videoSnapshotRL);
		snapshotImage = (NetworkImageView) videoPartLayout.findViewById(R.id.videoSnapshotIV);
		clickPlayButton = (Button)videoPartLayout.findViewById(R.id.clickPlayBtn);
		fullScreenButton = (Button)videoPartLayout.findViewById(R.id.clickFullScreenPlayBtn);
		descText = (TextView) videoPartLayout.findViewById(R.id.vedioDes);
		timeText = (TextView) videoPartLayout.findViewById(R.id.pub_timeTV);
		addressText = (TextView) videoPartLayout.findViewById(R.id.addressTV);
		favoriteButton = (Button) videoPartLayout.findViewById(R.id.favorite_numBTN);
		commentButton = (Button) videoPartLayout.findViewById(R.id.comment_numBTN);
		commentList = (ZrcListView) findViewById(R.id.smallvideo_comments_lv);
	}

	/**
	 * Fills the publisher, counters, description, time and address from the given VideoInfo, and
	 * enables the click-to-play and full-screen buttons. The image URLs are built from the views'
	 * current width and height, which Android reports as 0 before the layout has been measured.
	 */
	public void showVideoInfo(VideoInfo videoInfo) {
		com.c.a.ah.a(SmallScreenVideoActivity.this).a(CommonUtils.buildImageUrl(
				videoInfo.getPubUserAvatar(),
				SmallScreenVideoActivity.this,
                 avatarImage.getWidth(),
                 avatarImage.getHeight()))
   		                                    .b(R.drawable.default_circle_headportrait)
				.a(avatarImage);

		nicknameText.setText(videoInfo.getPubUserNickname());
		// The play count is shown as the number followed by the 次播放 suffix.
		playCountText.setText(videoInfo.getPlayNum() + "次播放");
		nicknameText.setText(videoInfo.getPubUserNickname());
			//视频快照图
	    String snapShotPath = CommonUtils.buildImageUrl(videoInfo.getSnapshot(), this,snapshotImage.getWidth(), snapshotImage.getHeight());
	    snapshotImage.setImageUrl(snapShotPath, imageLoader); 
	    //点击播放按钮
		clickPlayButton.setOnClickListener(this);
		fullScreenButton.setOnClickListener(this);
		descText.setText("视频描述:"+videoInfo.getDesc());
		timeText.setText("发布时间:"+CommonUtils.formatTime(videoInfo.getPubTime()));
		addressText.setText("拍摄地址:"+videoInfo.getAddress());
		favoriteButton.setText("喜欢(" + videoInfo.getFavoriteNum() + ")");
		commentButton.setText("评论(" + videoInfo.getCommentNum() + ")");		
	}

	/**
	 * Maps one detail JSON object onto a VideoInfo. optString yields an empty string and optInt
	 * yields 0 for any missing key, so a reply without video_id gives an empty id, which countPlay
	 * skips.
	 */
	private VideoInfo parseVideo(JSONObject jsonObject2) {
		VideoInfo videoInfo = new VideoInfo();
		videoInfo.setVideoId(jsonObject2.optString("video_id"));
		videoInfo.setSnapshot(jsonObject2.optString("snapshot"));
		videoInfo.setVideoUrl(jsonObject2.optString("video_url"));
		videoInfo.setDesc(jsonObject2.optString("desc"));
		videoInfo.setAddress(jsonObject2.optString("address"));
		videoInfo.setDuration(jsonObject2.optInt("duration"));
		videoInfo.setPubTime(jsonObject2.optString("pub_time"));
		videoInfo.setIsFavored(jsonObject2.optInt("is_favored"));
		videoInfo.setPubUserId(jsonObject2.optString("pub_user_id"));
		videoInfo.setPubUserNickname(jsonObject2.optString("pub_user_nickname"));
		videoInfo.setPubUserAvatar(jsonObject2.optString("pub_user_avatar"));
		videoInfo.setIsFollowed(jsonObject2.optInt("is_followed"));
		videoInfo.setPlayNum(jsonObject2.optInt("play_num"));
		videoInfo.setFavoriteNum(jsonObject2.optInt("favorite_num"));
		videoInfo.setCommentNum(jsonObject2.optInt("comment_num"));
		return videoInfo;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_mode_auto_or_hand: //手动或自动
			// switchMode runs first, so isAutoMode below already reports the new mode.
			PanoramaSettings.switchMode();
			if (PanoramaSettings.isAutoMode()) {
				modeButton.setText("手动");
			} else {
				modeButton.setText("自动");
			}	
			break;
		case R.id.btn_Play:                     //暂停或播放
			// The toggle happens before the check, so isPaused reflects the new state. Example:
			// while playing, a tap toggles to paused, pauses the player and relabels the button
			// 播放.
			PlaybackState.toggle();
			if (PlaybackState.isPaused()) {
				mediaPlayer.pause();
				playButton.setText("播放");
				//触发pause播放事件
				Map<String, String> prop = new HashMap();
				prop.put("dataPath",videoItem.getVideoUrl());
				prop.put("playMode", "sphereSmallScreenVideo");
				prop.put("device", CommonUtils.getDeviceInfo(this));
				prop.put("curTime", CommonUtils.getCurrentTime());
				com.umeng.a.b.a(this, "mMediaPlayer.pause()", prop, PlaybackState.getDuration());				
			} else {
				mediaPlayer.start();
				playButton.setText("暂停");
				//触发start播放事件
				Map<String, String> prop = new HashMap();
				prop.put("dataPath",videoItem.getVideoUrl());
				prop.put("playMode", "sphereSmallScreenVideo");
				prop.put("device", CommonUtils.getDeviceInfo(this));
				prop.put("curTime", CommonUtils.getCurrentTime());
				com.umeng.a.b.a(this, "mMediaPlayer.start()", prop, PlaybackState.getDuration());
			}

			break;
		case R.id.left_btn: // 返回
			finish();
			break;
		case R.id.userRL: // 查看个人关注页面
			// Before the detail has been stored in videoItem, a tap on the publisher area does
			// nothing.
			if(videoItem != null) {
        		String userId = videoItem.getPubUserId();
    			Intent intent = new Intent(getApplicationContext(),
    					TabMyFollowPersonalPageActivity.class);
    			intent.putExtra("user_id", userId);
				startActivity(intent);
        	}
			break;
		case R.id.clickPlayBtn: //小屏下点击播放
			// Plays videoItem's URL, not videoPath taken from the intent.
			startPlayback(videoItem.getVideoUrl());
			break;
		case R.id.clickFullScreenPlayBtn: //全屏播放
			String videoUrl = videoItem.getVideoUrl();
			Intent smallIntent = new Intent(this,
					Near720FullScreenPlayActivity.class);
			smallIntent.putExtra("video_url", videoUrl);
			// The play is recorded before the full-screen activity is launched with the URL under
			// video_url.
			CommonUtils.recordPlay(videoItem.getVideoId(), this);
			startActivity(smallIntent);
			break;
		case R.id.favorite_numBTN:  // 收藏（喜欢）
			toggleFavorite();
			break;
		case R.id.comment_numBTN:
			// Writing a comment requires login; otherwise the login screen opens instead.
			if (LoginManager.getInstance().isLoggedIn(
					getApplicationContext())) {
				Intent intent = new Intent(this, VideoAddCommentActivity.class);
				intent.putExtra("currentVideID", currentVideoId);
				startActivity(intent);
			}else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Swaps the snapshot layer for the inline player and gives the player its data source, views
	 * and a new orientation listener. It then starts the sensors, shows the current orientation
	 * and reports the play to the server through countPlay.
	 */
	private void startPlayback(String strPath) {
		snapshotLayout.setVisibility(View.GONE);
		smallPlayLayout.setVisibility(View.VISIBLE);
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		try {
			// On IOException the stack trace is printed and setup continues with the remaining
			// steps.
			mediaPlayer.setDataSource(strPath);
		} catch (IOException e) {
			e.printStackTrace();
		}

		surfaceView.initPlayer(this, mediaPlayer, seekBar, curTimeText, endTimeText);
		PanoramaSettings.setMode(1);
		Toast.makeText(this, "dataPath=" + strPath, Toast.LENGTH_SHORT).show();
		orientationListener = new OrientationListener(this,716);
		// 注册加速度与磁场传感器
		sensorManager = (SensorManager) this
				.getSystemService(Context.SENSOR_SERVICE);
		// Both sensors feed one listener object, so the single unregisterListener call in onPause
		// removes both registrations.
		sensorManager.registerListener(orientationListener.sensorEventListener, sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_FASTEST);
		sensorManager.registerListener(orientationListener.sensorEventListener,
				sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
				SensorManager.SENSOR_DELAY_FASTEST);
        // Read once at this moment. Indices 0, 1 and 2 are shown as yaw, pitch and roll and are
        // not refreshed here.
        float[] values = PanoramaSettings.getOrientationValues();
        orientationText.setText("Orientation: yaw: " + values[0] + "  pitch: "
				+ values[1] + "  roll: " + values[2]);
        //视频播放次数统计
        countPlay(videoItem, this);
	}

	/** 收藏(喜欢) */
	private void toggleFavorite() {
		// A logged-in user posts the video id and their own user id, and the reply goes to
		// FavoriteCallback. Otherwise the login screen opens.
		if (LoginManager.getInstance().isLoggedIn(
				getApplicationContext())) {
			com.b.a.a.ab params = new com.b.a.a.ab();
			params.b("video_id", currentVideoId);
			params.b("cur_user_id",
					LoginManager.getInstance().getUserId(
							getApplicationContext()));
			ApiClient.getInstance().post(getApplicationContext(), "http://api.vr-clips.example/",
					"1/relation/video/favor", params,
					new FavoriteCallback(this));

		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}

	}
	
	@Override
	protected void onStop() {
		// 停止播放: paused, not stopped, so the play button can start it again on return
		super.onStop();
		// Android calls onPause before onStop, so by this point the player has already been paused
		// once.
		if (mediaPlayer != null) {
			PanoramaSettings.setPlaying(false);
			mediaPlayer.pause();
		}
	}
	/** 当退到后台立即暂停 */
	@Override
	public void onPause() {
		// sensorManager is set only in startPlayback, which also creates orientationListener, so
		// this check also guards that dereference.
		if (sensorManager != null) {
			sensorManager.unregisterListener(orientationListener.sensorEventListener);
		}
		if (mediaPlayer != null) {
			PanoramaSettings.setPlaying(false);
			mediaPlayer.pause();
		}
		super.onPause();
	}
	
	@Override
	protected void onStart() {
		// Runs after onCreate and after every return from another screen, so the detail and the
		// first comment page are fetched again each time.
		super.onStart();
		// 每次重新在界面显示时更新视频详情与评论
		loadVideoDetail(currentVideoId);
		initCommentList(currentVideoId);
	}
	
	@Override
	protected void onDestroy() {
		// The playing flag is cleared before release so that other code reading PanoramaSettings
		// no longer sees playback.
		super.onDestroy();
		if (mediaPlayer != null) {
			PanoramaSettings.setPlaying(false);
			mediaPlayer.release();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Opens the profile page of the user who wrote the tapped comment. A null item at that
	 * position is ignored, and so is a tap when no adapter exists yet.
	 */
	@Override
	public void a(ZrcListView listView, View view, int position,
			long id) {
		if (commentAdapter != null) {
			Intent intent = new Intent(getApplicationContext(),
					TabMyFollowPersonalPageActivity.class);
			CommentInfo commentInfo = (CommentInfo) commentAdapter
					.getItem(position);
			if (commentInfo != null) {
				intent.putExtra("user_id", commentInfo.getUserId());
				startActivity(intent);
			}
		}
	}
	
	//视频播放次数统计
	public void countPlay(VideoInfo videoInfo, Context context) {
		// Skips the request when the id is empty. The play count is read before posting and
		// handed, with the VideoInfo, to PlayCountCallback.
		String videoId= videoInfo.getVideoId();
	    int playNum = videoInfo.getPlayNum();
		if (!videoId.equals("")) {
			com.b.a.a.ab params = new com.b.a.a.ab();
			params.a("video_id", videoId);
			ApiClient.getInstance().post(context, "http://api.vr-clips.example/",
					"1/counter/video/play", params,
					new PlayCountCallback(this, videoInfo, playNum));
		}
	}
	
}
