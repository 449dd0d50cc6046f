/*
 * Plays a video from a MediaPlayer, shared through a static field, into an OpenGL ES 2.0 view.
 * init stores the player, controls and video type, then setRenderer starts the GL thread. On that
 * thread, onSurfaceCreated builds the renderers, wraps the video texture in a SurfaceTexture,
 * gives it to the player as its Surface and starts asynchronous preparation. Each decoded frame
 * fires onFrameAvailable, which asks for a render. onDrawFrame then latches that frame and draws
 * it with the shapes chosen by videoType and the Near720Orientation mode. While the video plays,
 * drags and pinches feed Near720Orientation, and seek-bar drags seek the player and restart a
 * finished progress thread.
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.Player.shapes.BackDisc;
import com.Player.renderer.BackgroundRenderer;
import com.Player.shapes.Cylinder;
import com.Player.shapes.Dish;
import com.Player.renderer.LeftEyeRenderer;
import com.Player.shapes.LogoDisc;
import com.Player.shapes.SphereRenderer;
import com.Player.renderer.VideoRenderer;
import com.Player.motion.GlMatrixUtil;
import com.Player.motion.MotionFlags;
import com.Player.motion.Near720Orientation;
import com.Player.motion.TextureLoader;
import com.a.ImageUtils;
import com.solvalio.found.LoadingDialog;
import com.solvalio.pano.R;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GL view that draws the frames of the shared MediaPlayer through a SurfaceTexture, laid out by
 * video type and view mode, and keeps the seek bar and time text in step with playback.
 */
