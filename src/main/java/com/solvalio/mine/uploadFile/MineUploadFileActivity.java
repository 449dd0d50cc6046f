/*
 * Shows every UploadVideoModel row stored in an xUtils database as a list. onCreate opens the
 * database, binds an UploadFileAdapter to the ListView and fills it through refreshList, which
 * reloads all rows from scratch each time it runs. The broadcast receiver is registered in
 * onCreate and unregistered in onDestroy, so it stays live for the whole activity lifetime,
 * including while the activity is in the background.
 */
package com.solvalio.mine.uploadFile;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.solvalio.home.StatisticsActivity;
import com.solvalio.pano.R;
import com.solvalio.uploadFile.model.UploadVideoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the upload records read from the local database file "UpLoadVideoFile.db".
 */
public class MineUploadFileActivity extends StatisticsActivity {

    private TextView titleView;
    private TextView leftButton;
    private ListView listView;
    private Switch switchView;
    private UploadFileAdapter adapter;
    private List<UploadVideoModel> videoList;
    private com.lidroid.xutils.DbUtils database;
    private UploadProgressReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tab_mine_upload_list_activity);
        database = com.lidroid.xutils.DbUtils.create(this, "UpLoadVideoFile.db");
        titleView = (TextView)findViewById(R.id.title);
        leftButton = (TextView)findViewById(R.id.left_btn);
        listView = (ListView)findViewById(R.id.upload_video_list_view);
        switchView = (Switch)findViewById(R.id.upload_video_switch);
        adapter = new UploadFileAdapter(this);
        listView.setAdapter(adapter);
        titleView.setText("上传列表");
        leftButton.setOnClickListener(new BackClickListener(this));
        refreshList();
        // The rows follow UploadHelper's progress and finished broadcasts.
        receiver = new UploadProgressReceiver(this);
        IntentFilter filter = new IntentFilter("ACTION_UPDATE");
        filter.addAction("ACTION_FINISHED");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Package-private, so callers in this package can reload the list. The adapter gets a fresh
     * query result each time rather than row-by-row updates, and a null result leaves the adapter
     * showing its previous rows.
     */
    void refreshList() {
        loadVideos();
        if (videoList != null)
        adapter.setData(videoList);
    }

    private void loadVideos() {
        try {
            // If findAll throws, this empty list survives and refreshList clears the adapter; on
            // success the query result replaces it.
            videoList = new ArrayList();
            videoList = database.findAll(UploadVideoModel.class);
        } catch (com.lidroid.xutils.exception.BaseException e) {
            e.printStackTrace();
        }
    }

}
