/*
 * Tests the home screen's mine tab. A logged-out tap asks for login with request code 4 before
 * switching to the tab. The tab's list then shows the nickname and six rows; rows 0 to 4 open
 * their screens in order and the last row asks to log out. In the logout dialog, cancel keeps the
 * session and the tab, while confirm ends the session and returns to the home tab, shown by the
 * home label's selected colour.
 */
package com.solvalio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.solvalio.AppTestBase;
import com.solvalio.login.UserSession;
import com.solvalio.mine.MineFavoriteRecordActivity;
import com.solvalio.mine.MineLocalVideoListActivity;
import com.solvalio.mine.MinePerInfoActivity;
import com.solvalio.mine.UserProfile;
import com.solvalio.mine.uploadFile.MineUploadFileActivity;
import com.solvalio.pano.R;
import com.umeng.fb.CustomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class MineTabTest extends AppTestBase {

	/**
	 * The mine tab's list, looked up from the activity on each call.
	 */
	static ListView rows(HomeSquareGridActivity home) {
		return home.findViewById(R.id.tab_mine_listview);
	}

	/** Scrolls the row into view and taps it. */
	static void tapRow(HomeSquareGridActivity home, int position) {
		ListView list = rows(home);
		// The wait holds until the row lies between the first and last visible positions, since
		// the scroll takes effect on a later layout pass.
		list.setSelection(position);
		waitFor(() -> list.getFirstVisiblePosition() <= position && position <= list.getLastVisiblePosition());
		// getChildAt takes an index among the visible rows, so the adapter position is offset by
		// the first visible one. Position 5 with row 2 first on screen is child 3.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
	}

	@Test
	public void mineTabAsksLoginThenShowsNicknameAndEachRowOpensItsScreen() {
		String amy = server.store.addUser("amy", "pw", "Amy");
		HomeSquareGridActivity home = Robolectric.buildActivity(HomeSquareGridActivity.class).setup().get();
		home.findViewById(R.id.id_tab_mine).performClick();
		AttentionTabTest.logInForResult(home, 4, "amy", "pw");
		assertEquals(4, home.viewPager.getCurrentItem());
		waitFor(() -> rows(home).getChildCount() > 0 && "Amy".equals(((TextView) rows(home).getChildAt(0)
				.findViewById(R.id.tv_tab_mine_nickname)).getText().toString()));
		// Six rows: the profile row at 0, four screen rows, and the logout row at 5.
		assertEquals(6, rows(home).getCount());

		tapRow(home, 0);
		Intent info = shadowOf(home).getNextStartedActivity();
		assertEquals(MinePerInfoActivity.class.getName(), info.getComponent().getClassName());
		// Row 0 passes Amy's profile as a serializable extra under mine_per_info.
		assertEquals(amy, ((UserProfile) info.getSerializableExtra("mine_per_info")).getUserId());
		// Rows 1 to 4 open these screens, in this order.
		Class<?>[] screens = {MineLocalVideoListActivity.class, MineUploadFileActivity.class,
				MineFavoriteRecordActivity.class, CustomActivity.class};
		for (int i = 0; i < screens.length; i++) {
			tapRow(home, i + 1);
			assertEquals(screens[i].getName(), VideoDetailTest.startedClass(home));
		}
		tapRow(home, 5);
		// Row 5 opens a confirmation dialog rather than a screen.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void logOutCancelKeepsSessionAndConfirmClearsItAndReturnsHome() {
		String amy = server.store.addUser("amy", "pw", "Amy");
		UserSession.getInstance().saveLogin(RuntimeEnvironment.getApplication(), "amy", "pw", amy);
		HomeSquareGridActivity home = Robolectric.buildActivity(HomeSquareGridActivity.class).setup().get();
		home.findViewById(R.id.id_tab_mine).performClick();
		waitFor(() -> rows(home).getChildCount() > 0);

		tapRow(home, 5);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> !dialog.isShowing());
		// Cancel leaves the session and the mine tab (page 4) as they were.
		assertTrue(UserSession.getInstance().isLoggedIn(home));
		assertEquals(4, home.viewPager.getCurrentItem());

		tapRow(home, 5);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> !UserSession.getInstance().isLoggedIn(home));
		// Confirm clears the session and moves the pager back to page 0, whose tab label takes the
		// selected colour.
		assertEquals(0, home.viewPager.getCurrentItem());
		assertEquals(home.getResources().getColor(R.color.common_bottom_selectedcyan),
				((TextView) home.findViewById(R.id.id_tab_home_tv)).getCurrentTextColor());
	}
}
