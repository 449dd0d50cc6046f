/*
 * Drives the VR player together with the full-screen player: the full screen sends its URL, type
 * and position to VRActivity in an intent started for a result, the tests make VRActivity's GL
 * callbacks by hand as the Cardboard view would, and VR's back button returns the position as
 * "currentPos" for the full screen to resume from. In the first test the GlCalls shadow logs the
 * GL calls, so the test can check what each eye draws. Other tests check that the two matrix
 * helpers give equal MVP matrices on repeated reads, that a reopened VR continues from where VR
 * was left, and that VR can still be left when its file cannot be opened.
 */
package com.solvalio.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.opengl.Matrix;
import android.widget.SeekBar;

import com.Player.motion.GlCameraMatrix;
import com.Player.motion.GlMatrixUtil;
import com.Player.motion.Near720Orientation;
import com.Player.videoplayer.Near720FullScreenPlayActivity;
import com.Player.videoplayer.VRActivity;
import com.Player.videoplayer.VideoSurfaceView;
import com.google.vrtoolkit.cardboard.Eye;
import com.google.vrtoolkit.cardboard.Viewport;
import com.solvalio.pano.R;

import java.io.FileNotFoundException;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

public class VrTest extends PlayerTestBase {

	@Test
	@Config(shadows = GlCalls.class)
	public void vrPlaysAndPausesAndBackContinuesTheFullScreenFromTheVrPosition() throws Exception {
		// attentionTab(2) publishes one type-2 video; the intent its full-screen button started is
		// replayed to build the full-screen activity.
		attentionTab(2).getChildAt(0).findViewById(R.id.clickFullScreenPlayBtn).performClick();
		ActivityController<Near720FullScreenPlayActivity> fullScreen =
				Robolectric.buildActivity(Near720FullScreenPlayActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		Near720FullScreenPlayActivity full = fullScreen.get();
		((VideoSurfaceView) full.findViewById(R.id.videosurfaceview)).onSurfaceCreated(null, null);
		idle();
		MediaPlayer fullPlayer = lastPlayer();
		// Five seconds of device time put the full screen near 5000 ms, the position VR must pick
		// up.
		play(5);

		full.findViewById(R.id.btn_VRMode).performClick();
		ShadowActivity.IntentForResult sent = shadowOf(full).getNextStartedActivityForResult();
		assertEquals(VRActivity.class.getName(), sent.intent.getComponent().getClassName());
		// The URL is the server's base plus the file path that attentionTab stored for type 2.
		assertEquals(server.baseUrl() + "files/v2.mp4", sent.intent.getStringExtra("video_url"));
		assertEquals(2, sent.intent.getIntExtra("video_type", -1));
		// Pausing and stopping the full screen, as starting another activity does on a device,
		// must stop its player, so the two players never play at once.
		fullScreen.pause().stop();
		assertFalse(fullPlayer.isPlaying());

		VRActivity vr = Robolectric.buildActivity(VRActivity.class, sent.intent).setup().get();
		// The Cardboard view's GL callbacks, as the device makes them: the player starts, each eye
		// draws the sphere on the video texture and, for this type, the logo.
		GlCalls.log.clear();
		vr.onSurfaceCreated(null);
		MediaPlayer player = lastPlayer();
		assertTrue(player.isPlaying());
		// VR starts where the full screen was.
		idle();
		assertEquals(5000, player.getCurrentPosition(), 100);
		assertEquals(source(sent.intent.getStringExtra("video_url")), shadowOf(player).getDataSource());
		// The first GL call logged after surface creation names the video texture, and each eye's
		// drawing must bind that same texture first.
		String videoTexture = GlCalls.log.get(0);
		GlCalls.log.clear();
		vr.onDrawEye(new Eye(new Viewport(0, 0, 400, 480)));
		assertEquals(videoTexture, GlCalls.log.get(0));
		// Two draw calls for this type: the sphere and the logo.
		assertEquals(2, GlCalls.log.stream().filter(call -> call.startsWith("draw")).count());

		vr.findViewById(R.id.btnPlay).performClick();
		assertFalse(player.isPlaying());
		vr.findViewById(R.id.btnPlay).performClick();
		assertTrue(player.isPlaying());
		play(8);
		// The position is read just before back, so the result can be compared exactly: back must
		// send this same value as currentPos.
		int position = player.getCurrentPosition();
		vr.findViewById(R.id.back).performClick();
		assertTrue(vr.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(vr).getResultCode());
		assertEquals(position, shadowOf(vr).getResultIntent().getIntExtra("currentPos", -1));

		// This order follows Android's: the result reaches the restarted activity before it
		// resumes, so the full screen has the VR position when its player starts again.
		fullScreen.restart();
		shadowOf(full).receiveResult(sent.intent, Activity.RESULT_OK, shadowOf(vr).getResultIntent());
		fullScreen.resume();
		idle();
		assertTrue(fullPlayer.isPlaying());
		// A frame drawn meanwhile moves the device clock (and so the position) on a few milliseconds.
		assertEquals(position, fullPlayer.getCurrentPosition(), 100);
		play(3);
		// The seek bar follows again.
		SeekBar bar = full.findViewById(R.id.seekBar);
		// After three more seconds the bar should be within 500 ms of position + 3000.
		waitFor(() -> Math.abs(bar.getProgress() - (position + 3000)) < 500);
		// Auto still follows the device.
		full.findViewById(R.id.btn_mode_auto_or_hand).performClick();
		// Auto turns on the orientation tracking that the base class switched off; holdUpright's
		// sensor events must then change the orientation from its value just before.
		assertTrue(Near720Orientation.isEnabled());
		float[] facing = Near720Orientation.getOrientation().clone();
		holdUpright();
		assertFalse(Arrays.equals(facing, Near720Orientation.getOrientation()));
	}

	@Test
	public void eachFramesMatrixIsTheSameForTheSameModelAndCamera() {
		// VR: an eye's view as the model, the fixed look-at as the camera.
		float[] eye = new float[16];
		Matrix.setIdentityM(eye, 0);
		GlCameraMatrix.setPerspective(90, 1, 1, 10);
		GlCameraMatrix.setLookAt(0, 0, 0, 0, 0, 0.5f, 0, 1, 0);
		GlCameraMatrix.setModelMatrix(eye);
		// Equal arrays from two reads in a row: a read that changed the stored matrices would give
		// a different second result.
		assertArrayEquals(GlCameraMatrix.getMvpMatrix(), GlCameraMatrix.getMvpMatrix(), 0);
		// The full-screen and inline views' matrices.
		GlMatrixUtil.setFrustum(-1, 1, -1, 1, 1, 10);
		GlMatrixUtil.setLookAt(0, 0, 0, 0, 0, 1, 0, 1, 0);
		GlMatrixUtil.loadIdentity();
		assertArrayEquals(GlMatrixUtil.getMvpMatrix(), GlMatrixUtil.getMvpMatrix(), 0);
	}

	@Test
	public void vrOpenedBeforeTheFullScreenLoadedContinuesFromWhereVrWasLeft() throws Exception {
		// The full screen's surface is never created here, so its player does not load and the
		// position passed to VR stays 0.
		attentionTab(1).getChildAt(0).findViewById(R.id.clickFullScreenPlayBtn).performClick();
		Near720FullScreenPlayActivity full =
				Robolectric.buildActivity(Near720FullScreenPlayActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// Still loading: the point stored for VR is 0 s.
		full.findViewById(R.id.btn_VRMode).performClick();
		Intent sent = shadowOf(full).getNextStartedActivityForResult().intent;
		VRActivity vr = Robolectric.buildActivity(VRActivity.class, sent).setup().get();
		vr.onSurfaceCreated(null);
		// 20 s are played in VR, starting from 0.
		play(20);
		vr.findViewById(R.id.back).performClick();
		// VR again starts where it was left, 6 s back.
		Robolectric.buildActivity(VRActivity.class, sent).setup().get().onSurfaceCreated(null);
		idle();
		// 20 s played minus the 6 s step back gives 14000 ms; the full screen's 0 is not used.
		assertEquals(14000, lastPlayer().getCurrentPosition(), 100);
	}

	@Test
	public void aVideoFileThatCannotBeOpenedLeavesVrToBeLeft() throws Exception {
		String path = "/sdcard/DCIM/gone.mp4";
		// ShadowMediaPlayer throws this exception when a player's data source is set to this path,
		// as for a file that is gone.
		ShadowMediaPlayer.addException(source(path), new FileNotFoundException(path));
		ActivityController<VRActivity> vr =
				Robolectric.buildActivity(VRActivity.class, new Intent(context, VRActivity.class).putExtra("video_url", path)).setup();
		vr.get().onSurfaceCreated(null);
		idle();
		// The player never starts, yet back must still finish the activity; the controller then
		// runs the remaining lifecycle steps with the failed player.
		assertFalse(lastPlayer().isPlaying());
		vr.get().findViewById(R.id.back).performClick();
		assertTrue(vr.get().isFinishing());
		vr.pause().stop().destroy();
	}
}
