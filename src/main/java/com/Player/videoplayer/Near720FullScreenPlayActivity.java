/*
 * Plays one video full screen in landscape, taking its URL and a type from 0 to 3 from the
 * launching Intent. The type picks a starting mode on the static Near720Orientation and decides
 * which mode buttons can be used; after that the mode buttons only set that shared mode, while
 * VideoSurfaceView receives the MediaPlayer, seek bar and time labels once in onCreate. Play and
 * pause keep Near720Orientation's playing flag and the player in step. The VR button saves the
 * position and opens VRActivity with request 719, whose result starts playback here again. Sensors
 * are registered in onResume and removed in onPause, and every touch resets an IdleWatchdog that
 * reports to a PlayerHandler.
 */
package com.Player.videoplayer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Player.motion.IdleWatchdog;
import com.Player.motion.Near720Orientation;
import com.Player.motion.OrientationSensor;
import com.Player.motion.PlayerHandler;
import com.umeng.analytics.MobclickAgent;
import com.a.ImageUtils;
import com.solvalio.home.StatisticsActivity;
import com.solvalio.pano.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Handles clicks for every button except autoOrHandButton, which gets its own listener in
 * onCreate.
 */
public class Near720FullScreenPlayActivity extends StatisticsActivity implements View.OnClickListener {
	private LinearLayout hideFunctionLayout;

	private Button playBackButton, playButton, planeButton, sphereButton, minorPlanetButton, cylinderSideButton,
			splitScreenButton, vrModeButton;
	Button autoOrHandButton;

	private SeekBar seekBar;
	private TextView rotateView, curTimeView, endTimeView;

	/**
	 * Intent value from 0 to 3; any other value leaves the mode from the previous screen and the
	 * button states as laid out.
	 */
	private int videoType;

	MediaPlayer mediaPlayer = null;
	String videoUrl;										// 视频的URL地址
	private VideoSurfaceView surfaceView;

	private SensorManager sensorManager;
	private OrientationSensor sensorController;
	private IdleWatchdog touchController;
	/**
	 * Built with this activity when the activity is constructed, then handed to the IdleWatchdog
	 * in initTouchController.
	 */
	private PlayerHandler videoHandler = new PlayerHandler(this);

