/*
 * Plays one video in Cardboard stereo by routing MediaPlayer output into a GL texture that
 * SceneRenderer draws. onCreate reads the url and type extras, falls back to a file on external
 * storage, and gives the player its source. The a(EGLConfig) override then builds the renderers,
 * attaches the texture's Surface to the player, prepares it and starts from a stored position.
 * Each decoded frame calls onFrameAvailable, which requests a render, and a(ac) pulls the new
 * frame into the texture and draws the scene, adding the logo only for type 2.
 */
package com.solvalio.videoplayer;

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
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.google.vrtoolkit.cardboard.CardboardActivity;
import com.google.vrtoolkit.cardboard.CardboardView;
import com.google.vrtoolkit.cardboard.ac;
import com.google.vrtoolkit.cardboard.al;
import com.google.vrtoolkit.cardboard.bb;
import com.solvalio.common.MatrixUtils;
import com.solvalio.common.PlaybackSettings;
import com.solvalio.common.TextureLoader;
import com.solvalio.pano.R;
import com.solvalio.render.LogoRenderer;
import com.solvalio.render.SceneRenderer;
import com.solvalio.utils.DeviceUtils;

import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;

public class VRActivity extends CardboardActivity implements SurfaceTexture.OnFrameAvailableListener,
        com.google.vrtoolkit.cardboard.g {

    private int videoType;
    private SceneRenderer renderer = null;

    private LogoRenderer logoRenderer = null;
    private int logoTexture;

    MediaPlayer mMediaPlayer = null;
    String video_url;

    private SurfaceTexture surfaceTexture = null;
    private CardboardView cardboardView = null;

    private Button back;

    ImageButton btnPlay;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_video_vr_layout);

        cardboardView = (CardboardView) findViewById(R.id.cardboard_view);

        cardboardView.setRenderer(this);
        // Frames are drawn only when requestRender is called, which onFrameAvailable does once per
        // decoded video frame, so the draw rate follows the video.
        cardboardView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        setCardboardView(cardboardView);

        Intent seedIntent = getIntent();
        video_url = seedIntent.getStringExtra("video_url");
        videoType = seedIntent.getIntExtra("video_type", 0);


        // A missing or empty url, for example when launched without extras, plays video/t3.mp4
        // under the external storage directory.
        if (video_url == null || video_url.isEmpty()) {
            video_url = Environment.getExternalStorageDirectory() + "/video/t3.mp4";
        }

        back = (Button) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnPlay = (ImageButton) findViewById(R.id.btnPlay);
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon shows what the next tap does: the play icon while paused, the pause
                // icon while playing.
                if (mMediaPlayer != null) {
                    if (mMediaPlayer.isPlaying() == true) {
                        mMediaPlayer.pause();
                        btnPlay.setBackgroundResource(R.drawable.play);
                    } else {
                        mMediaPlayer.start();
                        btnPlay.setBackgroundResource(R.drawable.pause);
                    }
                }
            }
        });

        initMediaPlayer();
    }


    /**
     * Only sets the source; the player has no output surface until a(EGLConfig) supplies one, and
     * preparing happens there.
     */
    private void initMediaPlayer() {

        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mMediaPlayer.setDataSource(video_url);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void a(int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // Ratio is width over height; for example, 1920x1080 gives about 1.78. It goes to
        // MatrixUtils.setPerspective with 90 and clip planes 1 and 10.
        float ratio = (float) width / height;
        float near = 1.0f;
        float far = 10.0f;
        MatrixUtils.setPerspective(90, ratio, near, far);
    }

    @Override
    public void a(EGLConfig config) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);

        renderer = new SceneRenderer(this);

        // The SurfaceTexture wraps the renderer's texture id, so the renderer must be created
        // first, and this must run on the GL thread that owns that texture.
        surfaceTexture = new SurfaceTexture(renderer.getTextureId());

        logoRenderer = new LogoRenderer(this);
        logoTexture = TextureLoader.loadTexture(this, R.drawable.solvalio_roundlogo);

        surfaceTexture.setOnFrameAvailableListener(this);
        Surface surface = new Surface(surfaceTexture);
        mMediaPlayer.setSurface(surface);
        surface.release();

        try {
            // prepare() is synchronous and blocks this GL thread until the source is ready. The
            // seek then moves to the position DeviceUtils stored for this url. A source that could
            // not be set (the player is still idle) or prepared is not started.
            mMediaPlayer.prepare();
        } catch (IOException | IllegalStateException e1) {
            e1.printStackTrace();
            return;
        }
        mMediaPlayer.start();
        int pos = DeviceUtils.getPlayPosition(this, video_url);
        Log.d("--VR mediaPlayer.seekTo(pos)--", "pos=" + pos);
        mMediaPlayer.seekTo(pos);

        // Set after start; on completion it resets the shared auto-rotate flag and shows the play
        // icon.
        mMediaPlayer.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                PlaybackSettings.setAutoRotate(false);
                btnPlay.setBackgroundResource(R.drawable.play);
            }
        });

    }


    /**
     * The view is fixed: the camera sits at the origin looking along +z with +y up, and the
     * argument is not used.
     */
    @Override
    public void a(al eye) {
        float eyeX = 0.0f;
        float eyeY = 0.0f;
        float eyeZ = 0.0f;
        float centerX = 0.0f;
        float centerY = 0.0f;
        float centerZ = 0.5f;
        float upX = 0.0f;
        float upY = 1.0f;
        float upZ = 0.0f;
        MatrixUtils.setLookAt(eyeX, eyeY, eyeZ, centerX, centerY, centerZ, upX, upY, upZ);
    }

    @Override
    public void a(bb headTransform) {
    }

    /**
     * Reads surfaceTexture and renderer, which only a(EGLConfig) creates, so that override must
     * run before any draw. updateTexImage latches the newest video frame into the texture before
     * the clear and the draw with the eye's matrix.
     */
    @Override
    public void a(ac eye) {

        synchronized (eye) {
            surfaceTexture.updateTexImage();
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        MatrixUtils.setEyeMatrix(eye.a());
        renderer.draw();
        if (videoType == 2) {
            logoRenderer.draw(logoTexture);
        }
    }

    @Override
    public void b_() {

    }

    @Override
    public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Marks a dirty flag;
        cardboardView.requestRender();
    }

    /**
     * Logs the position reached and stops the player; onDestroy stops it again before releasing
     * it.
     */
    @Override
    protected void onStop() {
        if (mMediaPlayer != null) {
            Log.d("--VR onStop()--", "pos=" + mMediaPlayer.getCurrentPosition());
            mMediaPlayer.stop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
        }
        Log.d("video", "VideoSurfaceView 's onDestroy() is called");
        super.onDestroy();
    }


}