public class VideoSurfaceView extends GLSurfaceView
	implements SurfaceTexture.OnFrameAvailableListener, GLSurfaceView.Renderer, SeekBar.OnSeekBarChangeListener 
	{

	/**
	 * Static, so every instance and the listener classes built with this view reach the same
	 * player; init overwrites it.
	 */
	static MediaPlayer mediaPlayer = null;
	/**
	 * Created on the GL thread in onSurfaceCreated; onDrawFrame and onFrameAvailable both lock on
	 * this view around their use of it.
	 */
	private SurfaceTexture surfaceTexture;
	Context context;
	
	private BackgroundRenderer backgroundRenderer  =null;
	private Dish      dishRenderer   =null;
	private BackDisc  logoRenderer	   =null;
	private LogoDisc  logoDiscRenderer	   =null;
	private VideoRenderer  videoRenderer    = null;
	private LeftEyeRenderer  leftEyeRenderer = null;
	private SphereRenderer   rightEyeRenderer = null;
	private Cylinder  cylinderRenderer   = null;
	
	/**
	 * Chooses the draw path in onDrawFrame: 0, 1, 2 and 3 are handled, and any other value only
	 * clears the screen.
	 */
	private int videoType;
	//动作条
	SeekBar seekBar;
	//日志logo贴图
	private int logoTexture;
	
	
	public boolean enabled;
	public TextView curTimeView;
	public TextView endTimeView;
	float[] rotation=new float[3];
	
	/**
	 * Finger distance captured at ACTION_POINTER_DOWN; later moves divide by it to get the pinch
	 * ratio.
	 */
	float pinchDistance;
	private PointF touchPoint=new PointF();
	/**
	 * 0 means no gesture, 1 a one-finger drag and 2 a pinch. A pinch is entered only when the
	 * fingers start more than 10 pixels apart.
	 */
	int touchState=0;
	protected String dataPath;
	
	/**
	 * Position from the previous touch event, so each move applies only the change since the last
	 * event, not since the finger went down.
	 */
	private float lastX,lastY;
	public Thread progressThread=null;
	Handler handler=new VideoSurfaceProgressHandler(VideoSurfaceView.this);
	LoadingDialog loadingDialog;
	/**
	 * Straight-line distance between the first two pointers, for example fingers 30 px apart
	 * horizontally and 40 px vertically give 50. It reads pointer index 1, so callers use it only
	 * once a second pointer is down.
	 */
	private float spacing(MotionEvent event)
	{
		float x=Math.abs(event.getX(0)-event.getX(1));
		float y=Math.abs(event.getY(0)-event.getY(1));
		return FloatMath.sqrt(x*x+y*y);
	}	
	
	public VideoSurfaceView(Context context,AttributeSet attr)
	{
		super(context,attr);
	}
	
	/**
	 * Only user drags seek; the bar's max is the duration, so progress is in milliseconds.
	 * progressThread is made once the player is prepared; a drag before that is not seeked.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
		if(fromUser && progressThread!=null)
		{
			VideoSurfaceView.mediaPlayer.seekTo(progress);
			// A Thread object cannot be started twice, so a finished progress thread is replaced
			// by a new one. This resumes updates after seeking back from the end.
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
		// Gestures are ignored while the player is paused or stopped, but the event is still
		// consumed.
		if(VideoSurfaceView.mediaPlayer.isPlaying())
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
					// A drag across the full height adds 180 to the first axis, so 540 px on a
					// 1080 px view adds 90. Horizontal motion is scaled by the width and negated.
					Near720Orientation.addOffset((touchPoint.y-lastY)*180.0f/getHeight(), -(touchPoint.x-lastX)*180/getWidth());
				}
				else if(touchState==2)
				{
					float newDistance=spacing(event);
					// Below 10 px the ratio is left alone, so a collapsing pinch cannot drive the
					// scale toward zero.
					if(newDistance>10f)
					{
						Near720Orientation.applyScale(newDistance/pinchDistance);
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
			
			// Runs for every action, including UP, so the next DOWN does not reuse stale deltas.
			lastX=touchPoint.x;
			lastY=touchPoint.y;
		}
		
		return true;
	}
	public void init(Context context,MediaPlayer mediaPlayer,SeekBar seekBar,TextView curTimeView,TextView endTimeView,String dataPath,int videoType)
	{
		this.context=context;
		// GLSurfaceView needs the client version before setRenderer, which starts the GL thread.
		setEGLContextClientVersion(2);
		VideoSurfaceView.mediaPlayer=mediaPlayer;
		this.seekBar=seekBar;
		// The bar reports back to onProgressChanged; the seek is guarded until the progress thread
		// exists.
		this.seekBar.setOnSeekBarChangeListener(this);
		this.curTimeView=curTimeView;
		this.endTimeView=endTimeView;
		this.dataPath=dataPath;
		this.videoType=videoType;
		// Fields used by onSurfaceCreated (context, player, dataPath) are all set above this line,
		// because the GL thread may call it as soon as the renderer is installed.
		setRenderer(this);
		// Frames are drawn only when requestRender is called, which onFrameAvailable does once per
		// decoded video frame.
		this.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		loadingDialog=LoadingDialog.create(context, "全屏中...", true, null);
	}
	public void syncProgress()
	{
		// Restores the saved position; getDuration is only meaningful once the player is prepared.
		// The max is set before the progress, which would otherwise be cut to the default max of 100.
		int i=ImageUtils.queryVideoPosition(context, dataPath);
		this.mediaPlayer.seekTo(i);
		this.seekBar.setMax(this.mediaPlayer.getDuration());
		this.seekBar.setProgress(i);
		// The duration is read again for the end-time label, which uses formatTime's
		// hours:minutes:seconds form.
		i=this.mediaPlayer.getDuration();
		this.seekBar.setMax(i);
		this.endTimeView.setText(formatTime(i));
	}
	
	@Override
	public void onDrawFrame(GL10 gl) {
		// Locks on the same object as onFrameAvailable. updateTexImage binds the newest decoded
		// frame to the external texture and must run on this GL thread.
		synchronized (this) 
		{
			surfaceTexture.updateTexImage();
		}
		GlMatrixUtil.loadIdentity();
		GLES20.glClearColor(0,0,0,1);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		switch(videoType)
		{
		case 1:
			switch(Near720Orientation.getMode())
			{
			case 11:
			
				// In mode 11 nothing is drawn until MotionFlags.updated is set; until then the
				// frame stays cleared to black.
				if(MotionFlags.updated)
				{
					float rotation[]=Near720Orientation.getOrientation();
					GLES20.glViewport(0, 0, getWidth(), getHeight());
					
					GlMatrixUtil.pushMatrix();					
					backgroundRenderer.draw(718);
					GlMatrixUtil.popMatrix();
					
					// The frustum keeps the view's aspect ratio: on 1920x1080 it spans about -1.78
					// to 1.78 across. Near and far both grow with the orientation scale, so a
					// scale of 2 gives 2 to 20.
					GlMatrixUtil.setFrustum(-1.0f*getWidth()/getHeight(), 1.0f*getWidth()/getHeight(),
							-1, 1, 1.0f*Near720Orientation.getScale(), 10.0f*Near720Orientation.getScale());
					if(Near720Orientation.isEnabled())
					{
						// The eye sits at the origin and looks toward (sin r0, -sin r1, -cos r0),
						// with up (sin r2, cos r2, 0). With all angles 0 it looks down -z with +y
						// up.
						GlMatrixUtil.setLookAt(0, 0, 0,(float)Math.sin(rotation[0]),-(float)Math.sin(rotation[1]),-(float)Math.cos(rotation[0]),(float)Math.sin(rotation[2]),(float)Math.cos(rotation[2]),0);
					}
					else
					{
						// Without orientation input the camera faces +z with +y up.
						GlMatrixUtil.setLookAt(0, 0, 0, 0, 0, 1, 0, 1, 0);
					}				
				}
				break;			
				
			//左右分屏
			case 12:
				// The two halves share one orientation snapshot, so both eyes use the same angles
				// in a frame.
				synchronized (this) 
				{
					float rotation[]=Near720Orientation.getOrientation();
					// Left half of the view; the right eye is drawn into the other half at 248.
					GLES20.glViewport(0, 0, this.getWidth()/2, this.getHeight());

					GlMatrixUtil.pushMatrix();					
					leftEyeRenderer.draw();
					GlMatrixUtil.popMatrix();
					
					GlMatrixUtil.setFrustum(-1.0f*getWidth()/getHeight(), 1.0f*getWidth()/getHeight(),
							-1, 1, 2.0f*Near720Orientation.getScale(), 10.0f*Near720Orientation.getScale());
					if(Near720Orientation.isEnabled())
					{
						GlMatrixUtil.setLookAt(0, 0, 0,(float)Math.sin(rotation[0]),-(float)Math.sin(rotation[1]),-(float)Math.cos(rotation[0]),(float)Math.sin(rotation[2]),(float)Math.cos(rotation[2]),0);
					}
					else
					{
						GlMatrixUtil.setLookAt(0, 0, 0, 0, 0, 1, 0, 1, 0);
					}
					
					GLES20.glViewport(this.getWidth()/2, 0, this.getWidth()/2, this.getHeight());
					
					GlMatrixUtil.pushMatrix();
					rightEyeRenderer.draw();	
					GlMatrixUtil.popMatrix();
					
					GlMatrixUtil.setFrustum(-1.0f*getWidth()/getHeight(), 1.0f*getWidth()/getHeight(),
							-1, 1, 2.0f*Near720Orientation.getScale(), 10.0f*Near720Orientation.getScale());
					if(Near720Orientation.isEnabled())
					{
						GlMatrixUtil.setLookAt(0, 0, 0,(float)Math.sin(rotation[0]),-(float)Math.sin(rotation[1]),-(float)Math.cos(rotation[0]),(float)Math.sin(rotation[2]),(float)Math.cos(rotation[2]),0);
					}
					else
					{
						GlMatrixUtil.setLookAt(0, 0, 0, 0, 0, 1, 0, 1, 0);
					}		
					// Leaves the whole switch from inside the synchronized block; case 13 is not
					// reached.
					break;
				}
				
			case 13:
				//旋转模式
				GLES20.glViewport(0, 0, getWidth(),getHeight());
				GlMatrixUtil.pushMatrix();
				dishRenderer.draw();
				GlMatrixUtil.popMatrix();
				GlMatrixUtil.setFrustum(-1.0f*this.getWidth()/this.getHeight(),1.0f*this.getWidth()/this.getHeight(), -1f,1f,2.0f*
						Near720Orientation.getScale(), 100.0f*Near720Orientation.getScale());
				// Mode 13 ignores the orientation angles: the eye looks along +y with +z up, and
				// only the scale moves the clipping planes.
				GlMatrixUtil.setLookAt(0, 0, 0, 0, 1,0, 0,0, 1);
			}
			break;
		// Flat video fills the view with no camera setup.
		case 0:						//2D平面正常屏幕模式
			GLES20.glViewport(0, 0, this.getWidth(),this.getHeight());
			GlMatrixUtil.pushMatrix();
			videoRenderer.draw();	
			GlMatrixUtil.popMatrix();
			break;
			
			//2D微视图
		case 2:	
			switch(Near720Orientation.getMode())
			{
			case 11:
				
				if(MotionFlags.updated)
				{
					float rotation[]=Near720Orientation.getOrientation();
					GLES20.glViewport(0, 0, getWidth(), getHeight());
					
					GlMatrixUtil.pushMatrix();					
					backgroundRenderer.draw(718);
					GlMatrixUtil.popMatrix();
					GlMatrixUtil.pushMatrix();
					// Video type 2 adds the logo texture loaded in onSurfaceCreated on top of the
					// background in each mode.
					logoRenderer.draw(logoTexture, 718);
					GlMatrixUtil.popMatrix();
					GlMatrixUtil.setFrustum(-1.0f*getWidth()/getHeight(), 1.0f*getWidth()/getHeight(),
							-1, 1, 1.0f*Near720Orientation.getScale(), 10.0f*Near720Orientation.getScale());
					if(Near720Orientation.isEnabled())
					{
						GlMatrixUtil.setLookAt(0, 0, 0,(float)Math.sin(rotation[0]),-(float)Math.sin(rotation[1]),-(float)Math.cos(rotation[0]),(float)Math.sin(rotation[2]),(float)Math.cos(rotation[2]),0);
					}
					else
					{
						GlMatrixUtil.setLookAt(0, 0, 0, 0, 0, 1, 0, 1, 0);
					}				
				}
				break;			
				
			//左右分屏
			case 12:
				synchronized (this) 
				{	float rotation[]=Near720Orientation.getOrientation();
					GLES20.glViewport(0, 0, this.getWidth()/2, this.getHeight());
					GlMatrixUtil.pushMatrix();					
					leftEyeRenderer.draw();
					GlMatrixUtil.popMatrix();
					GlMatrixUtil.pushMatrix();
					logoRenderer.draw(logoTexture, 718);
					GlMatrixUtil.popMatrix();
					
					GlMatrixUtil.setFrustum(-1.0f*getWidth()/getHeight(), 1.0f*getWidth()/getHeight(),
							-1, 1, 2.0f*Near720Orientation.getScale(), 10.0f*Near720Orientation.getScale());
					if(Near720Orientation.isEnabled())
					{
						GlMatrixUtil.setLookAt(0, 0, 0,(float)Math.sin(rotation[0]),-(float)Math.sin(rotation[1]),-(float)Math.cos(rotation[0]),(float)Math.sin(rotation[2]),(float)Math.cos(rotation[2]),0);
					}
					else
					{
						GlMatrixUtil.setLookAt(0, 0, 0, 0, 0, 1, 0, 1, 0);
					}
					
					GLES20.glViewport(this.getWidth()/2, 0, this.getWidth()/2, this.getHeight());
					GlMatrixUtil.pushMatrix();
					rightEyeRenderer.draw();	
					GlMatrixUtil.popMatrix();
					GlMatrixUtil.pushMatrix();
					logoRenderer.draw(logoTexture, 718);
					GlMatrixUtil.popMatrix();
					GlMatrixUtil.setFrustum(-1.0f*getWidth()/getHeight(), 1.0f*getWidth()/getHeight(),
							-1, 1, 2.0f*Near720Orientation.getScale(), 10.0f*Near720Orientation.getScale());
					if(Near720Orientation.isEnabled())
					{
						GlMatrixUtil.setLookAt(0, 0, 0,(float)Math.sin(rotation[0]),-(float)Math.sin(rotation[1]),-(float)Math.cos(rotation[0]),(float)Math.sin(rotation[2]),(float)Math.cos(rotation[2]),0);
					}
					else
					{
						GlMatrixUtil.setLookAt(0, 0, 0, 0, 0, 1, 0, 1, 0);
					}				
					break;
				}
				
			case 13:					
				//旋转模式
				GLES20.glViewport(0, 0, this.getWidth(),this.getHeight());
				GlMatrixUtil.pushMatrix();
				dishRenderer.draw();
				GlMatrixUtil.popMatrix();						
				GlMatrixUtil.pushMatrix();
				logoDiscRenderer.draw(logoTexture);
				GlMatrixUtil.popMatrix();
				GlMatrixUtil.setFrustum(-1.0f*this.getWidth()/this.getHeight(),1.0f*this.getWidth()/this.getHeight(), -1f,1f,2.0f*Near720Orientation.getScale(), 100.0f*Near720Orientation.getScale());
				GlMatrixUtil.setLookAt(0, 0, 0, 0, 1,0, 0,0, 1);				
			}
			break;
			
			//球形视图
		case 3:						//3D球形视图模式
			// Nothing is drawn until MotionFlags.updated is set.
			if(!MotionFlags.updated)
				break;
			GLES20.glViewport(0, 0, this.getWidth(),this.getHeight());
			GlMatrixUtil.pushMatrix();
			cylinderRenderer.draw();	
			GlMatrixUtil.popMatrix();
			// Fixed camera at z = 8 looking at the origin, with planes from 4 to 100; the pinch
			// scale has no effect here.
			GlMatrixUtil.setFrustum(-1.0f*this.getWidth()/this.getHeight(),1.0f*this.getWidth()/this.getHeight(), -1, 1, 4,100.0f);
			GlMatrixUtil.setLookAt(0, 0, 8,0, 0, 0,0, 1, 0);
			break;
		}			
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Only the matrices are reset; the viewport is set in every onDrawFrame, so a size change
		// needs nothing more here.
		GlMatrixUtil.loadIdentity();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Renderers and the logo texture need a current GL context, so they are built here and
		// rebuilt whenever the context is recreated. The video renderer comes first: it makes the
		// video texture that the shapes sample.
		videoRenderer=new VideoRenderer(context);
		backgroundRenderer=new BackgroundRenderer(context);
		logoRenderer=new BackDisc(context);
		dishRenderer=new Dish(context);
		logoDiscRenderer=new LogoDisc(context);
		leftEyeRenderer=new LeftEyeRenderer(context);
		rightEyeRenderer=new SphereRenderer(context);
		cylinderRenderer=new Cylinder(context);
		
		//读入logo图片，并创建纹理
		logoTexture=TextureLoader.loadTexture(context, R.drawable.solvalio_roundlogo);
		GlMatrixUtil.loadIdentity();
		// The texture id comes from the video renderer made first above; the player's frames land
		// in that texture.
		surfaceTexture=new SurfaceTexture(videoRenderer.getTextureId());
		surfaceTexture.setOnFrameAvailableListener(VideoSurfaceView.this);
		Surface surface=new Surface(surfaceTexture);
		mediaPlayer.setSurface(surface);
		// Only this local Surface handle is released once it has been passed to setSurface.
		surface.release();
		
		try {			
			// If the surface is recreated after the player was already prepared, prepareAsync
			// throws IllegalStateException, which is only logged.
			//播放器准备就绪，视频可能开始播放
			mediaPlayer.setOnPreparedListener(new VideoSurfacePreparedListener(VideoSurfaceView.this));
			mediaPlayer.prepareAsync();
			Log.d("---onSurfaceCreated prepare---", "dataPath="+dataPath);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	//绑定播放错误事件
	final void setErrorListener()
	{
		mediaPlayer.setOnErrorListener(new VideoSurfaceErrorListener(VideoSurfaceView.this));
	}
	//创建播放进度刷新线程
	public void createProgressThread()
	{
		// Made but not started; callers start it, as onProgressChanged does.
		progressThread=new Thread(new VideoSurfaceProgressThread(VideoSurfaceView.this));
	}
	@Override
	public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
		this.requestRender();
	}	
	/**
	 * Milliseconds to HH:MM:SS, truncating fractions of a second. For example 3,725,000 ms is 3725
	 * s, giving s=5, m=2, h=1 and "01:02:05". Hours do not wrap.
	 */
	public String formatTime(int time)
	{
		int x=time/1000;
		int s=x%60;
		x=x/60;
		
		int m=x%60;
		x=x/60;
		int h=x;
		return String.format("%02d:%02d:%02d", h,m,s);
	}
}
