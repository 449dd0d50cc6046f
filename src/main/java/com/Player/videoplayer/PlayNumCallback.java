package com.Player.videoplayer;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solvalio.api.ApiError;
import com.solvalio.api.ResultCallback;

/**
 * Stores the play count the server returns for one list item, then refreshes the list.
 */
class PlayNumCallback
    implements ResultCallback
{

    final VideoAdapter owner;

    final VideoInfo video;

    final int localCount;

    @Override
    public void onSuccess(JSONArray jsonarray)
    {

    }

    PlayNumCallback(VideoAdapter videoadapter, VideoInfo videoinfo, int localCount)
    {
        owner = videoadapter;
        video = videoinfo;
        this.localCount = localCount;
    }

    @Override
    public void onError(ApiError apierror)
    {
        // On failure the count becomes the local count + 1; for example, 2 gives 3.
        video.setPlayNum(localCount + 1);
        owner.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(JSONObject jsonobject)
    {
        // optInt returns 0 when "play_num" is missing or not a number, so a bad reply shows 0
        // rather than throwing.
        int i = jsonobject.optInt("play_num");
        video.setPlayNum(i);
        owner.notifyDataSetChanged();
    }
}
