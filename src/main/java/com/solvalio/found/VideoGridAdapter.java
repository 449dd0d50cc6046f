/*
 * Holds nearby videos and renders each as a grid cell with a snapshot and a formatted duration.
 * appendVideos parses a JSON page through parseVideos and adds it to the list, after which callers
 * call notifyDataSetChanged. Snapshots load through NetworkImageView and the shared imageLoader,
 * sized to the cell. A new cell waits for layout through VideoLayoutListener, while a recycled
 * cell loads at once.
 */
package com.solvalio.found;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.a.ImageUtils;
import com.solvalio.home.BitmapMemoryCache;
import com.solvalio.home.VideoInfo;
import com.solvalio.pano.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 附近视频数据适配器
 */
public class VideoGridAdapter extends BaseAdapter {
	private ArrayList<VideoInfo> videos = new ArrayList<VideoInfo>();

	private RequestQueue requestQueue;
	/**
	 * Package-visible so VideoLayoutListener loads into cells through the same memory cache.
	 */
	ImageLoader imageLoader;
	Context context;
	/**
	 * Written by VideoClickListener with the id of the last video opened.
	 */
	String currentVideoId;

	public VideoGridAdapter(Context context) {
		this.context = context;
		requestQueue = Volley.newRequestQueue(context);
		imageLoader = new ImageLoader(requestQueue,
				new BitmapMemoryCache());
	}

	/**
	 * 加载更多数据网络解析
	 */
	public void appendVideos(JSONArray jsonArray) {
		ArrayList<VideoInfo> moreVideos = parseVideos(jsonArray);
		// 追加至视频数据链表中
		videos.addAll(moreVideos);
	}

	protected ArrayList<VideoInfo> parseVideos(JSONArray jsonArray) {
		try {
			ArrayList<VideoInfo> items = new ArrayList<VideoInfo>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				VideoInfo item = new VideoInfo();
				item.setVideoId(jsonObject.optString("video_id"));
				item.setSnapshot(jsonObject.optString("snapshot"));
				item.setVideoUrl(jsonObject.optString("video_url"));
				item.setVideoType(jsonObject.optInt("video_type"));
				// Missing int keys such as duration and play_num become 0, and missing string keys
				// become empty.
				item.setDuration(jsonObject.optInt("duration"));
				item.setDesc(jsonObject.optString("desc"));
				item.setPubUserNickname(jsonObject.optString("pub_user_nickname"));
				item.setPubTime(jsonObject.optString("pub_time"));
				item.setPlayCount(jsonObject.optInt("play_num"));
				items.add(item);
			}
			return items;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public int getCount() {
		return videos != null ? videos.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return this.getVideo(position);
	}

	public VideoInfo getVideo(int position) {
		return videos != null ? videos.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final VideoInfo video = videos.get(position);

		VideoViewHolder holder = null;
		View itemView;
		if (convertView == null) {
			itemView = LayoutInflater.from(context).inflate(
					R.layout.near_video_listitem, parent, false);
			holder = new VideoViewHolder();
			itemView.setTag(holder);
			final String snapshotUrl = video.getSnapshot();

			// Registered only on a fresh cell, and it captures the snapshot URL of the first video
			// bound to that cell for the deferred load.
			itemView.getViewTreeObserver().addOnGlobalLayoutListener(
					new VideoLayoutListener(this, itemView, holder, snapshotUrl));
		} else {
			holder = (VideoViewHolder) convertView.getTag();
			itemView = convertView;
		}
		// These lookups run on every bind, not just at inflation, so the holder's views are
		// reassigned each time.
		holder.snapshotView = (NetworkImageView) itemView
				.findViewById(R.id.nearvedio_snapshot);
		holder.durationView = (TextView) itemView
				.findViewById(R.id.nearVedioDuration);
		// A new listener on each bind ties the click to the position the cell now shows.
		holder.snapshotView.setOnClickListener(new VideoClickListener(this,position));
		// 复用的条目已有尺寸，直接加载封面缩略图
		if (convertView != null) {
			String snapshotUrl = video.getSnapshot();
			holder.snapshotView.setImageUrl(
					ImageUtils.buildFitThumbUrl(snapshotUrl, context,
							holder.snapshotView.getWidth(),
							holder.snapshotView.getHeight()), imageLoader);

		}
		holder.durationView
				.setText(ImageUtils.formatDuration(video.getDuration()));
		return itemView;
	}
}
