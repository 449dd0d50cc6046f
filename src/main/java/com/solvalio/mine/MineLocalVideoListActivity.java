/*
 * Lists local videos returned by LocalVideoScanner and plays a tapped one in the full-screen
 * player activity. Thumbnails are BitmapHolder objects added to the adapter through addThumbnails.
 * They are either generated by a ThumbnailLoadTask or restored from the array that
 * onRetainNonConfigurationInstance kept across a configuration change, so a rotation can reuse
 * them.
 */
package com.solvalio.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.Player.videoplayer.Near720FullScreenPlayActivity;
import com.solvalio.home.StatisticsActivity;
import com.solvalio.pano.R;

import java.util.List;

public class MineLocalVideoListActivity extends StatisticsActivity implements OnClickListener,OnItemClickListener {
	private ListView listView;
	private LocalVideoAdapter adapter;
	private TextView backButton;
	private ItemSource scanner;
	/**
	 * This is the same list handed to the adapter, so a list position indexes it directly in
	 * onItemClick.
	 */
	List<LocalVideoDetail> videos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tab_mine_local_video_layout);
		initViews();
		loadVideos();
	}
	private void initViews() {
		backButton = (TextView)findViewById(R.id.tv_tab_mine_local_video_back);
		backButton.setOnClickListener(this);
		scanner = new LocalVideoScanner(this);
		videos = scanner.getItems();
		adapter = new LocalVideoAdapter(this,videos);
		listView = (ListView)findViewById(R.id.tab_mine_local_video_listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}
	private void loadVideos() {
		// Non-null only after a configuration change, when it holds the array returned by
		// onRetainNonConfigurationInstance.
		Object data = getLastNonConfigurationInstance();
		if (data == null) {
			new ThumbnailLoadTask(this).execute();
		} else {
			final BitmapHolder[] bitmaps = (BitmapHolder[]) data;
			// An empty retained array means nothing was kept, so thumbnails are generated again,
			// and the loop below then adds nothing.
			if (bitmaps.length == 0) {
				new ThumbnailLoadTask(this).execute();
			}
			for (BitmapHolder b : bitmaps) {
				addThumbnails(b);
			}
		}
	}
	void addThumbnails(BitmapHolder... params) {
		for (BitmapHolder holder : params) {
			adapter.addThumbnail(holder);
			// Notifies once per holder, so each thumbnail appears as soon as it is added.
			adapter.notifyDataSetChanged();
		}
	}
	@Override
	public Object onRetainNonConfigurationInstance() {
		// 保留全部已载入的缩略图, 不只是屏幕上的行
		final int count = listView.getCount();
		// Sized by the list's row count, so the adapter's thumbnails must hold at least that many
		// entries.
		final BitmapHolder[] list = new BitmapHolder[count];
		for (int i = 0; i < count; i++) {
			list[i] = adapter.thumbnails.get(i);
		}
		return list;
	}

	/**
     * 创建视频缩略图
     * 
     * @param path 视频路径
     * @param width 缩略图宽度
     * @param height 缩略图高度
     * @param type MINI_KIND MICRO_KIND FULL_SCREEN_KIND
     * @return 缩略图
     */
    Bitmap createThumbnail(String path, int width, int height, int type) {    	
        // 获取视频的缩略图
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, type);
        // OPTIONS_RECYCLE_INPUT recycles the full-size frame once it has been scaled and
        // center-cropped to width by height.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_tab_mine_local_video_back:
			this.finish();
		break;
		default:
			break;
		}
	}
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent(this, Near720FullScreenPlayActivity.class);
        intent.putExtra("videoURL", videos.get(position).getPath());
        intent.putExtra("videoType", 1);
        startActivity(intent);
    }
}
