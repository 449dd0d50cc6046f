/*
 * Opens VideoDetailActivity for the one favorite record bound at creation, passing its video id
 * under the extra key "currentVideID". The adapter binds a new listener on every getView, so a
 * recycled row opens its current record.
 */
package com.solvalio.mine;

import android.content.Intent;
import android.view.View;

import com.solvalio.home.VideoDetailActivity;

class VideoClickListener implements View.OnClickListener {

    final FavoriteRecordAdapter adapter;
    final FavoriteRecord video;

    VideoClickListener(FavoriteRecordAdapter adapter, FavoriteRecord video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context,
                VideoDetailActivity.class);
        intent.putExtra("currentVideID", video.getVideoId());
        adapter.context.startActivity(intent);
    }

}