	/**
	 * A disabled button gets no onClick, so this limits which modes the user can set. Type 0
	 * leaves only plane usable and hides autoOrHandButton. Types 1 and 2 open sphere, minor
	 * planet, split screen and VR but keep cylinder side off. Type 3 allows only cylinder side.
	 * The plane button is never disabled here, and any other type changes nothing.
	 */
	private void updateButtonState(int type) {
		switch (type) {
		case 0:
			planeButton.setVisibility(View.VISIBLE);
			splitScreenButton.setEnabled(false);
			sphereButton.setEnabled(false);
			minorPlanetButton.setEnabled(false);
			vrModeButton.setEnabled(false);
			autoOrHandButton.setVisibility(View.GONE);
			cylinderSideButton.setEnabled(false);

			splitScreenButton.setTextColor(getResources().getColor(
					R.color.darkgrey));
			sphereButton.setTextColor(
					getResources().getColor(R.color.darkgrey));
			minorPlanetButton.setTextColor(getResources().getColor(
					R.color.darkgrey));
			vrModeButton.setTextColor(
					getResources().getColor(R.color.darkgrey));
			cylinderSideButton.setTextColor(getResources().getColor(
					R.color.darkgrey));
			break;
		case 1:
			splitScreenButton.setEnabled(true);
			sphereButton.setEnabled(true);
			minorPlanetButton.setEnabled(true);
			vrModeButton.setEnabled(true);
			cylinderSideButton.setEnabled(false);
			autoOrHandButton.setEnabled(true);

			splitScreenButton.setTextColor(getResources()
					.getColor(R.color.white));
			sphereButton.setTextColor(
					getResources().getColor(R.color.white));
			minorPlanetButton.setTextColor(getResources().getColor(
					R.color.white));
			vrModeButton
					.setTextColor(getResources().getColor(R.color.white));
			cylinderSideButton.setTextColor(getResources().getColor(
					R.color.darkgrey));
			break;
		case 2:
			splitScreenButton.setEnabled(true);
			sphereButton.setEnabled(true);
			minorPlanetButton.setEnabled(true);
			vrModeButton.setEnabled(true);
			cylinderSideButton.setEnabled(false);
			autoOrHandButton.setEnabled(true);

			splitScreenButton.setTextColor(getResources()
					.getColor(R.color.white));
			sphereButton.setTextColor(
					getResources().getColor(R.color.white));
			minorPlanetButton.setTextColor(getResources().getColor(
					R.color.white));
			vrModeButton
					.setTextColor(getResources().getColor(R.color.white));
			// Only type 2 turns the auto/manual label white; type 1 leaves its colour as laid out.
			autoOrHandButton.setTextColor(getResources().getColor(
					R.color.white));
			cylinderSideButton.setTextColor(getResources().getColor(
					R.color.darkgrey));
			break;
		case 3:
			splitScreenButton.setEnabled(false);
			sphereButton.setEnabled(false);
			minorPlanetButton.setEnabled(false);
			vrModeButton.setEnabled(false);
			autoOrHandButton.setEnabled(false);
			cylinderSideButton.setEnabled(true);

			cylinderSideButton.setTextColor(getResources().getColor(
					R.color.white));
			splitScreenButton.setTextColor(getResources().getColor(
					R.color.darkgrey));
			sphereButton.setTextColor(
					getResources().getColor(R.color.darkgrey));
			minorPlanetButton.setTextColor(getResources().getColor(
					R.color.darkgrey));
			vrModeButton.setTextColor(
					getResources().getColor(R.color.darkgrey));
			autoOrHandButton.setTextColor(getResources().getColor(
					R.color.darkgrey));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so these calls come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_video_full_screen_layout);

		// Binds surfaceView, seekBar and the time labels that the player setup below passes on.
		initViews();
		
		Intent intent = getIntent();
		videoUrl = intent.getStringExtra("videoURL");
		videoType = intent.getIntExtra("videoType", 0);

		// Type 0 starts in plane mode (10), types 1 and 2 in sphere mode (11), and type 3 in
		// cylinder side mode (14). Any other type keeps whatever mode the static class already
		// holds.
		switch (videoType) {
		case 0:
			Near720Orientation.setMode(10);
			break;
		case 1:
			Near720Orientation.setMode(11);
			break;
		case 2:
			Near720Orientation.setMode(11);
			break;
		case 3:
			Near720Orientation.setMode(14);
			break;
		}

		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// If the URL cannot be set, the error is only printed and setup goes on with a player that
		// has no source.
		try {
			mediaPlayer.setDataSource(videoUrl);
			Log.e("--setDataSource(video_url)--", "video_url=" + videoUrl);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The surface view gets the player here, before any prepare or start, together with the
		// URL and type.
		surfaceView.init(this, mediaPlayer, seekBar, curTimeView, endTimeView, videoUrl, videoType);
		initTouchController();

		mediaPlayer.setOnCompletionListener(new Near720CompletionListener(this));

		// The listener exposed by this object is the one that onResume registers and onPause
		// removes.
		sensorController = new OrientationSensor(this, 718);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

		rotateView = (TextView) findViewById(R.id.id_rotateM);
		autoOrHandButton = (Button) findViewById(R.id.btn_mode_auto_or_hand);
		// The label follows the shared state at creation time: "手动" while enabled, "自动" otherwise.
		if (Near720Orientation.isEnabled()) {
			autoOrHandButton.setText("手动");
		} else {
			autoOrHandButton.setText("自动");
		}

		autoOrHandButton.setOnClickListener(new Near720PlayModeClickListener(this));
		// A GLES version code of 1 only shows a warning toast; playback setup still continues.
		if (ImageUtils.getGlEsVersionCode(this) == 1) {
			Toast.makeText(this, "此手机不支持播放全景视频哦", Toast.LENGTH_LONG).show();
		}
		// Called last because autoOrHandButton is only looked up a few lines above.
		updateButtonState(videoType);
	}

	/**
	 * Looks up the views and makes this activity the click listener for each button except
	 * autoOrHandButton, then checks the network type.
	 */
	public void initViews() {
		playButton = (Button) findViewById(R.id.btn_Play);
		planeButton = (Button) findViewById(R.id.btn_Plane);
		sphereButton = (Button) findViewById(R.id.btn_Sphere);
		cylinderSideButton = (Button) findViewById(R.id.btn_CylinderSide);
		minorPlanetButton = (Button) findViewById(R.id.btn_MinorPlanet);
		splitScreenButton = (Button) findViewById(R.id.btn_SplitScreen);
		seekBar = (SeekBar) findViewById(R.id.seekBar);
		curTimeView = (TextView) findViewById(R.id.curTime);
		endTimeView = (TextView) findViewById(R.id.endTime);
		hideFunctionLayout = (LinearLayout) findViewById(R.id.hideFunctionLO);
		vrModeButton = (Button) findViewById(R.id.btn_VRMode);
		surfaceView = (VideoSurfaceView) findViewById(R.id.videosurfaceview);
		playBackButton = (Button) findViewById(R.id.btn_video_play_back);
		vrModeButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		planeButton.setOnClickListener(this);
		cylinderSideButton.setOnClickListener(this);
		minorPlanetButton.setOnClickListener(this);
		sphereButton.setOnClickListener(this);
		splitScreenButton.setOnClickListener(this);
		playBackButton.setOnClickListener(this);

		String netType = ImageUtils.getNetworkTypeName(this);
		// 当前网络为非wifi，提示是否继续播放
		if (netType != "NETWORKTYPE_WIFI" || !netType.equals("NETWORKTYPE_WIFI")) {
			// The dialog is shown from onCreate, over the player screen; its two buttons are
			// handled by Near720ContinueClickListener and Near720ExitClickListener.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("警告");
			builder.setMessage("当前网络类型为非wifi，是否继续播放？");
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			builder.setPositiveButton("继续播放", new Near720ContinueClickListener(this));
			builder.setNegativeButton("退出播放", new Near720ExitClickListener(this));
			builder.create().show();
		}

	}

	@Override
	protected void onDestroy() {
		// Near720Orientation is called statically, so its playing flag is cleared here to keep it
		// from carrying over to the next screen. The player is released last, after the progress
		// thread is told to stop.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			surfaceView.enabled = false;
			Near720Orientation.setPlaying(false);
			mediaPlayer.release();
		}
		Log.d("video", "VideoSurfaceView 's onDestroy() is called");
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		Log.d("video", "VideoSurfaceView 's onStop() is called");
		super.onStop();
	}

