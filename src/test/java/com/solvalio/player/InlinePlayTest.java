/*
 * Exercises inline playback in attention-tab rows and in the video detail header. startRow taps a
 * row's play button, then makes the GL surface's first call by hand, since the row's player starts
 * from it, and finally runs idle. The tests check play, pause, and the 6 s rewind on resume, along
 * with seeking and looping at the end. They also check that one row plays at a time, which
 * geometry each row draws as logged by GlCalls, and that the header's bar hides only while
 * playing.
 */
package com.solvalio.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.Player.videoplayer.VideoAdapter;
import com.Player.videoplayer.VideoSurfaceViewSmall;
import com.solvalio.home.VideoDetailActivity;
import com.solvalio.home.VideoDetailAdapter;
import com.solvalio.pano.R;
import com.solvalio.stub.Store;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

public class InlinePlayTest extends PlayerTestBase {

	/** The row's play button, then the GL thread's first call as the device makes it. */
	static VideoSurfaceViewSmall startRow(View row) {
		row.findViewById(R.id.clickPlayBtn).performClick();
		VideoSurfaceViewSmall view = row.findViewById(R.id.videoSurfaceViewSmall);
		view.onSurfaceCreated(null, null);
		idle();
		return view;
	}

	@Test
	public void attentionRowPlaysInPlaceTogglesResumesSeeksAndLoops() throws Exception {
		ListView list = attentionTab(1);
		View row = list.getChildAt(0);
		startRow(row);
		// The adapter owns the row player, so the test reads that field directly.
		MediaPlayer player = ((VideoAdapter) list.getAdapter()).mediaPlayer;
		assertEquals(View.GONE, row.findViewById(R.id.videoSnapshotRL).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.smallSreenPlayRL).getVisibility());
		assertEquals(source(server.baseUrl() + "files/v1.mp4"), shadowOf(player).getDataSource());
		assertTrue(player.isPlaying());
		SeekBar bar = row.findViewById(R.id.seekBar);
		// The bar's range is the video's 60000 ms, and the end time reads 01:00.
		assertEquals(60000, bar.getMax());
		assertEquals("01:00", text(row, R.id.endTime));

		play(20);
		waitFor(() -> "00:20".equals(text(row, R.id.curTime)));
		assertEquals(20000, bar.getProgress(), 500);

