package com.solvalio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.a.ApiConfig;
import com.solvalio.stub.ApiServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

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
		server.stop();
	}

	/** Runs the main looper until the condition holds (HTTP callbacks arrive there), or fails after 10 s. */
	public static void waitFor(BooleanSupplier condition) {
		waitFor(condition, Duration.ZERO);
	}

	/**
	 * As waitFor, with the device's clock moving on 10 ms a round, so other threads' delayed messages (Picasso
	 * hands loaded images over 200 ms later) run.
	 */
	public static void waitForImage(BooleanSupplier condition) {
		waitFor(condition, Duration.ofMillis(10));
	}

	private static void waitFor(BooleanSupplier condition, Duration step) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(step);
			if (condition.getAsBoolean()) {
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
}