	/**
	 * Every press resets the idle watchdog. While the controls are hidden, the press only shows
	 * them and returns true without passing the event on, so the same tap does not also press a
	 * button beneath it. Once the controls are visible, events go through normally.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean result = true;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			touchController.reset();
			boolean visible = hideFunctionLayout.getVisibility() == View.VISIBLE;
			if (!visible) {
				hideFunctionLayout.setVisibility(View.VISIBLE);
				return result;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_Play:
			// The shared flag is true while playing, as the prepared and completion listeners set it;
			// it is toggled first, and the player is then paused or started to match it.
			Near720Orientation.togglePlaying();
			// After the toggle, false means the user has just paused.
			if (!Near720Orientation.isPlaying()) {
				mediaPlayer.pause();
				playButton.setText("播放");
				// Both branches report the same four fields, with Near720Orientation.getState() as
				// the numeric value; only the event name differs.
				Map<String, String> map = new HashMap<String, String>();
				map.put("dataPath", videoUrl);
				map.put("playMode", "" + Near720Orientation.getMode());
				map.put("device", ImageUtils.getDeviceInfo(this));
				map.put("curTime", ImageUtils.getCurrentTime());
				MobclickAgent.onEventValue(this, "mMediaPlayer.pause()", map,
						Near720Orientation.getState());
			} else {
				mediaPlayer.start();
				playButton.setText("暂停");
				Map<String, String> map = new HashMap<String, String>();
				map.put("dataPath", videoUrl);
				map.put("playMode", "" + Near720Orientation.getMode());
				map.put("device", ImageUtils.getDeviceInfo(this));
				map.put("curTime", ImageUtils.getCurrentTime());
				MobclickAgent.onEventValue(this, "mMediaPlayer.start()", map,
						Near720Orientation.getState());
			}
			break;
		// Each mode button only stores a code on the shared Near720Orientation: 10 plane, 11
		// sphere, 12 split screen, 13 minor planet and 14 cylinder side.
		case R.id.btn_Plane:
			Near720Orientation.setMode(10);
			break;
		case R.id.btn_Sphere:
			Near720Orientation.setMode(11);
			break;
		case R.id.btn_SplitScreen:
			Near720Orientation.setMode(12);
			break;
		case R.id.btn_MinorPlanet:
			Near720Orientation.setMode(13);
			break;
		case R.id.btn_VRMode:
			// The extra keys must match what VRActivity reads, and 719 must match the request code
			// handled in onActivityResult. VRActivity starts at the position stored for the URL.
			ImageUtils.saveVideoPosition(this, videoUrl, mediaPlayer.getCurrentPosition());
			Intent intent = new Intent(this, VRActivity.class);
			intent.putExtra("video_url", videoUrl);
			intent.putExtra("video_type", videoType);
			startActivityForResult(intent, 719);
			break;
		// Closes this screen; onDestroy then stops and releases the player.
		case R.id.btn_video_play_back:
			finish();
			break;
		case R.id.btn_CylinderSide:
			Near720Orientation.setMode(14);
			break;
		}

	}

	/**
	 * Also runs when VRActivity opens on top, so this player is paused and the shared flag is
	 * cleared while VR plays. Pausing rather than stopping keeps the player ready to resume at a
	 * new position.
	 */
	@Override
	public void onPause() {
		if (sensorManager != null)
			sensorManager.unregisterListener(sensorController.sensorListener);
		if (mediaPlayer != null) {
			Near720Orientation.setPlaying(false);
			mediaPlayer.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both accelerometer and magnetic field feed the same listener. onPause removes it, so it
		// is registered on every resume (after VR too).
		sensorManager.registerListener(sensorController.sensorListener,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_FASTEST);
		sensorManager.registerListener(sensorController.sensorListener,
				sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
				SensorManager.SENSOR_DELAY_FASTEST);
	}

	/**
	 * Hides the control strip if it is shown and does nothing when it is already gone.
	 */
	public void hideControls() {
		boolean visible = hideFunctionLayout.getVisibility() == View.VISIBLE;
		if (visible) {
			hideFunctionLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Made and started during onCreate, before any touch can reach dispatchTouchEvent, which calls
	 * reset on it.
	 */
	private void initTouchController() {
		touchController = new IdleWatchdog(5, videoHandler);
		touchController.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code leaves the player paused, as onPause left it.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 719:
				// Missing extras fall back to position 0 and to playing, so a bare OK result
				// restarts from the beginning.
				final int currentPos = data.getIntExtra("currentPos", 0);
				boolean isPlaying = data.getBooleanExtra("isPlaying", true);
				// onPause left the player paused but prepared, so it is started again at the VR
				// position straight away.
				if (mediaPlayer != null && isPlaying) {
					new Near720PreparedListener(this, currentPos).onPrepared(mediaPlayer);
				}
				break;
			default:
				break;
			}
		}
	}
}
