/*
 * Shows one video's detail and its paged comments in a pull-to-refresh list. The refresh and
 * load-more gestures call loadFirstPage and loadMoreComments, whose callbacks replace or append
 * comments in VideoDetailAdapter. Both first refetch the detail, which VideoDetailCallback writes
 * into the adapter and into the like and comment labels. pageNum is shared with
 * CommentAppendCallback, which steps it back when a page fails. Playback runs through the
 * adapter's mediaPlayer: the lifecycle methods pause or release it, while IdleMonitor and
 * dispatchTouchEvent hide and restore the control bar as it plays.
 */
package com.solvalio.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.Player.motion.IdleMonitor;
import com.Player.motion.VideoDetailHandler;
import com.Player.motion.VisionOrientation;
import com.a.ApiConfig;
import com.loopj.android.http.RequestParams;
import com.solvalio.api.ApiClient;
import com.solvalio.follow.TabMyFollowPersonalPageActivity;
import com.solvalio.login.LoginActivity;
import com.solvalio.login.UserSession;
import com.solvalio.pano.R;
import com.zrc.prlistview.widget.ZrcListView;

public class VideoDetailActivity extends StatisticsActivity implements View.OnClickListener, ZrcListView.OnItemClickListener{

    /**
     * onClick and toggleFavour read this field; the list listeners keep their own copy, taken in
     * initList.
     */
    String videoId;
    String userId;
    /**
     * Created in initList and set to null in onDestroy. The callbacks write to it directly, and
     * the lifecycle and touch methods check it for null.
     */
    VideoDetailAdapter commentAdapter;

    ZrcListView commentList;
    TextView favourView;
    TextView commentCountView;
    
    private TextView backView;
    private VideoInfo moreNearVideo;
    
    public IdleMonitor idleMonitor;
    /**
     * Built along with the field, so it exists before onCreate passes it to IdleMonitor.
     */
    private VideoDetailHandler idleHandler = new VideoDetailHandler(this);

