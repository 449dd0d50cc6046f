/*
 * Tests the home screen's attention tab. A logged-out tap asks for login with request code 3 and
 * only switches the pager to that tab once login returns. Once logged in, the tab lists videos
 * from followed users, newest first, ten per page, with pull-to-refresh and loading more at the
 * list's end. Other tests cover the row buttons, the prompt shown when nothing is followed, and
 * retrying a next page that failed. The static helpers log in through the real login screen and
 * create follow relations through the server's HTTP API; MineTabTest reuses logInForResult.
 */
package com.solvalio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.Player.videoplayer.VideoInfo;
import com.solvalio.AppTestBase;
import com.solvalio.follow.TabMyFollowPersonalPageActivity;
import com.solvalio.login.LoginActivity;
import com.solvalio.login.UserSession;
import com.solvalio.pano.R;
import com.solvalio.stub.ApiServer;
import com.solvalio.stub.Store;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class AttentionTabTest extends AppTestBase {

	/** Fills in and sends the login screen that the intent opens; it finishes with RESULT_OK. */
	static void logIn(Intent loginIntent, String name, String password) {
		// Fails early if the intent does not target the login screen.
		assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
		((EditText) login.findViewById(R.id.usernameET)).setText(name);
		((EditText) login.findViewById(R.id.passwordET)).setText(password);
		login.findViewById(R.id.loginBtn).performClick();
		// Waiting for the login screen to finish means its request to the server has come back.
		waitFor(login::isFinishing);
	}

	/** Logs in from a tab that asked for login with startActivityForResult, and hands the result back. */
	static void logInForResult(Activity home, int requestCode, String name, String password) {
		// Takes the next activity the tab started for a result, which must be the login request
		// with the expected code.
		ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(requestCode, asked.requestCode);
		logIn(asked.intent, name, password);
		// Returns RESULT_OK with no data to the tab, as the login screen does on success.
		shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, null);
	}

	static void follow(ApiServer server, String follower, String followee) throws Exception {
		// Creates the relation with a GET to the server's follow endpoint, passing the follower as
		// cur_user_id and the followee as user_id.
		try (InputStream in = new URL(server.baseUrl() + "1/relation/user/follow?cur_user_id=" + follower
				+ "&user_id=" + followee).openStream()) {
			// The body is read to the end so the request completes before the test goes on;
			// try-with-resources then closes the stream.
			in.readAllBytes();
		}
	}

	static String id(HomeSquareGridActivity home, int position) {
		// Takes an adapter position, not a child index, so rows that are off screen can be read
		// too.
		return ((VideoInfo) home.videoAdapter.getItem(position)).getVideoId();
	}

	@Test
	public void attentionTabAsksLoginThenListsFollowedVideosRefreshesAndLoadsMore() throws Exception {
		String amy = server.store.addUser("amy", "pw", "Amy");
		String bob = server.store.addUser("bob", "pw", "Bob");
		String dan = server.store.addUser("dan", "pw", "Dan");
		follow(server, amy, bob);
		// Dan is never followed, so his video must not appear anywhere in Amy's list.
		String danVideo = server.store.addVideo(dan, "not followed", "files/d.mp4", 0, 5);
		for (int i = 1; i <= 12; i++) {
			server.store.addVideo(bob, "b" + i, "files/b" + i + ".mp4", 0, 5);
		}
		HomeSquareGridActivity home = Robolectric.buildActivity(HomeSquareGridActivity.class).setup().get();
		home.findViewById(R.id.id_tab_attention).performClick();
		// While logged out, tapping the tab does not switch the pager; it stays on page 0 until
		// the login result comes back.
		assertEquals(0, home.viewPager.getCurrentItem());
		logInForResult(home, 3, "amy", "pw");
		assertEquals(3, home.viewPager.getCurrentItem());
		// Page 1 holds 10 of Bob's 12 videos, newest first, so row 0 is b12.
		waitFor(() -> home.videoAdapter.getCount() == 10 && home.followListView.getChildCount() > 0);
		View first = home.followListView.getChildAt(0);
		assertEquals("Bob", ((TextView) first.findViewById(R.id.pub_user_nicknameTV)).getText());
		assertEquals("视频描述:b12", ((TextView) first.findViewById(R.id.vedioDes)).getText());

		String newest = server.store.addVideo(bob, "b13", "files/b13.mp4", 0, 5);
		pullDown(home.followListView);
		// The pull reloads page 1, where b13, now the newest, takes position 0.
		waitFor(() -> newest.equals(id(home, 0)));

		PlazaTest.scrollToEnd(home.followListView);
		// Reaching the end loads page 2, the remaining 3 of Bob's 13 videos, for 13 in all.
		waitFor(() -> home.videoAdapter.getCount() == 13);
		for (int i = 0; i < 13; i++) {
			assertTrue(!danVideo.equals(id(home, i)));
		}
		// The store's video list holds danVideo at index 0 and b1 at index 1. b1 is Bob's oldest
		// video, so it comes last, at position 12.
		assertEquals(server.store.videos.get(1).id(), id(home, 12));
	}

	@Test
	public void rowButtonsFavourShowQrOpenPublisherAndComments() throws Exception {
		String amy = server.store.addUser("amy", "pw", "Amy");
		String bob = server.store.addUser("bob", "pw", "Bob");
		follow(server, amy, bob);
		server.store.addVideo(bob, "first", "files/a.mp4", 0, 5);
		String video = server.store.addVideo(bob, "second", "files/b.mp4", 0, 5);
		UserSession.getInstance().saveLogin(RuntimeEnvironment.getApplication(), "amy", "pw", amy);
		HomeSquareGridActivity home = Robolectric.buildActivity(HomeSquareGridActivity.class).setup().get();
		home.findViewById(R.id.id_tab_attention).performClick();
		waitFor(() -> home.videoAdapter.getCount() == 2 && home.followListView.getChildCount() > 0);
		// Row 0 is the later video, second, since the newest comes first; video holds its id.
		View row = home.followListView.getChildAt(0);
		Button favour = row.findViewById(R.id.favorite_numBTN);
		assertEquals("喜欢(0)", favour.getText());

		favour.performClick();
		// The button is looked up again from the current first row, as the list can rebuild its
		// rows once the count changes.
		waitFor(() -> "喜欢(1)".equals(((Button) home.followListView.getChildAt(0)
				.findViewById(R.id.favorite_numBTN)).getText().toString()));
		assertEquals("您已添加喜欢哦", ShadowToast.getTextOfLatestToast());
		favour.performClick();
		waitFor(() -> "您已取消喜欢哦".equals(ShadowToast.getTextOfLatestToast()));

		row.findViewById(R.id.qrcodeIV).performClick();
		// The QR code encodes a deep link to the video detail screen, carrying the row's video id.
		assertEquals("solvalio://video_detail?video_id=" + video, VideoDetailTest.decodeShownQr());

		row.findViewById(R.id.userRL).performClick();
		Intent publisher = shadowOf(home).getNextStartedActivity();
		assertEquals(TabMyFollowPersonalPageActivity.class.getName(), publisher.getComponent().getClassName());
		assertEquals(bob, publisher.getStringExtra("user_id"));

		// The comment button opens the video's detail screen, passing the id as currentVideID.
		row.findViewById(R.id.comment_numBTN).performClick();
		Intent comments = shadowOf(home).getNextStartedActivity();
		assertEquals(VideoDetailActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals(video, comments.getStringExtra("currentVideID"));
	}

	@Test
	public void attentionTabWithNoFollowedVideosAsksToFollowSomeone() {
		String amy = server.store.addUser("amy", "pw", "Amy");
		// Amy's own video does not count. With no one followed, the list stays empty and a toast
		// asks her to follow a publisher.
		server.store.addVideo(amy, "own", "files/a.mp4", 0, 5);
		UserSession.getInstance().saveLogin(RuntimeEnvironment.getApplication(), "amy", "pw", amy);
		HomeSquareGridActivity home = Robolectric.buildActivity(HomeSquareGridActivity.class).setup().get();
		home.findViewById(R.id.id_tab_attention).performClick();
		waitFor(() -> "先关注视频发布人哦".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, home.videoAdapter.getCount());
	}

	@Test
	public void attentionTabAsksAFailedNextPageAgain() throws Exception {
		String amy = server.store.addUser("amy", "pw", "Amy");
		String bob = server.store.addUser("bob", "pw", "Bob");
		follow(server, amy, bob);
		for (int i = 1; i <= 12; i++) {
			server.store.addVideo(bob, "b" + i, "files/b" + i + ".mp4", 0, 5);
		}
		UserSession.getInstance().saveLogin(RuntimeEnvironment.getApplication(), "amy", "pw", amy);
		HomeSquareGridActivity home = Robolectric.buildActivity(HomeSquareGridActivity.class).setup().get();
		home.findViewById(R.id.id_tab_attention).performClick();
		waitFor(() -> home.videoAdapter.getCount() == 10 && home.followListView.getChildCount() > 0);
		// Page 2 fails (the stand-in no longer knows amy), then the user scrolls to the end again.
		Store.User user = server.store.user(amy);
		// Removing Amy from the server's users makes the request for page 2 fail.
		server.store.users.remove(user);
		PlazaTest.scrollToEnd(home.followListView);
		waitFor(() -> true);
		// Amy is put back before the retry.
		server.store.users.add(user);
		// Scrolling back to the top and then to the end lets the list reach its end a second time,
		// which must ask for page 2 again; 12 is the 10 already shown plus the 2 left.
		home.followListView.setSelection(0);
		PlazaTest.scrollToEnd(home.followListView);
		waitFor(() -> home.videoAdapter.getCount() == 12);
	}
}
