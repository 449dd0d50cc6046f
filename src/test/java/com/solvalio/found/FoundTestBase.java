package com.solvalio.found;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.a.ApiConfig;
import com.solvalio.AppTestBase;
import com.solvalio.home.HomeSquareGridActivity;
import com.solvalio.pano.R;

import org.robolectric.Robolectric;

/** Helpers for the found tab's tests: open a screen as the user does, and follow the intents it sends. */
public abstract class FoundTestBase extends AppTestBase {

	/** Opens the launcher, taps the found tab and the given entry, and opens the screen it starts. */
	public static <T extends Activity> T fromFoundTab(int entryId, Class<T> screen) {
		HomeSquareGridActivity home = Robolectric.buildActivity(HomeSquareGridActivity.class).setup().get();
		home.findViewById(R.id.id_tab_found).performClick();
		home.findViewById(entryId).performClick();
		return next(home, screen);
	}

	/** Opens the screen the activity's last click started, with the intent it sent. */
	public static <T extends Activity> T next(Activity from, Class<T> screen) {
		return Robolectric.buildActivity(screen, sent(from, screen)).setup().get();
	}

	/**
	 * The user scrolls to the list's last row while the server answers the next page with an error,
	 * then, once it answers again, scrolls to the last row once more.
	 */
	public static void reachEndFailingOnce(ListView list) {
		String url = ApiConfig.baseUrl;
		ApiConfig.baseUrl = url + "down/";
		list.setSelection(list.getAdapter().getCount() - 1);
		waitFor(() -> true);
		ApiConfig.baseUrl = url;
		list.setSelection(list.getAdapter().getCount() - 1);
	}

	/** The intent the activity's last click sent, checked to start the given screen. */
	public static Intent sent(Activity from, Class<? extends Activity> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(screen.getName())) {
			throw new AssertionError("expected " + screen.getName() + ", started " + intent);
		}
		return intent;
	}
}
