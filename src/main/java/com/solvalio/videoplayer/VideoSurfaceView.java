/*
 * Plays a video from a shared MediaPlayer into an OpenGL ES 2.0 texture and draws it full screen,
 * using a renderer set picked by displayMode and, for modes 1 and 2, by
 * PlaybackSettings.getViewMode(). init must run first: it stores the player and widgets and
 * installs this view as its own renderer in render-when-dirty mode. On the GL thread,
 * onSurfaceCreated builds the renderers, wraps the video texture in a SurfaceTexture, gives its
 * Surface to the player and starts asynchronous preparation. Each decoded frame reaches
 * onFrameAvailable, which requests a render, and onDrawFrame latches the frame and draws it. Touch
 * drags and pinches change the static PlaybackSettings, and seek bar drags seek the player and
 * restart the progress thread.
 */
package com.solvalio.videoplayer;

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

import com.solvalio.found.LoadingDialog;
import com.solvalio.gl.PlaybackSettings;
import com.solvalio.gl.RenderState;
import com.solvalio.gl.TextureLoader;
import com.solvalio.gl.TransformHelper;
import com.solvalio.pano.R;
import com.solvalio.renderer.BackgroundRenderer;
import com.solvalio.renderer.FlatRenderer;
import com.solvalio.renderer.LeftEyeRenderer;
import com.solvalio.renderer.OverlayRenderer;
import com.solvalio.renderer.PanoRenderer;
import com.solvalio.renderer.RightEyeRenderer;
import com.solvalio.renderer.SphereRenderer;
import com.solvalio.renderer.VideoRenderer;
import com.solvalio.util.DeviceUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

