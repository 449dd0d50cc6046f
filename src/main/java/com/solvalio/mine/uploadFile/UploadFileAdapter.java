/*
 * Backs the upload list: setData swaps in a new list of UploadVideoModel and asks the list to
 * redraw, and getView fills one recycled or newly inflated row from the model at that position.
 */
package com.solvalio.mine.uploadFile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvalio.pano.R;
import com.solvalio.uploadFile.model.UploadVideoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per upload task: file name, description, and how much of the file has been sent.
 */
class UploadFileAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Starts empty so getCount is 0 before setData; setData keeps the caller's list itself, not a
     * copy, and expects it to be non-null.
     */
    private List<UploadVideoModel> videos = new ArrayList<UploadVideoModel>();

    UploadFileAdapter(Context context) {
        this.context = context;
    }

    void setData(List<UploadVideoModel> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id, so an id follows the position, not the upload,
        // when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.tab_mine_upload_list_item, parent, false);
        }
        UploadVideoModel video = videos.get(position);
        // uploadedLength counts whole 512 KiB chunks, so it can pass the file length: capped at 100
        int percent = 0;
        // A zero length leaves percent at 0 and avoids dividing by zero; for example 1048576 of
        // 2000000 bytes gives 104857600 / 2000000 = 52.
        if (video.getFileLength() > 0) {
            percent = (int) Math.min(100, video.getUploadedLength() * 100 / video.getFileLength());
        }
        ((TextView) view.findViewById(R.id.tv_tab_mine_upload_list_name)).setText(video.getFileName());
        ((TextView) view.findViewById(R.id.tv_tab_mine_upload_list_desc)).setText(video.getVideoDescription());
        ((ProgressBar) view.findViewById(R.id.pb_tab_mine_upload_list_progress)).setProgress(percent);
        ((TextView) view.findViewById(R.id.tv_tab_mine_upload_list_percent))
                .setText(video.isUploadFinished() ? "已完成" : percent + "%");
        return view;
    }
}
