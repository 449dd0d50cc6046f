/*
 * Loops FullVideoDialog's video by restarting its player each time playback completes. It sets the
 * shared playing flag again so the dialog's play button keeps treating the video as playing.
 */
package com.Player.videoplayer;

import android.media.MediaPlayer;

import com.Player.motion.Near720Orientation;
import com.umeng.analytics.MobclickAgent;
import com.a.ImageUtils;

import java.util.HashMap;
import java.util.Map;

class FullVideoCompletionListener
    implements android.media.MediaPlayer.OnCompletionListener
{

    final FullVideoDialog owner;

    FullVideoCompletionListener(FullVideoDialog fullvideodialog)
    {
        owner = fullvideodialog;
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer)
    {
        Near720Orientation.setPlaying(true);
        // Calling start on a completed MediaPlayer plays again from the beginning, so the video
        // repeats until the dialog is dismissed.
        owner.player.start();


        // Each restart is reported through MobclickAgent.onEventValue as a replay event, with the
        // URL, mode and device model.
        Map<String, String> map = new HashMap();
        map.put("dataPath", owner.videoUrl);
        map.put("playMode", "" + Near720Orientation.getMode());
        map.put("device", ImageUtils.getDeviceInfo(owner.context));
        MobclickAgent.onEventValue(owner.context, "mMediaPlayerPlayAgain", map, Near720Orientation.getState());
    }
}
