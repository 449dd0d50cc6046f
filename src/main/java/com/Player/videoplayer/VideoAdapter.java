/*
 * Backs a list of video rows. parseItems turns a JSON array into VideoInfo items, and getView
 * inflates one row per position, keeps it in viewCache, and rebinds text, thumbnails and click
 * handlers on every call. Row buttons play the video inline, open a full-screen activity, toggle a
 * favorite on the server, or open the publisher's page, the comment/detail screen or a QR-code
 * dialog. Inline play goes through one shared MediaPlayer, and playState records which row holds
 * it, so starting another row pauses and hides the previous one. sortType decides both which extra
 * number is parsed and what the row's sort label shows.
 */
package com.Player.videoplayer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.a.ApiConfig;
import com.a.ImageUtils;
import com.google.zxing.WriterException;
import com.loopj.android.http.RequestParams;
import com.joooonho.SelectableRoundedImageView;
import com.solvalio.follow.TabMyFollowPersonalPageActivity;
import com.solvalio.api.ApiClient;
import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;
import com.solvalio.home.BitmapMemoryCache;
import com.solvalio.home.PageParams;
import com.solvalio.login.LoginActivity;
import com.solvalio.login.UserSession;
import com.solvalio.pano.R;
import com.squareup.picasso.Picasso;
import com.zxing.dialog.QrCodeDialog;
import com.zxing.encoding.QrCodeEncoder;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoAdapter extends BaseAdapter {

	/**
	 * Used for inflating rows, image loads, API posts, toasts and starting activities.
	 */
	Context context;
	/**
	 * Rows in list order; positions given to getView, getItemAt and showQrDialog index straight
	 * into it.
	 */
	private ArrayList<VideoInfo> items = new ArrayList<VideoInfo>();

	/**
	 * Recognised values are "distance", "period_play_num" and "play_num"; any other value leaves
	 * the sort label as the layout set it.
	 */
	private final String sortType;
	/**
	 * Put in front of the period play count, so "period_play_num" rows show this text followed by
	 * the number.
	 */
	private final String countPrefix;
	
	/**
	 * Maps a list position to the one row view inflated for it. Entries are never removed, and
	 * replaceItems does not clear this map, so after a replace a position keeps its old view and
	 * only rebinding changes its contents.
	 */
	HashMap<Integer, View> viewCache;
	
	/**
	 * Last QR image made by showQrDialog, kept between calls.
	 */
	private Bitmap qrBitmap;
	private RequestQueue requestQueue;
	/**
	 * Volley loader over the request queue, backed by BitmapMemoryCache; it feeds the
	 * NetworkImageView snapshots.
	 */
	ImageLoader imageLoader;

    public VideoAdapter(Context context, String sortType, String countPrefix) {
		this.context = context;
		requestQueue = Volley.newRequestQueue(context);
		
		imageLoader = new ImageLoader(requestQueue, new BitmapMemoryCache());
		
		viewCache = new HashMap<Integer, View>();
		
		// Starts empty so the first playInPlace call skips the step that pauses a previous row.
		playState = new HashMap<Object, Object>();
        this.sortType = sortType;
        this.countPrefix = countPrefix;
	}

	/**
	 * Appends a further page; neither this nor replaceItems calls notifyDataSetChanged, so the
	 * caller has to for the list to redraw.
	 */
	public void addItems(JSONArray videos) {
		items.addAll(parseItems(videos));
	}

	/**
	 * Clearing first makes the list hold only the new page, as on a refresh.
	 */
	public void replaceItems(JSONArray videos) {
		items.clear();
		items.addAll(parseItems(videos));
	}

	/**
	 * Missing keys become "" or 0, and any parse error returns null instead of a partial list.
	 */
	protected ArrayList<VideoInfo> parseItems(JSONArray videos) {
		ArrayList<VideoInfo> result = null;
		try {
			result = new ArrayList<VideoInfo>();
			// A non-object element makes getJSONObject throw, which lands in the catch and drops
			// every item already parsed.
			for (int i = 0; i < videos.length(); i++) {
				JSONObject video = videos.getJSONObject(i);
				VideoInfo item = new VideoInfo();
				
				item.setVideoId(video.optString("video_id"));
				item.setSnapshotUrl(video.optString("snapshot"));
				item.setVideoUrl(video.optString("video_url"));
				item.setVideoType(video.optInt("video_type"));
				item.setDescription(video.optString("desc"));//视频描述
				item.setAddress(video.optString("address"));//发布位置
				
				item.setDuration(video.optInt("duration"));//视频时长
				item.setPubTime(video.optString("pub_time"));//发布时间
				item.setFavored(video.optInt("is_favored"));//判断是否收藏

				item.setPubUserId(video.optString("pub_user_id"));//发布用户id
				item.setPubUserNickname(video.optString("pub_user_nickname"));//发布用户昵称
				item.setPubUserAvatar(video.optString("pub_user_avatar"));//发布用户头像
				item.setFollowed(video.optInt("is_followed"));
				
	            item.setPlayNum(video.optInt("play_num"));
	            item.setFavoriteNum(video.optInt("favorite_num"));//收藏数
	            item.setCommentNum(video.optInt("comment_num"));
	            
	            // Only the field matching sortType is read; the other keeps VideoInfo's default.
	            if ("distance".equals(sortType)) {
                    // optDouble yields NaN, not 0, when "distance" is absent.
                    item.setDistance((float)video.optDouble("distance"));//跟当前用户的距离
                } else if ("period_play_num".equals(sortType)) {
                    item.setPeriodPlayNum(video.optInt("period_play_num")); //时间段内总播放量
                }

				result.add(item);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			result = null;
		}
		return result;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}
	
	public VideoInfo getItemAt(int position) {
		// An out-of-range position throws from ArrayList.get; the null check only covers the list
		// itself.
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

    /**
     * Builds and shows a QR dialog for the row at position. The description goes in the name
     * field, the avatar view gets a PhotoLayoutListener with the item, and the image encodes a
     * link to the video.
     */
    public void showQrDialog(int position){
		Dialog dialog = new QrCodeDialog(context,R.style.MyDialog);
		ImageView userHeadporitIV = (ImageView)dialog.findViewById(R.id.userHeadporitIV);
		TextView userNameTv = (TextView) dialog.findViewById(R.id.userNameTv);
		TextView ecodeDesTv = (TextView) dialog.findViewById(R.id.ecodeDesTv);
		ecodeDesTv.setText("扫一扫二维码,快速欣赏本视频");
		ImageView ecodeImgIv = (ImageView) dialog.findViewById(R.id.ecode_img);
  		final VideoInfo detail=items.get(position);
  		userHeadporitIV.getViewTreeObserver().addOnGlobalLayoutListener(
  				new PhotoLayoutListener(this, userHeadporitIV, detail));
  		userNameTv.setText(detail.getDescription());
  		
  		// For video id 42, the encoded text ends in "video_detail?video_id=42"; the id is appended
  		// without URL-encoding.
  		String codeUrl = "solvalio://video_detail?video_id=" + detail.getVideoId();
  		 try {
  			qrBitmap = QrCodeEncoder.createQrCode(codeUrl,
   		                600);
         } catch (WriterException e) {
     		e.printStackTrace();
         }
  		 // After a WriterException this still shows qrBitmap, which is the previous dialog's code,
  		 // or null before any success.
  		 ecodeImgIv.setImageBitmap(qrBitmap);
  		dialog.show();
    }
	/**
	 * Returns the cached view for position, inflating and wiring it the first time, then binds the
	 * item's texts and listeners on every call.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are looked up by position rather than recycled from convertView, so each position
		// keeps its own inflated view for the adapter's lifetime.
		View convertView2=viewCache.get(position);
		final VideoInfo detail=items.get(position);
		final VideoItemViewHolder holder;
		if (convertView2 == null) {
			convertView2 = LayoutInflater.from(context)
					.inflate(R.layout.common_video_item, null);
			holder = new VideoItemViewHolder(this);
			//点击进入发布者详情页
			holder.userLayout=(RelativeLayout) convertView2.findViewById(R.id.userRL);;
			holder.avatarView = (SelectableRoundedImageView) convertView2.findViewById(R.id.pub_user_avatarIV);
			holder.nicknameView = (TextView) convertView2.findViewById(R.id.pub_user_nicknameTV);
			holder.sortValueView = (TextView) convertView2.findViewById(R.id.diffTV);
			
			//视频截图
			holder.snapshotLayout=(RelativeLayout) convertView2.findViewById(R.id.videoSnapshotRL);
			holder.snapshotView = (NetworkImageView) convertView2.findViewById(R.id.videoSnapshotIV);;
			holder.playButton = (Button) convertView2.findViewById(R.id.clickPlayBtn);
			holder.fullScreenButton = (Button) convertView2.findViewById(R.id.clickFullScreenPlayBtn);;
			
			//视频播放
			holder.playerLayout=(RelativeLayout) convertView2.findViewById(R.id.smallSreenPlayRL);
			holder.surfaceView=(VideoSurfaceViewSmall) convertView2.findViewById(R.id.videoSurfaceViewSmall);
			holder.seekBar=(SeekBar) holder.playerLayout.findViewById(R.id.seekBar);
			holder.curTimeView=(TextView) holder.playerLayout.findViewById(R.id.curTime);
			holder.endTimeView=(TextView) holder.playerLayout.findViewById(R.id.endTime);
			holder.actionButton=(Button) holder.playerLayout.findViewById(R.id.btn_Play);
			holder.fullScreenIcon=(ImageView) holder.playerLayout.findViewById(R.id.small_full_iv);
			
			//视频信息
			holder.descriptionView = (TextView) convertView2.findViewById(R.id.vedioDes);
			holder.addressView = (TextView) convertView2.findViewById(R.id.addressTV);
			holder.pubTimeView = (TextView) convertView2.findViewById(R.id.pub_timeTV);
			holder.qrCodeIcon = (ImageView) convertView2.findViewById(R.id.qrcodeIV);
			//生成二维码
			holder.qrCodeIcon.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						showQrDialog(position);
					}
				});
			holder.favoriteButton = (Button) convertView2.findViewById(R.id.favorite_numBTN);
			holder.commentButton = (Button) convertView2.findViewById(R.id.comment_numBTN);
			convertView2.setTag(holder);
			// Cached before the layout listener runs, because that listener fetches the view back
			// by position to unregister itself.
			viewCache.put(position, convertView2);
			final String imageUrl1 = detail.getSnapshotUrl();
			final String imageUrl2 =detail.getPubUserAvatar();
            
			// View sizes are zero until layout, so the thumbnail URLs are built on the first
			// global layout, when snapshotView and avatarView have real widths and heights.
			convertView2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
            public void onGlobalLayout() {
               // Removed at once, so the images load for the first layout pass only and not on
               // every later relayout.
               viewCache.get(position).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                String imageUrl=ImageUtils.buildFitThumbUrl(imageUrl1, context, holder.snapshotView.getWidth(),holder.snapshotView.getHeight());//首页的预览图
                holder.snapshotView.setImageUrl(imageUrl, imageLoader);
                String smallImgurl=ImageUtils.buildFitThumbUrl(imageUrl2, context, holder.avatarView.getWidth(),holder.avatarView.getHeight());
                Picasso.with(context).load(smallImgurl).placeholder(R.drawable.default_circle_headportrait)
    			.into(holder.avatarView);
               }
          });
		} else {
			holder = (VideoItemViewHolder) convertView2.getTag();
		}
		holder.nicknameView.setText(detail.getPubUserNickname());
		// DecimalFormat("#") drops decimals with half-even rounding: 1234.6 becomes "1235" and 2.5
		// becomes "2", shown in metres.
		if ("distance".equals(sortType)) {
	           DecimalFormat df=new DecimalFormat("#");
	           double distance = detail.getDistance();
	           holder.sortValueView.setText("距离:"+df.format(distance)+"米");
	       }
         else if ("period_play_num".equals(sortType))
	       {
	           holder.sortValueView.setText(countPrefix + detail.getPeriodPlayNum());
	       }
	       else if ("play_num".equals(sortType))
	       {
	           holder.sortValueView.setText(detail.getPlayNum() +"次播放");
	       }
	
		// ListView passes a non-null convertView when it reuses a row, and the images are then
		// reloaded at the views' current sizes; rows seen for the first time load through the
		// layout listener above.
		if(convertView!=null){
		    String imageUrl=detail.getSnapshotUrl();
		    holder.snapshotView.setImageUrl(ImageUtils.buildFitThumbUrl(imageUrl, context, holder.snapshotView.getWidth(),holder.snapshotView.getHeight()), imageLoader);
            String imgurl=ImageUtils.buildFitThumbUrl(detail.getPubUserAvatar(), context, holder.avatarView.getWidth(),holder.avatarView.getHeight());
            Picasso.with(context).load(imgurl).placeholder(R.drawable.default_circle_headportrait)
    		.into(holder.avatarView);
		}
		// The texts and listeners below are reset on every call, so they use the current item at
		// this position.
		holder.descriptionView.setText("视频描述:"+detail.getDescription());
        holder.pubTimeView.setText("发布时间:"+ImageUtils.formatTimestamp(detail.getPubTime()));
        holder.addressView.setText("拍摄地点:"+detail.getAddress());
	    holder.favoriteButton.setText("喜欢("+String.valueOf(detail.getFavoriteNum())+")");
	    holder.commentButton.setText("评论("+String.valueOf(detail.getCommentNum())+")");
        
	    holder.userLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent toPersonalPage=new Intent(context,TabMyFollowPersonalPageActivity.class);
            	toPersonalPage.putExtra("user_id", detail.getPubUserId());
            	context.startActivity(toPersonalPage);
			}
        });
        
		//开始播放
	    holder.playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String dataPath = detail.getVideoUrl();
				int videoType = detail.getVideoType();
				playInPlace(holder,position,dataPath,videoType);
				//记录播放次数
				recordPlay(detail,context);
			}
        });
	    
	    //点击进入全屏播放
	    holder.fullScreenButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String dataPath = detail.getVideoUrl();
				int mVideoType = detail.getVideoType();
				Intent intentLanscape=new Intent(context,Near720FullScreenPlayActivity.class);
				intentLanscape.putExtra("videoURL", dataPath);
				intentLanscape.putExtra("videoType", mVideoType);
				context.startActivity(intentLanscape);
				//记录播放次数
				recordPlay(detail,context);
			}
        });
	    
	    //点击喜欢
	    holder.favoriteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleFavor(detail);
			}
        });
	    
	    //评论、视频详情
	    holder.commentButton.setOnClickListener(new VideoDetailClickListener(this, detail));
        return convertView2;
	}

	/**
	 * Posts a play count for the item to the counter endpoint; PlayNumCallback gets the adapter,
	 * the item and the play count read before sending.
	 */
	public void recordPlay(final VideoInfo item,Context context){
			String video_id=item.getVideoId();
			int localCount=item.getPlayNum();
			// parseItems stores optString values, which are empty rather than null when a key is
			// missing, so an item without an id sends nothing.
			if(!video_id.equals("")){
				RequestParams params = new RequestParams();
				
				params.put("video_id", video_id);
	
				ApiClient.getInstance().postByPath(context, ApiConfig.baseUrl,
						"1/counter/video/play", params, new PlayNumCallback(this, item, localCount));
				}
    }
	
	 /**
	  * Sends a favorite toggle when a user is logged in, otherwise opens LoginActivity; the
	  * server's reply decides whether the video is now favored.
	  */
	 private void toggleFavor(final VideoInfo video) {
	        if (UserSession.getInstance().isLoggedIn(context)) {
	            RequestParams params = new RequestParams();
	            params.add("video_id", video.getVideoId());
	            params.add("cur_user_id", UserSession.getInstance().getUserId(context));
	            ApiClient.getInstance().postByPath(context, ApiConfig.baseUrl, 
            		"1/relation/video/favor", params, new ResultCallback(){
	                @Override
                    public void onSuccess(JSONObject json) {
	                	// PageParams only carries the reply here: the cursor holds video_id, the
	                	// page index holds is_favored and the page size holds favorite_num.
	                	PageParams pp = new PageParams();
                	    pp.setCursor(json.optString("video_id"));
                	    pp.setPageIndex(json.optInt("is_favored"));
                	    pp.setPageSize(json.optInt("favorite_num"));
                	    // Only the count is copied into the item; its favored flag stays as
                	    // parsed.
                	    video.setFavoriteNum(json.optInt("favorite_num"));
                	    // A page index of 0 shows the removed toast and 1 the added one; a missing
                	    // is_favored reads as 0, and any other value shows no toast.
                	    if(pp.getPageIndex()==0){
                	    	Toast.makeText(context, "您已取消喜欢哦", Toast.LENGTH_SHORT).show();
                	    }
                	    else if(pp.getPageIndex()==1){
                	    	Toast.makeText(context, "您已添加喜欢哦", Toast.LENGTH_SHORT).show();
                	    }
                	    // Redraws so that getView writes the new count into the favorite button.
                	    notifyDataSetChanged();
	                }
					@Override
					public void onSuccess(JSONArray response) {
						
					}
					@Override
					public void onError(ApiError error) {
						// On failure only a toast is shown, and the item keeps its old count.
						Toast.makeText(context,"喜欢失败，鼓起勇气再来表白一次", Toast.LENGTH_SHORT).show();
					}
                });
	        } else {
	        	Intent userLogin=new Intent(context,LoginActivity.class);
	        	context.startActivity(userLogin);
	        }
	    }
	 
	 
	 /**
	  * Shows the player in the row at position and points the shared MediaPlayer at dataPath. A
	  * recorded row at a different position is paused and switched back to its snapshot first;
	  * clicking the same row again skips that restore and simply reloads it.
	  */
	 final void playInPlace(VideoItemViewHolder holder,int position,String dataPath,int videoType){
			if(playState!=null&&playState.size()>0){
				//点击的item Position与上次保存的不一样
				if(position!=(Integer)playState.get("Position")){
						//暂停上次的播放
						((MediaPlayer)playState.get("MediaPlayer")).pause();
						//当暂停时恢复上次的UI
						VideoItemViewHolder holdertemp = (VideoItemViewHolder) playState.get("ViewHolder");
						holdertemp.playerLayout.setVisibility(View.GONE);
						holdertemp.snapshotLayout.setVisibility(View.VISIBLE);
				}
				// Cleared even for the same position, since the record is written again at the
				// end.
				playState.clear();//清除上次播放记录
			}
			holder.snapshotLayout.setVisibility(View.GONE);
			holder.playerLayout.setVisibility(View.VISIBLE);
			//增加判断，防止多次加载
			if(mediaPlayer==null){
				mediaPlayer = new MediaPlayer();
				Log.d("mMediaPlayer", "mMediaPlayer="+mediaPlayer.hashCode());
			}
			// reset returns the player to the idle state, the only state in which setDataSource is
			// allowed, whatever the previous row left behind.
			mediaPlayer.reset();
			try {
				mediaPlayer.setDataSource(dataPath);
				Log.e("mMediaPlayer", "setDataSource="+dataPath);
			} catch (IOException e) {
				Log.e("mMediaPlayer", "catch dataPath="+dataPath);
				e.printStackTrace();
			}
			holder.surfaceView.init(context, mediaPlayer, dataPath, holder.seekBar, holder.curTimeView, holder.endTimeView, holder.actionButton,videoType,holder.fullScreenIcon);
			//修改保存播放记录
			playState.put("Position", position);
			playState.put("MediaPlayer", mediaPlayer);
			playState.put("ViewHolder",holder);
		}
	/**
	 * Shared by every row; it is public, so code holding the adapter can reach the current player.
	 */
	public MediaPlayer mediaPlayer;
	/**
	 * Holds "Position" (Integer), "MediaPlayer" and "ViewHolder" for the row last started inline;
	 * it is empty before the first play.
	 */
	private Map<Object, Object> playState;

}
