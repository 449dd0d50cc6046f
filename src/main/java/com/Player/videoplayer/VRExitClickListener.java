package com.Player.videoplayer;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.a.ImageUtils;

/**
 * Leaves VRActivity. Only while the video is playing does it save the position and return it with
 * RESULT_OK; otherwise the caller receives no result data.
 */
class VRExitClickListener
    implements android.view.View.OnClickListener
{

    final VRActivity owner;

    VRExitClickListener(VRActivity vractivity)
    {
        owner = vractivity;
    }

    @Override
    public void onClick(View view)
    {
        if(owner.mediaPlayer != null && owner.mediaPlayer.isPlaying())
        {
            Intent intent = new Intent(owner, Near720FullScreenPlayActivity.class);
            int i = owner.mediaPlayer.getCurrentPosition();
            Log.d("--跳离VRActivity--", "dataPath=" + owner.videoUrl + "保存pos=" + i);
            ImageUtils.saveVideoPosition(owner, owner.videoUrl, i);
            intent.putExtra("currentPos", i);
            // This is always true, because the block runs only while the player is playing.
            intent.putExtra("isPlaying", owner.mediaPlayer.isPlaying());
            owner.setResult(Activity.RESULT_OK, intent);
        }
        owner.finish();
    }
}
