/*
 * Runs a camera QR scan screen in which the preview surface's lifecycle decides when the camera
 * opens, a decoding handler delivers results to handleDecode, and each result gets a beep and a
 * vibration before the screen closes. The camera is only set up once the activity is resumed and
 * the surface exists, which hasSurface tracks. onPause tears down the handler and the camera, so
 * the next resume rebuilds both.
 */
package com.solvalio.found;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.solvalio.follow.TabMyFollowPersonalPageActivity;
import com.solvalio.home.VideoDetailActivity;
import com.solvalio.pano.R;
import com.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

/**
 * This activity opens the camera and scans a QR code. It draws a viewfinder
 * to help the user place the code correctly; a solvalio:// code opens the
 * user page or video it points to.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {
	
	private Button cancelButton;
	/**
	 * Created by initCamera only after the camera driver opens, and set back to null in onPause,
	 * so getHandler returns null while no camera is running.
	 */
	private com.zxing.c.CaptureActivityHandler handler;
	private ViewfinderView viewfinderView;
	/**
	 * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening
	 * the camera at once and waiting for the surface callback.
	 */
	private boolean hasSurface;
	/**
	 * decodeFormats and characterSet are reset to null on every resume and passed unchanged to the
	 * handler's constructor.
	 */
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private com.zxing.c.InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	/**
	 * Decided again on each resume from the ringer mode; vibrate is set true on each resume and
	 * nothing clears it.
	 */
	private boolean playBeep;
	private boolean vibrate;
	private final MediaPlayer.OnCompletionListener beepListener = new BeepCompletionListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.camera);

		// Must run before initCamera and onPause call CameraManager.get().
		com.zxing.b.CameraManager.init(getApplication());

		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		cancelButton = (Button) findViewById(R.id.btn_cancel_scan);
		hasSurface = false;
		inactivityTimer = new com.zxing.c.InactivityTimer(this);
	}
	

	@Override
	protected void onResume() {
		super.onResume();

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			// Taken on the first resume, or after the surface was destroyed; the camera is then
			// opened later from surfaceCreated.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Silent and vibrate ringer modes both turn the beep off, but the vibration still happens.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		// The player is created at most once per activity: a later resume in normal ringer mode
		// creates it if an earlier one skipped it, and onDestroy releases it.
		initBeepSound();
		vibrate = true;
		cancelButton.setOnClickListener(new CaptureCancelListener(this));

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (handler != null) {
			// Stops the decode handler before the camera driver closes; nulling it lets the next
			// initCamera build a new one.
			handler.quitSynchronously();
			handler = null;
		}
		com.zxing.b.CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}

	/**
	 * Handles a scan result and opens the page a solvalio:// code points to.
	 * 
	 * @param result the decoded result
	 * @param barcode the scanned image
	 */
	public void handleDecode(Result result, Bitmap barcode) {
		inactivityTimer.onActivity();
		playBeepSoundAndVibrate();
		String resultString = result.getText();
		// An empty text only shows a retry toast; like any text that is not a recognised link, it
		// still ends in the finish call below.
		if (resultString.equals("")) {
			Toast.makeText(CaptureActivity.this, "请重试哦", Toast.LENGTH_SHORT).show();
		} else {
			if(resultString.startsWith("solvalio://")) {
				String paramString = resultString.substring(resultString.lastIndexOf("?") + 1);
				if(paramString.startsWith("user_id")) {
					String userId = paramString.substring(paramString.indexOf("=")+1);
					Intent personPageIntent = new Intent(CaptureActivity.this, TabMyFollowPersonalPageActivity.class);
					personPageIntent.putExtra("user_id", userId);
					startActivity(personPageIntent);
				} else if (paramString.startsWith("video_id")) {
					String videoId = paramString.substring(paramString.indexOf("=")+1);
					Intent videoPlayIntent = new Intent(CaptureActivity.this, VideoDetailActivity.class);
					// The id is passed under the currentVideID key, the same key
					// MoreNearVideoActivity uses.
					videoPlayIntent.putExtra("currentVideID", videoId);
					startActivity(videoPlayIntent);
				}
			}
		}
		// The scanner closes after every result, whether or not a page was opened.
		finish();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		// If the driver fails to open, both exceptions return before a handler is created, so no
		// decoding runs until a later resume tries again.
		try {
			com.zxing.b.CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (handler == null) {
			handler = new com.zxing.c.CaptureActivityHandler(this, decodeFormats, characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Opens the camera only for the first surface; surfaceDestroyed clears the flag so that a
		// new surface opens it again.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;

	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();

	}
	
	private void initBeepSound() {
		if (playBeep && mediaPlayer == null) {
			// Lets the hardware volume keys control the music stream that the beep plays on.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				// Both channels play at one tenth of full volume.
				mediaPlayer.setVolume(0.1f, 0.1f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// A failed load leaves no player, so playBeepSoundAndVibrate skips the sound but
				// still vibrates.
				mediaPlayer = null;
			}
		}
	}
	
	private void playBeepSoundAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			// BeepCompletionListener seeks back to 0 after each play, so every start plays the
			// beep from the beginning.
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// Vibrates for 200 ms.
			vibrator.vibrate(200L);
		}
	}

}