// 预览全景视播界面 Surface
public class VideoSurfaceView extends GLSurfaceView 
implements SurfaceTexture.OnFrameAvailableListener, GLSurfaceView.Renderer, SeekBar.OnSeekBarChangeListener{

	/**
	 * Static, so every instance shares one player and the latest init call replaces it; touch,
	 * seek and surface callbacks dereference it without a null check.
	 */
	static MediaPlayer mediaPlayer = null;
	// display mode
	private int displayMode;
	
	/**
	 * GL texture name loaded in onSurfaceCreated; only the overlay and pano renderers in
	 * displayMode 2 draw it.
	 */
	private int logoTexture;
	
	SeekBar seekBar;
	public TextView currentTimeView;
	public TextView durationView;
	protected String dataPath;
	public boolean ready;
	private SurfaceTexture surfaceTexture;
	Context context;
	LoadingDialog loadingDialog;

	//渲染器
	private BackgroundRenderer backgroundRenderer = null;
	private SphereRenderer sphereRenderer = null;
	private OverlayRenderer overlayRenderer = null;
	private PanoRenderer panoRenderer = null;
	private VideoRenderer videoRenderer = null;
	private LeftEyeRenderer leftEyeRenderer = null;
	private RightEyeRenderer rightEyeRenderer = null;
	private FlatRenderer flatRenderer = null;
	
	float[] angles = new float[3];

	//触控缩放变量
	private float lastTouchX;
	private float lastTouchY;
	/**
	 * Distance between the two fingers when the second one went down; it is the fixed base of the
	 * zoom ratio for the whole pinch.
	 */
	float pinchDistance;
	private PointF touchPoint = new PointF();
	/**
	 * 0 means no gesture, 1 a one-finger rotate drag, 2 a two-finger pinch.
	 */
	int touchMode = 0;
	// updates the seek bar and the time view
	public Thread loadThread = null;
	
	Handler handler = new VideoSurfaceHandler(this);
	
	public VideoSurfaceView( Context context,  AttributeSet attrs )
	{
		super( context, attrs );
	}
	
	//触控缩放计算
	private float getPinchDistance( MotionEvent event )
	{
		// Straight-line distance between pointers 0 and 1, so it is only valid while two pointers
		// are down; for example (100,0) and (40,80) give dx 60, dy 80 and a distance of 100.
		float x = Math.abs(event.getX(0) - event.getX(1));
		float y = Math.abs(event.getY(0) - event.getY(1));
		
		return FloatMath.sqrt(x * x + y * y);
	}
	
	//进度条拖动方法
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Only user drags seek. setProgress from restorePosition or the progress task does not
		// feed back into seekTo. loadThread is null until the progress task is made; a drag
		// before that is not seeked.
		if (fromUser == true && loadThread != null) {
			// Progress is in milliseconds, because restorePosition sets the bar's max to the
			// duration in milliseconds.
			mediaPlayer.seekTo(progress);
			// A finished thread cannot be restarted, so a new one is created and started.
			if ( loadThread.getState().equals(Thread.State.TERMINATED) )
			{
				loadThread = null;
				createThread();
				loadThread.start();			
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
	public boolean onTouchEvent( MotionEvent event ) 
	{
		// While the player is not playing, every touch is consumed and ignored, so the view cannot
		// be turned or zoomed while paused; returning true still claims the gesture.
		if ( mediaPlayer.isPlaying() == false )
			return true;
		
		// getX() and getY() without an index read pointer 0, so a pinch's position updates follow
		// the first finger.
		touchPoint.set( event.getX(), event.getY() );
		
		switch ( event.getAction() & MotionEvent.ACTION_MASK ) 
		{
		case MotionEvent.ACTION_POINTER_DOWN:
			// If the second finger lands 10 px or closer, the mode is left unchanged and a
			// one-finger drag keeps rotating.
			pinchDistance = getPinchDistance(event);
			if ( pinchDistance > 10.0f)
				touchMode = 2;
			break;
		// After one of two fingers lifts, the mode becomes 0 and the remaining finger rotates
		// nothing until a fresh ACTION_DOWN.
		case MotionEvent.ACTION_POINTER_UP:
			touchMode = 0;
			break;
		case MotionEvent.ACTION_DOWN:
			touchMode = 1;
			break;
		case MotionEvent.ACTION_MOVE:
			if ( touchMode == 1 )
			{
				// A drag across the full view height passes 180 to the first angle, and a
				// horizontal drag passes the negated share of 180; for a 1000 px high view, moving
				// down 50 px passes 9.
				PlaybackSettings.rotate(
						 180.0f * ( touchPoint.y - lastTouchY ) / getHeight(), 
						-180.0f * ( touchPoint.x - lastTouchX ) / getWidth() );
			}
			else if ( touchMode == 2 )
			{
				float distance = getPinchDistance( event );
				if ( distance > 10.0f )
				{
					// The ratio is against the distance at finger-down, not the previous move, so
					// each move event passes the total stretch so far; a base of 200 px and a
					// current 300 px pass 1.5.
					PlaybackSettings.zoom( distance / pinchDistance );
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			touchMode = 0;
			break;
		default:
			break;
		}
		
		// Saved after every event, including ACTION_DOWN, so the first move's delta is measured
		// from the touch-down point.
		lastTouchX = touchPoint.x;
		lastTouchY = touchPoint.y;
		
		return true;
	}

	/**
	 * setEGLContextClientVersion must come before setRenderer, and setRenderer may be called only
	 * once per view, so init must run once and before the view is attached. In render-when-dirty
	 * mode, frames are drawn only when onFrameAvailable requests them.
	 */
	public void init(Context context, MediaPlayer mediaPlayer, SeekBar seekBar,
			TextView currentTimeView, TextView durationView, String dataPath, int displayMode) 
	{
		this.context = context;
		setEGLContextClientVersion(2);
		VideoSurfaceView.mediaPlayer = mediaPlayer;
		this.seekBar = seekBar;
		this.seekBar.setOnSeekBarChangeListener(this);
		this.currentTimeView = currentTimeView;
		this.durationView = durationView;
		this.dataPath = dataPath;
		this.displayMode = displayMode;
		setRenderer(this);
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		// The dialog is created here but not shown by this class.
		loadingDialog = LoadingDialog.create(context, "全屏中...", true, null);
	}	
	
	/**
	 * Seeks to the position saved for dataPath and mirrors it on the seek bar; getDuration needs a
	 * prepared player to return the length in milliseconds.
	 */
	public void restorePosition()
	{	
		int currentPosition = DeviceUtils.getPlayPosition(context, dataPath);
		mediaPlayer.seekTo(currentPosition);
		seekBar.setProgress(currentPosition);
		int duration = mediaPlayer.getDuration();
		seekBar.setMax(duration);
		String duraString = formatTime(duration);
		durationView.setText(duraString);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		
		// update video frame
		synchronized (this) {
		// updateTexImage() must be called for receiving another frame.
			surfaceTexture.updateTexImage();
		}
		// The transform stack is reset at the start of each frame, so pushes and pops from the
		// previous frame cannot build up.
		TransformHelper.initStack();

		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		// The depth buffer is cleared along with the color buffer, so each frame's renderers start
		// with no leftover depth values.
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		
		switch ( displayMode )
		{
		case 0:
			/** flat **/
			GLES20.glViewport(0, 0, getWidth(), getHeight());
			
			TransformHelper.pushMatrix();
			videoRenderer.draw();
			TransformHelper.popMatrix();			
			break;
		case 1:
			/** circle **/
			switch (PlaybackSettings.getViewMode()) {
			case 11:
				// single view
				if ( RenderState.initialized )
				{
					// Angles are passed to Math.sin and Math.cos, which take radians.
					float[] degrees = PlaybackSettings.getAngles();
					GLES20.glViewport(0, 0, getWidth(), getHeight());
					
					TransformHelper.pushMatrix(); 
					backgroundRenderer.draw(718);
					TransformHelper.popMatrix();
		
					// The horizontal bounds are the aspect ratio, for example ±1.778 for
					// 1920x1080, and the near and far planes both scale with the zoom scale.
					TransformHelper.setProjectFrustum(
							-getWidth() * 1.0f / getHeight(), 
							 getWidth() * 1.0f / getHeight(), 
							-1.0f, 1.0f, 
							1.0f * PlaybackSettings.getScale(), 10.0f * PlaybackSettings.getScale());
					
					if ( PlaybackSettings.isRotationEnabled() )
					{
						// The eye stays at the origin; with all angles zero it looks along
						// (0,0,-1) with up (0,1,0), and the angles tilt the look and up vectors.
						TransformHelper.setCamera(
								0.0f, 0.0f, 0.0f, 
								(float)Math.sin(degrees[0]), -(float)Math.sin(degrees[1]), -(float)Math.cos(degrees[0]), 
								(float)Math.sin(degrees[2]), (float)Math.cos(degrees[2]), 0.0f);
					}
					else
						TransformHelper.setCamera(
								0.0f, 0.0f, 0.0f, 
								0.0f, 0.0f, 1.0f, 
								0.0f, 1.0f, 0.0f);
				}
				break;
			case 12:
				// side by side views
				synchronized (this) {
					float[] degrees2 = PlaybackSettings.getAngles();
					
					// left eye
					GLES20.glViewport(0, 0, getWidth() / 2, getHeight());
					
					TransformHelper.pushMatrix();
					leftEyeRenderer.draw();
					TransformHelper.popMatrix();
					
					// The near plane is 2× scale here, compared with 1× in single view.
					TransformHelper.setProjectFrustum(
							-getWidth() * 1.0f / getHeight(), 
							 getWidth() * 1.0f / getHeight(), 
							-1.0f, 1.0f, 
							2.0f * PlaybackSettings.getScale(), 10.0f * PlaybackSettings.getScale());
					
					if ( PlaybackSettings.isRotationEnabled() )
					{
						TransformHelper.setCamera(
								0.0f, 0.0f, 0.0f, 
								(float)Math.sin(degrees2[0]), -(float)Math.sin(degrees2[1]), -(float)Math.cos(degrees2[0]), 
								(float)Math.sin(degrees2[2]), (float)Math.cos(degrees2[2]), 0.0f);
					}
					else
						TransformHelper.setCamera(
								0.0f, 0.0f, 0.0f, 
								0.0f, 0.0f, 1.0f, 
								0.0f, 1.0f, 0.0f);
					
					// right eye
					GLES20.glViewport(getWidth() / 2, 0, getWidth() / 2, getHeight());
					
					TransformHelper.pushMatrix();
					rightEyeRenderer.draw();
					TransformHelper.popMatrix();
					
					TransformHelper.setProjectFrustum(
							-getWidth() * 1.0f / getHeight(), 
							 getWidth() * 1.0f / getHeight(), 
							-1.0f, 1.0f, 
							2.0f * PlaybackSettings.getScale(), 10.0f * PlaybackSettings.getScale());
					
					if ( PlaybackSettings.isRotationEnabled() )
					{
						TransformHelper.setCamera(
								0.0f, 0.0f, 0.0f, 
								(float)Math.sin(degrees2[0]), -(float)Math.sin(degrees2[1]), -(float)Math.cos(degrees2[0]), 
								(float)Math.sin(degrees2[2]), (float)Math.cos(degrees2[2]), 0.0f);
					}
					else
						TransformHelper.setCamera(
								0.0f, 0.0f, 0.0f, 
								0.0f, 0.0f, 1.0f, 
								0.0f, 1.0f, 0.0f);
				}
				break;
			// The sphere view uses a fixed camera looking along +y with +z up and ignores the
			// angles; only the near and far planes follow the scale.
			case 13:
				GLES20.glViewport(0, 0, getWidth(), getHeight());
				
				TransformHelper.pushMatrix();
				sphereRenderer.draw();
				TransformHelper.popMatrix();

				TransformHelper.setProjectFrustum(
						-getWidth() * 1.0f / getHeight(), 
						 getWidth() * 1.0f / getHeight(), 
						-1.0f, 1.0f, 
					    2.0f * PlaybackSettings.getScale(), 100.0f * PlaybackSettings.getScale());
				
				TransformHelper.setCamera(
						0.0f, 0.0f, 0.0f, 
						0.0f, 1.0f, 0.0f, 
						0.0f, 0.0f, 1.0f);
				break;
			default:
				break;
			}
			break;
		case 2:
			/** overlay **/
			switch (PlaybackSettings.getViewMode()) {
			case 11:
				// single view
				if ( RenderState.initialized )
				{
					float[] degrees3 = PlaybackSettings.getAngles();
					GLES20.glViewport(0, 0, getWidth(), getHeight());
					
					TransformHelper.pushMatrix(); 
					backgroundRenderer.draw(718);
					TransformHelper.popMatrix();
					
					TransformHelper.pushMatrix();
					// Drawn after the background, so the logo overlay lands on top of the video.
					overlayRenderer.draw(logoTexture, 718);
					TransformHelper.popMatrix();
					
					TransformHelper.setProjectFrustum(
							-getWidth() * 1.0f / getHeight(), 
							 getWidth() * 1.0f / getHeight(), 
							-1.0f, 1.0f, 
							1.0f * PlaybackSettings.getScale(), 10.0f * PlaybackSettings.getScale());
					
					if ( PlaybackSettings.isRotationEnabled() )
					{
						TransformHelper.setCamera(
								0.0f, 0.0f, 0.0f, 
								(float)Math.sin(degrees3[0]), -(float)Math.sin(degrees3[1]), -(float)Math.cos(degrees3[0]), 
								(float)Math.sin(degrees3[2]), (float)Math.cos(degrees3[2]), 0.0f);
					}
					else
						TransformHelper.setCamera(
								0.0f, 0.0f, 0.0f, 
								0.0f, 0.0f, 1.0f, 
								0.0f, 1.0f, 0.0f);
				}
				break;
			case 12:
				// side by side views
				synchronized (this) {
					float[] degrees4 = PlaybackSettings.getAngles();
					
					// left eye
					GLES20.glViewport(0, 0, getWidth() / 2, getHeight());
					
					TransformHelper.pushMatrix();
					leftEyeRenderer.draw();
					TransformHelper.popMatrix();
					
					// left overlay
					TransformHelper.pushMatrix();
					overlayRenderer.draw(logoTexture, 718);
					TransformHelper.popMatrix();
					
					TransformHelper.setProjectFrustum(
							-getWidth() * 1.0f / getHeight(), 
							 getWidth() * 1.0f / getHeight(), 
							-1.0f, 1.0f, 
							2.0f * PlaybackSettings.getScale(), 10.0f * PlaybackSettings.getScale());
					
					if ( PlaybackSettings.isRotationEnabled() )
					{
						TransformHelper.setCamera(
								0.0f, 0.0f, 0.0f, 
								(float)Math.sin(degrees4[0]), -(float)Math.sin(degrees4[1]), -(float)Math.cos(degrees4[0]), 
								(float)Math.sin(degrees4[2]), (float)Math.cos(degrees4[2]), 0.0f);
					}
					else
						TransformHelper.setCamera(
								0.0f, 0.0f, 0.0f, 
								0.0f, 0.0f, 1.0f, 
								0.0f, 1.0f, 0.0f);
					
					// right eye
					GLES20.glViewport(getWidth() / 2, 0, getWidth() / 2, getHeight());
					
					TransformHelper.pushMatrix();
					rightEyeRenderer.draw();
					TransformHelper.popMatrix();
					
					// right overlay
					TransformHelper.pushMatrix();
					overlayRenderer.draw(logoTexture, 718);
					TransformHelper.popMatrix();
					
					TransformHelper.setProjectFrustum(
							-getWidth() * 1.0f / getHeight(), 
							 getWidth() * 1.0f / getHeight(), 
							-1.0f, 1.0f, 
							2.0f * PlaybackSettings.getScale(), 10.0f * PlaybackSettings.getScale());
					
					if ( PlaybackSettings.isRotationEnabled() )
					{
						TransformHelper.setCamera(
								0.0f, 0.0f, 0.0f, 
								(float)Math.sin(degrees4[0]), -(float)Math.sin(degrees4[1]), -(float)Math.cos(degrees4[0]), 
								(float)Math.sin(degrees4[2]), (float)Math.cos(degrees4[2]), 0.0f);
					}
					else
						TransformHelper.setCamera(
								0.0f, 0.0f, 0.0f, 
								0.0f, 0.0f, 1.0f, 
								0.0f, 1.0f, 0.0f);
				}
				break;
			case 13:
				GLES20.glViewport(0, 0, getWidth(), getHeight());
				
				TransformHelper.pushMatrix();
				sphereRenderer.draw();
				TransformHelper.popMatrix();
				
				// overlay
				TransformHelper.pushMatrix();
				// Draws the logo texture through the pano renderer on top of the sphere.
				panoRenderer.draw(logoTexture);
				TransformHelper.popMatrix();
				
				TransformHelper.setProjectFrustum(
						-getWidth() * 1.0f / getHeight(), 
						 getWidth() * 1.0f / getHeight(), 
						-1.0f, 1.0f, 
					    2.0f * PlaybackSettings.getScale(), 100.0f * PlaybackSettings.getScale());						
				
				TransformHelper.setCamera(
						0.0f, 0.0f, 0.0f, 
						0.0f, 1.0f, 0.0f, 
						0.0f, 0.0f, 1.0f);
				break;
			default:
				break;
			}
			break;
		// flatPlay ignores the zoom scale and angles: the camera sits at z=8 looking at the
		// origin, and the near and far planes are fixed at 4 and 100.
		case 3:
			/** flatPlay **/
			if ( RenderState.initialized )
			{
				GLES20.glViewport(0, 0, getWidth(), getHeight());
				
				TransformHelper.pushMatrix();
				flatRenderer.draw();
				TransformHelper.popMatrix();
				
				TransformHelper.setProjectFrustum(
						-getWidth() * 1.0f / getHeight(), 
						 getWidth() * 1.0f / getHeight(), 
						-1.0f, 1.0f, 
						4.0f, 100.0f);
				
				TransformHelper.setCamera(
						0.0f, 0.0f, 8.0f, 
						0.0f, 0.0f, 0.0f, 
						0.0f, 1.0f, 0.0f);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Only resets the transform stack, since onDrawFrame sets the viewport from getWidth() and
	 * getHeight() on every frame.
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) 
	{
		TransformHelper.initStack();
	}

	/**
	 * Runs on the GL thread whenever a new EGL context is made, so renderers, the logo texture and
	 * the SurfaceTexture are all rebuilt, and the player is re-pointed, on each new context.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		
		backgroundRenderer = new BackgroundRenderer(context);
		overlayRenderer = new OverlayRenderer(context);
		sphereRenderer = new SphereRenderer(context);
		panoRenderer = new PanoRenderer(context);
		videoRenderer = new VideoRenderer(context);
		leftEyeRenderer = new LeftEyeRenderer(context);
		rightEyeRenderer = new RightEyeRenderer(context);
		flatRenderer = new FlatRenderer(context);
		
		logoTexture = TextureLoader.loadTexture(context, R.drawable.solvalio_roundlogo);
		
		TransformHelper.initStack();

		// The video is frame data source of surfaceTexture.
		surfaceTexture = new SurfaceTexture( videoRenderer.getTextureId() );
		surfaceTexture.setOnFrameAvailableListener(this);
		
		
		Surface surface = new Surface( surfaceTexture );
		
		mediaPlayer.setSurface(surface);
		surface.release();
		
		try {
			// If prepareAsync throws, for example IllegalStateException when the player is not in
			// the initialized or stopped state, the prepared listener is not registered and the
			// error is only printed.
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));		
			Log.d("---onSurfaceCreated prepare---", "dataPath="+dataPath);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}	
	
	final void setErrorListener() {
		mediaPlayer.setOnErrorListener(new VideoErrorListener(this));
	}
	
	public void createThread()
	{
		// Creates the thread without starting it; a Thread can be started only once, so each
		// restart needs a new one.
		loadThread = new Thread( new VideoProgressTask(this) );
	}	

	/**
	 * May be called on any thread; requestRender wakes the GL thread, and synchronized shares the
	 * monitor with the frame-latch block in onDrawFrame.
	 */
	@Override
	public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
		requestRender();
	}	
	
	//获取播放器时间
	public String formatTime(int timeMs)
	{
		// Integer division drops the milliseconds; 3725000 ms is 3725 s, which formats as
		// 01:02:05.
		int totalSeconds = timeMs / 1000;
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		
		return String.format("%02d:%02d:%02d",
				hours, minutes, seconds);	
	}
}
