/*
 * Drives HomeSquareGridActivity under Robolectric against the test server's store, which each test
 * seeds first, and checks the plaza grid's paging, refresh, cell views, click navigation and
 * network banner. The helpers work together: scrollToEnd stands in for a pull up, grid reaches the
 * GridView, id reads a video id by adapter position, and network sets the active network the app
 * sees. The app loads data asynchronously, so each test polls with waitFor before asserting.
 */
package com.solvalio.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.solvalio.AppTestBase;
import com.solvalio.login.UserSession;
import com.solvalio.pano.R;
import com.solvalio.stub.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

public class PlazaTest extends AppTestBase {

	/** Scrolls the list to its last row, as a pull up does. */
	static void scrollToEnd(AbsListView list) {
		list.setSelection(list.getCount() - 1);
		// Idling the main looper runs the layout and scroll callbacks queued by setSelection, so
		// the end-of-list load starts before the caller begins waiting.
		shadowOf(list.getContext().getMainLooper()).idle();
	}

	static GridView grid(HomeSquareGridActivity home) {
		// home.gridView is a wrapper whose first child is the real GridView; the cast fails if
		// that child changes.
		return (GridView) home.gridView.getChildAt(0);
	}

	static String id(HomeSquareGridActivity home, int position) {
		return ((VideoItem) home.gridAdapter.getItem(position)).getVideoId();
	}

