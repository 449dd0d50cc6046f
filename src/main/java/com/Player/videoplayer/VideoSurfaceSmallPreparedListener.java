/*
 * Finishes setup once the small view's player is prepared: it starts playback and the progress
 * thread, wires the full-screen icon, and sends a start analytics event. The icon pauses playback,
 * saves the position under the data path, which the play button reads back on resume, and opens
 * FullVideoDialog with the path and video type.
 */
package com.Player.videoplayer;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.a.ImageUtils;
import com.Player.motion.VisionOrientation;

import java.util.HashMap;

class VideoSurfaceSmallPreparedListener implements MediaPlayer.OnPreparedListener
{
    final VideoSurfaceViewSmall smallSurface;

    VideoSurfaceSmallPreparedListener(VideoSurfaceViewSmall videoSurfaceViewsmall)
    {
        smallSurface = videoSurfaceViewsmall;
    }

    /**
     * Hides the loading dialog and starts this view's player.
     * setPlaying(true) marks it as playing for the progress thread before it and the progress sync
     * start.
     */
    public void onPrepared(MediaPlayer mediaplayer)
    {
        smallSurface.loadingDialog.dismiss();
        smallSurface.mediaPlayer.start();
        VisionOrientation.setPlaying(true);
        smallSurface.createProgressThread();
        smallSurface.progressThread.start();
        smallSurface.syncProgress();
        Log.d("--setOnPreparedListener--", "mDataPath=" + smallSurface.dataPath+",mVideoType="+smallSurface.videoType);
        smallSurface.setListeners();
        /**点击放大播放图标**/
        smallSurface.fullScreenIcon.setOnClickListener(new android.view.View.OnClickListener(){
			public void onClick(View view) {
				// Only a playing player is paused, but the position is saved either way.
				if(smallSurface.mediaPlayer.isPlaying())
	            {
					smallSurface.mediaPlayer.pause();
	            }
				/**保存播放点到本地**/
				ImageUtils.saveVideoPosition(smallSurface.context, smallSurface.dataPath, smallSurface.mediaPlayer.getCurrentPosition());
				//横屏播放
				final FullVideoDialog dialog = new FullVideoDialog(smallSurface.context, "", smallSurface.dataPath,smallSurface.videoType);
				dialog.requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);
				dialog.show();
			}
        });
        // Uses the same event name as the full-size view's start event, but playMode comes from
        // VisionOrientation.getVersion() and the value from VisionOrientation.getState().
        HashMap<String,String> map=new HashMap<String,String>();
        map.put("dataPath", smallSurface.dataPath);
        map.put("playMode", "" + VisionOrientation.getVersion() + "");
        map.put("device", ImageUtils.getDeviceInfo(smallSurface.context));
        map.put("curTime", ImageUtils.getCurrentTime());
        com.umeng.analytics.MobclickAgent.onEventValue(smallSurface.context, "mMediaPlayerStartPlaySurface", map,VisionOrientation.getState());
    }
}
