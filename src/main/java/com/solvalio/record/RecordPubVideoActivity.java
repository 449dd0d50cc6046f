/*
 * Screen where the user describes a recorded video, picks its type (normal, panorama 720 or
 * panorama 360) and submits it. Submitting builds an UploadVideoModel from the file named by the
 * "video_url" extra and reads its duration, width and height with MediaMetadataRetriever. It then
 * asks the server for an upload host, and UploadServerCallback saves the record, starts the upload
 * and opens the upload list. The activity finishes right after sending that request, without
 * waiting for the answer.
 */
package com.solvalio.record;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.a.ApiConfig;
import com.loopj.android.http.AsyncHttpClient;
import com.solvalio.home.StatisticsActivity;
import com.solvalio.login.UserSession;
import com.solvalio.pano.R;
import com.solvalio.uploadFile.model.UploadVideoModel;

import java.io.File;
import java.util.Date;
import java.util.UUID;

public class RecordPubVideoActivity extends StatisticsActivity implements View.OnClickListener {
	private Context context = this;
	private TextView titleView;
	private TextView leftButton;
	private TextView rightButton;
	private TextView pano720Type;
	private TextView pano360Type;
	private TextView normalType;
	
	private EditText contentEdit;
	private String videoUrl;
	
	// 0 = normal, 1 = panorama 720, 3 = panorama 360
	private int videoType = 0;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tab_record_pub_video_layout);
        
        // If the extra is missing, videoUrl is null and publishVideo's new File throws a
        // NullPointerException, which its catch only prints.
        videoUrl = getIntent().getStringExtra("video_url");
        titleView = (TextView) findViewById(R.id.title);
        leftButton = (TextView) findViewById(R.id.left_btn);
        rightButton = (TextView) findViewById(R.id.right_btn);
        
        contentEdit = (EditText) findViewById(R.id.et_tab_record_pub_video_content);
        pano720Type = (TextView) findViewById(R.id.tv_tab_record_pub_video_type_pano_720);
        pano360Type = (TextView) findViewById(R.id.tv_tab_record_pub_video_type_pano_360);
        normalType = (TextView) findViewById(R.id.tv_tab_record_pub_video_type_normal);
        
        rightButton.setEnabled(true);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("提交");
		titleView.setText("发布视频");
		
		//default settings
		contentEdit.setText("");
		// Highlights the normal type to match the default videoType of 0.
		normalType.setTextColor(Color.WHITE);
		normalType.setBackgroundResource(R.color.orange);
		
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        pano720Type.setOnClickListener(this);
        pano360Type.setOnClickListener(this);
        normalType.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.right_btn:
			// publishVideo only starts the request, so the screen closes here even when that step
			// fails and only prints its error.
			publishVideo();
			finish();
			break;
		case R.id.tv_tab_record_pub_video_type_pano_720:
			// Each type case recolors all three buttons, so only the chosen one stays white on
			// orange.
			videoType = 1;
			pano720Type.setTextColor(Color.WHITE);
			pano720Type.setBackgroundResource(R.color.orange);
			normalType.setTextColor(Color.BLACK);
			normalType.setBackgroundResource(R.color.bg_grey);
			pano360Type.setTextColor(Color.BLACK);
			pano360Type.setBackgroundResource(R.color.bg_grey);
			break;
		case R.id.tv_tab_record_pub_video_type_pano_360:
			videoType = 3;
			pano720Type.setTextColor(Color.BLACK);
			pano720Type.setBackgroundResource(R.color.bg_grey);
			normalType.setTextColor(Color.BLACK);
			normalType.setBackgroundResource(R.color.bg_grey);
			pano360Type.setTextColor(Color.WHITE);
			pano360Type.setBackgroundResource(R.color.orange);
			break;
		case R.id.tv_tab_record_pub_video_type_normal:
			videoType = 0;
			pano720Type.setTextColor(Color.BLACK);
			pano720Type.setBackgroundResource(R.color.bg_grey);
			normalType.setTextColor(Color.WHITE);
			normalType.setBackgroundResource(R.color.orange);
			pano360Type.setTextColor(Color.BLACK);
			pano360Type.setBackgroundResource(R.color.bg_grey);
			break;
		default:
			break;
		}
	}
	
	private void publishVideo() {
		try {
			File source = new File(videoUrl);
			// The database opened here is handed to the callback, which saves the finished record
			// into it.
			com.lidroid.xutils.DbUtils dbHelper = com.lidroid.xutils.DbUtils.create(this, "UpLoadVideoFile.db");
			UploadVideoModel item = new UploadVideoModel();
			item.setVideoDescription(contentEdit.getText().toString());
			item.setPaused(false);
			item.setAddTime(new Date());
			item.setFilePath(videoUrl);
			// File.length() returns 0 when the path names no existing file.
			item.setFileLength(source.length());
			// A random id makes each submission a new record, even for a file already queued.
			item.setTaskId(UUID.randomUUID().toString());
			item.setFileName(source.getName());
			// The upload starts from nothing: 0 bytes sent, not paused, progress 0, not finished.
			item.setUploadedLength(0L);
			//to upload type
			item.setStatus(videoType);
			item.setPubUserId(UserSession.getInstance().getUserId(getApplicationContext()));
			
			item.setProgress(0);
			item.setUploadFinished(false);
			// 获取拍摄视频的信息，存入本地数据库
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			// The three values are read as strings inside the inner try and parsed only after the
			// retriever is released.
			String durationStr, widthStr, heightStr;
			try {
				retriever.setDataSource(videoUrl);
				// 时长
				durationStr = retriever .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
				// 宽
				widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
				// 高
				heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
			} finally {
				// Release happens after all three values are read as strings, or once reading fails.
				retriever.release();
			}
			// extractMetadata returns null when a key is absent, and parsing null throws, which
			// the outer catch takes, so no request is sent. A duration string of "12345" becomes
			// 12345 milliseconds.
			item.setVideoDuration(Long.parseLong(durationStr));
			item.setVideoWidth(Integer.parseInt(widthStr));
			item.setVideoHeight(Integer.parseInt(heightStr));
			
			AsyncHttpClient httpClient = new AsyncHttpClient();
			// The callback acts only on status 200 and takes the host from the "upload_server"
			// key.
			httpClient.get(ApiConfig.baseUrl + "1/config/upload_server",null, new UploadServerCallback(this, item, dbHelper));
		} catch (Exception e) {
			// Any failure here is only printed; the user sees no message.
			e.printStackTrace();
		}
		
	}
}
