package com.solvalio.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solvalio.AppTestBase;
import com.solvalio.home.HomeSquareGridActivity;
import com.solvalio.login.UserSession;
import com.solvalio.pano.R;

import java.io.IOException;
import java.io.OutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Helpers for the mine tab's tests: a logged-in user, the launcher's mine menu, the screens it opens. */
public abstract class MineTestBase extends AppTestBase {
	String me;

	/** Adds the user amy (nickname Amy) to the store and logs her in. */
	void logIn() {
		me = server.store.addUser("amy", "pw", "Amy");
		UserSession.getInstance().saveLogin(RuntimeEnvironment.getApplication(), "amy", "pw", me);
	}

	/** Opens the launcher and taps the mine tab; gives the menu once it shows the profile. */
	static ListView mineMenu() {
		HomeSquareGridActivity home = Robolectric.buildActivity(HomeSquareGridActivity.class).setup().get();
		home.findViewById(R.id.id_tab_mine).performClick();
		ListView menu = home.findViewById(R.id.tab_mine_listview);
		waitFor(() -> rows(menu) == 6 && ((UserProfile) menu.getAdapter().getItem(0)).getUserId() != null);
		return menu;
	}

	/** Taps the menu's row and opens the screen it starts. */
	static <T extends Activity> ActivityController<T> open(ListView menu, int row, Class<T> screen) {
		menu.performItemClick(menu.getChildAt(row), row, row);
		return next((Activity) menu.getContext(), screen);
	}

	/** Opens the screen the activity's last click started, with the intent it sent. */
	static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** Saves a file to the device's storage through its media store, as a camera app does (the host's part); gives its path. */
	static String deviceMedia(Uri table, String name, byte[] data, ContentValues values) throws IOException {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
		Uri item = resolver.insert(table, values);
		try (OutputStream out = resolver.openOutputStream(item)) {
			out.write(data);
		}
		try (Cursor c = resolver.query(item, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
			c.moveToFirst();
			return c.getString(0);
		}
	}

	/** The text of the view in the list's row. */
	static String text(ListView list, int row, int id) {
		return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
	}

	/** Lays the list out at a phone's size and gives its row count. */
	static int rows(ListView list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list.getChildCount();
	}
}
