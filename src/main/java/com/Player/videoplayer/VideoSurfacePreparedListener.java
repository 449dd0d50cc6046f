package com.Player.videoplayer;

import android.media.MediaPlayer;

import com.a.ImageUtils;
import com.Player.motion.Near720Orientation;

import java.util.HashMap;

class VideoSurfacePreparedListener implements MediaPlayer.OnPreparedListener
{
    final VideoSurfaceView videoSurface;

    VideoSurfacePreparedListener(VideoSurfaceView videoSurfaceview)
    {
        videoSurface = videoSurfaceview;
    }

    /**
     * Starts playback, hides the loading dialog, then starts progress sync, error handling and
     * the progress thread. setPlaying(true) is the flag the progress thread needs before it updates. Finally
     * reports a start event with path, mode, device and time.
     */
    public void onPrepared(MediaPlayer mp)
    {
        mp.start();
        videoSurface.loadingDialog.dismiss();
        videoSurface.syncProgress();
        videoSurface.setErrorListener();
        Near720Orientation.setPlaying(true);
        videoSurface.createProgressThread();
        videoSurface.progressThread.start();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("dataPath", videoSurface.dataPath);
        map.put("playMode", "" + Near720Orientation.getMode() + "");
        map.put("device", ImageUtils.getDeviceInfo(videoSurface.context));
        map.put("curTime", ImageUtils.getCurrentTime());
        com.umeng.analytics.MobclickAgent.onEventValue(videoSurface.context, "mMediaPlayerStartPlaySurface", map, Near720Orientation.getState());
    }
}
