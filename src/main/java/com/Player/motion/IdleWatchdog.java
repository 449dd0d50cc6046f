/*
 * Daemon thread that polls every second and calls requestHideControls on a PlayerHandler once the
 * timeout passes with no reset. Because lastActivity is restarted after each request, hide
 * requests repeat every timeout until reset is called. The handler runs the hide on its own looper
 * thread.
 */
package com.Player.motion;

/**
 * Used for detection of idle state: notifies the handler once no activity
 * has been reported within the timeout
 */
public class IdleWatchdog extends Thread {
    private long lastActivity;
    private final long timeoutMillis;
    private PlayerHandler handler;

    public IdleWatchdog(int timeout,
                        PlayerHandler handler) {
        // Seconds are converted to milliseconds; a timeout of 3 gives 3000.
        this.timeoutMillis = timeout * 1000;
        this.handler = handler;
        this.setDaemon(true);

    }

    public synchronized void reset() {
        this.lastActivity = System.currentTimeMillis();
    }

    @Override
    public void run() {
        this.lastActivity = System.currentTimeMillis();
        while (true) {
            if (this.lastActivity + this.timeoutMillis < System.currentTimeMillis()) {
                this.handler.requestHideControls();
                this.lastActivity = System.currentTimeMillis();
            }
            try {
                // This sleep sets how finely expiry is detected, to within about one second.
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
