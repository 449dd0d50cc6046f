package com.solvalio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.a.ApiConfig;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.solvalio.api.ApiClient;
import com.solvalio.stub.ApiServer;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Starts a fresh API server stand-in for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected ApiServer server;

	@Before
	public void startServer() throws Exception {
		server = new ApiServer();
		ApiConfig.baseUrl = server.start();
		// The device's media player plays any source for 60 s (the host's part).
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	@After
	public void stopServer() throws Exception {
		// The app's requests still under way (a retry to this server) end here, not in the next test.
		requests().cancelAllRequests(true);
		server.stop();
	}

	/** The one client through which ApiClient sends the app's API requests. */
	static AsyncHttpClient requests() {
		return ReflectionHelpers.getField(ApiClient.getInstance(), "httpClient");
	}

	/** True when no API request is under way: every answer so far has been read, parsed and posted to the main looper. */
	static boolean answered() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) requests().getThreadPool();
		if (pool.getTaskCount() != pool.getCompletedTaskCount()) {
			return false;
		}
		// JsonHttpResponseHandler parses each answer on a thread of its own (empty while it starts).
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			if (thread.getValue().length == 0 && !thread.getKey().isDaemon()) {
				return false;
			}
			for (StackTraceElement frame : thread.getValue()) {
				if (frame.getClassName().startsWith(JsonHttpResponseHandler.class.getName())) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Runs the main looper until the condition holds and every API request sent so far has been answered and
	 * handled (a screen that loads its page twice has taken both), or fails after 10 s.
	 */
	public static void waitFor(BooleanSupplier condition) {
		waitFor(condition, Duration.ZERO, true);
	}

	/** As waitFor, for a state in the middle of a job: requests may still be under way. */
	public static void waitForMidway(BooleanSupplier condition) {
		waitFor(condition, Duration.ZERO, false);
	}

	/**
	 * As waitFor, with the device's clock moving on 10 ms a round, so other threads' delayed messages (Picasso
	 * hands loaded images over 200 ms later) run.
	 */
	public static void waitForImage(BooleanSupplier condition) {
		waitFor(condition, Duration.ofMillis(10), true);
	}

	private static void waitFor(BooleanSupplier condition, Duration step, boolean settled) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Answered before the looper ran (so it handled every answer) and still after it, with no parsed answer
			// left in the main looper's queue.
			boolean quiet = !settled || answered();
			shadowOf(Looper.getMainLooper()).idleFor(step);
			boolean handled = !settled || answered() && shadowOf(Looper.getMainLooper()).isIdle();
			if (quiet && handled && condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in 10 s");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The user drags the list down from its top and lets go (pull to refresh). */
	public static void pullDown(View list) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 5, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
	}

	/** The text the view with that id shows inside the row. */
	public static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