	static void network(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network reads as offline; otherwise a connected Wi-Fi network is reported.
		shadowOf(cm).setActiveNetworkInfo(!connected ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	@Test
	public void homeTabShowsPlazaPageOneRefreshesOnPullDownAndLoadsPageTwoOnPullUp() {
		String amy = server.store.addUser("amy", "pw", "Amy");
		for (int i = 1; i <= 25; i++) {
			// Video i lasts 60+i seconds, so v25 runs 85 s; the store hands out ids "1" to "25" in
			// insertion order.
			server.store.addVideo(amy, "v" + i, "files/v" + i + ".mp4", 0, 60 + i);
		}
		HomeSquareGridActivity home = Robolectric.buildActivity(HomeSquareGridActivity.class).setup().get();
		waitFor(() -> grid(home).getChildCount() > 1);
		// Pages hold 20, so only the newest 20 of 25 (ids 25 down to 6) load first, newest at
		// position 0.
		assertEquals(20, home.gridAdapter.getCount());
		assertEquals("25", id(home, 0));
		// The newest video's cell shows its duration (85 s)
		assertEquals("01'25''", ((TextView) grid(home).getChildAt(0).findViewById(R.id.tv_duration)).getText());

		server.store.addVideo(amy, "v26", "files/v26.mp4", 0, 10);
		// A pull down reloads page one, so the count stays 20 (ids 26 down to 7) instead of
		// growing.
		pullDown(home.gridView);
		waitFor(() -> "26".equals(id(home, 0)));
		assertEquals(20, home.gridAdapter.getCount());

		scrollToEnd(grid(home));
		// Page two after the refresh holds ids 6 to 1, giving 20 + 6 = 26 rows: position 19 is
		// "7", position 20 is "6" and the last, 25, is "1".
		waitFor(() -> home.gridAdapter.getCount() == 26);
		assertEquals("7", id(home, 19));
		assertEquals("6", id(home, 20));
		assertEquals("1", id(home, 25));
	}

	@Test
	public void plazaLoadsItsPageTwoAfterTheAttentionTabPaged() throws Exception {
		String amy = server.store.addUser("amy", "pw", "Amy");
		String bob = server.store.addUser("bob", "pw", "Bob");
		for (int i = 1; i <= 25; i++) {
			server.store.addVideo(bob, "v" + i, "files/v" + i + ".mp4", 0, 5);
		}
		// Amy follows Bob, so the attention tab has Bob's 25 videos to page through.
		AttentionTabTest.follow(server, amy, bob);
		UserSession.getInstance().saveLogin(RuntimeEnvironment.getApplication(), "amy", "pw", amy);
		HomeSquareGridActivity home = Robolectric.buildActivity(HomeSquareGridActivity.class).setup().get();
		waitFor(() -> home.gridAdapter.getCount() == 20);
		home.findViewById(R.id.id_tab_attention).performClick();
		// The attention list pages by 10; one pull up there takes it to 20.
		waitFor(() -> home.videoAdapter.getCount() == 10);
		scrollToEnd(home.followListView);
		waitFor(() -> home.videoAdapter.getCount() == 20);

		home.findViewById(R.id.id_tab_home).performClick();
		scrollToEnd(grid(home));
		// Reaching 25 shows the plaza still asks its own page two (the last 5) after the attention
		// tab has advanced its paging.
		waitFor(() -> home.gridAdapter.getCount() == 25);
	}

	@Test
	public void gridCellTypeIconFollowsVideoType() {
		String amy = server.store.addUser("amy", "pw", "Amy");
		// The fourth argument is the video type: 3, 1 and 0 here.
		server.store.addVideo(amy, "round", "files/a.mp4", 3, 5);
		server.store.addVideo(amy, "pano", "files/b.mp4", 1, 5);
		server.store.addVideo(amy, "flat", "files/c.mp4", 0, 5);
		HomeSquareGridActivity home = Robolectric.buildActivity(HomeSquareGridActivity.class).setup().get();
		waitFor(() -> grid(home).getChildCount() == 3);
		// Indexed by grid position, newest first: flat (type 0), pano (type 1), round (type 3);
		// only type 0 hides the icon and drops the strip.
		int[] icon = {View.INVISIBLE, View.VISIBLE, View.VISIBLE};
		int[] strip = {View.GONE, View.VISIBLE, View.VISIBLE};
		for (int i = 0; i < 3; i++) {
			View cell = grid(home).getChildAt(i);
			assertEquals(icon[i], cell.findViewById(R.id.iv_video_type).getVisibility());
			assertEquals(strip[i], cell.findViewById(R.id.siv_pano_snapshot).getVisibility());
		}
	}

	@Test
	public void gridCellOpensVideoDetailWithItsVideo() {
		String amy = server.store.addUser("amy", "pw", "Amy");
		server.store.addVideo(amy, "older", "files/a.mp4", 0, 5);
		String newer = server.store.addVideo(amy, "newer", "files/b.mp4", 0, 5);
		HomeSquareGridActivity home = Robolectric.buildActivity(HomeSquareGridActivity.class).setup().get();
		waitFor(() -> grid(home).getChildCount() == 2);
		// Position 0 is the newest video, so the started intent must carry the id of "newer", not
		// "older".
		grid(home).performItemClick(grid(home).getChildAt(0), 0, 0);
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(newer, detail.getStringExtra("currentVideID"));
	}

	@Test
	public void networkBannerShowsWithoutNetworkAndHidesOnHomeTabWhenBack() {
		network(false);
		HomeSquareGridActivity home = Robolectric.buildActivity(HomeSquareGridActivity.class).setup().get();
		View banner = home.findViewById(R.id.netErrorHitRL);
		assertEquals(View.VISIBLE, banner.getVisibility());

		network(true);
		// Leaving for another tab and coming back to home rechecks the network, which is now
		// connected, so the banner hides.
		home.findViewById(R.id.id_tab_found).performClick();
		home.findViewById(R.id.id_tab_home).performClick();
		assertEquals(View.GONE, banner.getVisibility());

		network(false);
		// A click on the home tab while already on it rechecks too and shows the banner again.
		home.findViewById(R.id.id_tab_home).performClick();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void plazaAsksAFailedPageTwoAgainOnTheNextPullUp() {
		String amy = server.store.addUser("amy", "pw", "Amy");
		for (int i = 1; i <= 25; i++) {
			server.store.addVideo(amy, "v" + i, "files/v" + i + ".mp4", 0, 5);
		}
		HomeSquareGridActivity home = Robolectric.buildActivity(HomeSquareGridActivity.class).setup().get();
		waitFor(() -> grid(home).getChildCount() > 1 && home.gridAdapter.getCount() == 20);
		// Page 2 fails: the stand-in no longer knows the videos' publisher.
		Store.User user = server.store.user(amy);
		// With the publisher gone, the page-two request fails.
		server.store.users.remove(user);
		scrollToEnd(grid(home));
		// A condition that is already true ends the wait at once, giving the failing reply its
		// turn before the publisher is restored.
		waitFor(() -> true);
		server.store.users.add(user);
		grid(home).setSelection(0);
		// Going back to the top and down again raises a new end-of-list event; 25 rows prove page
		// two was asked again rather than skipped.
		scrollToEnd(grid(home));
		waitFor(() -> home.gridAdapter.getCount() == 25);
	}
}