		// Pause keeps the point; play resumes there, 6 s back.
		row.findViewById(R.id.btn_Play).performClick();
		assertFalse(player.isPlaying());
		assertEquals("播放", text(row, R.id.btn_Play));
		play(10);
		row.findViewById(R.id.btn_Play).performClick();
		idle();
		assertTrue(player.isPlaying());
		assertEquals("暂停", text(row, R.id.btn_Play));
		// Paused at 20 s, the point does not move during ten more seconds. Play resumes at 20 − 6
		// = 14 s.
		assertEquals(14000, player.getCurrentPosition(), 500);

		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 50000, true);
		idle();
		// A drag reported to the listener seeks the player to 50000 ms.
		assertEquals(50000, player.getCurrentPosition(), 100);

		// The end loops to the start.
		play(12);
		assertTrue(player.isPlaying());
		// Twelve seconds from 50 s pass the 60 s end. Looping gives 62 − 60 = 2 s, and playback
		// keeps going.
		assertEquals(2000, player.getCurrentPosition(), 500);
	}

	@Test
	public void aDragOnTheBarBeforeTheRowIsPreparedLeavesItToPlay() throws Exception {
		View row = attentionTab(1).getChildAt(0);
		row.findViewById(R.id.clickPlayBtn).performClick();
		SeekBar bar = row.findViewById(R.id.seekBar);
		assertTrue(bar.isEnabled());
		// The bar is enabled before the player is prepared. A drag to 30 at that point must not
		// stop the row from playing once its surface is created.
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 30, true);
		((VideoSurfaceViewSmall) row.findViewById(R.id.videoSurfaceViewSmall)).onSurfaceCreated(null, null);
		idle();
		assertTrue(lastPlayer().isPlaying());
	}

	@Test
	@Config(shadows = GlCalls.class)
	public void rowDrawsWithTheRendererOfItsTypeOnTheVideoTextureAndOneRowPlaysAtATime() throws Exception {
		ListView list = attentionTab(0, 1, 2, 3);
		// Draws as "draw <mode> <vertices>": 5 a strip (flat quad), 4 triangles (3888: the 18x36-band
		// sphere, 4320: the cylinder), 6 a fan (the logo disc).
		String[][] draws = {{"draw 4 4320"}, {"draw 4 3888", "draw 6 120"}, {"draw 4 3888"}, {"draw 5 4"}};
		View[] rows = {list.getChildAt(0), list.getChildAt(1), list.getChildAt(2), list.getChildAt(3)};
		View previous = null;
		// Each pass starts the next row, and the previous row must be back on its snapshot, so
		// only one row plays at a time.
		for (int i = 0; i < 4; i++) {
			View row = rows[i];
			GlCalls.log.clear();
			VideoSurfaceViewSmall view = startRow(row);
			if (previous != null) {
				assertEquals(View.VISIBLE, previous.findViewById(R.id.videoSnapshotRL).getVisibility());
				assertEquals(View.GONE, previous.findViewById(R.id.smallSreenPlayRL).getVisibility());
			}
			previous = row;
			String videoTexture = GlCalls.log.get(0);
			assertTrue(videoTexture, videoTexture.startsWith("bind 36197 "));
			// A nonzero id proves a texture was generated for the video, since 0 is GL's name for
			// no texture.
			assertNotEquals("bind 36197 0", videoTexture);
			GlCalls.log.clear();
			view.onDrawFrame(null);
			List<String> drawn = new ArrayList<>();
			for (String call : GlCalls.log) {
				if (call.startsWith("draw")) {
					drawn.add(call);
				} else if (call.startsWith("bind 36197")) {
					// Every bind on the video target during the frame must reuse the id bound when
					// the surface was created.
					assertEquals(videoTexture, call);
				}
			}
			assertEquals(List.of(draws[i]), drawn);
		}
		// Playing the first row again: its GL surface stays, and the player starts on it.
		rows[0].findViewById(R.id.clickPlayBtn).performClick();
		idle();
		assertEquals(View.VISIBLE, rows[0].findViewById(R.id.smallSreenPlayRL).getVisibility());
		// Row 0 plays files/v3.mp4 without a new onSurfaceCreated call.
		assertEquals(source(server.baseUrl() + "files/v3.mp4"), shadowOf(lastPlayer()).getDataSource());
		assertTrue(lastPlayer().isPlaying());
	}

	@Test
	public void aRowsButtonDrivesItsOwnPlayerAfterTheDetailHeaderPlayed() throws Exception {
		ListView list = attentionTab(1);
		View row = list.getChildAt(0);
		startRow(row);
		MediaPlayer player = ((VideoAdapter) list.getAdapter()).mediaPlayer;
		// The comment button starts the detail screen from home. Its header then plays, and the
		// detail screen is destroyed.
		row.findViewById(R.id.comment_numBTN).performClick();
		ActivityController<VideoDetailActivity> detail =
				Robolectric.buildActivity(VideoDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		ListView comments = detail.get().findViewById(R.id.lv_video_comments);
		waitFor(() -> comments.getChildCount() > 0 && "Bob".equals(text(comments.getChildAt(0), R.id.tv_video_publisher)));
		View header = comments.getChildAt(0);
		header.findViewById(R.id.btn_video_play).performClick();
		((VideoSurfaceViewSmall) header.findViewById(R.id.videoSurfaceViewSmall)).onSurfaceCreated(null, null);
		idle();
		detail.pause().stop().destroy();

		row.findViewById(R.id.btn_Play).performClick();
		// The row's button must still drive the adapter's original player, so one tap pauses it.
		assertFalse(player.isPlaying());
		assertEquals("播放", text(row, R.id.btn_Play));
	}

	@Test
	public void detailHeaderPlaysInlineAndItsBarHidesAfterFiveSecondsOnlyWhilePlaying() throws Exception {
		String video = server.store.addVideo(bob, "sea", "files/sea.mp4", 1, 60);
		for (int i = 1; i <= 8; i++) {
			server.store.comments.add(new Store.Comment(String.valueOf(i), video, amy, "c" + i, 0));
		}
		Intent intent = new Intent(context, VideoDetailActivity.class).putExtra("currentVideID", video);
		VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
		ListView list = detail.findViewById(R.id.lv_video_comments);
		// Nine items means the header plus eight comments, and the play count reads 0 before
		// playing.
		waitFor(() -> list.getCount() == 9 && "0".equals(text(list.getChildAt(0), R.id.tv_video_play_num)));
		// The comment rows are laid out below the header, each with a bar of its own.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
		// A height of 9000 px gives every one of the nine items a child view, so the list's last
		// item is shown.
		list.layout(0, 0, 480, 9000);
		assertEquals(9, list.getChildCount());
		// Reaching the end loaded the next comment page (empty).
		waitFor(() -> list.getCount() == 9);
		View header = list.getChildAt(0);
		header.findViewById(R.id.btn_video_play).performClick();
		assertEquals(View.VISIBLE, header.findViewById(R.id.smallSreenPlayRL).getVisibility());
		((VideoSurfaceViewSmall) header.findViewById(R.id.videoSurfaceViewSmall)).onSurfaceCreated(null, null);
		idle();
		// The detail adapter owns the header's player.
		MediaPlayer player = ((VideoDetailAdapter) list.getAdapter()).mediaPlayer;
		assertTrue(player.isPlaying());
		assertEquals(source(server.baseUrl() + "files/sea.mp4"), shadowOf(player).getDataSource());
		play(3);
		// At least 3 s: each frame drawn while waiting moves the device clock on a few milliseconds.
		waitFor(() -> text(header, R.id.curTime).compareTo("00:03") >= 0 && "1".equals(text(header, R.id.tv_video_play_num)));

		View bar = header.findViewById(R.id.hideFunctionLO);
		// While playing, the bar hides once 5 s pass without a touch, and a touch on the screen
		// shows it again.
		waitFor(() -> bar.getVisibility() == View.GONE);
		detail.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(View.VISIBLE, bar.getVisibility());

		// Paused, the bar stays: a touch would not bring it back.
		header.findViewById(R.id.btn_Play).performClick();
		assertFalse(player.isPlaying());
		// A real 6.5 s sleep outlasts the 5 s hide delay, and idle then runs anything due. The bar
		// stays visible because playback is paused.
		Thread.sleep(6500);
		idle();
		assertEquals(View.VISIBLE, bar.getVisibility());
	}
}
