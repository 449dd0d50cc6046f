/*
 * Daemon thread that checks once a second whether timeoutMillis has passed since the last reset
 * and, if so, asks a VideoDetailHandler to hide the function bar. The handler carries the hide
 * onto its own looper thread. Being a daemon, the thread does not keep the process alive.
 */
package com.Player.motion;

public class IdleMonitor extends Thread {
    private VideoDetailHandler handler;
    private long lastActivity;
    private long timeoutMillis;

    public IdleMonitor(int timeout, VideoDetailHandler handler) {
        // The timeout is given in seconds and stored in milliseconds, so 5 becomes 5000.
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
            // After firing, the timer restarts, so hide requests repeat every timeout while reset() is
            // not called.
            if (this.lastActivity + this.timeoutMillis < System.currentTimeMillis()) {
                handler.requestHideFunctionBar();
                this.lastActivity = System.currentTimeMillis();
            }

            try {
                // One-second polling means a hide can fire up to about a second after the timeout.
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
