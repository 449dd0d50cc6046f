/*
 * Backs a list of favorite videos, each row showing a snapshot image and a description. Callers
 * fill it from a JSON array through appendItems for the next page or replaceItems for a refresh,
 * then call notifyDataSetChanged. A newly inflated row defers its snapshot load to a
 * ThumbnailLayoutListener until the row has a size, while a recycled row loads at once using its
 * existing size. Both paths use the shared displayOptions.
 */
package com.solvalio.mine;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvalio.pano.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavoriteRecordAdapter extends BaseAdapter {

	private ArrayList<FavoriteRecord> items = new ArrayList<FavoriteRecord>();
	
	Context context;
	final DisplayImageOptions displayOptions;

	public FavoriteRecordAdapter(Context context) {
		super();
		this.context = context;

		// RGB_565 stores 2 bytes per pixel instead of 4, one placeholder drawable covers loading,
		// empty URI and failure, and images are cached both in memory and on disk.
		this.displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.empty_photo)
				.showImageForEmptyUri(R.drawable.empty_photo)
				.showImageOnFail(R.drawable.empty_photo).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public void appendItems(JSONArray response) {
		this.items.addAll(parseItems(response));
	}

	public void replaceItems(JSONArray response) {
		this.items.clear();
		this.items.addAll(parseItems(response));
	}

	/**
	 * Maps each JSON object to a FavoriteRecord, where optString and optInt give "" or 0 for
	 * missing keys so absent fields do not throw. An element that is not an object throws
	 * JSONException, which is caught below, and then the whole parse returns null.
	 */
	protected ArrayList<FavoriteRecord> parseItems(JSONArray response) {
		try {
			ArrayList<FavoriteRecord> items = new ArrayList<FavoriteRecord>();
			for (int i = 0; i < response.length(); ++i) {
				JSONObject itemJson = response.getJSONObject(i);
				FavoriteRecord item = new FavoriteRecord();
				item.setVideoId(itemJson.optString("video_id"));
				item.setSnapshot(itemJson.optString("snapshot"));
				item.setVideoUrl(itemJson.optString("video_url"));
				item.setVideoType(itemJson.optInt("video_type"));
				item.setDesc(itemJson.optString("desc"));
				item.setAddress(itemJson.optString("address"));
				item.setDuration(itemJson.optInt("duration"));
				item.setPubTime(itemJson.optString("pub_time"));
				item.setFavored(itemJson.optInt("is_favored"));
				item.setPubUserId(itemJson.optString("pub_user_id"));
				item.setPubUserNickname(itemJson.optString("pub_user_nickname"));
				item.setPubUserAvatar(itemJson.optString("pub_user_avatar"));
				item.setFollowed(itemJson.optInt("is_followed"));
				item.setPlayNum(itemJson.optInt("play_num"));
				item.setFavoriteNum(itemJson.optInt("favorite_num"));
				item.setCommentNum(itemJson.optInt("comment_num"));
				item.setFavoriteTime(itemJson.optString("favorite_time"));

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
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// 返回position
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final FavoriteRecord video = (FavoriteRecord) getItem(position);
		View resultView;
		FavoriteViewHolder holder;
		// A null view means a fresh row whose snapshot view has no size yet, so the image request
		// waits for a layout listener that fires once.
		if (view == null) {
			resultView = LayoutInflater.from(context).inflate(
					R.layout.tab_mine_favorite_record_listview_item, parent,
					false);

			holder = new FavoriteViewHolder(this);
			holder.snapshotView = (ImageView) resultView
					.findViewById(R.id.iv_tab_mine_favorite_record_snapshot);
			holder.descView = (TextView) resultView
					.findViewById(R.id.tv_tab_mine_favorite_record_desc);

			resultView.setTag(holder);

			final String snapshotUrl = video.getSnapshot();

			resultView.getViewTreeObserver().addOnGlobalLayoutListener(
					new ThumbnailLayoutListener(this, resultView, snapshotUrl,
							holder));
		} else {
			resultView = view;
			holder = (FavoriteViewHolder) resultView.getTag();
		}

		// 复用的条目也要绑定当前视频
		holder.snapshotView.setOnClickListener(new VideoClickListener(this, video));

		// A recycled row already has a measured snapshot view, so the image is requested right
		// away at that size, replacing what the row showed for its previous position.
		if (view != null) {
			String snapshotUrl = video.getSnapshot();
			String thumbnailUrl = ImageUtils.buildFitThumbUrl(snapshotUrl,
					context, holder.snapshotView.getWidth(),
					holder.snapshotView.getHeight());

			ImageLoader.getInstance().displayImage(thumbnailUrl,
					holder.snapshotView, displayOptions);
		}

		// Set on every call because a recycled row still holds the previous record's text.
		holder.descView.setText(video.getDesc());

		return resultView;
	}

}
