/*
 * Backs a profile list whose row 0 shows one user's details and whose rows 1..n show that user's
 * videos, row p showing video p-1. Rows are inflated once per position and kept in viewMap instead
 * of being recycled, and their first image loads wait for a layout listener that needs measured
 * sizes. Click listeners built per row call back into toggleFavorite, followUser, startPlayback,
 * recordPlay and showQrCode, whose server callbacks update the model objects and call
 * notifyDataSetChanged. One MediaPlayer is shared by all rows, and playerState remembers which row
 * holds it so starting another row pauses the previous one.
 */
package com.solvalio.follow;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Player.videoplayer.VideoSurfaceViewSmall;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.a.ApiConfig;
import com.a.ImageUtils;
import com.google.zxing.WriterException;
import com.loopj.android.http.RequestParams;
import com.joooonho.SelectableRoundedImageView;
import com.solvalio.home.BitmapMemoryCache;
import com.solvalio.login.LoginActivity;
import com.solvalio.login.UserSession;
import com.solvalio.api.ApiClient;
import com.solvalio.pano.R;
import com.squareup.picasso.Picasso;
import com.zxing.encoding.QrCodeEncoder;
import com.zxing.dialog.QrCodeDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FollowAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Also read by the listener and callback classes to start activities, show toasts and load
	 * images.
	 */
	Context context;

	/**
	 * 前面是用户信息，后面是视频信息
	 */
	private ArrayList<UserDetail> userList = new ArrayList<UserDetail>();
	/**
	 * Index i is shown at row i+1, since row 0 is reserved for the user.
	 */
	private ArrayList<VideoInfo> videoList = new ArrayList<VideoInfo>();
	/**
	 * Used here only to build imageLoader, which serves the cover images; avatars go through
	 * Picasso instead.
	 */
	private RequestQueue requestQueue;
	ImageLoader imageLoader;

	/**
	 * Each dialog opening overwrites its field; if encoding fails the field keeps its previous
	 * bitmap, null before the first success, and that is what the dialog shows.
	 */
	public Bitmap userQrBitmap;
	public Bitmap videoQrBitmap;

	/**
	 * Holds the single view built for each position; getView returns it instead of reusing
	 * convertView, and the layout listeners find their row here.
	 */
	HashMap<Integer, View> viewMap;
	/**
	 * Shared by every row; startPlayback resets it for each new URL and creates a new one if the
	 * field has been set to null.
	 */
	public MediaPlayer mediaPlayer = new MediaPlayer();
	// 暂存播放的状态
	private Map<Object, Object> playerState;

	/**
	 * 构造函数，在构造函数中，引入了一个image类，用来对listView中的ImageView对象进行赋值
	 * 
	 * @param context
	 */
	public FollowAdapter(Context context) {
		this.context = context;
		// The queue and memory cache live as long as the adapter, so covers loaded by any row
		// share one BitmapMemoryCache.
		requestQueue = Volley.newRequestQueue(context);
		imageLoader = new ImageLoader(requestQueue,
				new BitmapMemoryCache());
		viewMap = new HashMap<Integer, View>();
		playerState = new HashMap<Object, Object>();
	}

	public void addVideos(JSONArray videos) {
		// Appends a page after the rows already present, whereas setVideos replaces them; neither
		// method calls notifyDataSetChanged, so the caller must.
		videoList.addAll(parseVideos(videos));// 将视频列表添加到videoList中
	}

	public void setUser(JSONObject object) {
		// The list holds at most one user; clearing first keeps row 0 bound to the latest profile,
		// which every method reads as userList.get(0).
		userList.clear();
		userList.add(parseUser(object));
	}

	/**
	 * Missing keys yield "" or 0.
	 */
	private UserDetail parseUser(JSONObject object) {
		UserDetail user = new UserDetail();

		user.setUserId(object.optString("user_id"));// 用户的USERID
		user.setNickname(object.optString("nickname"));// 用户昵称
		user.setIntro(object.optString("intro"));// 用户简介
		user.setAvatar(object.optString("avatar"));// 用户头像
		// getView labels the follow button as unfollow for any nonzero value.
		user.setFollowState(object.optInt("is_followed"));// 用户是否有关注
		user.setFollowCount(object.optInt("follow_num"));// 用户关注数
		user.setFansCount(object.optInt("fans_num"));// 用户粉丝数
		user.setPlayCount(object.optInt("play_num"));// 用户播放数
		user.setFavoriteCount(object.optInt("favorite_num"));// 用户的喜欢数
		user.setVideoCount(object.optInt("video_num"));// 用户的视频数

		return user;
	}

	/**
	 * 设置videoList内容，就是将服务端发过来的视频信息添加到videoList中
	 * 
	 * @param videos
	 */
	public void setVideos(JSONArray videos) {
		videoList.clear();
		videoList.addAll(parseVideos(videos));
	}

	/**
	 * 将JSONArray类型的视频列表转化为videoInfo类型的ArrayList
	 * 
	 * @param videos
	 * @return
	 */
	protected ArrayList<VideoInfo> parseVideos(JSONArray videos) {
		// An element that is missing or not an object is skipped.
		ArrayList<VideoInfo> videoList;
		// Any exception while building the list is caught and null is returned rather than a
		// partial list; a null argument throws at videos.length() and also ends here with null.
		try {
			videoList = new ArrayList<VideoInfo>();
			for (int i = 0; i < videos.length(); i++) {
				JSONObject object = videos.optJSONObject(i);
				if (object == null) {
					continue;
				}

				VideoInfo video = new VideoInfo();

				video.setVideoId(object.optString("video_id"));
				// The JSON snapshot field becomes the cover URL, and video_type becomes the state
				// that playback and full screen pass on as the play type.
				video.setCoverUrl(object.optString("snapshot"));
				video.setPlayUrl(object.optString("video_url"));
				video.setState(object.optInt("video_type"));
				video.setDescription(object.optString("desc"));
				video.setAddress(object.optString("address"));
				video.setDuration(object.optInt("duration"));
				video.setUploadTime(object.optString("pub_time"));
				video.setIsFollowed(object.optInt("is_favored"));
				video.setPubUserId(object.optString("pub_user_id"));
				video.setNickname(object.optString("pub_user_nickname"));
				video.setAvatarUrl(object.optString("pub_user_avatar"));
				video.setIsFollowed(object.optInt("is_followed"));
				video.setViewCount(object.optInt("play_num"));
				video.setFavCount(object.optInt("favorite_num"));
				video.setCommentCount(object.optInt("comment_num"));
				videoList.add(video);
			}
		} catch (Exception e) {
			e.printStackTrace();
			videoList = null;
		}

		return videoList;
	}

	/**
	 * 视频项数加上用户信息项数
	 * 
	 * @return
	 */
	@Override
	public int getCount() {
		// One user row plus one row per video, e.g. 1 + 5 videos = 6 rows. Videos count only once
		// the user has loaded, because row 0 must show the user.
		int count = 0;
		if (videoList != null && !userList.isEmpty()) {
			count += videoList.size();
		}

		if (userList != null) {
			count += userList.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Row 0 is the user and gives null; row p gives video p-1, e.g. row 3 gives videoList
		// index 2.
		if (videoList != null && position != 0) {
			return videoList.get(position - 1);
		}

		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PersonalPageItemHolder holder;// holder指向一个PersonalPageItemHolder对象

		String coverUrl;
		String imageUrl;

		VideoInfo video = null;
		// Views are looked up by position, not taken from convertView, so each position keeps its
		// own view, holder and row-level listeners for the adapter's lifetime.
		View view = viewMap.get(position);
		// The video lookup comes before the cache check because both the build branch and the
		// binding below need it.
		if (position != 0) {
			video = videoList.get(position - 1);
		}
		// First visit to this position: inflate, find every child view once into the holder, and
		// attach the listeners that are tied only to the row.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.tab_follow_personal_listview_item, parent, false);

			// 把已经取得的view保存起来
			holder = new PersonalPageItemHolder(this);

			// 最顶端布局
			holder.detailLayout = (LinearLayout) view
					.findViewById(R.id.ly_tab_follow_personal_index_detail);

			// //被关注者的头像
			holder.avatarImage = (SelectableRoundedImageView) view
					.findViewById(R.id.iv_tab_follow_personal_avatar);

			// 头像下面的名字
			holder.nameText = (TextView) view
					.findViewById(R.id.tv_personal_nickname);

			// 用户二维码按钮
			holder.userQrIcon = (ImageView) view
					.findViewById(R.id.qrcode_perIV);
			// The user QR icon, follow count, fans count and follow button all route to this
			// adapter's onClick, which switches on the view id.
			holder.userQrIcon.setOnClickListener(this);

			// 视频二维码按钮
			holder.videoQrIcon = (ImageView) view.findViewById(R.id.qrcodeIV);
			// The position is fixed at inflation; since rows are not recycled it stays with this
			// row. Row p shows video p-1.
			holder.videoQrIcon.setOnClickListener(new QrCodeClickListener(this,
					position - 1));

			// 个人签名
			holder.introText = (TextView) view
					.findViewById(R.id.tv_personal_intro);

			// 视频数
			holder.videoCountText = (TextView) view
					.findViewById(R.id.tv_personal_pub_video_num);

			// 关注的人数
			holder.followCountText = (TextView) view
					.findViewById(R.id.tv_personal_pub_video_follow_num);
			holder.followCountText.setOnClickListener(this);

			// 粉丝数
			holder.fansCountText = (TextView) view
					.findViewById(R.id.tv_personal_pub_video_fans_num);
			holder.fansCountText.setOnClickListener(this);

			// 关注按钮
			holder.followButton = (Button) view
					.findViewById(R.id.add_follow_BTN);
			holder.followButton.setOnClickListener(this);

			// 视频列表布局
			holder.videoLayout = (LinearLayout) view
					.findViewById(R.id.ly_tab_follow_personal_pub_video);

			// 上面用户头像以及用户名布局
			holder.publisherLayout = (RelativeLayout) view
					.findViewById(R.id.userRL);

			// 用户头像
			holder.publisherAvatarImage = (SelectableRoundedImageView) view
					.findViewById(R.id.pub_user_avatarIV);

			// 用户头像旁用户昵称
			holder.publisherNameText = (TextView) view
					.findViewById(R.id.pub_user_nicknameTV);

			// 视频播放次数
			holder.playCountText = (TextView) view.findViewById(R.id.diffTV);

			// 视频封面布局
			holder.snapshotLayout = (RelativeLayout) view
					.findViewById(R.id.videoSnapshotRL);

			// 视频封面
			holder.bannerImage = (NetworkImageView) view
					.findViewById(R.id.videoSnapshotIV);

			// 视频封面中间播放按钮
			holder.coverPlayButton = (Button) view.findViewById(R.id.clickPlayBtn);

			// "点击放大"按钮
			holder.fullScreenButton = (Button) view
					.findViewById(R.id.clickFullScreenPlayBtn);

			// 播放视频时布局
			holder.playerLayout = (RelativeLayout) view
					.findViewById(R.id.smallSreenPlayRL);

			// 小屏播放视频
			holder.videoView = (VideoSurfaceViewSmall) view
					.findViewById(R.id.videoSurfaceViewSmall);

			// 视频播放进度条
			holder.seekBar = (SeekBar) holder.playerLayout
					.findViewById(R.id.seekBar);

			// 视频当前播放时间点
			holder.timeText = (TextView) holder.playerLayout
					.findViewById(R.id.curTime);

			// 视频总时间
			holder.durationText = (TextView) holder.playerLayout
					.findViewById(R.id.endTime);

			// 视频播放按钮，监听的是播放、停止
			holder.playButton = (Button) holder.playerLayout
					.findViewById(R.id.btn_Play);

			// 小屏切换全屏的图标
			holder.fullScreenIcon = (ImageView) holder.playerLayout
					.findViewById(R.id.small_full_iv);

			// 视频描述
			holder.descriptionText = (TextView) view.findViewById(R.id.vedioDes);

			// 拍摄地址
			holder.addressText = (TextView) view.findViewById(R.id.addressTV);

			// 发布时间
			holder.timeInfoText = (TextView) view.findViewById(R.id.pub_timeTV);

			// 点赞按钮
			holder.favoriteButton = (Button) view
					.findViewById(R.id.favorite_numBTN);

			// 评论按钮
			holder.commentButton = (Button) view
					.findViewById(R.id.comment_numBTN);

			// The tag lets a later getView for this position recover the holder without repeating
			// findViewById.
			view.setTag(holder);
			viewMap.put(position, view);

			// Image views have no size until the first layout pass, and the thumbnail URL needs their
			// width and height, so the first image load waits for a global layout listener.
			if (position == 0) {
				// Safe to read index 0 here because getCount returns no rows at all until a user
				// has been set.
				imageUrl = userList.get(0).getAvatar();// 将用户头像赋值给url
				view.getViewTreeObserver()
						.addOnGlobalLayoutListener(
								new AvatarLayoutListener(this, position,
										imageUrl, holder));
			} else {
				coverUrl = video.getCoverUrl();// 视频封面赋值给url
				imageUrl = video.getAvatarUrl();// 发布者头像赋值给url2
				// 控件监听事件
				view.getViewTreeObserver().addOnGlobalLayoutListener(
						new VideoItemLayoutListener(this, position, holder,
								coverUrl, imageUrl));
			}
		} else {
			holder = (PersonalPageItemHolder) view.getTag();
		}

		// Every row's layout holds both the user header and the video section; visibility decides
		// which one shows.
		if (position == 0) {
			holder.videoLayout.setVisibility(View.GONE);
			holder.detailLayout.setVisibility(View.VISIBLE);

			// When the list passes a convertView, the avatar reloads right away from the view's
			// current size; otherwise only the layout listener loads it.
			if (convertView != null) {
				String showUrl = ImageUtils.buildCropThumbUrl(userList.get(0).getAvatar(), context,
						holder.avatarImage.getWidth(),
						holder.avatarImage.getHeight());
				Picasso.with(context).load(showUrl)
						.placeholder(R.drawable.default_circle_headportrait)
						.into(holder.avatarImage);
			}

			// 用户名
			holder.nameText.setText(userList.get(0).getNickname());

			// 用户签名
			holder.introText.setText(userList.get(0).getIntro());

			if (userList.get(0).getFollowState() == 0) {
				holder.followButton.setText("加关注");
			} else {
				holder.followButton.setText("取消关注");
			}
			// 用户视频总数
			holder.videoCountText.setText("视频数:"
					+ userList.get(0).getVideoCount());

			// 用户关注数
			holder.followCountText.setText("关注数:"
					+ userList.get(0).getFollowCount());

			// 用户粉丝数
			holder.fansCountText.setText("粉丝数:"
					+ userList.get(0).getFansCount());

		} else {
			holder.videoLayout.setVisibility(View.VISIBLE);

			holder.detailLayout.setVisibility(View.GONE);

			// 赋值用户名
			holder.publisherNameText.setText(video.getNickname());

			// 赋值播放次数
			holder.playCountText.setText(video.getViewCount() + "次播放");

			// Same rule as the header: with a convertView the cover reloads through
			// NetworkImageView and the shared imageLoader, and the publisher avatar through
			// Picasso, both from measured sizes.
			if (convertView != null) {
				coverUrl = video.getCoverUrl();

				// 使用NetworkImageView加载视频封面
				holder.bannerImage.setImageUrl(ImageUtils.buildFitThumbUrl(coverUrl,
						context, holder.bannerImage.getWidth(),
						holder.bannerImage.getHeight()), imageLoader);

				imageUrl = ImageUtils.buildCropThumbUrl(video.getAvatarUrl(), context,
						holder.publisherAvatarImage.getWidth(),
						holder.publisherAvatarImage.getHeight());
				Picasso.with(context).load(imageUrl)
						.placeholder(R.drawable.default_circle_headportrait)
						.into(holder.publisherAvatarImage);
			}

			// 赋值视频描述
			holder.descriptionText.setText("视频描述:" + video.getDescription());

			// 赋值发布时间
			holder.timeInfoText.setText("发布时间:"
					+ ImageUtils.formatTimestamp(video.getUploadTime()));

			// 赋值拍摄地点
			holder.addressText.setText("拍摄地点:" + video.getAddress());

			// 赋值视频喜欢数
			holder.favoriteButton.setText("喜欢(" + String.valueOf(video.getFavCount())
					+ ")");

			// 赋值视频评论数
			holder.commentButton.setText("评论("
					+ String.valueOf(video.getCommentCount()) + ")");

			// 全屏播放及小屏播放监听
			holder.fullScreenButton.setOnClickListener(new OpenFullScreenListener(
					this, video));
			// These listeners are rebuilt on every bind so they capture the current VideoInfo;
			// after setVideos the same position points at the new object.
			holder.coverPlayButton.setOnClickListener(new PlayClickListener(this,
					video, holder, position));

			holder.favoriteButton.setOnClickListener(new FavoriteClickListener(
					this, video));// 喜欢监听事件

			holder.commentButton.setOnClickListener(new VideoDetailClickListener(
					this, video));// 评论监听事件
		}
		return view;
	}

	/**
	 * Posts the favor toggle with the video id and current user id, or opens the login screen when
	 * nobody is logged in; the server decides the new state and FavoriteCallback applies it.
	 */
	void toggleFavorite(VideoInfo video) {
		if (UserSession.getInstance().isLoggedIn(context)) {
			RequestParams params = new RequestParams();
			params.add("video_id", video.getVideoId());
			params.add("cur_user_id",
					UserSession.getInstance().getUserId(context));

			ApiClient.getInstance().postByPath(context, ApiConfig.baseUrl,
					"1/relation/video/favor", params,
					new FavoriteCallback(this, video));
		} else {
			Intent intent = new Intent(context, LoginActivity.class);
			context.startActivity(intent);
		}

	}

	/**
	 * Handles the header row's clicks registered in getView; every case reads the single user in
	 * userList, and ids not listed do nothing.
	 */
	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		// 显示用户二维码对话框
		case R.id.qrcode_perIV:
			Dialog dialog = new QrCodeDialog(context, R.style.MyDialog);
			ImageView imageIV = (ImageView) dialog
					.findViewById(R.id.userHeadporitIV);
			ImageView user2DCodeIV = (ImageView) dialog
					.findViewById(R.id.ecode_img);
			TextView userNameTv = (TextView) dialog.findViewById(R.id.userNameTv);
			TextView ecodeDesTv = (TextView) dialog.findViewById(R.id.ecodeDesTv);
			ecodeDesTv.setText("扫一扫二维码,快速欣赏本用户视频");
			UserDetail user = userList.get(0);
			// The dialog's avatar view has no size until it is laid out, so its image loads
			// through UserQrLayoutListener rather than here.
			imageIV.getViewTreeObserver().addOnGlobalLayoutListener(
					new UserQrLayoutListener(this, imageIV, user));
			userNameTv.setText(user.getNickname());
			String content = "solvalio://user_detail?user_id="
					+ user.getUserId();
			try {
				userQrBitmap = QrCodeEncoder.createQrCode(content, 600);
			} catch (WriterException e) {
				// 处理异常
				e.printStackTrace();
			}
			user2DCodeIV.setImageBitmap(userQrBitmap);
			dialog.show();
			break;
		case R.id.add_follow_BTN:
			// The clicked button is passed on so FollowUserCallback can relabel it directly.
			followUser(view, userList.get(0));
			break;
		case R.id.tv_personal_pub_video_follow_num:
			Intent toFollowIntent = new Intent(context,
					MyFollowVideoPubUserFollowActivity.class);
			toFollowIntent.putExtra("user_id", userList.get(0).getUserId());
			// Starting an activity from a context that is not an Activity requires
			// FLAG_ACTIVITY_NEW_TASK, so the flag keeps this working for any context.
			toFollowIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(toFollowIntent);
			break;
		case R.id.tv_personal_pub_video_fans_num:
			Intent toFansIntent = new Intent(context,
					MyFollowVideoPubUserFansActivity.class);
			toFansIntent.putExtra("user_id", userList.get(0).getUserId());
			toFansIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(toFansIntent);
			break;
		}

	}

	/**
	 * Same dialog as the user QR, but for video index position, which QrCodeClickListener passes
	 * as row minus one; the description fills the name slot and the link opens the video detail
	 * page.
	 */
	public void showQrCode(int position) {
		Dialog dialog = new QrCodeDialog(context, R.style.MyDialog);
		ImageView imageIV = (ImageView) dialog.findViewById(R.id.userHeadporitIV);
		TextView userNameTv = (TextView) dialog.findViewById(R.id.userNameTv);
		TextView ecodeDesTv = (TextView) dialog.findViewById(R.id.ecodeDesTv);
		ecodeDesTv.setText("扫一扫二维码,快速欣赏本视频");
		ImageView user2DCodeIV = (ImageView) dialog.findViewById(R.id.ecode_img);
		VideoInfo video = videoList.get(position);
		imageIV.getViewTreeObserver().addOnGlobalLayoutListener(
				new VideoQrLayoutListener(this, imageIV, video));
		userNameTv.setText(video.getDescription());
		String content = "solvalio://video_detail?video_id="
				+ videoList.get(position).getVideoId();
		try {
			videoQrBitmap = QrCodeEncoder.createQrCode(content, 600);
		} catch (WriterException e) {
			// 处理异常
			e.printStackTrace();
		}
		user2DCodeIV.setImageBitmap(videoQrBitmap);
		dialog.show();
	}

	/**
	 * Posts a follow toggle for user on behalf of the current user, and FollowUserCallback applies
	 * the fans count, follow state and button text; logged-out users go to the login screen
	 * instead.
	 */
	protected void followUser(View view, UserDetail user) {
		if (UserSession.getInstance().isLoggedIn(context)) {
			RequestParams params = new RequestParams();

			params.put("user_id", user.getUserId());

			params.put("cur_user_id",
					UserSession.getInstance().getUserId(context));
			ApiClient.getInstance().postByPath(context, ApiConfig.baseUrl,
					"1/relation/user/follow", params,
					new FollowUserCallback(this, user, view));
		} else {
			Intent intent = new Intent(context, LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * Reports one play to the counter endpoint; playCount is taken before the request so
	 * PlayCountCallback can fall back to it on error, and an empty video id, as optString gives
	 * for a missing key, sends nothing.
	 */
	public void recordPlay(VideoInfo video, Context context) {
		String videoId = video.getVideoId();
		final int playCount = video.getViewCount();
		if (!videoId.equals("")) {
			RequestParams params = new RequestParams();
			params.put("video_id", videoId);
			ApiClient.getInstance().postByPath(context, ApiConfig.baseUrl,
					"1/counter/video/play", params,
					new PlayCountCallback(this, video, playCount));
		}
	}

	/**
	 * Moves the shared MediaPlayer to the tapped row: pauses the row that was playing and shows
	 * its cover again, swaps this row's cover for the player layout, points the player at playUrl,
	 * hands it to the row's VideoSurfaceViewSmall, then records this row in playerState.
	 */
	final void startPlayback(PersonalPageItemHolder holder, int position,
			String playUrl, int playType) {

		// 暂停其他条目正在播放的视频，并恢复其封面
		if (playerState != null && playerState.size() > 0) {
			// Tapping the row that is already playing skips the pause and cover restore, so only
			// the reset below restarts it.
			if (position != (Integer) playerState.get("Position")) {
				((MediaPlayer) playerState.get("MediaPlayer")).pause();
				PersonalPageItemHolder playingHolder = (PersonalPageItemHolder) playerState
						.get("ViewHolder");
				playingHolder.playerLayout.setVisibility(View.GONE);
				playingHolder.snapshotLayout.setVisibility(View.VISIBLE);

			}

			// Cleared in both cases; the three keys are written again at the end.
			playerState.clear();
		}

		holder.snapshotLayout.setVisibility(View.GONE);
		holder.playerLayout.setVisibility(View.VISIBLE);

		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			Log.e("mMediaPlayer", "mMediaPlayer=" + mediaPlayer.hashCode());
		}
		// reset() returns the player to idle so setDataSource is allowed after an earlier video; a
		// failed setDataSource is only logged, and init still runs with the player.
		mediaPlayer.reset();
		try {
			mediaPlayer.setDataSource(playUrl);
			Log.e("mMediaPlayer", "setDataSource=" + playUrl);
		} catch (IOException e) {
			Log.e("mMediaPlayer", "catch dataPath=" + playUrl);
			e.printStackTrace();
		}
		holder.videoView.init(context, mediaPlayer, playUrl, holder.seekBar,
				holder.timeText, holder.durationText, holder.playButton,
				playType, holder.fullScreenIcon);
		// These are the keys read at the top of the next call; Position is stored as a boxed
		// Integer, matching the cast there.
		playerState.put("Position", position);
		playerState.put("MediaPlayer", mediaPlayer);
		playerState.put("ViewHolder", holder);

	}

}
