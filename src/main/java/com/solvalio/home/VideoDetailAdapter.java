/*
 * Backs the video detail list: row 0 is a header for the single current video and each later row
 * is one comment, both drawn from one inflated layout whose two sections are shown or hidden per
 * row. The activity fills it through setVideo and setComments or addComments, and getView then
 * binds the rows and wires the header controls. Header images on a newly inflated row are deferred
 * to VideoLayoutListener until the first layout. Clicks on the author, full-screen and QR views
 * come back to onClick here, while inline play goes through VideoPlayClickListener; both play
 * paths report a view through countPlay and PlayCountCallback.
 */
package com.solvalio.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Player.videoplayer.Near720FullScreenPlayActivity;
import com.Player.videoplayer.VideoSurfaceViewSmall;
import com.a.ApiConfig;
import com.a.ImageUtils;
import com.google.zxing.WriterException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.loopj.android.http.RequestParams;
import com.solvalio.api.ApiClient;
import com.joooonho.SelectableRoundedImageView;
import com.solvalio.follow.TabMyFollowPersonalPageActivity;
import com.solvalio.pano.R;
import com.squareup.picasso.Picasso;
import com.zxing.dialog.QrCodeDialog;
import com.zxing.encoding.QrCodeEncoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the shared OnClickListener for the header views, and VideoPlayClickListener reads and
 * writes its mediaPlayer and currentVideoUrl.
 */
public class VideoDetailAdapter extends BaseAdapter implements MediaPlayer.OnVideoSizeChangedListener,OnClickListener {
	/**
	 * Row n, for n of 1 or more, shows comments.get(n - 1).
	 */
	private ArrayList<CommentItem> comments = new ArrayList<CommentItem>();
	/**
	 * Index 0 is the current video, and after setVideo the list holds exactly one entry; while it
	 * is empty, getView leaves row 0 unbound.
	 */
	ArrayList<VideoInfo> videos = new ArrayList<VideoInfo>();// 存放要播放的视频URL
	/**
	 * Created in the constructor, and created again by VideoPlayClickListener if it has been set
	 * to null.
	 */
	public MediaPlayer mediaPlayer;
	DisplayImageOptions imageOptions;
	/**
	 * Refreshed from the video's videoUrl field each time row 0 binds or play is clicked.
	 */
	String currentVideoUrl = null;// 要播放的视频URL
	/**
	 * Used for inflation, image loading and starting activities; QrCodeLayoutListener and
	 * VideoLayoutListener read it directly.
	 */
	Context context;
	private final VideoDetailActivity activity;
	/**
	 * Assigned each time row 0 binds in getView, so this and hideFunctionLayout point at the
	 * header's inline player controls.
	 */
	public Button modeButton;// 变换观看模式
	public LinearLayout hideFunctionLayout;// 用于隐藏操作栏

	public VideoDetailAdapter(Context context, VideoDetailActivity activity) {
		this.context = context;
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		this.activity = activity;
		// Shared Universal Image Loader options: empty_photo covers loading, an empty URI and
		// failure, and images are cached in memory and on disk. RGB_565 uses 2 bytes per pixel
		// instead of 4, so a 400x300 snapshot takes 240,000 bytes rather than 480,000.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(
				R.drawable.empty_photo).showImageForEmptyUri(R.drawable.empty_photo).showImageOnFail(R.drawable.empty_photo).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Appends a further page after the comments already held; nothing here notifies the list, so
	 * the caller has to.
	 */
	public void addComments(JSONArray jsons) {
		this.comments.addAll(parseComments(jsons));
	}

	/**
	 * 把要播放视频相关信息的放入缓存里,0为下标
	 * 
	 * @param json
	 *            包含视频相关信息
	 */
	public void setVideo(JSONObject json) {
		// Clearing first keeps index 0 as the only video the header binds.
		videos.clear();
		VideoInfo video = parseVideo(json);
		videos.add(video);
	}

	/**
	 * Missing keys give "" or 0.
	 */
	private VideoInfo parseVideo(JSONObject json) {
		VideoInfo vid = new VideoInfo();
		vid.setVideoId(json.optString("video_id"));
		vid.setSnapshot(json.optString("snapshot"));
		vid.setVideoUrl(json.optString("video_url"));
		vid.setVideoType(json.optInt("video_type"));
		vid.setDesc(json.optString("desc"));
		vid.setAddress(json.optString("address"));
		
		vid.setDuration(json.optInt("duration"));
		vid.setPubTime(json.optString("pub_time"));
		vid.setIsFavored(json.optInt("is_favored"));
		vid.setPubUserId(json.optString("pub_user_id"));
		vid.setPubUserNickname(json.optString("pub_user_nickname"));
		// The publisher avatar key fills avatarUrl, which getView and VideoLayoutListener load
		// into the header.
		vid.setAvatarUrl(json.optString("pub_user_avatar"));
		vid.setIsFollowed(json.optInt("is_followed"));
		vid.setPlayCount(json.optInt("play_num"));
		vid.setFavoriteNum(json.optInt("favorite_num"));
		vid.setCommentCount(json.optInt("comment_num"));
		return vid;
	}

