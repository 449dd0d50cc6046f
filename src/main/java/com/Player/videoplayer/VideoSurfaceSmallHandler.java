/*
 * Writes the time text from what-11 messages, sent by the small progress thread, into curTimeView
 * on this handler's looper thread; other codes are dropped.
 */
package com.Player.videoplayer;

import android.os.Handler;
import android.os.Message;

class VideoSurfaceSmallHandler extends Handler
{
    final VideoSurfaceViewSmall smallSurface;

    VideoSurfaceSmallHandler(VideoSurfaceViewSmall videoSurfaceViewsmall)
    {
        smallSurface = videoSurfaceViewsmall;
    }

    public void handleMessage(Message message)
    {
        switch(message.what)
        {
	        case 11:
	            smallSurface.curTimeView.setText(message.obj.toString());
	            break;
        }
    }
}
