/*
 * Launches the app's launcher activity against a freshly started local API server and prints what
 * its first screen shows. start() starts the server and gives its URL to both ApiConfig.baseUrl
 * and the api.url system property. It then finds the launcher through a MAIN/LAUNCHER intent,
 * builds that activity with Robolectric, lets the main looper and the network settle, and hands
 * the decor view to print. print walks the view tree depth first, two spaces deeper per level.
 */
package com.solvalio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.a.ApiConfig;
import com.solvalio.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): the API server stand-in, the app pointed at it, and the manifest's launcher
 * activity, printing what the screen shows. Not part of the normal test run (no Test in its name).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		ApiServer server = new ApiServer();
		String url = server.start();
		System.setProperty("api.url", url);
		ApiConfig.baseUrl = url;
		Context context = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// setPackage limits the match to this app's own activities; resolveActivity returns null
		// when nothing matches, and the next lines then throw.
		ResolveInfo launcher = context.getPackageManager().resolveActivity(main, 0);
		System.out.println("API server stand-in at " + url);
		System.out.println("Launching " + launcher.activityInfo.name);
		Activity activity = Robolectric.buildActivity(
				Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
		// idle runs the main looper's queued work, and the 500 ms sleep gives the HTTP client's
		// threads time to answer the first requests. The second idle handles what they posted;
		// unlike waitFor, nothing checks that every answer arrived.
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		print(activity.getWindow().getDecorView(), "");
		server.stop();
	}

	/** Prints the shown views: texts, and the rows of lists and grids. */
	private static void print(View view, String indent) {
		// getGlobalVisibleRect is false for a view with no part on screen, and returning before
		// the loop skips that view's children as well.
		if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		String name = view.getClass().getSimpleName();
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text.length() > 0) {
				System.out.println(indent + name + ": " + text);
			}
		} else if (view instanceof AdapterView) {
			System.out.println(indent + name + " (" + ((AdapterView<?>) view).getCount() + " rows)");
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