	/**
	 * Replaces the whole list, unlike addComments, which appends.
	 */
	public void setComments(JSONArray jsons) {
		comments.clear();
		this.comments.addAll(parseComments(jsons));
	}

	/**
	 * If any element is not an object, null is returned and items parsed so far are dropped.
	 */
	protected ArrayList<CommentItem> parseComments(JSONArray jsons) {
		ArrayList<CommentItem> items = null;
		try {
			items = new ArrayList<CommentItem>();
			for (int i = 0; i < jsons.length(); i++) {
				// Every field is read with optString and becomes "" when absent, so only an
				// element that is not an object stops the parse.
				JSONObject json = jsons.getJSONObject(i);
				CommentItem item = new CommentItem();
				item.setUserId(json.optString("user_id"));
				item.setCommentId(json.optString("comment_id"));
				item.setContent(json.optString("content"));
				item.setAvatarUrl(json.optString("user_avatar"));
				item.setNickname(json.optString("user_nickname"));
				item.setPubTime(json.optString("pub_time"));
				items.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
			items = null;
		}
		return items;
	}

	@Override
	public int getCount() {
		// Counts the header plus the comments: one video and five comments give 6 rows, positions
		// 0 to 5.
		int count = 0;
		if (comments != null) {
			count = comments.size();
		}
		if (videos != null) {
			count = count + videos.size();
		}
		return count;
	}

	@Override
	 public Object getItem(int position) { 
		 if(comments!=null){ 
		    return comments.get(position); 
		 }else{ 
		  return null; 
		 } 
	 } 

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		final VideoDetailViewHolder vh;
		// Only a freshly inflated row looks up its views and attaches listeners; a recycled row
		// reuses the holder kept in its tag.
		if (convertView == null) {
			LayoutInflater inflate = LayoutInflater.from(context);
			view = inflate.inflate(R.layout.tab_home_video_detail_listview_item, parent,false);
			vh = new VideoDetailViewHolder(this);
			vh.commentsLayout = (LinearLayout) view
					.findViewById(R.id.ly_tab_home_video_comments);// 评论部分
			vh.avatarView = (SelectableRoundedImageView) view
					.findViewById(R.id.iv_user_avatar);
			vh.nicknameView = (TextView) view
					.findViewById(R.id.tv_user_nickname);
			vh.pubTimeView = (TextView) view.findViewById(R.id.tv_pub_time);
			vh.contentView = (TextView) view.findViewById(R.id.tv_content);
			vh.attachmentsGrid = (GridLayout) view
					.findViewById(R.id.gridlayout_attachments);
			vh.videoTypeIcon = (ImageView) view
					.findViewById(R.id.play_video_type);// 显示视频类型

			// 视频部分
			vh.videoDetailLayout = (LinearLayout) view
					.findViewById(R.id.ly_tab_home_video_detail);
			vh.videoAvatarView = (SelectableRoundedImageView) view
					.findViewById(R.id.iv_video_user_avatar);// 视频发布人头像
			vh.snapshotView = (ImageView) view.findViewById(R.id.video_snapshot);// 显示视频截图
			vh.smallPlayLayout = (RelativeLayout) view.findViewById(R.id.smallSreenPlayRL);// 小屏播放窗口

			vh.surfaceView = (VideoSurfaceViewSmall) vh.smallPlayLayout
					.findViewById(R.id.videoSurfaceViewSmall);
			vh.seekBar = (SeekBar) vh.smallPlayLayout
					.findViewById(R.id.seekBar);
			vh.currentTimeView = (TextView) vh.smallPlayLayout
					.findViewById(R.id.curTime);
			vh.endTimeView = (TextView) vh.smallPlayLayout
					.findViewById(R.id.endTime);
			vh.playButton = (Button) vh.smallPlayLayout
					.findViewById(R.id.btn_Play);
			vh.fullScreenIcon = (ImageView) vh.smallPlayLayout
					.findViewById(R.id.small_full_iv);


			vh.authorLayout = (RelativeLayout) view
					.findViewById(R.id.rl_tab_home_video_detail_author);
			vh.authorLayout.setOnClickListener(this);
			// hideFunctionLO has no case in onClick, so its clicks are taken and nothing further
			// happens.
			vh.smallPlayLayout.findViewById(R.id.hideFunctionLO).setOnClickListener(this);
			vh.snapshotLayout = (RelativeLayout) view.findViewById(R.id.video_snapshotRL);// 视频截图区域
			vh.publisherView = (TextView) view
					.findViewById(R.id.tv_video_publisher);
			vh.publishTimeView = (TextView) view
					.findViewById(R.id.tv_video_publish_time);
			vh.addressView = (TextView) view.findViewById(R.id.tv_video_address);
			vh.commentNumView = (TextView) view
					.findViewById(R.id.tv_video_comment_num);
			vh.describeView = (TextView) view
					.findViewById(R.id.tv_video_describe);
			vh.qrCodeView = (ImageView) view.findViewById(R.id.qrcodeIV);
			vh.qrCodeView.setOnClickListener(this);
			vh.favourNumView = (TextView) view
					.findViewById(R.id.tv_video_favour_num);
			vh.playNumView = (TextView) view.findViewById(R.id.tv_video_play_num);
			vh.videoTypeIcon = (ImageView) view.findViewById(R.id.play_video_type);// 显示视频类型
			vh.videoPlayButton = (Button) view.findViewById(R.id.btn_video_play);
			vh.fullScreenButton = (Button) view
					.findViewById(R.id.clickFullScreenPlayBtn);// 全屏播放按钮
			// Each inflated row gets its own play listener bound to that row's holder, so playback
			// drives that row's surface view and controls.
			vh.videoPlayButton.setOnClickListener(new VideoPlayClickListener(this, vh));
			// 设置点击全屏按钮相应事件
			vh.fullScreenButton.setOnClickListener(this);
			view.setTag(vh);	
			// Registered only for a newly inflated row at position 0, whose image views still
			// measure 0x0 at this point.
			if (position == 0) {
				view.getViewTreeObserver().addOnGlobalLayoutListener(new VideoLayoutListener(this, view, vh));
			}
		} else {
			view = convertView;
			vh = (VideoDetailViewHolder) view.getTag();
		}

		// Both row kinds share one layout: position 0 shows the video section and hides the
		// comment section, and other positions do the reverse.
		if (position == 0) {
			vh.commentsLayout.setVisibility(View.GONE);
			vh.videoDetailLayout.setVisibility(View.VISIBLE);
			// These are assigned before the empty check, so they point at the header controls even
			// before any video is set.
			hideFunctionLayout = (LinearLayout) vh.smallPlayLayout
					.findViewById(R.id.hideFunctionLO);
			modeButton = (Button) vh.smallPlayLayout
					.findViewById(R.id.btn_mode_auto_or_hand);
			// With no video yet, the row returns with only its section visibility and these two
			// fields set.
			if(videos.size()==0){
				return view;
			}
			vh.publisherView.setText(videos.get(0).getPubUserNickname());
			currentVideoUrl = videos.get(0).getVideoUrl();		
			vh.publishTimeView.setText(ImageUtils.formatTimestamp(videos.get(0).getPubTime()));
			vh.commentNumView.setText(String.valueOf(videos.get(0)
					.getCommentCount()));
			vh.favourNumView.setText(String.valueOf(videos.get(0)
					.getFavoriteNum()));
			vh.playNumView.setText(String.valueOf(videos.get(0).getPlayCount()));
			vh.addressView.setText(videos.get(0).getAddress());
			vh.describeView.setText("视频描述:" + videos.get(0).getDesc());
			
			// A recycled row has already been laid out, so the image views' real sizes go into the
			// thumbnail URLs; a new row relies on VideoLayoutListener instead.
			if(convertView !=null){			
				ImageLoader.getInstance().displayImage(
                        ImageUtils.buildFitThumbUrl(videos.get(0).getAvatarUrl(),context, 
                        		vh.videoAvatarView.getWidth(), vh.videoAvatarView.getHeight()),
                            vh.videoAvatarView, imageOptions);

				ImageLoader.getInstance().displayImage(ImageUtils.buildFitThumbUrl(videos.get(0).getSnapshot(), context, 
						vh.snapshotView.getWidth(), vh.snapshotView.getHeight()), vh.snapshotView, imageOptions);
			}
			
			// 0 hides the type icon but keeps its space, 1 and 2 share one drawable and 3 uses
			// another; any other value leaves the icon as the recycled row had it.
			switch (videos.get(0).getVideoType()) {
			case 0:
				vh.videoTypeIcon.setVisibility(View.INVISIBLE);
				break;
			case 1:
				vh.videoTypeIcon.setVisibility(View.VISIBLE);
				vh.videoTypeIcon.setBackgroundResource(R.drawable.pano_2x);
				break;
			case 2:
				vh.videoTypeIcon.setVisibility(View.VISIBLE);
				vh.videoTypeIcon.setBackgroundResource(R.drawable.pano_2x);
				break;
			case 3:
				vh.videoTypeIcon.setVisibility(View.VISIBLE);
				vh.videoTypeIcon.setBackgroundResource(R.drawable.round_2x);
				break;
			default:
				break;
			}
		} else {
			// Row n shows comment n - 1 because the header takes position 0, so position 3 shows
			// comments.get(2).
			CommentItem item = comments.get(position - 1);
			vh.commentsLayout.setVisibility(View.VISIBLE);
			vh.videoDetailLayout.setVisibility(View.GONE);
			Picasso loader = Picasso.with(context);
			String imageUrl = item.getAvatarUrl();
			// These are the avatar view's last measured sizes, which are 0 for a row that has not
			// yet been laid out.
			int w=vh.avatarView.getWidth();
			int h=vh.avatarView.getHeight();
			String imageUrl2=ImageUtils.buildFitThumbUrl(imageUrl,context, w,h);
			loader.load(imageUrl2)
					.placeholder(R.drawable.default_circle_headportrait)
					.into(vh.avatarView);
			vh.nicknameView.setText(item.getNickname());
			vh.pubTimeView.setText(ImageUtils.formatTimestamp(item.getPubTime()));
			vh.contentView.setText(item.getContent());
		}
		return view;
	}

