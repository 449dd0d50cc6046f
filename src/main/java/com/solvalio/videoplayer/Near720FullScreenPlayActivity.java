/*
 * Full-screen landscape player for one video URL whose type, 0 to 3, selects both the initial play
 * mode and which view-mode buttons are enabled. onCreate reads the extras, stores the mode in
 * PlaybackSettings, builds a MediaPlayer and hands it with the seek bar and time labels to
 * VideoSurfaceView, then starts a TimerThread and registers the orientation sensors. The mode
 * buttons and the auto/manual toggle only write PlaybackSettings, which VRActivity also uses. The
 * VR button hands the URL to VRActivity, and onActivityResult handles its result. Touches reset
 * the timer and bring back the hidden control layout.
 */
package com.solvalio.videoplayer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import com.solvalio.common.OrientationListener;
import com.solvalio.common.PlaybackCallback;
import com.solvalio.common.PlaybackSettings;
import com.solvalio.common.TimerThread;
import com.solvalio.home.BaseActivity;
import com.solvalio.pano.R;
import com.solvalio.utils.DeviceUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Near720FullScreenPlayActivity extends BaseActivity implements View.OnClickListener{

    private VideoSurfaceView mSurfaceView;
    private SeekBar mSeekBar;
    private TextView mCurTimeView, mEndTimeView;
    Button modeButton;
    /**
     * Null until onCreate creates it; onPause, onDestroy and onActivityResult check for null
     * before using it.
     */
    MediaPlayer mMediaPlayer = null;
    String video_url;
    private Button mPlayBtn, mPlaneBtn, mShpereBtn, mSplitScreenBtn, mSpherePlaneBtn, mCylinderSideBtn;
    private TextView mRotateMView;
    private LinearLayout mFunctionLO;

    private SensorManager mSensorManager;
    private OrientationListener mListener;

    private TimerThread mTimer;
    private PlaybackCallback mPlaybackCallback = new PlaybackCallback(this);

    private Button mBack;

    private Button mBTNVR;
    /**
     * Copied from the videoType extra (default 0); passed to setButtons, to VideoSurfaceView.init
     * and on to VRActivity.
     */
    private int video_type;


    /**
     * Type 0 disables the sphere, split-screen, minor-planet, VR and cylinder buttons and hides
     * the mode toggle. Types 1 and 2 enable all of these except the cylinder button, and type 3
     * enables only the cylinder button. Disabled buttons get darkgrey text and enabled ones white.
     * Any other type leaves the layout's defaults. It writes to modeButton, which onCreate assigns
     * only after initViews, so it must run after that lookup or it throws NullPointerException.
     */
    private void setButtons(int type){
        switch (type) {
            case 0:
                mPlaneBtn.setVisibility(View.VISIBLE);

                //都失效
                mSplitScreenBtn.setEnabled(false);
                mShpereBtn.setEnabled(false);
                mSpherePlaneBtn.setEnabled(false);
                mBTNVR.setEnabled(false);
                modeButton.setVisibility(View.GONE);
                mCylinderSideBtn.setEnabled(false);
                mSplitScreenBtn.setTextColor(getResources().getColor(R.color.darkgrey));
                mShpereBtn.setTextColor(getResources().getColor(R.color.darkgrey));
                mSpherePlaneBtn.setTextColor(getResources().getColor(R.color.darkgrey));
                mBTNVR.setTextColor(getResources().getColor(R.color.darkgrey));
                mCylinderSideBtn.setTextColor(getResources().getColor(R.color.darkgrey));
                break;
            case 1:
                mSplitScreenBtn.setEnabled(true);
                mShpereBtn.setEnabled(true);
                mSpherePlaneBtn.setEnabled(true);
                mBTNVR.setEnabled(true);
                mCylinderSideBtn.setEnabled(false);
                modeButton.setEnabled(true);
                mSplitScreenBtn.setTextColor(getResources().getColor(R.color.white));
                mShpereBtn.setTextColor(getResources().getColor(R.color.white));
                mSpherePlaneBtn.setTextColor(getResources().getColor(R.color.white));
                mBTNVR.setTextColor(getResources().getColor(R.color.white));
                mCylinderSideBtn.setTextColor(getResources().getColor(R.color.darkgrey));
                break;
            // Same as type 1, except that the mode toggle's text is also set to white.
            case 2:
                mSplitScreenBtn.setEnabled(true);
                mShpereBtn.setEnabled(true);
                mSpherePlaneBtn.setEnabled(true);
                mBTNVR.setEnabled(true);
                mCylinderSideBtn.setEnabled(false);
                modeButton.setEnabled(true);
                mSplitScreenBtn.setTextColor(getResources().getColor(R.color.white));
                mShpereBtn.setTextColor(getResources().getColor(R.color.white));
                mSpherePlaneBtn.setTextColor(getResources().getColor(R.color.white));
                mBTNVR.setTextColor(getResources().getColor(R.color.white));
                modeButton.setTextColor(getResources().getColor(R.color.white));
                mCylinderSideBtn.setTextColor(getResources().getColor(R.color.darkgrey));
                break;
            case 3:
                mSplitScreenBtn.setEnabled(false);
                mShpereBtn.setEnabled(false);
                mSpherePlaneBtn.setEnabled(false);
                mBTNVR.setEnabled(false);
                mCylinderSideBtn.setEnabled(true);
                modeButton.setEnabled(false);
                mCylinderSideBtn.setTextColor(getResources().getColor(R.color.white));
                mSplitScreenBtn.setTextColor(getResources().getColor(R.color.darkgrey));
                mShpereBtn.setTextColor(getResources().getColor(R.color.darkgrey));
                mSpherePlaneBtn.setTextColor(getResources().getColor(R.color.darkgrey));
                mBTNVR.setTextColor(getResources().getColor(R.color.darkgrey));
                modeButton.setTextColor(getResources().getColor(R.color.darkgrey));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 全屏幕设置横屏(初始即全屏手机横屏)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_video_full_screen_layout);

        initViews();

        Intent intent = getIntent();
        video_url = intent.getStringExtra("videoURL");
        video_type = intent.getIntExtra("videoType", 0);

        /**
         * 设置播放类型
         */
        switch (video_type) {
            // Type 0 maps to mode 10, types 1 and 2 to 11, and type 3 to 14, the same codes the
            // plane, sphere and cylinder buttons write in onClick. Any other type keeps whatever
            // mode PlaybackSettings already held.
            case 0:
                PlaybackSettings.setPlayMode(10);
                break;
            case 1:
                PlaybackSettings.setPlayMode(11);
                break;
            case 2:
                PlaybackSettings.setPlayMode(11);
                break;
            case 3:
                PlaybackSettings.setPlayMode(14);
                break;
            default:
                break;

        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // An IOException is only printed; setup carries on and the surface view still receives
        // this player.
        try {
            mMediaPlayer.setDataSource(video_url);
            Log.e("--setDataSource(video_url)--", "video_url=" + video_url);
        } catch (IOException e) {
            e.printStackTrace();
        }

        mSurfaceView.init(this, mMediaPlayer, mSeekBar, mCurTimeView, mEndTimeView, video_url, video_type);

        // 定时器开始计数
        startTimer();

        // Completion only shows a toast; the play button label and the PlaybackSettings play state
        // stay as they were, so the next Play tap toggles from that state.
        mMediaPlayer.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                Toast.makeText(Near720FullScreenPlayActivity.this, "播放完毕", Toast.LENGTH_SHORT).show();
            }
        });
        // Both sensors feed one listener at the fastest rate. onPause unregisters it and onResume
        // registers it again.
        mListener = new OrientationListener(this, 718);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensorManager.registerListener(mListener.sensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_FASTEST);
        mSensorManager.registerListener(mListener.sensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_FASTEST);

        mRotateMView = (TextView) findViewById(R.id.id_rotateM);
        modeButton = (Button) findViewById(R.id.btn_mode_auto_or_hand);
        // The label names the mode a tap will switch to: with auto-rotate on it reads manual,
        // otherwise auto.
        if (PlaybackSettings.isAutoRotate()) {
            modeButton.setText("手动");
        } else {
            modeButton.setText("自动");
        }
        // Each tap flips the shared auto-rotate flag; the text turns blue while auto-rotate is on
        // and white while it is off. The initial colour comes from the layout.
        modeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PlaybackSettings.isAutoRotate()) {
                    PlaybackSettings.setAutoRotate(false);
                    modeButton.setText("自动");
                    modeButton.setTextColor(getResources().getColor(R.color.white));
                } else {
                    PlaybackSettings.setAutoRotate(true);
                    modeButton.setText("手动");
                    modeButton.setTextColor(getResources().getColor(R.color.blue));
                }
            }
        });

        // CPU type 1 only triggers a warning; setup continues and nothing here stops playback.
        if (DeviceUtils.getCpuType(this) == 1) {
            Toast.makeText(this, "此手机不支持播放全景视频哦", Toast.LENGTH_LONG).show();
        }

        // Must follow the modeButton lookup above, since setButtons writes to that button.
        setButtons(video_type);

    }

    /**
     * Called from onCreate before the extras are read and before the player exists. It binds every
     * view-mode button and the back button to this activity's onClick and may show a network
     * warning dialog.
     */
    public void initViews() {
        mPlayBtn = (Button) findViewById(R.id.btn_Play);
        mPlaneBtn = (Button) findViewById(R.id.btn_Plane);
        mShpereBtn = (Button) findViewById(R.id.btn_Sphere);
        mCylinderSideBtn = (Button) findViewById(R.id.btn_CylinderSide);
        mSpherePlaneBtn = (Button) findViewById(R.id.btn_MinorPlanet);
        mSplitScreenBtn = (Button) findViewById(R.id.btn_SplitScreen);
        mSeekBar = (SeekBar) findViewById(R.id.seekBar);
        mCurTimeView = (TextView) findViewById(R.id.curTime);
        mEndTimeView = (TextView) findViewById(R.id.endTime);
        mFunctionLO = (LinearLayout) findViewById(R.id.hideFunctionLO);
        mBTNVR = (Button) findViewById(R.id.btn_VRMode);
        mSurfaceView = (VideoSurfaceView) findViewById(R.id.videosurfaceview);
        mBack = (Button) findViewById(R.id.btn_video_play_back);
        mBTNVR.setOnClickListener(this);
        mPlayBtn.setOnClickListener(this);
        mPlaneBtn.setOnClickListener(this);
        mCylinderSideBtn.setOnClickListener(this);
        mSpherePlaneBtn.setOnClickListener(this);
        mShpereBtn.setOnClickListener(this);
        mSplitScreenBtn.setOnClickListener(this);
        mBack.setOnClickListener(this);

        String networktype = DeviceUtils.getNetworkType(this);
        if (networktype != "NETWORKTYPE_WIFI" || !networktype.equals("NETWORKTYPE_WIFI")) {
            // show() returns at once, so onCreate carries on building the player while the dialog
            // is up.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("警告");
            builder.setMessage("当前网络类型为非wifi，是否继续播放？");
            // When this runs from onCreate the player has not been created yet, so this check is
            // false there.
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            // Continue has an empty handler; the button just dismisses the dialog.
            builder.setPositiveButton("继续播放", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });

            builder.setNegativeButton("退出播放", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Exit closes the activity; onDestroy then stops and releases the player.
                    finish();
                }
            });
            builder.create().show();

        }
    }

    /**
     * Resets the shared auto-rotate flag so the next player starts in manual mode, clears the
     * surface view's ready flag after the stop, and then releases the player.
     */
    @Override
    protected void onDestroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mSurfaceView.ready = false;
            PlaybackSettings.setAutoRotate(false);
            mMediaPlayer.release();
        }
        Log.d("video", "VideoSurfaceView 's onDestroy() is called");
        super.onDestroy();
    }

    /**
     * Only logs; pausing and sensor cleanup are done in onPause.
     */
    @Override
    protected void onStop() {

        Log.d("video", "VideoSurfaceView 's onStop() is called");
        super.onStop();
    }


    /**
     * Every ACTION_DOWN calls reset on the timer. When the control layout is hidden, the down
     * event is consumed after showing it, so the first tap only reveals the controls and does not
     * reach the buttons or surface view. When the layout is already visible, the event is
     * dispatched normally. This relies on startTimer having set mTimer, which onCreate does before
     * any touch can arrive.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        boolean isVisible = false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            mTimer.reset();
            if (mFunctionLO.getVisibility() == View.VISIBLE) {
                isVisible = true;
            } else {
                isVisible = false;
            }
            if (!isVisible) {
                mFunctionLO.setVisibility(View.VISIBLE);
                isVisible = true;
                return isVisible;
            }

        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSensorManager.registerListener(mListener.sensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_FASTEST);
        mSensorManager.registerListener(mListener.sensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_FASTEST);
    }

    /**
     * View-mode buttons only store a play-mode code in PlaybackSettings; this activity does not
     * read that code back itself.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_Play: {
                // The toggle runs first, so isPaused reports the new state: if the video was
                // playing it is now paused and the player pauses, otherwise it starts. Both
                // branches pass the url, mode, device info and current time, with the play
                // duration, to com.umeng.a.b.a under the name of the player call made.
                PlaybackSettings.togglePlayState();
                if (PlaybackSettings.isPaused()) {// 正在播放，点击后，停止播放
                    mMediaPlayer.pause();
                    mPlayBtn.setText("播放");
                    Map<String, String> tmp_map = new HashMap<String, String>();
                    tmp_map.put("dataPath", video_url);
                    tmp_map.put("playMode", PlaybackSettings.getPlayMode() + "");
                    tmp_map.put("device", DeviceUtils.getDeviceInfo(this));
                    tmp_map.put("curTime", DeviceUtils.getCurrentTime());
                    com.umeng.a.b.a(Near720FullScreenPlayActivity.this, "mMediaPlayer.pause()", tmp_map, PlaybackSettings.getPlayDuration());
                } else {// 点击后开始播放
                    mMediaPlayer.start();
                    mPlayBtn.setText("暂停");
                    Map<String, String> tmp_map = new HashMap<String, String>();
                    tmp_map.put("dataPath", video_url);
                    tmp_map.put("playMode", PlaybackSettings.getPlayMode() + "");
                    tmp_map.put("device", DeviceUtils.getDeviceInfo(this));
                    tmp_map.put("curTime", DeviceUtils.getCurrentTime());
                    com.umeng.a.b.a(Near720FullScreenPlayActivity.this, "mMediaPlayer.start()", tmp_map, PlaybackSettings.getPlayDuration());
                }
            }
            break;
            case R.id.btn_Plane:
                PlaybackSettings.setPlayMode(10);
                break;
            case R.id.btn_Sphere:
                PlaybackSettings.setPlayMode(11);
                break;
            case R.id.btn_SplitScreen:
                PlaybackSettings.setPlayMode(12);
                break;
            case R.id.btn_MinorPlanet:
                PlaybackSettings.setPlayMode(13);
                break;
            // Request code 0x2CF is the one onActivityResult matches, and the extra keys here are
            // the ones VRActivity reads.
            case R.id.btn_VRMode: {
                Intent intent = new Intent(Near720FullScreenPlayActivity.this, VRActivity.class);
                intent.putExtra("video_url", video_url);
                intent.putExtra("video_type", video_type);
                startActivityForResult(intent, 0x2CF);
            }
            break;
            case R.id.btn_video_play_back:
                finish();
                break;
            case R.id.btn_CylinderSide:
                PlaybackSettings.setPlayMode(14);
                break;
            default:
                break;
        }
    }

    /**
     * This also runs when VRActivity opens on top, so the full-screen player is paused and
     * auto-rotate switched off while VR mode is showing.
     */
    @Override
    public void onPause() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mListener.sensorListener);
        }
        if (mMediaPlayer != null) {
            PlaybackSettings.setAutoRotate(false);
            mMediaPlayer.pause();
        }

        super.onPause();
    }



    /**
     * Public; it hides the controls only if they are showing, and the next ACTION_DOWN in
     * dispatchTouchEvent makes them visible again.
     */
    public void hideFunctionLayout() {
        if (mFunctionLO.getVisibility() == View.VISIBLE) {
            mFunctionLO.setVisibility(View.GONE);
        }
    }


    /**
     * Creates and starts a new TimerThread with 5 and the playback callback. onCreate calls it
     * once, and dispatchTouchEvent depends on mTimer being set.
     */
    private void startTimer() {
        mTimer = new TimerThread(5, mPlaybackCallback);
        mTimer.start();
    }

    @Override

    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as leaving VR with its back button, leaves the
        // player paused as onPause left it.
        if (RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 0x2CF:
                // currentPos is a millisecond offset for seekTo and defaults to 0; for example,
                // 90000 resumes at 1:30. A missing isPlaying counts as true, while false leaves
                // playback paused.
                final int currentPos = data.getIntExtra("currentPos", 0);
                final Boolean isPlaying = data.getBooleanExtra("isPlaying", true);
                //更新
                if (mMediaPlayer != null && isPlaying) {
                    try {
                        mMediaPlayer.prepare();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // onPause left the player prepared (paused), so the prepare() above throws and
                    // the seek and start run straight away.
                    new android.media.MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            mMediaPlayer.seekTo(currentPos);
                            mMediaPlayer.start();
                        }
                    }.onPrepared(mMediaPlayer);
                }
                break;
            default:
                break;
        }
    }

}
