/*
 * Caches the views of one inflated detail row so getView looks them up once per row instead of on
 * every bind. Each holder carries both the comment section and the video section, because one
 * layout serves both row kinds. It also holds the inline player controls that are handed to the
 * surface view on play.
 */
package com.solvalio.home;

import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Player.videoplayer.VideoSurfaceViewSmall;
import com.joooonho.SelectableRoundedImageView;

public class VideoDetailViewHolder {
	
	final VideoDetailAdapter adapter;
	public VideoDetailViewHolder(final VideoDetailAdapter adapter) {
		this.adapter = adapter;
	}
	
	// 评论部分
	LinearLayout commentsLayout;
	SelectableRoundedImageView avatarView;
	TextView nicknameView;
	TextView pubTimeView;
	TextView contentView;
	GridLayout attachmentsGrid;
	ImageView videoTypeIcon;// 显示视频类型

	// 视频部分
	LinearLayout videoDetailLayout;
	SelectableRoundedImageView videoAvatarView;// 视频发布人头像
	ImageView snapshotView;// 显示视频截图
	RelativeLayout snapshotLayout;// 视频截图区域
	TextView publisherView;
	TextView publishTimeView;
	TextView addressView;
	TextView commentNumView;
	TextView describeView;
	ImageView qrCodeView;
	TextView favourNumView;
	TextView playNumView;
	Button videoPlayButton;
	Button fullScreenButton;// 点击按钮进入全屏播放
	RelativeLayout authorLayout;
	
	// 小屏播放
	RelativeLayout smallPlayLayout;// 小屏幕播放窗口
	/**
	 * The seek bar, time labels and play button go to VideoSurfaceViewSmall.init through
	 * VideoPlayClickListener.
	 */
	public SeekBar seekBar;//小屏播放控制条
	public TextView currentTimeView;//显示当前时间
	public TextView endTimeView;//显示播放结束总时间
	public Button playButton;// 小屏控条制上的播放/暂停键
	ImageView fullScreenIcon;
	VideoSurfaceViewSmall surfaceView;
}
