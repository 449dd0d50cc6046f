package com.Player.videoplayer;

import android.media.MediaPlayer;

import com.Player.motion.Near720Orientation;
import com.umeng.analytics.MobclickAgent;
import com.a.ImageUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Loops playback in Near720FullScreenPlayActivity, setting the playing flag again for the play
 * button.
 */
class Near720CompletionListener
    implements android.media.MediaPlayer.OnCompletionListener
{

    final Near720FullScreenPlayActivity owner;

    Near720CompletionListener(Near720FullScreenPlayActivity near720fullscreenplayactivity)
    {
        owner = near720fullscreenplayactivity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer)
    {
        Near720Orientation.setPlaying(true);
        owner.mediaPlayer.start();


        // Each loop is reported through MobclickAgent.onEventValue as a replay event, with URL, mode
        // and device model; the activity serves as the context.
        Map<String, String> map = new HashMap();
        map.put("dataPath", owner.videoUrl);
        map.put("playMode", "" + Near720Orientation.getMode());
        map.put("device", ImageUtils.getDeviceInfo(owner));
        MobclickAgent.onEventValue(owner, "mMediaPlayerPlayAgain", map, Near720Orientation.getState());
    }
}
