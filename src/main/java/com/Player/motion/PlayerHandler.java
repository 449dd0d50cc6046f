/*
 * Android Handler that hides the full-screen player's controls on its looper thread; IdleWatchdog
 * calls requestHideControls from its own thread. The activity is held weakly, so a pending message
 * does not keep it alive; once the activity is collected, messages are dropped.
 */
package com.Player.motion;

import android.os.Handler;
import android.os.Message;

import com.Player.videoplayer.Near720FullScreenPlayActivity;

import java.lang.ref.WeakReference;

/**
 * Used for updates of Player UI
 */


public class PlayerHandler extends Handler {
    /**
     * A compile-time constant, so it can serve as the case label in handleMessage.
     */
    private final int messageId = 1;
    private WeakReference<Near720FullScreenPlayActivity> activityRef;

    public PlayerHandler(Near720FullScreenPlayActivity activity) {
        this.activityRef = new WeakReference<Near720FullScreenPlayActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {

        // Null once the activity has been garbage-collected; the message is then ignored.
        Near720FullScreenPlayActivity activity = this.activityRef.get();
        if (activity != null) {
            switch (msg.what) {
                case messageId:
                    activity.hideControls();
                    break;
                default:
                    break;
            }

        }

        super.handleMessage(msg);
    }

    public void requestHideControls() {
        // Queues the request on this handler's looper, so callers need not be on the UI thread.
        this
                .obtainMessage(messageId)
                .sendToTarget();
    }
}
