/*
 * Inline version of the player view; here the MediaPlayer is an instance field. init can be called
 * again for a new play. On the first call it installs the renderer, so onSurfaceCreated builds the
 * shapes, attaches the SurfaceTexture and prepares the player. Later calls reuse the existing
 * SurfaceTexture and prepare the player directly. onDrawFrame draws the latched frame according to
 * videoType, and one-finger drags and pinches steer VisionOrientation. setListeners wires the play
 * button and the player's completion and error events, and onPause pauses both GL rendering and
 * the player.
 */
package com.Player.videoplayer;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Player.shapes.BackDisc;
import com.Player.renderer.BackgroundRenderer;
import com.Player.shapes.Cylinder;
import com.Player.renderer.VideoRenderer;
import com.Player.motion.GlMatrixUtil;
import com.Player.motion.Near720Orientation;
import com.Player.motion.TextureLoader;
import com.Player.motion.VisionOrientation;
import com.a.ImageUtils;
import com.solvalio.found.LoadingDialog;
import com.solvalio.pano.R;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Inline player view: same SurfaceTexture path as the full screen view, plus a play button, full-screen
 * icon and completion handling.
 */
public class VideoSurfaceViewSmall extends GLSurfaceView implements SurfaceTexture.OnFrameAvailableListener, 
	GLSurfaceView.Renderer,SeekBar.OnSeekBarChangeListener {

	/**
	 * The player given to this view in init; this view's controls drive it.
	 */
	MediaPlayer mediaPlayer=null;
	
	/**
	 * Finger distance at the second pointer's DOWN; the divisor for the pinch ratio.
	 */
	float pinchDistance;
	/**
	 * Null until the first onSurfaceCreated; init uses this to tell a first play from a replay.
	 */
	private SurfaceTexture surfaceTexture;
	Context context;
	private BackgroundRenderer backgroundRenderer  =null;
	private BackDisc logoRenderer	   =null;
	private Cylinder  cylinderRenderer   = null;
	private VideoRenderer  videoRenderer =null;
    //日志logo贴图
	private int logoTexture;
	public Thread progressThread=null;
	//动作条
	SeekBar seekBar;
	public boolean enabled;
	public TextView curTimeView;
	public TextView endTimeView;
	ImageView fullScreenIcon;
	float[] rotation=new float[3];
	Handler handler=new VideoSurfaceSmallHandler(VideoSurfaceViewSmall.this);
	
	int videoType;
	String dataPath;
	LoadingDialog loadingDialog;
	Button actionButton;
	private PointF touchPoint=new PointF();
	int touchState=0;
	private float lastX,lastY;
	
	/**
	 * Straight-line distance between pointers 0 and 1, for example a 30 by 40 px offset gives 50
	 * px.
	 */
	private float spacing(MotionEvent event)
	{
		float x=Math.abs(event.getX(0)-event.getX(1));
		float y=Math.abs(event.getY(0)-event.getY(1));
		return FloatMath.sqrt(x*x+y*y);
	}	
	
	public VideoSurfaceViewSmall(Context context,AttributeSet attr)
	{
		super(context,attr);
		
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		Log.d("video", "-my---VideoSurfaceviewSmall onSurfaceCreated called");
		videoRenderer=new VideoRenderer(context);
		backgroundRenderer=new BackgroundRenderer(context);
		logoRenderer=new BackDisc(context);
		cylinderRenderer=new Cylinder(context);
		
		logoTexture=TextureLoader.loadTexture(context, R.drawable.solvalio_roundlogo);
		
		GlMatrixUtil.loadIdentity();
		surfaceTexture=new SurfaceTexture(videoRenderer.getTextureId());
		surfaceTexture.setOnFrameAvailableListener(VideoSurfaceViewSmall.this);
		Surface surface=new Surface(surfaceTexture);
		mediaPlayer.setSurface(surface);
		surface.release();
		try {
			// Runs only on the first surface creation; a replay is prepared in init instead.
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnPreparedListener(new VideoSurfaceSmallPreparedListener(VideoSurfaceViewSmall.this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
		// The progress thread is made once the player is prepared; a drag before that is not seeked.
		if(fromUser && progressThread!=null)
		{
			mediaPlayer.seekTo(progress);
			// A finished thread cannot be restarted, so a new one replaces it, for example after
			// seeking back from the end.
			if(progressThread.getState().equals(Thread.State.TERMINATED))
			{
				progressThread=null;
				createProgressThread();
				progressThread.start();
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Gestures count only while playing; the event is still consumed.
		if(mediaPlayer.isPlaying())
		{
			touchPoint.set(event.getX(), event.getY());
			switch(event.getAction()&MotionEvent.ACTION_MASK)
			{
			case MotionEvent.ACTION_DOWN:
				touchState=1;
				break;
			case MotionEvent.ACTION_MOVE:
				if(touchState==1)
				{
					// A full-height drag adds 180 to the first axis (270 px on a 540 px view adds
					// 90); horizontal motion is scaled by the width and negated.
					VisionOrientation.addOffset((touchPoint.y-lastY)*180.0f/getHeight(), -(touchPoint.x-lastX)*180/getWidth());
				}
				else if(touchState==2)
				{
					float newDistance=spacing(event);
					// Scaling waits until the fingers are more than 50 px apart, although a pinch
					// starts at more than 10 px.
					if(newDistance>50f)
					{
						VisionOrientation.applyScale(newDistance/pinchDistance);
					}
				}
				break;				
			case MotionEvent.ACTION_POINTER_DOWN:
				pinchDistance=spacing(event);
				if(pinchDistance>10f)
					touchState=2;				
				break;
				
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP:
				touchState=0;
				break;
			}
			
			// Updated on every action, so each move uses the change since the previous event.
			lastX=touchPoint.x;
			lastY=touchPoint.y;
		}
		
		return true;
	}
	public void init(Context context,MediaPlayer mediaPlayer,String dataPath,SeekBar seekBar,TextView curTimeView,TextView endTimeView,Button actionButton,int videoType,ImageView fullScreenIcon)
	{
		this.context=context;
		// Must precede setRenderer, and setRenderMode must follow it; both only on the first play.
		if(surfaceTexture==null)
			this.setEGLContextClientVersion(2);
		this.mediaPlayer=mediaPlayer;
		this.dataPath=dataPath;
		this.seekBar=seekBar;
		// Enabled again on every init, so each play starts with a usable bar.
		this.seekBar.setEnabled(true);
		this.seekBar.setOnSeekBarChangeListener(this);
		this.curTimeView=curTimeView;
		this.endTimeView=endTimeView;
		if(surfaceTexture==null)
		{
			this.setRenderer(this);
			this.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		}
		this.actionButton=actionButton;
		this.videoType=videoType;
		this.fullScreenIcon=fullScreenIcon;
		// A new dialog is created on every init call.
		loadingDialog=LoadingDialog.create(context, "缓冲中...", true, null);
		// Played again: the GL surface and its texture stay, so onSurfaceCreated does not run
		// again, and the player is prepared on them here.
		if(surfaceTexture!=null)
		{
			Surface surface=new Surface(surfaceTexture);
			mediaPlayer.setSurface(surface);
			surface.release();
			// The player is prepared on the existing texture because onSurfaceCreated will not run
			// again.
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnPreparedListener(new VideoSurfaceSmallPreparedListener(VideoSurfaceViewSmall.this));
		}
	}
	public void syncProgress()
	{
		int i=ImageUtils.queryVideoPosition(context, dataPath);
		this.mediaPlayer.seekTo(i);
		// The bar's max is the duration in milliseconds, matching the units passed to seekTo. It is
		// set before the progress, which would otherwise be cut to the default max of 100.
		this.seekBar.setMax(this.mediaPlayer.getDuration());
		this.seekBar.setProgress(i);
		i=this.mediaPlayer.getDuration();
		this.seekBar.setMax(i);
		this.endTimeView.setText(formatTime(i));
	}
	public void createProgressThread()
	{
		progressThread=new Thread(new VideoSurfaceSmallProgressThread(VideoSurfaceViewSmall.this));
	}
	@Override
	public void onDrawFrame(GL10 gl) {
        synchronized (this) 
        {
			surfaceTexture.updateTexImage();
		}
        GlMatrixUtil.loadIdentity();
        GLES20.glClearColor(0,0,0,1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        
        switch (videoType) 
        {
        //平面视频正常模式
        case 0:
        	GLES20.glViewport(0, 0, this.getWidth(),this.getHeight());
        	GlMatrixUtil.pushMatrix();
        	videoRenderer.draw();
        	GlMatrixUtil.popMatrix();
        	break;
        	
        //2D微视频
        case 2:
			// Case 2 reads VisionOrientation, which the touch handler updates, for the camera
			// angles.
			float[] rotation=VisionOrientation.getOrientation();
			GLES20.glViewport(0, 0, getWidth(), getHeight());
			
			GlMatrixUtil.pushMatrix();					
			backgroundRenderer.draw(716);
			GlMatrixUtil.popMatrix();
			
			GlMatrixUtil.pushMatrix();
			logoRenderer.draw(logoTexture, 716);
			GlMatrixUtil.popMatrix();
			
			float znear=1.0f*VisionOrientation.getScale();
			// The near plane follows VisionOrientation's scale, which pinches change, while the
			// far plane follows Near720Orientation's scale.
			float zfar=10.0f*Near720Orientation.getScale();
			
			//设置透视投影类型
			GlMatrixUtil.setFrustum(-1.0f*getWidth()/getHeight(), 1.0f*getWidth()/getHeight(),
					-1, 1, znear, zfar);
			
			if(VisionOrientation.isEnabled())
			{
				GlMatrixUtil.setLookAt(0, 0, 0,
						(float)Math.sin(rotation[0]),
						-(float)Math.sin(rotation[1]),
						-(float)Math.cos(rotation[0]),
						(float)Math.sin(rotation[2]),
						(float)Math.cos(rotation[2]),0);
			}else
			{
				// Without orientation input the camera faces +z with +y up.
				GlMatrixUtil.setLookAt(0, 0, 0, 0, 0, 1, 0, 1, 0);
			}
			break;
			
		// Same camera as case 2, but without the logo disc.
		case 1:						//2D模式（3D全景）
		    float[] rotation1=VisionOrientation.getOrientation();
			GLES20.glViewport(0, 0, getWidth(), getHeight());
			
			GlMatrixUtil.pushMatrix();					
			backgroundRenderer.draw(716);
			GlMatrixUtil.popMatrix();
			
			float znear1=1.0f*VisionOrientation.getScale();
			float zfar1=10.0f*Near720Orientation.getScale();
			GlMatrixUtil.setFrustum(-1.0f*getWidth()/getHeight(), 1.0f*getWidth()/getHeight(),
					-1, 1, znear1, zfar1);
			if(VisionOrientation.isEnabled())
			{
				GlMatrixUtil.setLookAt(0, 0, 0,
						(float)Math.sin(rotation1[0]),
						-(float)Math.sin(rotation1[1]),
						-(float)Math.cos(rotation1[0]),
						(float)Math.sin(rotation1[2]),
						(float)Math.cos(rotation1[2]),0);
			}else
			{
				GlMatrixUtil.setLookAt(0, 0, 0, 0, 0, 1, 0, 1, 0);
			}
			break;
			
			//3D全景
		case 3:												//3D全景视图模式
			GLES20.glViewport(0, 0, this.getWidth(),this.getHeight());
			GlMatrixUtil.pushMatrix();
			cylinderRenderer.draw();
			GlMatrixUtil.popMatrix();
			GlMatrixUtil.setFrustum(-1.0f*this.getWidth()/this.getHeight(),1.0f*this.getWidth()/this.getHeight(),
					-1, 1, 4,100.0f);
			// Fixed camera at z = 8 looking at the origin; pinch scale does not affect this mode.
			GlMatrixUtil.setLookAt(0, 0, 8,0, 0, 0,0, 1, 0);
			break;
			
        }   
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Matrices are reset here, and the viewport is set on every frame.
		GlMatrixUtil.loadIdentity();
	}

	//绑定三个事件
	final void setListeners()
	{
		//绑定播放按钮点击事件
		actionButton.setOnClickListener(new VideoSurfaceSmallPlayClickListener(VideoSurfaceViewSmall.this));
			
		//绑定完成事件
		mediaPlayer.setOnCompletionListener(new VideoSurfaceSmallCompletionListener(VideoSurfaceViewSmall.this));
			
		//绑定错误事件
		mediaPlayer.setOnErrorListener(new VideoSurfaceSmallErrorListener(VideoSurfaceViewSmall.this));
	}
	
	@Override
	public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
		this.requestRender();
	}
	/**
	 * Milliseconds to MM:SS. Minutes wrap at 60 and hours are dropped, so 3,725,000 ms shows
	 * "02:05".
	 */
	public String formatTime(int time)
	{
		int x=time/1000;
		int s=x%60;
		x=x/60;
		
		int m=x%60;
		x=x/60;
		int h=x;
		return String.format("%02d:%02d", m,s);
		
	}
	@Override
	public void onPause() {
		// GLSurfaceView's onPause pauses the GL thread; after that the player is paused as well.
		super.onPause();
		mediaPlayer.pause();
		Log.d("--VideoSurfaceViewSmall--", "GLSurfView的onPause方法执行");
	}
	
}
