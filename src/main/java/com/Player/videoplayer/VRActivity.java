/*
 * Shows the video in a Cardboard stereo view, mapped onto a sphere. The player is created and
 * given the URL in onCreate. It is attached to a SurfaceTexture, prepared, started and moved to
 * the position ImageUtils stored for the URL only later, in onSurfaceCreated on the GL thread.
 * Rendering happens only on demand: each decoded frame calls requestRender, and onDrawEye copies
 * that frame into the sphere's texture and draws it for each eye, adding a logo overlay for type
 * 2.
 */
package com.Player.videoplayer;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Surface;
import android.widget.Button;
import android.widget.ImageButton;

import com.Player.motion.GlCameraMatrix;
import com.Player.motion.TextureLoader;
import com.Player.shapes.OverlayRenderer;
import com.Player.shapes.SphereModel;
import com.google.vrtoolkit.cardboard.CardboardView;
import com.google.vrtoolkit.cardboard.CardboardActivity;
import com.google.vrtoolkit.cardboard.Eye;
import com.google.vrtoolkit.cardboard.HeadTransform;
import com.google.vrtoolkit.cardboard.Viewport;
import com.a.ImageUtils;
import com.solvalio.pano.R;

import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;

public class VRActivity extends CardboardActivity implements
		SurfaceTexture.OnFrameAvailableListener, CardboardView.StereoRenderer {

	/**
	 * GL texture for the logo overlay, loaded in onSurfaceCreated and drawn only when videoType is
	 * 2.
	 */
	private int textureId;
	private SphereModel renderer = null;
	private OverlayRenderer overlayRenderer = null;
	private SurfaceTexture surfaceTexture = null;
	private CardboardView cardboardView = null;
	MediaPlayer mediaPlayer = null;
	String videoUrl;
	private int videoType;
	ImageButton playButton;
	private Button backButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_video_vr_layout);
		cardboardView = (CardboardView) findViewById(R.id.cardboard_view);
		cardboardView.setRenderer(this);
		// In this render mode, frames are drawn only when onFrameAvailable asks for a render.
		cardboardView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		setCardboardView(cardboardView);
		Intent intent = getIntent();
		videoUrl = intent.getStringExtra("video_url");
		videoType = intent.getIntExtra("video_type", 0);
		// Without a URL, falls back to video/t3.mp4 under external storage.
		if (videoUrl == null || videoUrl.isEmpty()) {
			videoUrl = Environment.getExternalStorageDirectory() + "/video/t3.mp4";
		}
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(new VRExitClickListener(this));
		playButton = (ImageButton) findViewById(R.id.btnPlay);
		playButton.setOnClickListener(new VRPlayPauseClickListener(this));
		initMediaPlayer();
	}
	
	private void initMediaPlayer() {
		// 准备MediaPlayer
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		try {
			mediaPlayer.setDataSource(videoUrl);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSurfaceChanged(int width, int height) {
		GLES20.glViewport(0, 0, width, height);
		// Uses a 90 degree field of view and the view's aspect ratio, so 1920 by 1080 gives about
		// 1.78; the near and far planes are at 1 and 10.
		GlCameraMatrix.setPerspective(90.0F, (float) width / (float) height,
				1.0F, 10.0F);
	}

	@Override
	public void onSurfaceCreated(EGLConfig config) {
		GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
		renderer = new SphereModel(this);
		// Decoded frames go into the sphere model's texture, so the SphereModel must exist before
		// this line.
		surfaceTexture = new SurfaceTexture(renderer.getTextureId());
		overlayRenderer = new OverlayRenderer(this);
		textureId = TextureLoader.loadTexture(this, R.drawable.solvalio_roundlogo);
		surfaceTexture.setOnFrameAvailableListener(this);
		Surface surface = new Surface(surfaceTexture);
		mediaPlayer.setSurface(surface);
		surface.release();
		// A source that could not be set (the player is still idle) or prepared is not started.
		try {
			mediaPlayer.prepare();
		} catch (IOException | IllegalStateException e) {
			e.printStackTrace();
			return;
		}
		mediaPlayer.start();
		// The position saved by the full-screen screen before it opened VR is applied right after
		// start.
		int pos = ImageUtils.queryVideoPosition(VRActivity.this, videoUrl);
		Log.d("--VR mediaPlayer.seekTo(pos)--", "pos=" + pos);
		mediaPlayer.seekTo(pos);
		mediaPlayer.setOnCompletionListener(new VRCompletionListener(this));
	}

	@Override
	public void onFinishFrame(Viewport frameInfo) {
		// do nothing.
	}

	@Override
	public void onRendererShutdown() {
	}

	@Override
	public void onNewFrame(HeadTransform headTransform) {
		// Places the eye at the origin, looking along positive z with y up, on every frame. Head
		// movement reaches the drawing only through eye.getEyeView in onDrawEye.
		GlCameraMatrix.setLookAt(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.5F, 0.0F,
				1.0F, 0.0F);

	}

	@Override
	public void onDrawEye(Eye eye) {
		synchronized (eye) {
			// Runs on the GL thread that owns the texture, and copies in the newest frame before
			// anything is drawn for this eye.
			surfaceTexture.updateTexImage();
		}

		// Colour and depth are cleared for each eye separately.
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		GlCameraMatrix.setModelMatrix(eye.getEyeView());
		renderer.draw(); // 纹理贴图
		if (videoType == 2) {
			overlayRenderer.draw(textureId);
		}
	}

	@Override
	public synchronized void onFrameAvailable(SurfaceTexture arg0) {
		// Frame is ready to be drawn.
		cardboardView.requestRender();
	}

	@Override
	protected void onStop() {
		// Stopped when the screen leaves view; onDestroy stops the player again and then releases
		// it.
		if (mediaPlayer != null) {
			Log.d("--VR onStop()--", "pos=" + mediaPlayer.getCurrentPosition());
			mediaPlayer.stop();
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (null != mediaPlayer) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		Log.d("video", "VideoSurfaceView 's onDestroy() is called");
		super.onDestroy();
	}

}
