/*
 * Drives the full-screen player as reached from attention rows, the detail header, the local video
 * list and the inline row's dialog. Each path ends in an onSurfaceCreated call made by hand,
 * because the player starts from the GL surface's first call, followed by idle to run the posted
 * work. Assertions read the MediaPlayer shadow for source, state and position, and
 * Near720Orientation for view mode and sensor use. GlCalls' log shows which texture each draw
 * uses. The network type set before opening decides whether a continue-or-leave warning comes
 * first.
 */
package com.solvalio.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Player.motion.Near720Orientation;
import com.Player.videoplayer.FullVideoDialog;
import com.Player.videoplayer.Near720FullScreenPlayActivity;
import com.Player.videoplayer.VRActivity;
import com.Player.videoplayer.VideoSurfaceView;
import com.solvalio.home.VideoDetailActivity;
import com.solvalio.mine.MineLocalVideoListActivity;
import com.solvalio.pano.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class FullScreenTest extends PlayerTestBase {

	static String text(Object screen, int id) {
		// Full-screen controls live either in an activity or in FullVideoDialog, so the lookup
		// branches on which one it is given.
		View view = screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((android.app.Activity) screen).findViewById(id);
		return ((TextView) view).getText().toString();
	}

	/** Opens the full screen from the intent a screen sent; the GL thread's first call starts the player. */
	Near720FullScreenPlayActivity openFullScreen(Intent intent) {
		assertEquals(Near720FullScreenPlayActivity.class.getName(), intent.getComponent().getClassName());
		Near720FullScreenPlayActivity full = Robolectric.buildActivity(Near720FullScreenPlayActivity.class, intent).setup().get();
		((VideoSurfaceView) full.findViewById(R.id.videosurfaceview)).onSurfaceCreated(null, null);
		// idle runs the work posted by the surface callback, so the player has started when this
		// returns.
		idle();
		return full;
	}

	Intent rowFullScreen(ListView list) {
		list.getChildAt(0).findViewById(R.id.clickFullScreenPlayBtn).performClick();
		// The intent is only read here, from the home screen that hosts the attention list, and
		// the target is not built yet.
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	@Config(shadows = GlCalls.class)
	public void rowFullScreenPlaysPausesSeeksSwitchesModesFollowsGyroAndDragAndHidesControls() throws Exception {
		Intent intent = rowFullScreen(attentionTab(1));
		assertEquals(server.baseUrl() + "files/v1.mp4", intent.getStringExtra("videoURL"));
		assertEquals(1, intent.getIntExtra("videoType", -1));
		Near720FullScreenPlayActivity full = openFullScreen(intent);
		// No warning dialog appears on this network, so playback begins at once.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		MediaPlayer player = lastPlayer();
		assertEquals(source(intent.getStringExtra("videoURL")), shadowOf(player).getDataSource());
		assertTrue(player.isPlaying());
		// Full screen shows hours as well, so the 60 s video ends at 00:01:00, unlike the inline
		// row's 01:00.
		assertEquals("00:01:00", text(full, R.id.endTime));
		play(5);
		waitFor(() -> "00:00:05".equals(text(full, R.id.curTime)));

		// The first tap pauses, the next plays on, and the time keeps following.
		full.findViewById(R.id.btn_Play).performClick();
		assertFalse(player.isPlaying());
		assertEquals("播放", text(full, R.id.btn_Play));
		play(5);
		full.findViewById(R.id.btn_Play).performClick();
		assertTrue(player.isPlaying());
		assertEquals("暂停", text(full, R.id.btn_Play));
		// Five seconds passed while paused, so after resuming plus two more seconds the clock
		// reads 00:00:07, not 00:00:12.
		play(2);
		waitFor(() -> "00:00:07".equals(text(full, R.id.curTime)));
		SeekBar bar = full.findViewById(R.id.seekBar);
		// Calling the listener with fromUser true acts as a drag to 30000 ms, and the player must
		// land within 100 ms of that point.
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 30000, true);
		idle();
		assertEquals(30000, player.getCurrentPosition(), 100);

		// A panorama: sphere, split screen, minor planet and VR, not the cylinder side.
		assertEquals(11, Near720Orientation.getMode());
		assertEquals(View.GONE, full.findViewById(R.id.btn_Plane).getVisibility());
		for (int id : new int[] {R.id.btn_Sphere, R.id.btn_SplitScreen, R.id.btn_MinorPlanet, R.id.btn_VRMode}) {
			assertTrue(full.findViewById(id).isEnabled());
		}
		assertFalse(full.findViewById(R.id.btn_CylinderSide).isEnabled());
		// Split screen draws both halves, minor planet one dish, all on the video texture.
		String videoTexture = GlCalls.log.get(0);
		// The first recorded bind names the video texture. The message shows the entry if its
		// target differs.
		assertTrue(videoTexture, videoTexture.startsWith("bind 36197 "));
		VideoSurfaceView surface = full.findViewById(R.id.videosurfaceview);
		full.findViewById(R.id.btn_SplitScreen).performClick();
		assertEquals(12, Near720Orientation.getMode());
		GlCalls.log.clear();
		surface.onDrawFrame(null);
		// Split screen draws once for each half.
		assertEquals(2, GlCalls.log.stream().filter(call -> call.startsWith("draw")).count());
		full.findViewById(R.id.btn_MinorPlanet).performClick();
		assertEquals(13, Near720Orientation.getMode());
		surface.onDrawFrame(null);
		// The log is not cleared after split screen, so 3 is its 2 draws plus the single draw of
		// minor planet.
		assertEquals(3, GlCalls.log.stream().filter(call -> call.startsWith("draw")).count());
		// Every bind on the video target across both frames must use the first texture id.
		assertTrue(GlCalls.log.stream().filter(call -> call.startsWith("bind 36197")).allMatch(videoTexture::equals));

		// Auto follows the device's sensors.
		assertEquals("自动", text(full, R.id.btn_mode_auto_or_hand));
		full.findViewById(R.id.btn_mode_auto_or_hand).performClick();
		// Before the tap the label reads 自动, and the tap enables sensor following. The label then
		// switches to 手动.
		assertTrue(Near720Orientation.isEnabled());
		assertEquals("手动", text(full, R.id.btn_mode_auto_or_hand));
		float[] facing = Near720Orientation.getOrientation().clone();
		holdUpright();
		// holdUpright feeds sensor readings, so the stored orientation must now differ from the
		// copy taken before.
		assertFalse(Arrays.equals(facing, Near720Orientation.getOrientation()));

		// Manual: a drag turns the view.
		full.findViewById(R.id.btn_mode_auto_or_hand).performClick();
		assertFalse(Near720Orientation.isEnabled());
		assertEquals("自动", text(full, R.id.btn_mode_auto_or_hand));
		View view = full.findViewById(R.id.videosurfaceview);
		float[] offsets = Near720Orientation.getOffsets();
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 150, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 60, 150, 0));
		float[] turned = Near720Orientation.getOffsets();
		// The drag from (100,100) to (60,150) moves 50 px down and 40 px left, and each pixel is
		// worth 180 over the view's size. On an 800 px high view, the first offset grows by 50 ×
		// 180 / 800 = 11.25, and the second grows by 40 × 180 / width.
		assertEquals(offsets[0] + 50 * 180f / view.getHeight(), turned[0], 0.01);
		assertEquals(offsets[1] + 40 * 180f / view.getWidth(), turned[1], 0.01);

		// The controls hide after 5 s without a touch; a touch brings them back.
		View controls = full.findViewById(R.id.hideFunctionLO);
		assertEquals(View.VISIBLE, controls.getVisibility());
		// waitFor lets the 5 s without a touch go by. The touch must then be consumed, returning
		// true, and bring the controls back at once.
		waitFor(() -> controls.getVisibility() == View.GONE);
		assertTrue(full.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
		assertEquals(View.VISIBLE, controls.getVisibility());
	}

	@Test
	public void onAMobileNetworkAWarningAsksToContinueOrLeave() throws Exception {
		// A mobile connection is set before any screen opens, so the full screen must ask before
		// playing.
		network(ConnectivityManager.TYPE_MOBILE);
		ListView list = attentionTab(1);
		Near720FullScreenPlayActivity full = openFullScreen(rowFullScreen(list));
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("当前网络类型为非wifi，是否继续播放？", shadowOf(warning).getMessage().toString());
		// Continuing closes the warning and keeps the screen, with the player running.
		warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(warning.isShowing());
		assertFalse(full.isFinishing());
		assertTrue(lastPlayer().isPlaying());

		// Opening the same row again asks again, and leaving finishes this second screen.
		Near720FullScreenPlayActivity again = openFullScreen(rowFullScreen(list));
		warning = ShadowAlertDialog.getLatestAlertDialog();
		warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(warning.isShowing());
		assertTrue(again.isFinishing());

		// The inline player's full-screen dialog asks too, and leaving closes it.
		View row = list.getChildAt(0);
		InlinePlayTest.startRow(row);
		row.findViewById(R.id.small_full_iv).performClick();
		warning = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("当前网络类型为非wifi，是否继续播放？", shadowOf(warning).getMessage().toString());
		warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		// After leaving from the inline warning, no FullVideoDialog may still be showing.
		assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(shown -> shown instanceof FullVideoDialog && shown.isShowing()));
	}

	@Test
	public void inlineFullScreenIconOpensADialogThatResumesPausesSwitchesModesAndGoesToVr() throws Exception {
		// Row 0 of attention list 2 plays inline, and 10 s of play follow before the full-screen
		// icon is tapped.
		View row = attentionTab(2).getChildAt(0);
		InlinePlayTest.startRow(row);
		MediaPlayer inline = lastPlayer();
		play(10);
		row.findViewById(R.id.small_full_iv).performClick();
		// Opening the dialog pauses the inline player. The dialog gets a player of its own once
		// its surface exists.
		assertFalse(inline.isPlaying());
		FullVideoDialog dialog = (FullVideoDialog) ShadowDialog.getShownDialogs().stream()
				.filter(shown -> shown instanceof FullVideoDialog).findFirst().get();
		assertTrue(dialog.isShowing());
		((VideoSurfaceView) dialog.findViewById(R.id.videosurfaceview)).onSurfaceCreated(null, null);
		idle();
		MediaPlayer player = lastPlayer();
		assertTrue(player.isPlaying());
		assertEquals(source(server.baseUrl() + "files/v2.mp4"), shadowOf(player).getDataSource());
		// The inline point (10 s), 6 s back.
		assertEquals(4000, player.getCurrentPosition(), 500);
		assertEquals("00:01:00", text(dialog, R.id.endTime));

		dialog.findViewById(R.id.btn_Play).performClick();
		assertFalse(player.isPlaying());
		assertEquals("播放", text(dialog, R.id.btn_Play));
		dialog.findViewById(R.id.btn_Play).performClick();
		assertTrue(player.isPlaying());
		assertEquals("暂停", text(dialog, R.id.btn_Play));

		assertFalse(dialog.findViewById(R.id.btn_CylinderSide).isEnabled());
		dialog.findViewById(R.id.btn_MinorPlanet).performClick();
		assertEquals(13, Near720Orientation.getMode());
		dialog.findViewById(R.id.btn_mode_auto_or_hand).performClick();
		assertTrue(Near720Orientation.isEnabled());
		assertEquals("手动", text(dialog, R.id.btn_mode_auto_or_hand));

		dialog.findViewById(R.id.btn_VRMode).performClick();
		// Going to VR pauses the dialog's player. The VR intent uses the extras video_url and
		// video_type, not videoURL and videoType.
		assertFalse(player.isPlaying());
		Intent vr = shadowOf(home).getNextStartedActivity();
		assertEquals(VRActivity.class.getName(), vr.getComponent().getClassName());
		assertEquals(server.baseUrl() + "files/v2.mp4", vr.getStringExtra("video_url"));
		assertEquals(2, vr.getIntExtra("video_type", -1));
		// VR starts at the dialog's point; back from VR, one tap on play continues from VR's (6 s back).
		VRActivity vrScreen = Robolectric.buildActivity(VRActivity.class, vr).setup().get();
		vrScreen.onSurfaceCreated(null);
		idle();
		MediaPlayer vrPlayer = lastPlayer();
		// VR must start within 100 ms of where the dialog's player was.
		assertEquals(player.getCurrentPosition(), vrPlayer.getCurrentPosition(), 100);
		play(20);
		int stopped = vrPlayer.getCurrentPosition();
		vrScreen.findViewById(R.id.back).performClick();
		dialog.findViewById(R.id.btn_Play).performClick();
		idle();
		assertTrue(player.isPlaying());
		// After 20 s in VR and a return, one play tap resumes 6 s before VR's stop point, that is
		// at stopped − 6000 ms.
		assertEquals(stopped - 6000, player.getCurrentPosition(), 100);

		dialog.findViewById(R.id.btn_video_play_back).performClick();
		// The dialog's back button closes it.
		assertFalse(dialog.isShowing());
		// The dialog's sensors stop with it.
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
	}

	@Test
	public void leavingTheFullScreenReleasesItsPlayer() throws Exception {
		// The screen is built through its controller so the test can later run pause, stop and
		// destroy.
		ActivityController<Near720FullScreenPlayActivity> full =
				Robolectric.buildActivity(Near720FullScreenPlayActivity.class, rowFullScreen(attentionTab(1))).setup();
		((VideoSurfaceView) full.get().findViewById(R.id.videosurfaceview)).onSurfaceCreated(null, null);
		idle();
		MediaPlayer player = lastPlayer();
		full.get().findViewById(R.id.btn_video_play_back).performClick();
		full.pause().stop().destroy();
		// After the back tap and the full lifecycle, the player must be in END, the state a
		// released player reaches.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void detailHeaderOpensACylinderVideoWithOnlyTheCylinderMode() {
		// Type 3 given to addVideo must come back as the intent's videoType. That screen opens in
		// mode 14 with only the cylinder side enabled.
		String video = server.store.addVideo(bob, "hall", "files/hall.mp4", 3, 60);
		Intent intent = new Intent(context, VideoDetailActivity.class).putExtra("currentVideID", video);
		VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
		ListView list = detail.findViewById(R.id.lv_video_comments);
		// The header is row 0, and it is ready once its description shows the video's title.
		waitFor(() -> list.getChildCount() > 0 && "视频描述:hall".equals(InlinePlayTest.text(list.getChildAt(0), R.id.tv_video_describe)));
		list.getChildAt(0).findViewById(R.id.clickFullScreenPlayBtn).performClick();
		Intent sent = shadowOf(detail).getNextStartedActivity();
		assertEquals(3, sent.getIntExtra("videoType", -1));
		Near720FullScreenPlayActivity full = openFullScreen(sent);
		assertEquals(source(server.baseUrl() + "files/hall.mp4"), shadowOf(lastPlayer()).getDataSource());
		assertTrue(lastPlayer().isPlaying());
		assertEquals(14, Near720Orientation.getMode());
		assertTrue(full.findViewById(R.id.btn_CylinderSide).isEnabled());
		assertEquals(View.GONE, full.findViewById(R.id.btn_Plane).getVisibility());
		// Sphere, split screen, minor planet, VR and the auto switch are all disabled for this
		// type.
		for (int id : new int[] {R.id.btn_Sphere, R.id.btn_SplitScreen, R.id.btn_MinorPlanet, R.id.btn_VRMode, R.id.btn_mode_auto_or_hand}) {
			assertFalse(full.findViewById(id).isEnabled());
		}
	}
	@Test
	public void aLocalVideoOpensFullScreenAsAPanoramaOfItsFile() {
		// The provider registered below under the media authority answers every query with this
		// one-row cursor. The local list therefore sees a 1920 × 960 file at a fixed path.
		MatrixCursor videos = new MatrixCursor(new String[] {"_id", "title", "album", "artist", "_display_name",
				"mime_type", "_data", "_size", "duration", "width", "height"});
		videos.addRow(new Object[] {1, "trip", "", "", "trip.mp4", "video/mp4", "/sdcard/DCIM/trip.mp4", 1000, 60000, 1920, 960});
		ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
			public boolean onCreate() { return true; }
			public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return videos; }
			public String getType(Uri uri) { return null; }
			public Uri insert(Uri uri, ContentValues values) { return null; }
			public int delete(Uri uri, String where, String[] args) { return 0; }
			public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
		});
		MineLocalVideoListActivity local = Robolectric.buildActivity(MineLocalVideoListActivity.class).setup().get();
		ListView list = local.findViewById(R.id.tab_mine_local_video_listview);
		// populateItems creates the row views, so row 0 can be clicked without a layout pass.
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(0), 0, 0);
		Near720FullScreenPlayActivity full = openFullScreen(shadowOf(local).getNextStartedActivity());
		assertEquals(source("/sdcard/DCIM/trip.mp4"), shadowOf(lastPlayer()).getDataSource());
		assertTrue(lastPlayer().isPlaying());
		// The local file opens as a panorama, in mode 11 with VR enabled, as the attention row
		// does.
		assertEquals(11, Near720Orientation.getMode());
		assertTrue(full.findViewById(R.id.btn_VRMode).isEnabled());
	}

	@Test
	@Config(shadows = GlCalls.class)
	public void theLogoDiscsOfAPanoramaWithALogoSampleTheLogo() throws Exception {
		Near720FullScreenPlayActivity full = openFullScreen(rowFullScreen(attentionTab(2)));
		// The logo's texture is the first bind on target 3553. substring(10) strips the ten
		// characters of "bind 3553 " to leave its id.
		String logo = GlCalls.log.stream().filter(call -> call.startsWith("bind 3553 ")).findFirst().get().substring(10);
		VideoSurfaceView surface = full.findViewById(R.id.videosurfaceview);
		// Split screen draws the logo disc (a fan of 120) in each half, minor planet once.
		full.findViewById(R.id.btn_SplitScreen).performClick();
		GlCalls.log.clear();
		surface.onDrawFrame(null);
		full.findViewById(R.id.btn_MinorPlanet).performClick();
		surface.onDrawFrame(null);
		List<String> sampled = new ArrayList<>();
		// GlCalls writes a sample line right after each draw, so the entry after each 120-vertex
		// fan names the texture that disc read.
		for (int i = 0; i < GlCalls.log.size(); i++) {
			if (GlCalls.log.get(i).equals("draw 6 120")) {
				sampled.add(GlCalls.log.get(i + 1));
			}
		}
		// Two halves plus one minor planet give three discs, and each must read the logo.
		assertEquals(Collections.nCopies(3, "sample " + logo), sampled);
	}
}
