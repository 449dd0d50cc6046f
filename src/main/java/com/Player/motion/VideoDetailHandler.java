/*
 * Android Handler that hides the video detail screen's function bar on its looper thread;
 * IdleMonitor calls requestHideFunctionBar from its background thread. The activity is held
 * weakly, so queued messages do not keep it alive; after it is collected, requests are dropped.
 */
package com.Player.motion;

import android.os.Handler;
import android.os.Message;

import com.solvalio.home.VideoDetailActivity;

import java.lang.ref.WeakReference;

public class VideoDetailHandler extends Handler {
    /**
     * What-code 2 marks hide requests; being constant, it works as a switch case label.
     */
    private final int messageId = 2;
    private WeakReference<VideoDetailActivity> activityRef;

    public VideoDetailHandler(VideoDetailActivity activity) {
        this.activityRef = new WeakReference<VideoDetailActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        // Null after the activity is collected, which skips the hide.
        VideoDetailActivity activity = this.activityRef.get();
        if (activity != null) {
            switch (msg.what) {
                case messageId:

                    activity.hideFunctionBar();
                    break;
                default:
                    break;
            }

        }

        super.handleMessage(msg);
    }

    /**
     * May be called from IdleMonitor's thread. hideFunctionBar then runs on this handler's looper
     * thread.
     */
    public void requestHideFunctionBar() {
        this.obtainMessage(messageId).sendToTarget();

    }
}
