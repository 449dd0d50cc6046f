/*
 * Loops playback of the small view. On completion it sets VisionOrientation's playing flag, starts
 * the view's player again from the beginning, and sends a replay analytics event with the path,
 * Near720Orientation mode and device, valued by VisionOrientation's state.
 */
package com.Player.videoplayer;

import android.media.MediaPlayer;

import com.a.ImageUtils;
import com.Player.motion.Near720Orientation;
import com.Player.motion.VisionOrientation;

import java.util.HashMap;

class VideoSurfaceSmallCompletionListener implements MediaPlayer.OnCompletionListener
{
    final VideoSurfaceViewSmall smallSurface;

    VideoSurfaceSmallCompletionListener(VideoSurfaceViewSmall videoSurfaceViewsmall)
    {
        smallSurface = videoSurfaceViewsmall;
    }

    public void onCompletion(MediaPlayer mp)
    {
         // Set before start so the small progress thread resumes updating.
         VisionOrientation.setPlaying(true);
        /**播放结束，继续播放**/
         smallSurface.mediaPlayer.start();
         HashMap<String,String> map=new HashMap<String,String>();
         map.put("dataPath", smallSurface.dataPath);
         map.put("playMode", ""+Near720Orientation.getMode()+"");
         map.put("device", ImageUtils.getDeviceInfo(smallSurface.context));
         com.umeng.analytics.MobclickAgent.onEventValue(smallSurface.context, "mMediaPlayerPlayAgain", map,VisionOrientation.getState());
    }
}
