/*
 * Fills a list of local videos. Each row shows a video's name with its pixel size, its formatted
 * duration and file size, and a thumbnail. Rows pair the video list given at construction with
 * thumbnails added one by one through addThumbnail, matched by index. Row views are recycled
 * through a LocalVideoViewHolder kept in each row's tag.
 */
package com.solvalio.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;
import com.solvalio.pano.R;

import java.util.ArrayList;
import java.util.List;

public class LocalVideoAdapter extends BaseAdapter {
    private LayoutInflater inflater;
	List<LocalVideoDetail> videos;
    /**
     * Thumbnail i belongs to videos entry i, so videos must hold at least as many entries as are
     * added here.
     */
    ArrayList<BitmapHolder> thumbnails = new ArrayList<>();

    boolean editable = false;
    int mode = 0;

	public LocalVideoAdapter(Context context, List<LocalVideoDetail> videos) {
        this.inflater = LayoutInflater.from(context);
		this.videos = videos;
	}

	@Override
	public int getCount() {
		// Counts thumbnails, not videos: with 5 videos and 2 thumbnails added, 2 rows show.
		return videos == null ? 0 : thumbnails.size();
	}

    /**
     * Adding does not refresh the list by itself; the adapter's observers must be notified, for
     * example through notifyDataSetChanged.
     */
    public void addThumbnail(BitmapHolder bitmap) {
        thumbnails.add(bitmap);
    }

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        LocalVideoViewHolder holder;
        // Child views are looked up only when a new row is inflated; recycled rows read them back
        // from the tag.
        if (convertView == null) {
            holder = new LocalVideoViewHolder(this);
            convertView = this.inflater.inflate(R.layout.tab_mine_local_video_listview_item, null);
            holder.thumbnail = ((SelectableRoundedImageView) convertView.findViewById(R.id.iv_tab_mine_local_video_loadimage));
            holder.titleView = ((TextView) convertView.findViewById(R.id.tv_tab_mine_local_video_title));
            holder.timeView = ((TextView) convertView.findViewById(R.id.tv_tab_mine_local_video_time));
            holder.storageView = ((TextView) convertView.findViewById(R.id.tv_tab_mine_local_video_storage));
            convertView.setTag(holder);
        } else {
            holder = (LocalVideoViewHolder) convertView.getTag();
        }
        holder.titleView.setText(this.videos.get(position).getDisplayName() + "\t width: " + this.videos.get(position).getWidth() + ",\t height: " + this.videos.get(position).getHeight());
        holder.timeView.setText(FormatUtils.formatDuration(this.videos.get(position).getDuration()));
        holder.storageView.setText(FormatUtils.formatFileSize(this.videos.get(position).getSize()));
        // A null bitmap falls back to the default image, so a recycled row never keeps another
        // video's picture.
        if (thumbnails.get(position).getBitmap() == null) {
            holder.thumbnail.setImageResource(R.drawable.default_video_img);
        } else {
            holder.thumbnail.setImageBitmap(thumbnails.get(position).getBitmap());
        }

		return convertView;
	}
}
