/*
 * Runs a full-screen video dialog. The constructor records the URL and type and picks a starting
 * display mode. onCreate builds the views, creates a MediaPlayer, hands it to VideoSurfaceView
 * with the seek bar and time labels, and starts listening to the orientation sensors. Button
 * clicks pause or resume the player, write a display mode into the shared Near720Orientation
 * state, or hand the video to VRActivity. The position is stored through ImageUtils keyed by URL,
 * so pausing, going to VR, going back and dismissing save it, and resuming reads it back.
 */
package com.Player.videoplayer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Player.motion.Near720Orientation;
import com.Player.motion.OrientationSensor;
import com.umeng.analytics.MobclickAgent;
import com.a.ImageUtils;
import com.solvalio.pano.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FullVideoDialog extends Dialog
        implements View.OnClickListener
{
    private VideoSurfaceView surfaceView;
    private Button planeButton;
    private Button vrModeButton;
    private Button sphereButton;
    private Button cylinderButton;
    private Button minorPlanetButton;
    private Button splitScreenButton;
    private Button playButton;
    private Button backButton;
    private LinearLayout hideLayout;
    private TextView curTimeView;
    private TextView endTimeView;
    private SeekBar seekBar;
    private SensorManager sensorManager;
    private TextView rotateView;
    private OrientationSensor orientationSensor;
    /**
     * Package-private so PlayModeClickListener can relabel it after each toggle.
     */
    Button modeButton;
    /**
     * Created in onCreate if still null and restarted by FullVideoCompletionListener. It is
     * released in dismiss and in both listener setters.
     */
    MediaPlayer player;
    /**
     * Used as the data source and as the key under which the playback position is saved and read.
     */
    String videoUrl;
    String title="";
    /**
     * Used for resources, system services, toasts, analytics and starting VRActivity.
     */
    final Context context;
    /**
     * A value from 0 to 3 picks the starting mode in the constructor and the usable buttons in
     * applyVideoType; other values change neither.
     */
    private int videoType;

    @Override
    public void dismiss() {
        // Saving has to come before release because the position is read from the live player.
        // sensorManager is only set in onCreate, so a dialog that never ran onCreate skips the
        // unregister step.
        super.dismiss();

        Log.d("FullVideoDialog", "--dismiss()--");
        if (this.player!=null) {
            //保存播放位置
            ImageUtils.saveVideoPosition(context, videoUrl, this.player.getCurrentPosition());

            Log.d("--dismiss()--", "插入getCurrentPosition()="+this.player.getCurrentPosition());
            // The playing flag is cleared once playback stops, for the play button.
            Near720Orientation.setPlaying(false);
            this.player.release();
            Log.d("FullVideoDialog", "--dismiss()--mMediaPlayer.release()");
        }
        // The sensors onCreate registered stop with the dialog.
        if (sensorManager != null)
            sensorManager.unregisterListener(this.orientationSensor.sensorListener);
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        // Registering a dismiss listener also releases the current player, if there is one.
        super.setOnDismissListener(listener);
        if (this.player!=null) {
            this.player.release();
        }
    }

    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        // Registering a cancel listener shows a short toast and releases the current player, if
        // there is one.
        super.setOnCancelListener(listener);
        Toast.makeText(this.context,"setOnCancelListener() ", Toast.LENGTH_SHORT).show();
        if (this.player!=null) {
            this.player.release();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen and no title bar let the video fill the display. requestWindowFeature has to
        // run before setContentView, as Android requires.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_video_full_screen_layout);
        // The views must exist before the player setup below, which passes the seek bar and time
        // labels to surfaceView.
        this.initViews();

        //播放视频
        if (player == null){
            player = new MediaPlayer();
        }
        // The video's sound plays on the music stream.
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);

        // A failed data source is only logged, and the dialog still opens and still initialises
        // surfaceView.
        try {
            player.setDataSource(videoUrl);
            Log.d("--setDataSource(video_url)--", "FullVideoDialog video_url="+ videoUrl);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.surfaceView.init(this.context, this.player,this.seekBar, this.curTimeView, this.endTimeView, this.videoUrl, this.videoType);
        // Each completion restarts the player, so the video loops until the dialog closes.
        this.player.setOnCompletionListener(new FullVideoCompletionListener(this));

        //自适应播放模式的监听
        orientationSensor = new OrientationSensor(this.context, 718);
        // Both the accelerometer and the magnetic sensor feed the same listener at the fastest
        // rate, until dismiss. Both readings are needed to follow device orientation.
        sensorManager = (SensorManager)this.context.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this.orientationSensor.sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_FASTEST);
        sensorManager.registerListener(this.orientationSensor.sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_FASTEST);
        rotateView = (TextView)findViewById(R.id.id_rotateM);

        // The label follows Near720Orientation.isEnabled(), the same rule PlayModeClickListener
        // applies after each toggle.
        modeButton = (Button)findViewById(R.id.btn_mode_auto_or_hand);
        if (Near720Orientation.isEnabled())
            modeButton.setText("手动");
        else
            modeButton.setText("自动");
        modeButton.setOnClickListener(new PlayModeClickListener(this));
        // A result of 1 from getGlEsVersionCode (GLES 1 only) only shows a warning; playback still continues.
        if(ImageUtils.getGlEsVersionCode(this.context) == 1)
            Toast.makeText(this.context, "此手机不支持播放全景视频哦", Toast.LENGTH_LONG).show();

        // Runs last because it needs modeButton, which is found just above and not in initViews.
        applyVideoType(videoType);
    }

    @Override
    public void hide(){
        // Overrides Dialog.hide to collapse only hideLayout, so the dialog window itself stays
        // visible. An already hidden layout is left as it is.
        if(hideLayout.getVisibility() == View.VISIBLE){
            hideLayout.setVisibility(View.GONE);
        }
    }

    // Finds the views and adds a click listener to each button.
    public void initViews() {
        playButton = (Button) findViewById(R.id.btn_Play);
        planeButton = (Button) findViewById(R.id.btn_Plane);
        sphereButton = (Button) findViewById(R.id.btn_Sphere);
        cylinderButton = (Button) findViewById(R.id.btn_CylinderSide);
        minorPlanetButton = (Button) findViewById(R.id.btn_MinorPlanet);
        splitScreenButton = (Button) findViewById(R.id.btn_SplitScreen);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        curTimeView = (TextView) findViewById(R.id.curTime);
        endTimeView = (TextView) findViewById(R.id.endTime);
        hideLayout = (LinearLayout)findViewById(R.id.hideFunctionLO);
        vrModeButton = (Button)findViewById(R.id.btn_VRMode);
        surfaceView = (VideoSurfaceView)findViewById(R.id.videosurfaceview);
        backButton = (Button)findViewById(R.id.btn_video_play_back);

        vrModeButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        planeButton.setOnClickListener(this);
        cylinderButton.setOnClickListener(this);
        minorPlanetButton.setOnClickListener(this);
        sphereButton.setOnClickListener(this);
        splitScreenButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // 获取当前网络类型
        String stringNet = ImageUtils.getNetworkTypeName(this.context);
        // The warning appears only on a known network other than wifi. With wifi or with no valid
        // network, playback goes ahead without asking.
        if (!stringNet.equals("NETWORKTYPE_INVALID")
                && !stringNet.equals("NETWORKTYPE_WIFI")) {

            //播放视频，唤起AlertDialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            builder.setTitle("警告");
            builder.setMessage("当前网络类型为非wifi，是否继续播放？");
            // The stop applies only to a player that already exists and is playing; when onCreate
            // calls initViews, the player has not been created yet.
            if (player != null && player.isPlaying()) {
                player.stop();
            }
            // Continuing only closes the alert, while exiting also dismisses this dialog.
            builder.setPositiveButton("继续播放",
                    new ContinuePlayClickListener(this));
            builder.setNegativeButton("退出播放",
                    new ExitPlayClickListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }


    /**
     * Sets which display-mode buttons can be used for the given type and greys the text of the
     * unusable ones. Values outside 0 to 3 leave the buttons as they were inflated.
     */
    private void applyVideoType(int type) {
        switch (type)
        {
            // For type 0, only the plane button is usable and modeButton is hidden.
            case 0:
                this.planeButton.setVisibility(View.VISIBLE);
                this.splitScreenButton.setEnabled(false);
                this.sphereButton.setEnabled(false);
                this.minorPlanetButton.setEnabled(false);
                this.vrModeButton.setEnabled(false);
                this.modeButton.setVisibility(View.GONE);
                this.cylinderButton.setEnabled(false);
                this.splitScreenButton.setTextColor(context.getResources().getColor(R.color.darkgrey));
                this.sphereButton.setTextColor(context.getResources().getColor(R.color.darkgrey));
                this.minorPlanetButton.setTextColor(context.getResources().getColor(R.color.darkgrey));
                this.vrModeButton.setTextColor(context.getResources().getColor(R.color.darkgrey));
                this.cylinderButton.setTextColor(context.getResources().getColor(R.color.darkgrey));
                break;
            // Types 1 and 2 enable split screen, sphere, minor planet, VR and modeButton, and
            // disable cylinder. Only type 2 also turns modeButton's text white.
            case 1:
                this.splitScreenButton.setEnabled(true);
                this.sphereButton.setEnabled(true);
                this.minorPlanetButton.setEnabled(true);
                this.vrModeButton.setEnabled(true);
                this.cylinderButton.setEnabled(false);
                this.modeButton.setEnabled(true);
                this.splitScreenButton.setTextColor(context.getResources().getColor(R.color.white));
                this.sphereButton.setTextColor(context.getResources().getColor(R.color.white));
                this.minorPlanetButton.setTextColor(context.getResources().getColor(R.color.white));
                this.vrModeButton.setTextColor(context.getResources().getColor(R.color.white));
                this.cylinderButton.setTextColor(context.getResources().getColor(R.color.darkgrey));
                break;
            case 2:
                this.splitScreenButton.setEnabled(true);
                this.sphereButton.setEnabled(true);
                this.minorPlanetButton.setEnabled(true);
                this.vrModeButton.setEnabled(true);
                this.cylinderButton.setEnabled(false);
                this.modeButton.setEnabled(true);
                this.splitScreenButton.setTextColor(context.getResources().getColor(R.color.white));
                this.sphereButton.setTextColor(context.getResources().getColor(R.color.white));
                this.minorPlanetButton.setTextColor(context.getResources().getColor(R.color.white));
                this.vrModeButton.setTextColor(context.getResources().getColor(R.color.white));
                this.modeButton.setTextColor(context.getResources().getColor(R.color.white));
                this.cylinderButton.setTextColor(context.getResources().getColor(R.color.darkgrey));
                break;
            // For type 3, cylinder is the only usable mode button, and modeButton is disabled and
            // greyed.
            case 3:
                this.splitScreenButton.setEnabled(false);
                this.sphereButton.setEnabled(false);
                this.minorPlanetButton.setEnabled(false);
                this.vrModeButton.setEnabled(false);
                this.cylinderButton.setEnabled(true);
                this.modeButton.setEnabled(false);
                this.cylinderButton.setTextColor(context.getResources().getColor(R.color.white));
                this.splitScreenButton.setTextColor(context.getResources().getColor(R.color.darkgrey));
                this.sphereButton.setTextColor(context.getResources().getColor(R.color.darkgrey));
                this.minorPlanetButton.setTextColor(context.getResources().getColor(R.color.darkgrey));
                this.vrModeButton.setTextColor(context.getResources().getColor(R.color.darkgrey));
                this.modeButton.setTextColor(context.getResources().getColor(R.color.darkgrey));
                break;
        }
    }

    // Handles the play, display mode, VR and back buttons.
    @Override
    public void onClick(View object) {
        switch (object.getId()) {
            // The shared playing flag decides whether this click pauses or plays, not
            // player.isPlaying(). That lets FullVideoCompletionListener and the VR hand-off keep
            // this button in step.
            case R.id.btn_Play:{
                if(Near720Orientation.isPlaying()){
                    //暂停
                    Near720Orientation.setPlaying(false);
                    Log.d("播放—》暂停", "记录pos="+this.player.getCurrentPosition());
                    this.player.pause();
                    // For example, pausing at 42000 ms stores 42000 under videoUrl, and the next
                    // play click seeks back to 42000 before starting.
                    ImageUtils.saveVideoPosition(this.context, this.videoUrl, this.player.getCurrentPosition());
                    this.playButton.setText("播放");


                    //加入友盟统计分析--停止播放
                    Map<String, String> map=new HashMap<String, String>();
                    map.put("dataPath", videoUrl);
                    map.put("playMode", Near720Orientation.getMode()+"");
                    map.put("device", ImageUtils.getDeviceInfo(this.context));  //手机型号
                    map.put("curTime", ImageUtils.getCurrentTime());//当前时间
                    MobclickAgent.onEventValue(context, "mMediaPlayer.pause()", map, Near720Orientation.getState());
                }else{

                    //播放
                    Near720Orientation.setPlaying(true);
                    // The resume point comes from storage, not from the player, so a position
                    // saved elsewhere for the same URL is used.
                    int pos = ImageUtils.queryVideoPosition(this.context,this.videoUrl);
                    Log.d("暂停—》播放", "取出位置pos="+pos);
                    this.player.seekTo(pos);
                    this.player.start();
                    this.playButton.setText("暂停");


                    //加入友盟统计分析--开始播放
                    Map<String, String> map=new HashMap<String, String>();
                    map.put("dataPath", videoUrl);
                    map.put("playMode", Near720Orientation.getMode()+"");
                    map.put("device", ImageUtils.getDeviceInfo(this.context));  //手机型号
                    map.put("curTime", ImageUtils.getCurrentTime());//当前时间
                    MobclickAgent.onEventValue(context, "mMediaPlayer.start()", map, Near720Orientation.getState());
                }
            }
                break;
            // Each mode button writes a mode code into the shared Near720Orientation state. The
            // codes 10, 11 and 14 are also the starting modes the constructor picks by type.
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
            {
                //vr模式，跳入vr页面播放
                Intent intent = new Intent(this.context, VRActivity.class);
                intent.putExtra("video_url", videoUrl);
                intent.putExtra("video_type", videoType);

                // Pausing before VRActivity starts stops this player from running alongside the VR
                // one. The position is saved for VRActivity to start at, and the play button is set
                // to play again from the position VR stores.
                if (player !=null && player.isPlaying()){
                    Log.d("--跳入VRActivity--", "保存pos="+ player.getCurrentPosition());
                    player.pause();
                    ImageUtils.saveVideoPosition(this.context, this.videoUrl, this.player.getCurrentPosition());
                    Near720Orientation.setPlaying(false);
                    this.playButton.setText("播放");
                }

                this.context.startActivity(intent);
            }
                break;
            case R.id.btn_video_play_back:
                //插入getCurrentPosition
                if(player !=null){
                    ImageUtils.saveVideoPosition(this.context,this.videoUrl, this.player.getCurrentPosition());
                }
                dismiss();
                break;
            case R.id.btn_CylinderSide:
                Near720Orientation.setMode(14);
                break;
        }
    }

    /**
     * Only records the arguments and sets the starting mode; the views and the player are created
     * later, in onCreate.
     */
    public FullVideoDialog(Context context, String title,String videoUrl, int videoType) {
        super(context, R.style.Dialog_Fullscreen);

        this.context = context;
        this.title = title;
        this.videoUrl = videoUrl;
        this.videoType = videoType;
        // Type 0 starts in mode 10, types 1 and 2 in mode 11, and type 3 in mode 14. Any other
        // type keeps whatever mode the shared state already holds.
        switch (videoType)
        {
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
    }

}
