/*
 * Tests the nearby screen opened from the found tab, with a device position set on the shadow
 * location service and users and videos placed in the server's store. It checks the shown
 * position, the avatar, the people and video lists ordered by distance, and the screens each row
 * opens. Further tests cover punching in, which sends a logged-out user to login first and then
 * stores the position on the server, clearing it again, and punching with no location fix. The
 * last test covers the more-users and more-videos lists with their refresh, paging and inline
 * play. Expected distances rest on a degree of latitude being about 111 km, so 0.001 degree north
 * shows as 111 m.
 */
package com.solvalio.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.solvalio.follow.TabMyFollowPersonalPageActivity;
import com.solvalio.home.VideoDetailActivity;
import com.solvalio.login.LoginActivity;
import com.solvalio.login.UserSession;
import com.solvalio.pano.R;
import com.solvalio.stub.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class NearbyTest extends FoundTestBase {
	/**
	 * The device's position in degrees. Every user here is placed due north of it, so each
	 * distance follows from the latitude gap alone.
	 */
	static final double LAT = 31.2304, LON = 121.4737;

	/** The device's position, as its location service reports it (the host's part). */
	static void setLocation(double lat, double lon) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		fix.setTime(System.currentTimeMillis());
		Context context = RuntimeEnvironment.getApplication();
		// Only the last known GPS location is set and no live updates are sent, so the screen has
		// just this one fix to read.
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	@Test
	public void nearbyShowsAddressOwnAvatarUsersAndVideosAndRowsOpenThem() {
		Store store = server.store;
		Context context = RuntimeEnvironment.getApplication();
		String amy = store.addUser("amy", "pw", "Amy");
		String bob = store.addUser("bob", "pw", "Bob");
		String cat = store.addUser("cat", "pw", "Cat");
		// Cat is 0.01 degree north, about 1.1 km away, and Bob is 0.001 degree north, about 111 m,
		// so Bob must come first in the people list.
		store.user(cat).position = new double[] {LAT + 0.01, LON};
		store.user(bob).position = new double[] {LAT + 0.001, LON};
		// Seventy-five seconds, which the grid shows as 01'15'', that is 1 minute and 15 seconds.
		String river = store.addVideo(bob, "river", "files/none.png", 1, 75);
		store.addVideo(cat, "park", "files/none.png", 1, 30);
		// Amy is logged in but has no stored position, and the wait below expects exactly two
		// people: Bob and Cat.
		UserSession.getInstance().saveLogin(context, "amy", "pw", amy);
		UserSession.getInstance().saveAvatar(context, server.baseUrl() + "files/none.png");
		setLocation(LAT, LON);

		NearbyActivity nearby = fromFoundTab(R.id.nearbyLO, NearbyActivity.class);
		waitFor(() -> nearby.peopleListView.getChildCount() == 2 && nearby.videoGridView.getChildCount() == 2);
		// The location line is the latitude and longitude joined by a comma, here
		// 31.2304,121.4737.
		assertEquals(LAT + "," + LON, nearby.locationView.getText().toString());
		// The avatar the stand-in serves is 16 px wide; the placeholder is 64.
		waitForImage(() -> nearby.portraitView.getDrawable().getIntrinsicWidth() == 16);
		ListView people = nearby.peopleListView;
		assertEquals("Bob", text(people.getChildAt(0), R.id.nearNicknameTV));
		assertEquals("111米", text(people.getChildAt(0), R.id.nearUserDisTV));
		assertEquals("Cat", text(people.getChildAt(1), R.id.nearNicknameTV));
		// Grid item 0 is river, Bob's video, because Bob is the nearer publisher.
		assertEquals("01'15''", text(nearby.videoGridView.getChildAt(0), R.id.nearVedioDuration));

		// Tapping Bob's row asks for his personal page by user id; tapping the first video asks
		// for its detail by video id.
		people.getChildAt(0).findViewById(R.id.moreNearUserLO).performClick();
		assertEquals(bob, sent(nearby, TabMyFollowPersonalPageActivity.class).getStringExtra("user_id"));
		nearby.videoGridView.getChildAt(0).findViewById(R.id.nearvedio_snapshot).performClick();
		assertEquals(river, sent(nearby, VideoDetailActivity.class).getStringExtra("currentVideID"));
	}

	@Test
	public void punchAsksLoggedOutUserToLogInThenStoresPositionAndClearRemovesIt() {
		Store store = server.store;
		String amy = store.addUser("amy", "pw", "Amy");
		String bob = store.addUser("bob", "pw", "Bob");
		setLocation(LAT, LON);
		NearbyActivity nearby = fromFoundTab(R.id.nearbyLO, NearbyActivity.class);
		// Waiting for the location text means the fix has been read before punching; the no-fix
		// test shows that a punch without one sends nothing.
		waitFor(() -> nearby.locationView.getText().length() > 0);

		// With nobody logged in, the punch starts login for a result with request code 20 instead
		// of sending the position.
		nearby.signButton.performClick();
		ShadowActivity.IntentForResult forLogin = shadowOf(nearby).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), forLogin.intent.getComponent().getClassName());
		assertEquals(20, forLogin.requestCode);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, forLogin.intent).setup().get();
		((EditText) login.findViewById(R.id.usernameET)).setText("amy");
		((EditText) login.findViewById(R.id.passwordET)).setText("pw");
		login.findViewById(R.id.loginBtn).performClick();
		waitFor(login::isFinishing);
		// Hands the login screen's own result code and intent back to the nearby screen, which
		// then carries on with the punch.
		shadowOf(nearby).receiveResult(forLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
		// After a punch only the clear button is visible; clearing swaps the two buttons back.
		assertEquals(View.INVISIBLE, nearby.signButton.getVisibility());
		assertEquals(View.VISIBLE, nearby.unsignButton.getVisibility());
		// The server now holds Amy's position, matching the device fix within 1e-5 degree.
		assertEquals(LAT, store.user(amy).position[0], 1e-5);
		assertEquals(LON, store.user(amy).position[1], 1e-5);

		// Another user near by now finds her.
		UserSession.getInstance().saveLogin(nearby, "bob", "pw", bob);
		// Bob has no position of his own, so a fresh nearby screen for him lists exactly one
		// person: Amy at the punched position.
		NearbyActivity bobs = Robolectric.buildActivity(NearbyActivity.class).setup().get();
		waitFor(() -> bobs.peopleListView.getChildCount() == 1);
		assertEquals("Amy", text(bobs.peopleListView.getChildAt(0), R.id.nearNicknameTV));

		// Amy is logged in again before clearing, as it is her stored position that must go.
		UserSession.getInstance().saveLogin(nearby, "amy", "pw", amy);
		nearby.unsignButton.performClick();
		waitFor(() -> "清除签到成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, nearby.signButton.getVisibility());
		assertEquals(View.INVISIBLE, nearby.unsignButton.getVisibility());
		assertNull(store.user(amy).position);
	}

	@Test
	public void punchWithoutALocationFixSendsNothing() {
		String amy = server.store.addUser("amy", "pw", "Amy");
		UserSession.getInstance().saveLogin(RuntimeEnvironment.getApplication(), "amy", "pw", amy);
		// setLocation is not called here, so the screen has no fix. The punch then leaves the
		// location text empty, the punch button in place and the stored position null.
		NearbyActivity nearby = Robolectric.buildActivity(NearbyActivity.class).setup().get();
		nearby.signButton.performClick();
		// Idling the main looper runs any work the click posted before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", nearby.locationView.getText().toString());
		assertEquals(View.VISIBLE, nearby.signButton.getVisibility());
		assertNull(server.store.user(amy).position);
	}

	@Test
	public void moreNearbyUsersAndVideosRefreshLoadMoreAndOpenRows() {
		Store store = server.store;
		String[] users = new String[7], videos = new String[7];
		for (int i = 0; i < 7; i++) {
			users[i] = store.addUser("u" + i, "pw", "User" + i);
			// Users sit 0.001 degree apart going north: u0 is 111 m away, u1 222 m, and so on, so
			// they list in index order.
			store.user(users[i]).position = new double[] {LAT + 0.001 * (i + 1), LON};
			// Each user gets one video, vi, so the video list follows the same order as the users.
			videos[i] = store.addVideo(users[i], "v" + i, "files/v" + i + ".mp4", 1, 30);
		}
		setLocation(LAT, LON);
		NearbyActivity nearby = fromFoundTab(R.id.nearbyLO, NearbyActivity.class);
		waitFor(() -> nearby.locationView.getText().length() > 0);

		nearby.moreUsersLayout.performClick();
		MoreNearUsersActivity more = next(nearby, MoreNearUsersActivity.class);
		ListView list = more.listView;
		// Page 1 (5 rows) fits the screen, so reaching its last row loads page 2.
		waitFor(() -> list.getAdapter().getCount() == 7);
		assertEquals("User0", text(list.getChildAt(0), R.id.nearNicknameTV));
		assertEquals("111米", text(list.getChildAt(0), R.id.nearUserDisTV));
		String near = store.addUser("near", "pw", "Near");
		store.user(near).position = new double[] {LAT + 0.0001, LON};
		pullDown(list);
		// Near, about 11 m away at 0.0001 degree, comes first after the pull. The count is 8: the
		// seven earlier users plus her.
		waitFor(() -> "Near".equals(text(list.getChildAt(0), R.id.nearNicknameTV)) && list.getAdapter().getCount() == 8);
		list.getChildAt(0).findViewById(R.id.moreNearUserLO).performClick();
		assertEquals(near, sent(more, TabMyFollowPersonalPageActivity.class).getStringExtra("user_id"));

		nearby.moreVideoLayout.performClick();
		MoreNearVideoActivity moreVideos = next(nearby, MoreNearVideoActivity.class);
		ListView videoList = moreVideos.listView;
		// The null check keeps the wait from failing before the list has an adapter.
		waitFor(() -> videoList.getAdapter() != null && videoList.getAdapter().getCount() == 5);
		// Page 1 holds 5 videos, and row 0 is v0, from u0 at 111 m.
		assertEquals("距离:111米", text(videoList.getChildAt(0), R.id.diffTV));
		reachEndFailingOnce(videoList);
		waitFor(() -> videoList.getAdapter().getCount() == 7);
		// Page 2 adds v5 and v6, so item 6 is the last and farthest video.
		assertEquals("v6", moreVideos.videoAdapter.getItemAt(6).getDescription());
		// Removing u0's position drops v0 from the results, so after the pull row 0 is v1 at 222
		// m.
		store.user(users[0]).position = null;
		videoList.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		pullDown(videoList);
		waitFor(() -> "距离:222米".equals(text(videoList.getChildAt(0), R.id.diffTV)));

		// Row 0 is now v1, so the detail screen is asked for videos[1].
		videoList.performItemClick(videoList.getChildAt(0), 0, 0);
		assertEquals(videos[1], sent(moreVideos, VideoDetailActivity.class).getStringExtra("currentVideID"));
		View row = videoList.getChildAt(0);
		// Playing inside the row shows the small player area in place of the snapshot, and the
		// adapter's player is given v1's file URL on the server.
		row.findViewById(R.id.clickPlayBtn).performClick();
		assertEquals(View.VISIBLE, row.findViewById(R.id.smallSreenPlayRL).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.videoSnapshotRL).getVisibility());
		assertEquals(DataSource.toDataSource(server.baseUrl() + "files/v1.mp4"),
				shadowOf(moreVideos.videoAdapter.mediaPlayer).getDataSource());
	}
}
