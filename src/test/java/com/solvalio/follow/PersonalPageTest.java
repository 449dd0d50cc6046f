/*
 * Drives a user's personal page, and the fans and follows lists it opens, against the local API
 * server. Each test fills the server's Store before opening a screen, since pages request their
 * data as soon as they are set up. row, open and openList act out the user's scrolling and taps
 * and follow the intent the last click started. follow calls the server's own follow endpoint,
 * which toggles the pair, so tests can shape relations without any screen. The waits come from
 * AppTestBase and return only once every request sent so far has been answered and handled.
 */
package com.solvalio.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.Player.videoplayer.Near720FullScreenPlayActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solvalio.AppTestBase;
import com.solvalio.home.VideoDetailActivity;
import com.solvalio.login.LoginActivity;
import com.solvalio.login.UserSession;
import com.solvalio.pano.R;
import com.solvalio.stub.Store;

import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class PersonalPageTest extends AppTestBase {

	/** Scrolls the list to a row and lays it out, as the user scrolling there; returns the row's view. */
	static View row(ListView list, int position) {
		// setSelection moves the first visible position and populateItems lays the rows out. The
		// ListView holds children only for shown rows, so the child index is the position minus
		// the first visible one: if the list shows rows 3 onward, row 8 is child 5.
		list.setSelection(position);
		shadowOf(list).populateItems();
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	static int count(ListView list) {
		// Counts the adapter's rows, which on the personal page include the header at position 0,
		// so eight videos give 9.
		return list.getAdapter().getCount();
	}

	/** A finger dragged down from the top of the list. */
	static void pull(ListView list) {
		// Scrolls to row 0 first, so the drag begins with the top of the list shown.
		row(list, 0);
		pullDown(list);
	}

	static <T extends Activity> T open(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent from the shadow's queue, so each call returns
		// the next one started; the class name is checked before the activity is built with that
		// same intent.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** One user follows (or, again, unfollows) another, through the stand-in's own endpoint. */
	void follow(String me, String them) throws Exception {
		// cur_user_id is the follower and user_id the user followed; the stream is opened only to
		// send the GET and is closed unread.
		new URL(server.baseUrl() + "1/relation/user/follow?cur_user_id=" + me + "&user_id=" + them).openStream().close();
	}

	ListView openPage(String userId, int rows) {
		// The page reads its user from the user_id extra; rows is the header plus the videos of
		// page 1.
		TabMyFollowPersonalPageActivity page = Robolectric.buildActivity(TabMyFollowPersonalPageActivity.class,
				new Intent().putExtra("user_id", userId)).setup().get();
		ListView list = page.findViewById(R.id.lv_personal_index);
		waitFor(() -> count(list) == rows);
		return list;
	}

	static String decodeQr(Dialog dialog) throws Exception {
		// The QR image is read back from the dialog's ImageView, its ARGB pixels copied row by row
		// with the width as stride, and decoded with ZXing; decode throws when it finds no code,
		// which fails the test.
		Bitmap qr = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.ecode_img)).getDrawable()).getBitmap();
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
	}

	@Test
	public void publisherTapOpensPageWithUserAndVideosThatRefreshAndLoadMore() {
		Store store = server.store;
		String amy = store.addUser("amy", "pw", "Amy");
		store.user(amy).intro = "sea lover";
		// Nine videos fill page 1's eight video rows and leave v1 for page 2.
		for (int i = 1; i <= 9; i++) {
			store.addVideo(amy, "v" + i, "files/v" + i + ".mp4", 1, 30);
		}
		VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class,
				new Intent().putExtra("currentVideID", "9")).setup().get();
		ListView comments = detail.findViewById(R.id.lv_video_comments);
		waitFor(() -> count(comments) > 0);
		// Row 0 of the comments list carries the author block, whose tap starts the publisher's
		// page.
		row(comments, 0).findViewById(R.id.rl_tab_home_video_detail_author).performClick();
		TabMyFollowPersonalPageActivity page = open(detail, TabMyFollowPersonalPageActivity.class);
		ListView list = page.findViewById(R.id.lv_personal_index);

		// Page 1: the header and eight videos, newest first.
		waitFor(() -> count(list) == 9);
		View header = row(list, 0);
		assertEquals("Amy", text(header, R.id.tv_personal_nickname));
		assertEquals("sea lover", text(header, R.id.tv_personal_intro));
		// Nine videos, no follows and no fans; with nobody logged in, the button offers to follow.
		assertEquals("视频数:9", text(header, R.id.tv_personal_pub_video_num));
		assertEquals("关注数:0", text(header, R.id.tv_personal_pub_video_follow_num));
		assertEquals("粉丝数:0", text(header, R.id.tv_personal_pub_video_fans_num));
		assertEquals("加关注", text(header, R.id.add_follow_BTN));
		// The avatar: the stand-in's 16x9 image in place of the 64x64 placeholder.
		ImageView avatar = header.findViewById(R.id.iv_tab_follow_personal_avatar);
		// The check that row 0 is still the header makes sure the avatar being read is the one on
		// screen, not a view swapped out by a relayout.
		waitForImage(() -> row(list, 0) == header && avatar.getDrawable().getIntrinsicWidth() == 16);
		// Header and video rows share one layout: the header hides the video block, and video rows
		// hide the personal block.
		assertEquals(View.GONE, header.findViewById(R.id.ly_tab_follow_personal_pub_video).getVisibility());
		View first = row(list, 1);
		assertEquals(View.GONE, first.findViewById(R.id.ly_tab_follow_personal_index_detail).getVisibility());
		assertEquals("视频描述:v9", text(first, R.id.vedioDes));
		assertEquals("Amy", text(first, R.id.pub_user_nicknameTV));
		assertEquals("0次播放", text(first, R.id.diffTV));

		// Scrolling to the end loads page 2.
		row(list, 8);
		waitFor(() -> count(list) == 10);
		assertEquals("视频描述:v1", text(row(list, 9), R.id.vedioDes));

		// Pulling down reloads page 1 in place of the rows, and the user's counts.
		store.addVideo(amy, "v10", "files/v10.mp4", 1, 30);
		pull(list);
		waitFor(() -> count(list) == 9);
		assertEquals("视频描述:v10", text(row(list, 1), R.id.vedioDes));
		// The header's video count is awaited on its own rather than assumed to arrive with the
		// rows.
		waitFor(() -> text(row(list, 0), R.id.tv_personal_pub_video_num).equals("视频数:10"));
		page.findViewById(R.id.tv_tab_follow_personal_back).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void followButtonSendsLoggedOutUserToLoginThenTogglesFollowAndFans() {
		String amy = server.store.addUser("amy", "pw", "Amy");
		server.store.addUser("bob", "pw", "Bob");
		ActivityController<TabMyFollowPersonalPageActivity> controller = Robolectric.buildActivity(
				TabMyFollowPersonalPageActivity.class, new Intent().putExtra("user_id", amy)).setup();
		ListView list = controller.get().findViewById(R.id.lv_personal_index);
		waitFor(() -> count(list) == 1);
		row(list, 0).findViewById(R.id.add_follow_BTN).performClick();

		// A click with nobody logged in starts the login screen instead of following.
		LoginActivity login = open(controller.get(), LoginActivity.class);
		((EditText) login.findViewById(R.id.usernameET)).setText("bob");
		((EditText) login.findViewById(R.id.passwordET)).setText("pw");
		login.findViewById(R.id.loginBtn).performClick();
		waitFor(login::isFinishing);
		// Brings the page back the way it returns after the login screen closes; the checks below
		// expect the next click to follow as bob.
		controller.pause().stop().restart().start().resume();

		waitFor(() -> count(list) == 1);
		row(list, 0).findViewById(R.id.add_follow_BTN).performClick();
		// Following amy as bob flips the button to its cancel label and raises her fans to 1.
		waitFor(() -> text(row(list, 0), R.id.add_follow_BTN).equals("取消关注"));
		assertEquals("粉丝数:1", text(row(list, 0), R.id.tv_personal_pub_video_fans_num));
		// The stand-in stored it: a fresh page shows the follow.
		View header = row(openPage(amy, 1), 0);
		waitFor(() -> text(header, R.id.add_follow_BTN).equals("取消关注"));
		assertEquals("粉丝数:1", text(header, R.id.tv_personal_pub_video_fans_num));

		// The first page's button toggles back: unfollowed, fans 0.
		row(list, 0).findViewById(R.id.add_follow_BTN).performClick();
		waitFor(() -> text(row(list, 0), R.id.add_follow_BTN).equals("加关注"));
		assertEquals("粉丝数:0", text(row(list, 0), R.id.tv_personal_pub_video_fans_num));
	}

	@Test
	public void userAndVideoQrCodesDecodeToTheirLinks() throws Exception {
		String amy = server.store.addUser("amy", "pw", "Amy");
		// Newest first: row 1 holds the newer video, row 2 the older.
		String older = server.store.addVideo(amy, "older", "files/a.mp4", 1, 30);
		server.store.addVideo(amy, "newer", "files/b.mp4", 1, 30);
		ListView list = openPage(amy, 3);

		row(list, 0).findViewById(R.id.qrcode_perIV).performClick();
		// getLatestDialog is the dialog last shown; its content view holds the name or title shown
		// with the code.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Amy", text(dialog.findViewById(android.R.id.content), R.id.userNameTv));
		assertEquals("solvalio://user_detail?user_id=" + amy, decodeQr(dialog));

		// The last row shows the older video.
		row(list, 2).findViewById(R.id.qrcodeIV).performClick();
		dialog = ShadowDialog.getLatestDialog();
		assertEquals("older", text(dialog.findViewById(android.R.id.content), R.id.userNameTv));
		assertEquals("solvalio://video_detail?video_id=" + older, decodeQr(dialog));
	}

	@Test
	public void rowButtonsPlayFavourAndOpenTheirOwnVideo() {
		String amy = server.store.addUser("amy", "pw", "Amy");
		String bob = server.store.addUser("bob", "pw", "Bob");
		// Logs bob in directly, so favour clicks send requests instead of opening the login
		// screen.
		UserSession.getInstance().saveLogin(RuntimeEnvironment.getApplication(), "bob", "pw", bob);
		// The older video's type is 2, which is checked later in the full-screen intent.
		String older = server.store.addVideo(amy, "older", "files/a.mp4", 2, 30);
		server.store.addVideo(amy, "newer", "files/b.mp4", 1, 30);
		ListView list = openPage(amy, 3);
		FollowAdapter adapter = (FollowAdapter) list.getAdapter();

		// Inline play in the older video's row: its cover gives way to the player, the play is counted.
		row(list, 2).findViewById(R.id.clickPlayBtn).performClick();
		assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.smallSreenPlayRL).getVisibility());
		assertEquals(View.GONE, row(list, 2).findViewById(R.id.videoSnapshotRL).getVisibility());
		// The adapter's single MediaPlayer gets the server's base URL plus the video's file path.
		assertEquals(DataSource.toDataSource(server.baseUrl() + "files/a.mp4"),
				shadowOf(adapter.mediaPlayer).getDataSource());
		// The play count rises from 0 to 1 once the server answers, while the other row stays at
		// 0.
		waitFor(() -> text(row(list, 2), R.id.diffTV).equals("1次播放"));
		assertEquals("0次播放", text(row(list, 1), R.id.diffTV));
		// Playing the other row puts the first one's cover back.
		row(list, 1).findViewById(R.id.clickPlayBtn).performClick();
		assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.videoSnapshotRL).getVisibility());
		assertEquals(View.GONE, row(list, 2).findViewById(R.id.smallSreenPlayRL).getVisibility());
		assertEquals(DataSource.toDataSource(server.baseUrl() + "files/b.mp4"),
				shadowOf(adapter.mediaPlayer).getDataSource());

		// The adapter's context is the page activity, whose shadow records the intents its rows
		// start.
		Activity page = (Activity) adapter.context;
		row(list, 2).findViewById(R.id.clickFullScreenPlayBtn).performClick();
		Intent full = shadowOf(page).getNextStartedActivity();
		assertEquals(Near720FullScreenPlayActivity.class.getName(), full.getComponent().getClassName());
		assertEquals(server.baseUrl() + "files/a.mp4", full.getStringExtra("videoURL"));
		assertEquals(2, full.getIntExtra("videoType", 0));

		// Favour toggles: the first click counts 1 and shows the added toast, the second undoes
		// it, and the other row's count stays 0.
		row(list, 2).findViewById(R.id.favorite_numBTN).performClick();
		waitFor(() -> "您已添加喜欢哦".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("喜欢(1)", text(row(list, 2), R.id.favorite_numBTN));
		assertEquals("喜欢(0)", text(row(list, 1), R.id.favorite_numBTN));
		row(list, 2).findViewById(R.id.favorite_numBTN).performClick();
		waitFor(() -> "您已取消喜欢哦".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("喜欢(0)", text(row(list, 2), R.id.favorite_numBTN));

		row(list, 2).findViewById(R.id.comment_numBTN).performClick();
		// The comment button opens the video detail for its own row's video, here the older one.
		assertEquals(older, open(page, VideoDetailActivity.class).getIntent().getStringExtra("currentVideID"));
	}

	/** Taps a count in the page's header and opens the list it starts, as the user does. */
	static Activity openList(ListView pageList, int countId) throws Exception {
		// The next intent is read from the page activity behind the adapter and built by its class
		// name, so one helper serves both the fans and the follows screens.
		row(pageList, 0).findViewById(countId).performClick();
		Intent next = shadowOf((Activity) ((FollowAdapter) pageList.getAdapter()).context).getNextStartedActivity();
		return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class), next).setup().get();
	}

	@Test
	public void loggedOutUserIsSentToLoginByFavourAndByTheListsFollowIcons() throws Exception {
		String amy = server.store.addUser("amy", "pw", "Amy");
		String u1 = server.store.addUser("u1", "pw", "u1");
		// Mutual follows leave u1 as the single row of both amy's fans list and her follows list.
		follow(u1, amy);
		follow(amy, u1);
		server.store.addVideo(amy, "only", "files/a.mp4", 1, 30);
		ListView list = openPage(amy, 2);
		Activity page = (Activity) ((FollowAdapter) list.getAdapter()).context;
		// Logged out, the favour button starts login with a plain startActivity.
		row(list, 1).findViewById(R.id.favorite_numBTN).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

		int[][] lists = {{R.id.tv_personal_pub_video_fans_num, R.id.myFollowPubUserFanLV},
				{R.id.tv_personal_pub_video_follow_num, R.id.myFollowPubUserFollowLV}};
		for (int[] ids : lists) {
			Activity screen = openList(list, ids[0]);
			ListView users = screen.findViewById(ids[1]);
			waitFor(() -> count(users) == 1);
			row(users, 0).findViewById(R.id.followStateIV).performClick();
			// The lists' follow icon starts login for a result, which the shadow records in a
			// separate queue.
			assertEquals(LoginActivity.class.getName(),
					shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
		}
	}

	@Test
	public void goneVideoFailsFavourAndCountsThePlayLocally() {
		String amy = server.store.addUser("amy", "pw", "Amy");
		String bob = server.store.addUser("bob", "pw", "Bob");
		UserSession.getInstance().saveLogin(RuntimeEnvironment.getApplication(), "bob", "pw", bob);
		server.store.addVideo(amy, "only", "files/a.mp4", 1, 30);
		ListView list = openPage(amy, 2);
		// The page keeps its rows, but the server no longer knows the video. The favour fails with
		// the failure toast and its count stays 0, while a play is still counted on the row, 0 to
		// 1.
		server.store.videos.clear();
		row(list, 1).findViewById(R.id.favorite_numBTN).performClick();
		waitFor(() -> "喜欢失败，鼓起勇气再来表白一次".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("喜欢(0)", text(row(list, 1), R.id.favorite_numBTN));
		row(list, 1).findViewById(R.id.clickPlayBtn).performClick();
		waitFor(() -> text(row(list, 1), R.id.diffTV).equals("1次播放"));
	}

	/** Opens the list from the page header's count and runs through its jobs. */
	void checkUserList(String amy, int countId, int listId, String suffix) throws Exception {
		// amy has no videos, so her page holds the header alone.
		Activity screen = openList(openPage(amy, 1), countId);
		assertEquals(amy, screen.getIntent().getStringExtra("user_id"));
		ListView list = screen.findViewById(listId);

		// Ten a page, newest first; scrolling to the end loads the eleventh.
		waitFor(() -> count(list) == 10);
		View top = row(list, 0);
		assertEquals("u11", text(top, R.id.nicknameTV));
		assertEquals("该楼太懒，未填个人简介哦。", text(top, R.id.introTV));
		// u11's count is 1, because amy is its only fan and amy is the only user it follows.
		assertEquals("1" + suffix, text(top, R.id.numTV));
		// Row 0 is u11, whom bob doesn't follow, so its icon shows; counting down u11, u10, u9,
		// u8, row 4 is u7.
		assertEquals(View.VISIBLE, top.findViewById(R.id.followStateIV).getVisibility());
		// bob follows u7 already
		assertEquals(View.GONE, row(list, 4).findViewById(R.id.followStateIV).getVisibility());
		// Row 9 is the last of page 1, so reaching it asks for page 2.
		row(list, 9);
		waitFor(() -> count(list) == 11);
		assertEquals("u1", text(row(list, 10), R.id.nicknameTV));

		// The follow icon follows the row's user; a pull reloads page 1 from the stand-in.
		row(list, 0).findViewById(R.id.followStateIV).performClick();
		waitFor(() -> row(list, 0).findViewById(R.id.followStateIV).getVisibility() == View.GONE);
		pull(list);
		waitFor(() -> count(list) == 10);
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.followStateIV).getVisibility());
		assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.followStateIV).getVisibility());

		// Tapping row 1 opens u10's page, whose single row is its header.
		row(list, 1).findViewById(R.id.userItemLO).performClick();
		Intent user = shadowOf(screen).getNextStartedActivity();
		assertEquals(TabMyFollowPersonalPageActivity.class.getName(), user.getComponent().getClassName());
		ListView u10 = Robolectric.buildActivity(TabMyFollowPersonalPageActivity.class, user).setup().get()
				.findViewById(R.id.lv_personal_index);
		waitFor(() -> count(u10) == 1 && text(row(u10, 0), R.id.tv_personal_nickname).equals("u10"));
		screen.findViewById(R.id.left_btn).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void fansAndFollowsListsListRefreshLoadMoreFollowAndOpenUsers() throws Exception {
		String amy = server.store.addUser("amy", "pw", "Amy");
		String bob = server.store.addUser("bob", "pw", "Bob");
		// Each of u1 to u11 follows amy and is followed by her, so both of her lists hold eleven
		// users.
		for (int i = 1; i <= 11; i++) {
			String u = server.store.addUser("u" + i, "pw", "u" + i);
			follow(u, amy);
			follow(amy, u);
		}
		follow(bob, server.store.userByName("u7").id);
		UserSession.getInstance().saveLogin(RuntimeEnvironment.getApplication(), "bob", "pw", bob);
		// u7 has amy and bob as fans, the others amy alone; each follows amy alone.
		checkUserList(amy, R.id.tv_personal_pub_video_fans_num, R.id.myFollowPubUserFanLV, " 粉丝");
		follow(bob, server.store.userByName("u11").id); // undone, for the same start on the other list
		checkUserList(amy, R.id.tv_personal_pub_video_follow_num, R.id.myFollowPubUserFollowLV, " 关注");
	}

	/**
	 * Pairs of a header count and the list it opens, fans first and then follows.
	 */
	static final int[][] LISTS = {{R.id.tv_personal_pub_video_fans_num, R.id.myFollowPubUserFanLV},
			{R.id.tv_personal_pub_video_follow_num, R.id.myFollowPubUserFollowLV}};

	@Test
	public void fansAndFollowsListsAskAFailedNextPageAgain() throws Exception {
		String amy = server.store.addUser("amy", "pw", "Amy");
		for (int i = 1; i <= 11; i++) {
			String u = server.store.addUser("u" + i, "pw", "u" + i);
			follow(u, amy);
			follow(amy, u);
		}
		Store.User user = server.store.user(amy);
		for (int[] ids : LISTS) {
			ListView list = openList(openPage(amy, 1), ids[0]).findViewById(ids[1]);
			waitFor(() -> count(list) == 10);
			// Page 2 fails (the stand-in no longer knows amy), then the user scrolls to the end again.
			server.store.users.remove(user);
			// Reaching row 9 asks for page 2, which fails while amy is gone; waitFor(() -> true)
			// only waits until that request is answered and handled.
			row(list, 9);
			waitFor(() -> true);
			server.store.users.add(user);
			// Back to the top and down again, so the list reaches its end a second time and asks
			// for page 2 again.
			row(list, 0);
			row(list, 9);
			waitFor(() -> count(list) == 11);
			assertEquals("u1", text(row(list, 10), R.id.nicknameTV));
		}
	}

	@Test
	public void fansAndFollowsListsEmptyOnAReloadAfterTheLastUserLeft() throws Exception {
		String amy = server.store.addUser("amy", "pw", "Amy");
		String u1 = server.store.addUser("u1", "pw", "u1");
		follow(u1, amy);
		follow(amy, u1);
		// For the fans list, u1 stops following amy; for the follows list, amy stops following u1.
		// follow toggles, so each call removes the one relation and the pull gets an empty page.
		String[][] unfollow = {{u1, amy}, {amy, u1}};
		for (int i = 0; i < 2; i++) {
			ListView list = openList(openPage(amy, 1), LISTS[i][0]).findViewById(LISTS[i][1]);
			waitFor(() -> count(list) == 1);
			follow(unfollow[i][0], unfollow[i][1]);
			pull(list);
			// The list must empty rather than keep its old row.
			waitFor(() -> count(list) == 0);
		}
	}

	@Test
	public void pageAsksAFailedNextPageAgainAndKeepsItsRowsWhenShownAgain() {
		String amy = server.store.addUser("amy", "pw", "Amy");
		// Sixteen videos: page 1 holds the header and eight, page 2 the other eight, 17 rows in
		// all.
		for (int i = 1; i <= 16; i++) {
			server.store.addVideo(amy, "v" + i, "files/v" + i + ".mp4", 1, 30);
		}
		ActivityController<TabMyFollowPersonalPageActivity> controller = Robolectric.buildActivity(
				TabMyFollowPersonalPageActivity.class, new Intent().putExtra("user_id", amy)).setup();
		ListView list = controller.get().findViewById(R.id.lv_personal_index);
		waitFor(() -> count(list) == 9);
		Store.User user = server.store.user(amy);
		server.store.users.remove(user);
		// Row 8 is page 1's last, and page 2 fails while amy is gone from the store.
		row(list, 8);
		waitFor(() -> true);
		server.store.users.add(user);
		row(list, 0);
		row(list, 8);
		waitFor(() -> count(list) == 17);
		assertEquals("视频描述:v1", text(row(list, 16), R.id.vedioDes));

		// Back from another screen (the full-screen player): the rows the user loaded stay.
		controller.pause().stop().restart().start().resume();
		waitFor(() -> true);
		// After the screen shows again, the count stays 17 rather than dropping back to page 1's
		// 9.
		assertEquals(17, count(list));
	}
}
