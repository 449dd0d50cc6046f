/*
 * Backs the home video grid: JSON arrays are parsed into VideoItem objects, appended for the next
 * page or replacing the list on refresh, and each change triggers a redraw. getView fills each
 * cell from its VideoItem, loading two snapshot thumbnails through Universal Image Loader with
 * shared display options and sizing new cells to the application's item dimensions. Non-zero video
 * types also show a cropped snapshot strip and a type badge.
 */
package com.solvalio.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.a.ImageUtils;
import com.joooonho.SelectableRoundedImageView;
import com.solvalio.login.SolvaLioApplication;
import com.solvalio.pano.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoGridAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Built once and shared by every cell: one placeholder for loading, empty URI and failure,
	 * memory and disk caching, EXIF orientation honoured, and RGB_565 bitmaps at two bytes per
	 * pixel.
	 */
	private DisplayImageOptions displayOptions;
	private ArrayList<VideoItem> videoList;

	public VideoGridAdapter(Context context) {
		this.context = context;
		this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.empty_photo)
				.showImageForEmptyUri(R.drawable.empty_photo).showImageOnFail(R.drawable.empty_photo)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		this.videoList = new ArrayList<VideoItem>();
	}

	/**
	 * Used for paging: new items go after the existing ones, so the grid keeps arrival order.
	 */
	public void appendVideos(JSONArray videos) {
		this.videoList.addAll(parseVideos(videos));
		notifyDataSetChanged();
	}
	
	/**
	 * Used for refresh: the old items are dropped before the new page is added.
	 */
	public void replaceVideos(JSONArray videos) {
		this.videoList.clear();
		this.videoList.addAll(parseVideos(videos));
		notifyDataSetChanged();
	}
	
	/**
	 * Missing keys fall back to the optString/optInt defaults (0 for numbers), so a sparse entry
	 * still yields an item. An element that is missing or not an object is skipped.
	 */
	protected ArrayList<VideoItem> parseVideos(JSONArray videoItems) {
		try {
			ArrayList<VideoItem> videos = new ArrayList<VideoItem>();
			// For example, an array of an object with video_id "7" and video_type 1, followed by
			// the number 5, yields one item with id "7", type 1, empty text fields and zero
			// counts; the 5 is skipped.
			for (int i = 0; i < videoItems.length(); i++) {
				JSONObject video = videoItems.optJSONObject(i);
				if (video == null) {
					continue;
				}
				VideoItem item = new VideoItem();
				item.setVideoId(video.optString("video_id"));
				item.setSnapshotUrl(video.optString("snapshot"));
				item.setVideoType(video.optInt("video_type"));
				item.setDesc(video.optString("desc"));
				item.setPublisherNickname(video.optString("pub_nickname"));
				item.setPubTime(video.optString("pub_time"));
				item.setPlayCount(video.optInt("play_num"));
				item.setDuration(video.optInt("duration"));

				videos.add(item);
			}
			
			return videos;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return null;
	}

	@Override
	public int getCount() {
		return (videoList != null) ? videoList.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return (videoList != null) ? videoList.get(arg0) : null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoGridViewHolder holder;
		// The item is fetched before deciding on reuse, so the position must lie within the
		// current list.
		VideoItem video = videoList.get(position);

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.home_square_grid_item, null);
			
		  	holder = new VideoGridViewHolder(this);
		  	holder.snapshotImage = (SelectableRoundedImageView)convertView.findViewById(R.id.video_snapshot_iv);
		  	holder.panoSnapshotImage = (SelectableRoundedImageView)convertView.findViewById(R.id.siv_pano_snapshot);
		  	holder.durationText = (TextView)convertView.findViewById(R.id.tv_duration);
		  	holder.videoTypeIcon = (ImageView)convertView.findViewById(R.id.iv_video_type);
		  	convertView.setTag(holder);
		  	
			// New cells get the layout listener that fixes their size after the first layout;
			// recycled cells keep the size already set.
			ViewTreeObserver vto = convertView.getViewTreeObserver();
			vto.addOnGlobalLayoutListener(new GridItemLayoutListener(this, convertView));
		} else {
			holder = (VideoGridViewHolder)convertView.getTag();
		}
		
		holder.durationText.setText(ImageUtils.formatDuration(video.getDuration()));
		
		// The main snapshot is requested fitted to the full cell size, the same size the layout
		// listener gives the cell.
		String imageUrl = ImageUtils.buildFitThumbUrl(video.getSnapshotUrl(), context,
					SolvaLioApplication.getInstance().getItemWidth(),
					SolvaLioApplication.getInstance().getItemHeight());
		ImageLoader.getInstance()
			.displayImage(imageUrl, holder.snapshotImage ,displayOptions);
		
		// The strip snapshot is a crop whose height is half the item width; a 300-pixel-wide item
		// asks for 300 by 150.
		imageUrl = ImageUtils.buildCropThumbUrl(video.getSnapshotUrl(), context,
				SolvaLioApplication.getInstance().getItemWidth(),
				SolvaLioApplication.getInstance().getItemWidth()/2);
		ImageLoader.getInstance()
		.displayImage(imageUrl, holder.panoSnapshotImage ,displayOptions);
		
		// Type 0 shows only the main snapshot with all four corners rounded; other types round
		// only the last two corner values of the strip and show it, and both branches set
		// visibility because cells are recycled.
		if (video.getVideoType() == 0) {
			holder.snapshotImage.setCornerRadiiDP(5.0f, 5.0f, 5.0f, 5.0f);
			holder.panoSnapshotImage.setVisibility(View.GONE);
		} else {
			holder.panoSnapshotImage.setCornerRadiiDP(0.0f, 0.0f, 5.0f, 5.0f);
			holder.panoSnapshotImage.setVisibility(View.VISIBLE);
		}
		
		// Types 1 to 3 show the same badge; type 0 hides it with INVISIBLE, keeping its space, and
		// other values leave the badge as the recycled cell had it.
		switch (video.getVideoType()) {
		case 0:
			holder.videoTypeIcon.setVisibility(View.INVISIBLE);
			break;
		case 1:
			holder.videoTypeIcon.setVisibility(View.VISIBLE);
			holder.videoTypeIcon.setBackgroundResource(R.drawable.pano_2x);
			break;
		case 2:
			holder.videoTypeIcon.setVisibility(View.VISIBLE);
			holder.videoTypeIcon.setBackgroundResource(R.drawable.pano_2x);
			break;
		case 3:
			holder.videoTypeIcon.setVisibility(View.VISIBLE);
			holder.videoTypeIcon.setBackgroundResource(R.drawable.pano_2x);
			break;
		}

		return convertView;
	}
}
