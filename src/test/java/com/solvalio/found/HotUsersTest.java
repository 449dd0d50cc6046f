/*
 * Checks the found tab's five user rankings against data seeded in the local API server's Store.
 * users() builds six users whose videos, plays, favours and fans give each ranking a known order
 * and count. The first test walks the rankings from the home screen, logged in as Amy. The second
 * opens each ranking logged out and expects login; the last two make a ranking's second page fail
 * once before it loads. The four arrays are indexed together, one entry per ranking.
 */
package com.solvalio.found;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.a.ImageUtils;
import com.solvalio.follow.TabMyFollowPersonalPageActivity;
import com.solvalio.found.hotusers.UserFavVideoHotActivity;
import com.solvalio.found.hotusers.UserNewPubVideoHotActivity;
import com.solvalio.found.hotusers.UserPlayedVideoHotActivity;
import com.solvalio.found.hotusers.UserPubVideoHotActivity;
import com.solvalio.found.hotusers.UserfanHotActivity;
import com.solvalio.home.HomeSquareGridActivity;
import com.solvalio.login.LoginActivity;
import com.solvalio.login.UserSession;
import com.solvalio.pano.R;
import com.solvalio.stub.Store;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class HotUsersTest extends FoundTestBase {
	// The five rankings in the order the test visits them: entry, screen, list, login request code.
	static final int[] ENTRIES = {R.id.userVideoPlayedHotLO, R.id.userPubVideoHotLO, R.id.userFavVideoHotLO,
			R.id.userNewPubVideoHotLO, R.id.userfanHotLO};
	static final List<Class<? extends Activity>> SCREENS = List.of(UserPlayedVideoHotActivity.class,
			UserPubVideoHotActivity.class, UserFavVideoHotActivity.class, UserNewPubVideoHotActivity.class,
			UserfanHotActivity.class);
	static final int[] LISTS = {R.id.userPlayVideoHotLV, R.id.userPubVideoHotLV, R.id.userFavVideoHotLV,
			R.id.userFirstPubVideoHotLV, R.id.userfanHotLV};
	/**
	 * These are the request codes each ranking passes when its follow icon starts login for a
	 * result.
	 */
	static final int[] LOGIN_CODES = {30, 31, 28, 29, 27};

	private Store store;
	/**
	 * now is in seconds since the epoch, like the publish times given to the store; day is the
	 * number of seconds in one day.
	 */
	private final long now = System.currentTimeMillis() / 1000, day = 86400;

	/** Another client's request to the stand-in (a favour or a follow made elsewhere). */
	private void request(String pathAndQuery) throws Exception {
		try (InputStream in = new URL(server.baseUrl() + pathAndQuery).openStream()) {
			// Reading the whole body makes each request finish before the next one is sent.
			in.readAllBytes();
		}
	}

	private String video(String userId, long pubTime) {
		// The id follows the number of videos already stored, so the first gets "1"; unlike
		// addVideo, this sets the publish time.
		String id = String.valueOf(store.videos.size() + 1);
		store.videos.add(new Store.Video(id, userId, "v" + id, "files/none.png", "files/none.png", 1, 30, 0, pubTime));
		return id;
	}

	/** Bob, Cat, Dan and Eve publish; Fay only has fans. */
	private String[] users() throws Exception {
		store = server.store;
		String amy = store.addUser("amy", "pw", "Amy"), bob = store.addUser("bob", "pw", "Bob"),
				cat = store.addUser("cat", "pw", "Cat"), dan = store.addUser("dan", "pw", "Dan"),
				eve = store.addUser("eve", "pw", "Eve"), fay = store.addUser("fay", "pw", "Fay");
		// Bob publishes 1 video, Cat 2, Dan 3 and Eve 1; their first videos date from 100 days, 10
		// days, 1 day and 60 s ago.
		String bobs = video(bob, now - 100 * day), cats = video(cat, now - 10 * day);
		video(cat, now);
		String dans = video(dan, now - day);
		video(dan, now);
		video(dan, now);
		video(eve, now - 60);
		for (int i = 0; i < 9; i++) {
			// Nine plays: i 0 to 4 go to Bob's video, 5 to 7 to Cat's, and 8 to Dan's, giving 5, 3
			// and 1.
			store.addPlay(i < 5 ? bobs : i < 8 ? cats : dans, now);
		}
		// Cat's video is favoured twice and Bob's once; the loop below gives Fay Bob, Cat and Dan
		// as fans.
		request("1/relation/video/favor?video_id=" + cats + "&cur_user_id=" + bob);
		request("1/relation/video/favor?video_id=" + cats + "&cur_user_id=" + dan);
		request("1/relation/video/favor?video_id=" + bobs + "&cur_user_id=" + cat);
		for (String fan : new String[] {bob, cat, dan}) {
			request("1/relation/user/follow?user_id=" + fay + "&cur_user_id=" + fan);
		}
		return new String[] {amy, bob, cat, dan, eve, fay};
	}

	@Test
	public void eachRankingListsUsersInItsOrderWithItsCountAndRowsFollowAndOpenPages() throws Exception {
		String[] ids = users();
		UserSession.getInstance().saveLogin(RuntimeEnvironment.getApplication(), "amy", "pw", ids[0]);
		String lazy = "该楼太懒，未填个人简介哦。";
		String[][] expected = {
				{"Bob", "5 点播", "Cat", "3 点播", "Dan", "1 点播"},
				{"Dan", "3 视频", "Cat", "2 视频", "Bob", "1 视频", "Eve", "1 视频"},
				{"Cat", "2 次收藏", "Bob", "1 次收藏"},
				{"Eve", ImageUtils.formatTimestamp(String.valueOf(now - 60)) + " 首次发布",
						"Dan", ImageUtils.formatTimestamp(String.valueOf(now - day)) + " 首次发布",
						"Cat", ImageUtils.formatTimestamp(String.valueOf(now - 10 * day)) + " 首次发布",
						"Bob", ImageUtils.formatTimestamp(String.valueOf(now - 100 * day)) + " 首次发布"},
				// By now Amy has followed each ranking's first user here.
				{"Fay", "3 粉丝", "Bob", "1 粉丝", "Cat", "1 粉丝", "Dan", "1 粉丝", "Eve", "1 粉丝"}};
		// Each ranking's top user: Bob by plays, Dan by videos, Cat by favours, Eve by newest
		// first video, Fay by fans.
		String[] firstIds = {ids[1], ids[3], ids[2], ids[4], ids[5]};
		HomeSquareGridActivity home = Robolectric.buildActivity(HomeSquareGridActivity.class).setup().get();
		home.findViewById(R.id.id_tab_found).performClick();
		for (int r = 0; r < 5; r++) {
			home.findViewById(ENTRIES[r]).performClick();
			Activity ranking = next(home, SCREENS.get(r));
			ListView list = ranking.findViewById(LISTS[r]);
			int rows = expected[r].length / 2;
			// rows is half the expected entries, since each row gives a name and a count.
			waitFor(() -> list.getChildCount() == rows);
			// The new-users ranking, index 3, shows its count as a first publish time.
			int count = r == 3 ? R.id.firstPubTimeTV : R.id.numTV;
			for (int i = 0; i < rows; i++) {
				assertEquals(expected[r][2 * i], text(list.getChildAt(i), R.id.nicknameTV));
				assertEquals(expected[r][2 * i + 1], text(list.getChildAt(i), count));
			}
			assertEquals(lazy, text(list.getChildAt(0), R.id.introTV));

			// Tapping row 0 names its user in the page intent; its follow icon, tapped as Amy,
			// hides once the follow is stored.
			list.getChildAt(0).findViewById(R.id.userItemLO).performClick();
			assertEquals(firstIds[r], sent(ranking, TabMyFollowPersonalPageActivity.class).getStringExtra("user_id"));
			list.getChildAt(0).findViewById(R.id.followStateIV).performClick();
			waitFor(() -> list.getChildAt(0).findViewById(R.id.followStateIV).getVisibility() == View.GONE);
		}
		// Reopened afresh, the fan ranking counts Amy's last follow as well, raising Fay from 3 to
		// 4.
		ListView fans = Robolectric.buildActivity(UserfanHotActivity.class).setup().get().findViewById(R.id.userfanHotLV);
		waitFor(() -> fans.getChildCount() == 5 && "4 粉丝".equals(text(fans.getChildAt(0), R.id.numTV)));
	}

	@Test
	public void followingFromARankingWhileLoggedOutOpensLogin() throws Exception {
		users();
		for (int r = 0; r < 5; r++) {
			// Each ranking is opened directly with nobody logged in, and its follow icon must
			// start login with the ranking's own code.
			Activity ranking = Robolectric.buildActivity(SCREENS.get(r)).setup().get();
			ListView list = ranking.findViewById(LISTS[r]);
			waitFor(() -> list.getChildCount() > 0);
			list.getChildAt(0).findViewById(R.id.followStateIV).performClick();
			ShadowActivity.IntentForResult login = shadowOf(ranking).getNextStartedActivityForResult();
			assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
			assertEquals(LOGIN_CODES[r], login.requestCode);
		}
	}

	@Test
	public void fanRankingsLaterPagesKnowWhomTheUserFollows() throws Exception {
		store = server.store;
		String amy = store.addUser("amy", "pw", "Amy");
		// Amy follows eleven users, each of whom then has one fan, so the fan ranking's pages hold
		// 10 and 1.
		for (int i = 0; i < 11; i++) {
			request("1/relation/user/follow?user_id=" + store.addUser("u" + i, "pw", "U" + i) + "&cur_user_id=" + amy);
		}
		UserSession.getInstance().saveLogin(RuntimeEnvironment.getApplication(), "amy", "pw", amy);
		ListView list = Robolectric.buildActivity(UserfanHotActivity.class).setup().get().findViewById(R.id.userfanHotLV);
		waitFor(() -> list.getAdapter().getCount() == 10);
		reachEndFailingOnce(list);
		waitFor(() -> list.getAdapter().getCount() == 11);
		// getView builds row 10 straight from the adapter; its hidden icon shows that page 2 still
		// knows Amy follows that user.
		assertEquals(View.GONE, list.getAdapter().getView(10, null, list).findViewById(R.id.followStateIV).getVisibility());
	}

	@Test
	public void newUsersRankingLoadsAFailedNextPageAgain() throws Exception {
		store = server.store;
		for (int i = 0; i < 11; i++) {
			// User i publishes i days ago, so newest first puts U0 at the top and U10 last, alone
			// on page 2.
			video(store.addUser("u" + i, "pw", "U" + i), now - i * day);
		}
		ListView list = Robolectric.buildActivity(UserNewPubVideoHotActivity.class).setup().get()
				.findViewById(R.id.userFirstPubVideoHotLV);
		waitFor(() -> list.getAdapter().getCount() == 10);
		reachEndFailingOnce(list);
		waitFor(() -> list.getAdapter().getCount() == 11);
		assertEquals("U10", text(list.getAdapter().getView(10, null, list), R.id.nicknameTV));
	}
}