	/**
	 * Reads the count before posting so PlayCountCallback has a base to fall back on if the
	 * request fails. A video whose id is empty, the optString default, is not counted, and on
	 * success the server's play_num replaces the local count.
	 */
	public void countPlay(final VideoInfo vi, Context context) {
		final String videoId = vi.getVideoId();
		final int playCount = vi.getPlayCount();
		if (!videoId.equals("")) {
			
			RequestParams params = new RequestParams();
			params.put("video_id", videoId);
			ApiClient.getInstance().postByPath(context, ApiConfig.baseUrl, "1/counter/video/play", params,
					new PlayCountCallback(this, vi, playCount));
		}

	}

	@Override
	public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
		Log.d("--onVideoSizeChanged改变--", "width=" + width + ",height=" + height);
	}
	/**
	 * Holds the last QR code that onClick encoded.
	 */
	public Bitmap qrBitmap;//存放二维码的地方
	@Override
	public void onClick(View v) {
		// Every case reads videos.get(0), so these clicks expect setVideo to have run.
		switch (v.getId()) {
		// 点击发布者头像
		case R.id.rl_tab_home_video_detail_author:
			Intent personalPageIntent = new Intent(context,
					TabMyFollowPersonalPageActivity.class);
			personalPageIntent.putExtra("user_id", videos.get(0).getPubUserId());
			context.startActivity(personalPageIntent);
			break;
		//点击了全屏按钮
		case R.id.clickFullScreenPlayBtn:
			// The full-screen player gets the URL and type as extras, and the view is counted
			// after the activity start is requested.
			String videoURL=videos.get(0).getVideoUrl();
			int videoType=videos.get(0).getVideoType();
			Intent fullScreenIntent = new Intent(context,
					Near720FullScreenPlayActivity.class);
			fullScreenIntent.putExtra("videoURL", videoURL);
			fullScreenIntent.putExtra("videoType", videoType);
			context.startActivity(fullScreenIntent);
			countPlay(videos.get(0), context);
			break;
		case R.id.qrcodeIV:
			//new 自定义 Dialog
			final Dialog qrdialog = new QrCodeDialog(context,R.style.MyDialog);
			//bind the control
			ImageView hiPhotoIV = (ImageView)qrdialog.findViewById(R.id.userHeadporitIV);
			TextView hiNameTv = (TextView)qrdialog.findViewById(R.id.userNameTv);
			TextView desTv = (TextView)qrdialog.findViewById(R.id.ecodeDesTv);
			desTv.setText("扫一扫二维码,快速欣赏本视频");
			ImageView ecode_img = (ImageView)qrdialog.findViewById(R.id.ecode_img);
			//bind image
			final VideoInfo video = videos.get(0);
			// The avatar is loaded by QrCodeLayoutListener after the dialog's first layout, once
			// the view has a size.
			hiPhotoIV.getViewTreeObserver().addOnGlobalLayoutListener(new QrCodeLayoutListener(this, hiPhotoIV, video));
			
			hiNameTv.setText(video.getDesc());
			// The QR payload is this fixed prefix followed by the video id.
			String contentStr = "solvalio://video_detail?video_id=";
			String contentStr1= videos.get(0).getVideoId();
			String contentStr2=contentStr+contentStr1;//生成的二维码格式
			// On a WriterException the trace is printed and qrBitmap keeps its previous value,
			// which is then shown.
			try {
				//参数分别为：要处理的字符串，生成图片的尺寸
				qrBitmap=QrCodeEncoder.createQrCode(contentStr2,600);
			} catch (WriterException e) {
				e.printStackTrace();
			}
			ecode_img.setImageBitmap(qrBitmap);
			qrdialog.show();
			break;
		default:
			break;
		}
	}

}
