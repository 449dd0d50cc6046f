/*
 * Drives the mine tab's local video screen and its feedback row. A video is saved into the device
 * media store. The list screen opened from menu row 1 must then show the video's title, length and
 * size, both after the device turns and after night mode recreates the screen. Tapping the row
 * must start the full-screen player with the file's path. Menu row 4 must open the feedback
 * screen.
 */
package com.solvalio.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;

import com.Player.videoplayer.Near720FullScreenPlayActivity;
import com.solvalio.pano.R;
import com.umeng.fb.CustomActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

public class LocalVideoAndFeedbackTest extends MineTestBase {

	@Test
	public void deviceVideosAreListedAndARowPlaysItsFileFullScreen() throws Exception {
		logIn();
		ContentValues sea = new ContentValues();
		sea.put(MediaStore.Video.Media.DURATION, 75000);
		sea.put(MediaStore.Video.Media.SIZE, 2097152);
		sea.put(MediaStore.Video.Media.WIDTH, 1920);
		sea.put(MediaStore.Video.Media.HEIGHT, 960);
		// Sixteen zero bytes are enough for a store entry. The returned path comes from the
		// store's data column, and it is what the player intent must carry.
		String path = deviceMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "sea.mp4", new byte[16], sea);
		ActivityController<MineLocalVideoListActivity> shown = open(mineMenu(), 1, MineLocalVideoListActivity.class);
		waitFor(() -> rows(shown.get().findViewById(R.id.tab_mine_local_video_listview)) == 1);
		// The device turns; the screen keeps its row.
		Configuration turned = new Configuration(shown.get().getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		shown.configurationChange(turned);
		// Night mode turns on: the screen is made anew and keeps its row.
		Configuration night = new Configuration(turned);
		night.uiMode = Configuration.UI_MODE_TYPE_NORMAL | Configuration.UI_MODE_NIGHT_YES;
		// The night change recreates the activity, so the screen and its list are fetched again
		// from the returned controller instead of reusing the earlier references.
		MineLocalVideoListActivity videos = shown.configurationChange(night).get();
		ListView list = videos.findViewById(R.id.tab_mine_local_video_listview);
		waitFor(() -> rows(list) == 1);
		assertEquals("sea.mp4\t width: 1920,\t height: 960", text(list, 0, R.id.tv_tab_mine_local_video_title));
		// 75000 ms is 75 s, which reads 01:15. The size below is 2097152 bytes, which is 2 ×
		// 1048576 and reads 2.00MB.
		assertEquals("01:15", text(list, 0, R.id.tv_tab_mine_local_video_time));
		assertEquals("2.00MB", text(list, 0, R.id.tv_tab_mine_local_video_storage));
		// The device makes no picture of these bytes: the row shows the default one.
		ImageView thumbnail = list.getChildAt(0).findViewById(R.id.iv_tab_mine_local_video_loadimage);
		// 64 is the default picture's width, which tells it apart from any frame taken from the
		// file.
		assertEquals(64, thumbnail.getDrawable().getIntrinsicWidth());

		// The device is on wifi, so the player does not ask before playing.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
				true, NetworkInfo.State.CONNECTED);
		// The shadow factory sets only the type number, so the type name is set by reflection and
		// the info reports WIFI by name as well.
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf((ConnectivityManager) videos.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Near720FullScreenPlayActivity player = next(videos, Near720FullScreenPlayActivity.class).get();
		// The extra must be the same path the media store returned, and the video type must be 1.
		assertEquals(path, player.getIntent().getStringExtra("videoURL"));
		assertEquals(1, player.getIntent().getIntExtra("videoType", 0));
	}

	@Test
	public void feedbackRowOpensTheFeedbackScreen() {
		logIn();
		CustomActivity feedback = open(mineMenu(), 4, CustomActivity.class).get();
		assertFalse(feedback.isFinishing());
	}
}
