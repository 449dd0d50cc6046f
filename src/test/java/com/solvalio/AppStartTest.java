/*
 * Robolectric start-up tests: one resolves the launcher intent and checks the home screen's tabs
 * and the found tab's entries, the other builds every activity in the manifest with the extras its
 * callers send and checks none finishes at once or shows an empty content view. Both rely on
 * server from AppTestBase, whose store gets a user and a video before the activities start.
 */
package com.solvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvalio.home.HomeSquareGridActivity;
import com.solvalio.home.mBaseViewPager;
import com.solvalio.login.SolvaLioApplication;
import com.solvalio.login.UserSession;
import com.solvalio.mine.UserProfile;
import com.solvalio.pano.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTestBase {

	@Test
	public void launcherOpensOnHomeTabWithFiveTabsAndFoundShowsElevenEntries() {
		Context context = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// Resolving the MAIN/LAUNCHER intent for this package shows which activity the manifest
		// marks as the entry point.
		ResolveInfo launcher = context.getPackageManager().resolveActivity(main, 0);
		assertEquals(HomeSquareGridActivity.class.getName(), launcher.activityInfo.name);
		// setup() drives the activity through create, start, resume and visible, so its layout and
		// listeners exist before the asserts.
		HomeSquareGridActivity home = Robolectric.buildActivity(HomeSquareGridActivity.class, main).setup().get();
		assertNotNull(SolvaLioApplication.getInstance());
		// A positive item width shows the application object was set up by the time home is built.
		assertTrue(SolvaLioApplication.getInstance().getItemWidth() > 0);

		mBaseViewPager pager = home.findViewById(R.id.id_viewpage);
		// Home is page 0 of the pager at launch; the found-tab click below must move it to page 1.
		assertEquals(0, pager.getCurrentItem());
		int[] tabs = {R.id.id_tab_home_tv, R.id.id_tab_found_tv, R.id.id_tab_camera_tv,
				R.id.id_tab_attention_tv, R.id.id_tab_mine_tv};
		for (int tab : tabs) {
			// Only non-empty labels are required, so the test does not depend on the tab text
			// itself.
			assertTrue(((TextView) home.findViewById(tab)).getText().length() > 0);
		}

		home.findViewById(R.id.id_tab_found).performClick();
		assertEquals(1, pager.getCurrentItem());
		int[] entries = {R.id.nearbyLO, R.id.scanCodeLO, R.id.dayHotLO, R.id.weekHotLO, R.id.mouthHotLO,
				R.id.YearHotLO, R.id.userfanHotLO, R.id.userVideoPlayedHotLO, R.id.userFavVideoHotLO,
				R.id.userPubVideoHotLO, R.id.userNewPubVideoHotLO};
		for (int entry : entries) {
			View view = home.findViewById(entry);
			assertEquals(View.VISIBLE, view.getVisibility());
			// Each entry must be visible and have a click listener; where a click leads is not
			// checked here.
			assertTrue(view.hasOnClickListeners());
		}
	}

	@Test
	public void everyManifestActivityOpensFromTheIntentItsCallerSends() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// No network: the players' network check then reads "no network" instead of a null type name.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// The user and video are stored before the login is saved, so activities reading the
		// session or the currentVideID extra find real records on server.
		String userId = server.store.addUser("amy", "pw", "Amy");
		String videoId = server.store.addVideo(userId, "sea", "files/none.png", 1, 30);
		UserSession.getInstance().saveLogin(context, "amy", "pw", userId);
		UserProfile profile = new UserProfile();
		profile.setUserId(userId);
		profile.setNickname("Amy");

		// Keys are full class names as the manifest lists them; an activity missing from this map
		// starts with an empty intent.
		Map<String, Intent> intents = new HashMap<>();
		intents.put("com.solvalio.home.VideoDetailActivity", new Intent().putExtra("currentVideID", videoId));
		intents.put("com.solvalio.home.VideoAddCommentActivity", new Intent().putExtra("currentVideID", videoId));
		intents.put("com.solvalio.follow.TabMyFollowPersonalPageActivity", new Intent().putExtra("user_id", userId));
		intents.put("com.solvalio.follow.MyFollowVideoPubUserFansActivity", new Intent().putExtra("user_id", userId));
		intents.put("com.solvalio.follow.MyFollowVideoPubUserFollowActivity", new Intent().putExtra("user_id", userId));
		intents.put("com.solvalio.found.MoreNearUsersActivity", new Intent().putExtra("lat", 31.2f).putExtra("lon", 121.5f));
		intents.put("com.solvalio.found.MoreNearVideoActivity", new Intent().putExtra("lat", 31.2f).putExtra("lon", 121.5f));
		intents.put("com.solvalio.found.hotvideo.VideoAllTypeHotActivity", new Intent().putExtra("tittle", "今日热门")
				.putExtra("hotType", "日播放次数:").putExtra("relativeURL", "1/video/hot/day"));
		intents.put("com.solvalio.mine.MinePerInfoActivity", new Intent().putExtra("mine_per_info", profile));
		intents.put("com.solvalio.mine.MinePerInfoModifyNicknameActivity", new Intent().putExtra("nickname", "Amy"));
		intents.put("com.solvalio.mine.MinePerInfoModifyIntroActivity", new Intent().putExtra("intro", "hi"));
		intents.put("com.solvalio.record.RecordPubVideoActivity", new Intent().putExtra("video_url", "/sdcard/a.mp4"));
		intents.put("com.Player.videoplayer.Near720FullScreenPlayActivity", new Intent()
				.putExtra("videoURL", server.baseUrl() + "files/none.png").putExtra("videoType", 1));
		intents.put("com.Player.videoplayer.VRActivity", new Intent()
				.putExtra("video_url", server.baseUrl() + "files/none.png").putExtra("video_type", 1));

		ActivityInfo[] activities = context.getPackageManager().getPackageInfo(context.getPackageName(),
				PackageManager.GET_ACTIVITIES).activities;
		// More than 25 activities guards against reading an empty or partial manifest.
		assertTrue(activities.length > 25);
		for (ActivityInfo info : activities) {
			// getOrDefault gives a fresh Intent for each missing key, and setComponent then aims
			// the intent at the activity under test.
			Intent intent = intents.getOrDefault(info.name, new Intent());
			intent.setComponent(new ComponentName(context, info.name));
			Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent)
					.setup().get();
			// Idling the main looper runs posted work, so an activity that finishes itself from a
			// posted task is caught by the next assert.
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(info.name, activity.isFinishing());
			// A child under android.R.id.content shows setContentView ran.
			assertTrue(info.name, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
		}
	}
}