	/**
	 * The next comment page to request. It is reset to 1 by loadFirstPage and post-incremented by
	 * every page request; CommentAppendCallback steps it back when a next page fails.
	 */
	int pageNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tab_home_video_detail_layout);
        
        Intent intent = getIntent();
        
        videoId = intent.getStringExtra("currentVideID");
		Bundle bundle = intent.getExtras();
		if (null != bundle) {// 更多附近
			// A VideoInfo under "moreNearVideoObject" overrides the "currentVideID" extra. userId
			// is taken from its videoUrl.
			moreNearVideo = (VideoInfo) bundle.getSerializable("moreNearVideoObject");
			if (null != moreNearVideo) {
				videoId = moreNearVideo.getVideoId();
				userId = moreNearVideo.getVideoUrl();
			}
		}
        findViews();
        bindListeners();
        // This must run after findViews, because initList uses commentList.
        initList(videoId);
        // Hides the player's control bar after 5 s without a touch.
        idleMonitor = new IdleMonitor(5, idleHandler);
        idleMonitor.start();
    }

    private void bindListeners() {
        favourView.setOnClickListener(this);
        commentCountView.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    private void initList(String videoId) {
    	com.zrc.prlistview.widget.SimpleHeader headerView = new com.zrc.prlistview.widget.SimpleHeader(this);
    	headerView.setTextColor(Color.BLACK);
    	headerView.setCircleColor(Color.BLACK);
    	commentList.setHeadable(headerView);
        com.zrc.prlistview.widget.SimpleFooter footer = new com.zrc.prlistview.widget.SimpleFooter(this);
        footer.setCircleColor(Color.BLACK);
        commentList.setFootable(footer);

        commentList.setOnRefreshStartListener(new CommentRefreshListener(this, videoId));
        commentList.setOnLoadMoreStartListener(new CommentLoadMoreListener(this, videoId));

        // The adapter is set before any request goes out, because every callback writes to
        // commentAdapter.
        commentAdapter = new VideoDetailAdapter(this, this);
        commentList.setAdapter(commentAdapter);
        
        // 加载数据
        loadDetail(videoId);
        commentList.setOnItemClickListener(this);
        // onStart, which follows onCreate, also calls loadFirstPage.
        commentList.refresh();
    }

    /**
     * Also refetches the detail, which refreshes the like and comment counts. This sends the
     * current pageNum and then advances it, and the results go to CommentAppendCallback, which
     * appends.
     */
    protected void loadMoreComments(String videoId) {
    	loadDetail(videoId);
    	RequestParams params = new RequestParams();
        params.put("video_id",videoId);
        params.put("mobile_os", "android");
        params.put("page_size", 20);
        // For example, after loadFirstPage pageNum is 2, so this call sends 2 and leaves 3. If
        // page 2 fails, CommentAppendCallback sets pageNum back to 2.
        params.put("page_num", pageNum++);

        ApiClient.getInstance().getByPath(this, ApiConfig.baseUrl, "1/video/comment",
                params, new CommentAppendCallback(this));
    }

    /**
     * Sends page_num 1 and leaves pageNum at 2. This result goes to CommentReplaceCallback,
     * which replaces the adapter's comments.
     */
    protected void loadFirstPage(String videoId) {
    	loadDetail(videoId);
        // Resetting here lets a refresh start over at page 1, however many pages were loaded
        // before.
        this.pageNum = 1;

        RequestParams params = new RequestParams();
        params.put("video_id", videoId);
        params.put("mobile_os", "android");
        params.put("page_size", 20);
        params.put("page_num", this.pageNum++);

        ApiClient.getInstance().getByPath(this, ApiConfig.baseUrl, "1/video/comment",
                params, new CommentReplaceCallback(this));
    }

    private void loadDetail(String videoId) {
        RequestParams params = new RequestParams();
        params.put("video_id", videoId);
        params.put("mobile_os", "android");
        
        // Requests made without a session leave out cur_user_id.
        if (UserSession.getInstance().isLoggedIn(this)) {
            params.put("cur_user_id", UserSession.getInstance().getUserId(this));
        }
        
        // Each call creates its own VideoDetailCallback, so several detail replies can arrive, and
        // each one rewrites the labels.
        ApiClient.getInstance().getByPath(this, ApiConfig.baseUrl, "1/video/detail",
                params, new VideoDetailCallback(this));
    }

    private void findViews() {
        commentList = (ZrcListView)findViewById(R.id.lv_video_comments);
        favourView = (TextView) findViewById(R.id.tv_favour);
        commentCountView = (TextView) findViewById(R.id.tv_comment);
        backView = (TextView) findViewById(R.id.tv_tab_home_video_detail_back);

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_favour:
                toggleFavour();
                break;
            case R.id.tv_comment:
                // Without a session, the login screen opens instead of the comment screen.
                if (UserSession.getInstance().isLoggedIn(getApplicationContext())) {
                    Intent intent = new Intent(VideoDetailActivity.this, VideoAddCommentActivity.class);
                    // This key matches the one VideoAddCommentActivity reads.
                    intent.putExtra("currentVideID", videoId);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(VideoDetailActivity.this, LoginActivity.class));
                }
                break;
            case R.id.tv_tab_home_video_detail_back:
            	finish();
            	break;
        }
    }

    /**
     * Posts a like toggle for the current video, and FavourCallback shows the new state from the
     * reply. Without a session it opens the login screen instead.
     */
    private void toggleFavour() {
        if (UserSession.getInstance().isLoggedIn(getApplicationContext())) {
            RequestParams params = new RequestParams();
            params.add("video_id", videoId);
            params.add("cur_user_id", UserSession.getInstance().getUserId(getApplicationContext()));

            ApiClient.getInstance().postByPath(getApplicationContext(), ApiConfig.baseUrl,
                    "1/relation/video/favor", params, new FavourCallback(this));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    
    
	// 暂停
	@Override
	protected void onStop() {
		super.onStop();
		VisionOrientation.setPlaying(false);
    	// The null check covers a player that does not exist yet or was already released in
    	// onDestroy.
    	if(commentAdapter != null && commentAdapter.mediaPlayer != null){
    		commentAdapter.mediaPlayer.pause();
    	}
	}
	
	@Override
    public void onPause() {
		VisionOrientation.setPlaying(false);
        if(commentAdapter != null && commentAdapter.mediaPlayer != null){
        	commentAdapter.mediaPlayer.pause();
        }
        super.onPause();
    }
	
    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        // Position 0 opens nothing. Any other position maps to adapter index position - 1, so a
        // tap at 3 reads item 2.
        if(position > 0){
            Intent intent = new Intent(getApplicationContext(),TabMyFollowPersonalPageActivity.class);
            CommentItem item = (CommentItem)commentAdapter.getItem(position - 1);
            if(item != null){
                intent.putExtra("user_id",item.getUserId());
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every return to this screen, so the detail and first page are fetched
        // again, for example after a comment is posted in VideoAddCommentActivity.
        loadFirstPage(videoId);
    }
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		VisionOrientation.setPlaying(false);
		if(commentAdapter != null && commentAdapter.mediaPlayer != null){
			// After release the player cannot be used, so setting it to null makes the null checks
			// in other methods skip it.
			commentAdapter.mediaPlayer.release();
			commentAdapter.mediaPlayer = null;
		}
		if(commentAdapter != null && commentAdapter.qrBitmap != null){
			commentAdapter.qrBitmap.recycle();
		}
		// Set to null only after the player and bitmap clean-up above, which both reach through
		// this field.
		commentAdapter = null;
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	public void hideFunctionBar(){
        // Only while playing, as a touch brings the bar back only then (dispatchTouchEvent).
        if (commentAdapter != null && commentAdapter.mediaPlayer != null && commentAdapter.mediaPlayer.isPlaying()
        		&& commentAdapter.hideFunctionLayout.getVisibility() == View.VISIBLE) {
            commentAdapter.hideFunctionLayout.setVisibility(View.GONE);
        }
	}
	
	// 播放时点击屏幕，显示功能栏
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// While the player is playing, each touch-down restarts the idle countdown.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
		    if (commentAdapter != null && commentAdapter.mediaPlayer != null) {
		    	if (commentAdapter.mediaPlayer.isPlaying()) {
		    		if(idleMonitor != null){
		    			 idleMonitor.reset();
		    		}
		    		boolean isFunctionBarVisible = commentAdapter.hideFunctionLayout.getVisibility() == View.VISIBLE;
		    		if(!isFunctionBarVisible){
			            commentAdapter.hideFunctionLayout.setVisibility(View.VISIBLE);
			            // When the bar was hidden, this touch only brings it back and is consumed,
			            // so it never reaches the views underneath.
			            return true;
		    		}
		        }
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {// 自动横屏 
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {// 自动竖屏
		}
	}
}
