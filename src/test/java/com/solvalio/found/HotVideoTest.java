/*
 * Drives the app from the home screen's found tab into each hot-video ranking. Against videos and
 * plays put into the server's store, it checks which videos each period lists, in what order, with
 * what play-count label, and how the year list pages and refreshes. A second test opens the day
 * list under an ActivityController so its lifecycle can be run to the end. It then checks that the
 * media player used by the row's play button has been released.
 */
package com.solvalio.found;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ListView;

import com.Player.videoplayer.VideoAdapter;
import com.solvalio.found.hotvideo.VideoAllTypeHotActivity;
import com.solvalio.home.HomeSquareGridActivity;
import com.solvalio.pano.R;
import com.solvalio.stub.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

public class HotVideoTest extends FoundTestBase {

	/** What row i of the list shows in the view with that id. */
	static String row(ListView list, int i, int id) {
		// Asks the adapter for a fresh view of row i with no view to recycle, so rows not laid out
		// on screen, such as row 10 of the year list, can still be read.
		return text(list.getAdapter().getView(i, null, list), id);
	}

	@Test
	public void eachPeriodListsVideosByItsPlaysWithTheLaunchersLabelAndPages() {
		Store store = server.store;
		long now = System.currentTimeMillis() / 1000, day = 86400;
		String owner = store.addUser("amy", "pw", "Amy");
		String[] videos = new String[11];
		for (int i = 0; i < 11; i++) {
			videos[i] = store.addVideo(owner, "v" + i, "files/v" + i + ".mp4", 1, 30);
			// v0 plays today, v1 three days ago, v2 twenty days ago, v3..v10 two hundred days ago: i + 2 plays each
			long when = now - (i == 0 ? 60 : i == 1 ? 3 * day : i == 2 ? 20 * day : 200 * day);
			// Video vi gets i + 2 plays, so a higher index ranks higher whenever its play date
			// falls in the period.
			for (int p = 0; p < i + 2; p++) {
				store.addPlay(videos[i], when);
			}
		}
		HomeSquareGridActivity home = Robolectric.buildActivity(HomeSquareGridActivity.class).setup().get();
		home.findViewById(R.id.id_tab_found).performClick();
		int[] entries = {R.id.dayHotLO, R.id.weekHotLO, R.id.mouthHotLO, R.id.YearHotLO};
		String[] titles = {"今日热门", "本周最火", "月度排名", "年度榜单"};
		String[] labels = {"日播放次数:", "周播放次数:", "月播放次数:", "年播放次数:"};
		// Expected rows per period: the day holds only v0, the week v0 and v1, the month v0 to v2.
		// The year's first page holds 10 of the 11 videos, since 200 days is within a year.
		int[] counts = {1, 2, 3, 10};
		ListView list = null;
		for (int e = 0; e < 4; e++) {
			home.findViewById(entries[e]).performClick();
			VideoAllTypeHotActivity hot = next(home, VideoAllTypeHotActivity.class);
			ListView shown = hot.findViewById(R.id.nearVedioActivityLV);
			int count = counts[e];
			waitFor(() -> shown.getAdapter().getCount() == count);
			assertEquals(titles[e], text(hot.getWindow().getDecorView(), R.id.title));
			for (int i = 0; i < Math.min(count, 3); i++) {
				// Rows go by plays, most first. In the week (e = 1), row 0 is v1 with 3 plays and
				// row 1 is v0 with 2. In the year, row 0 is v10 with 12 plays.
				int v = e < 3 ? e - i : 10 - i;
				assertEquals("视频描述:v" + v, row(shown, i, R.id.vedioDes));
				assertEquals(labels[e] + (v + 2), row(shown, i, R.id.diffTV));
			}
			// Keeps the last list opened, the year's, for the paging checks below.
			list = shown;
		}

		// The year's list: its last row loads page 2 (again after a failed try), and a pull reloads page 1.
		ListView year = list;
		reachEndFailingOnce(year);
		waitFor(() -> year.getAdapter().getCount() == 11);
		// Row 10, on page 2, is v0, the video with the fewest plays at 2.
		assertEquals("年播放次数:2", row(year, 10, R.id.diffTV));
		for (int p = 0; p < 20; p++) {
			// Twenty new plays today give v0 22 in all, more than v10's 12, so after a reload it
			// must lead page 1.
			store.addPlay(videos[0], now);
		}
		// Scrolls back to the top before the pull; idling the main looper lets that scroll take
		// effect.
		year.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		pullDown(year);
		waitFor(() -> row(year, 0, R.id.diffTV).equals("年播放次数:22"));
	}

	@Test
	public void closingAListReleasesThePlayerOfTheRowPlayedInIt() {
		String owner = server.store.addUser("amy", "pw", "Amy");
		server.store.addPlay(server.store.addVideo(owner, "v", "files/v.mp4", 1, 30), System.currentTimeMillis() / 1000);
		HomeSquareGridActivity home = Robolectric.buildActivity(HomeSquareGridActivity.class).setup().get();
		home.findViewById(R.id.id_tab_found).performClick();
		home.findViewById(R.id.dayHotLO).performClick();
		ActivityController<VideoAllTypeHotActivity> day =
				Robolectric.buildActivity(VideoAllTypeHotActivity.class, sent(home, VideoAllTypeHotActivity.class)).setup();
		ListView list = day.get().findViewById(R.id.nearVedioActivityLV);
		waitFor(() -> list.getChildCount() == 1);
		list.getChildAt(0).findViewById(R.id.clickPlayBtn).performClick();
		// The player is read through reflection from the adapter held in the activity's field
		// named adapter.
		MediaPlayer player = ReflectionHelpers.<VideoAdapter>getField(day.get(), "adapter").mediaPlayer;
		day.pause().stop().destroy();
		// END is the state a MediaPlayer enters once it has been released.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}
}
