/*
 * Sets curTimeView to the time text carried by what-0 messages from the progress thread, on this
 * handler's looper thread; other codes are ignored.
 */
package com.Player.videoplayer;

import android.os.Handler;
import android.os.Message;

class VideoSurfaceProgressHandler extends Handler {
    final VideoSurfaceView videoSurface;

    VideoSurfaceProgressHandler(VideoSurfaceView videoSurfaceview) {
        videoSurface = videoSurfaceview;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {

        case 0:
            videoSurface.curTimeView.setText(msg.obj.toString());
            break;

        }
    }
}
