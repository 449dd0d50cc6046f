/*
 * Shows the same kind of SurfaceTexture-fed video view in a smaller layout, with a reduced set of
 * four renderers and its own touch state in SmallPlaybackSettings. The flow matches the full view:
 * init installs the renderer, onSurfaceCreated connects the player to the video texture and
 * prepares it asynchronously, and each frame callback triggers onDrawFrame. The view also holds an
 * action button and a cover image for the listeners it registers in setListeners, and it pauses
 * the player when the view is paused. Times are shown as minutes and seconds only.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solvalio.found.LoadingDialog;
import com.solvalio.gl.PlaybackSettings;
import com.solvalio.gl.SmallPlaybackSettings;
import com.solvalio.gl.TextureLoader;
import com.solvalio.gl.TransformHelper;
import com.solvalio.pano.R;
import com.solvalio.renderer.BackgroundRenderer;
import com.solvalio.renderer.FlatRenderer;
import com.solvalio.renderer.OverlayRenderer;
import com.solvalio.renderer.VideoRenderer;
import com.solvalio.util.DeviceUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

// 预览全景视播界面 Surface
public class VideoSurfaceViewSmall extends GLSurfaceView 
implements SurfaceTexture.OnFrameAvailableListener, GLSurfaceView.Renderer, SeekBar.OnSeekBarChangeListener{

	/**
	 * Static and shared across instances, and replaced by each init call.
	 */
	static MediaPlayer mediaPlayer = null;
	// display mode
	int displayMode;
	
	SeekBar seekBar;
	public TextView currentTimeView;
	public TextView durationView;
	String dataPath;
	public boolean ready;
	private SurfaceTexture surfaceTexture;
	Context context;
	LoadingDialog loadingDialog;
	
	//渲染器
	private BackgroundRenderer backgroundRenderer = null;
	/**
	 * Despite the field's name, this holds an OverlayRenderer, which displayMode 2 uses to draw
	 * the logo.
	 */
	private OverlayRenderer sphereRenderer = null;
	private VideoRenderer videoRenderer = null;
	private FlatRenderer flatRenderer = null;
	 
	//logo
	private int logoTexture;
	// button		
	Button actionButton;
	ImageView coverImage;		
	
	float[] angles = new float[3];

	//触控缩放变量
	private float lastTouchX;
	private float lastTouchY;
	float pinchDistance;
	private PointF touchPoint = new PointF();
	int touchMode = 0;
	
	// updates the seek bar and the time view
	public Thread loadThread = null;
	
	/**
	 * Bound to this view so that the handler's messages can reach its widgets.
	 */
	Handler handler = new SmallVideoHandler(this);	
	
	public VideoSurfaceViewSmall( Context context,  AttributeSet attrs )
	{
		super( context, attrs );
		
	}
	
	//触控缩放计算
	private float getPinchDistance( MotionEvent event )
	{
		// Needs two pointers down; for pointers at (0,0) and (30,40) this returns 50.
		float x = Math.abs(event.getX(0) - event.getX(1));
		float y = Math.abs(event.getY(0) - event.getY(1));
		
		return FloatMath.sqrt(x * x + y * y);
	}
	
	//进度条拖动方法
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// loadThread is null until the progress task is made; a drag before that is not seeked.
		if (fromUser == true && loadThread != null) {
			// Seeks in milliseconds, matching the bar's max set from getDuration.
			mediaPlayer.seekTo(progress);
			// A finished thread is replaced, since a Thread can only be started once.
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
		// Touches are swallowed while paused, so rotation and zoom stay as they are until playback
		// resumes.
		if ( mediaPlayer.isPlaying() == false )
			return true;
		
		touchPoint.set( event.getX(), event.getY() );
		
		switch ( event.getAction() & MotionEvent.ACTION_MASK ) 
		{
		case MotionEvent.ACTION_POINTER_DOWN:
			pinchDistance = getPinchDistance(event);
			if ( pinchDistance > 10.0f)
				touchMode = 2;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			touchMode = 0;
			break;
		case MotionEvent.ACTION_DOWN:
			touchMode = 1;
			break;
		case MotionEvent.ACTION_MOVE:
			if ( touchMode == 1 )
			{
				SmallPlaybackSettings.rotate( 
						 180.0f * ( touchPoint.y - lastTouchY ) / getHeight(), 
						-180.0f * ( touchPoint.x - lastTouchX ) / getWidth() );
			}
			else if ( touchMode == 2 )
			{
				float distance = getPinchDistance( event );
				// Pinch updates need the fingers more than 50 px apart, a stricter limit than the
				// 10 px needed to enter pinch mode.
				if ( distance > 50.0f )
				{
					// The ratio is taken against the finger-down distance; for example, 100 px
					// growing to 150 px passes 1.5.
					SmallPlaybackSettings.zoom( distance / pinchDistance );
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			touchMode = 0;
			break;
		default:
			break;
		}
		
		lastTouchX = touchPoint.x;
		lastTouchY = touchPoint.y;
		
		return true;
	}	
	
	public void init(Context context, MediaPlayer mediaPlayer,
			String dataPath, SeekBar seekBar, TextView currentTimeView,
			TextView durationView, Button actionButton, int displayMode, ImageView coverImage) 
	{
		this.context = context;
		setEGLContextClientVersion(2);
		VideoSurfaceViewSmall.mediaPlayer = mediaPlayer;
		this.dataPath = dataPath;
		this.seekBar = seekBar;
		// The bar is enabled here, so a bar disabled elsewhere becomes draggable again once init
		// runs.
		this.seekBar.setEnabled(true);
		this.seekBar.setOnSeekBarChangeListener(this);
		this.currentTimeView = currentTimeView;
		this.durationView = durationView;
		setRenderer(this);
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		this.actionButton = actionButton;
		this.displayMode = displayMode;
		this.coverImage = coverImage;
		// Created but not shown here.
		loadingDialog = LoadingDialog.create(context, "缓冲中...", true, null);
	}
	
	/**
	 * The host must forward its onPause; GLSurfaceView stops its GL thread, and the player is
	 * paused too, so audio does not run on with no frames being drawn.
	 */
	@Override
	public void onPause() {
		super.onPause();
		mediaPlayer.pause();
		Log.d("--VideoSurfaceViewSmall--", "GLSurfView的onPause方法执行");
	}	
	
	public void restorePosition()
	{	
		// Needs a prepared player, since getDuration sets the bar's max in milliseconds.
		int currentPosition = DeviceUtils.getPlayPosition(context, dataPath);
		mediaPlayer.seekTo(currentPosition);
		seekBar.setProgress(currentPosition);
		int duration = mediaPlayer.getDuration();
		seekBar.setMax(duration);
		String duraString = formatTime(duration);
		durationView.setText(duraString);
	}
	
	
	public void createThread()
	{
		// A new thread object is needed for every start.
		loadThread = new Thread( new SmallVideoProgressTask(this) );
	}	

	@Override
	public void onDrawFrame(GL10 gl) {
		
		// update video frame
		synchronized (this) {
			// updateTexImage() must be called for receiving another frame.
			surfaceTexture.updateTexImage();
		}
		// Reset every frame, before any push or pop.
		TransformHelper.initStack();

		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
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
			float[] degrees = SmallPlaybackSettings.getAngles();
			
			GLES20.glViewport(0, 0, getWidth(), getHeight());
			
			TransformHelper.pushMatrix();
			// Unlike the full-screen view, this draws without checking RenderState.initialized.
			backgroundRenderer.draw(716);
			TransformHelper.popMatrix();
			
			// The near plane follows the scale kept in SmallPlaybackSettings, while the far plane
			// below reads PlaybackSettings.getScale().
			float eyeZ = 1.0f * SmallPlaybackSettings.getScale();
	
			// Float division; 1280x720 gives ±1.778 as the horizontal bounds.
			float transformAspectRatio = (float) getWidth() / getHeight();
			TransformHelper.setProjectFrustum(
					-transformAspectRatio, transformAspectRatio, 
					-1.0f, 1.0f, 
					eyeZ, 10.0f * PlaybackSettings.getScale());
			
			if ( SmallPlaybackSettings.isRotationEnabled() )
			{
				// With zero angles, the camera at the origin looks along (0,0,-1) with up (0,1,0).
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
			break;
			
			/** overlay **/
		case 2:
			float[] degress2 = SmallPlaybackSettings.getAngles();
			
			GLES20.glViewport(0, 0, getWidth(), getHeight());
			
			TransformHelper.pushMatrix();
			backgroundRenderer.draw(716);
			TransformHelper.popMatrix();
			
			TransformHelper.pushMatrix();
			// Drawn after the background, so the logo is layered over the video.
			sphereRenderer.draw(logoTexture, 716);
			TransformHelper.popMatrix();
			
			float eyeZ2 = 1.0f * SmallPlaybackSettings.getScale();
	
			float transformAspectRatio2 = (float) getWidth() / getHeight();
			TransformHelper.setProjectFrustum(
					-transformAspectRatio2, transformAspectRatio2, 
					-1.0f, 1.0f, 
					eyeZ2, 10.0f * PlaybackSettings.getScale());
			
			if ( SmallPlaybackSettings.isRotationEnabled() )
			{
				TransformHelper.setCamera(
						0.0f, 0.0f, 0.0f, 
						(float)Math.sin(degress2[0]), -(float)Math.sin(degress2[1]), -(float)Math.cos(degress2[0]), 
						(float)Math.sin(degress2[2]), (float)Math.cos(degress2[2]), 0.0f);
			}
			else
				TransformHelper.setCamera(
						0.0f, 0.0f, 0.0f, 
						0.0f, 0.0f, 1.0f, 
						0.0f, 1.0f, 0.0f);		
			break;
			
		case 3:
			GLES20.glViewport(0, 0, getWidth(), getHeight());
			
			TransformHelper.pushMatrix();
			flatRenderer.draw();
			TransformHelper.popMatrix();
			
			// Fixed frustum with near 4 and far 100, and the camera at z=8, so zoom has no effect
			// in this mode.
			TransformHelper.setProjectFrustum(
					-(float) getWidth() / getHeight(), (float) getWidth() / getHeight(), 
					-1.0f, 1.0f, 
					4.0f, 100.0f);
			
			TransformHelper.setCamera(
					0.0f, 0.0f, 8.0f, 
					0.0f, 0.0f, 0.0f, 
					0.0f, 1.0f, 0.0f);			
			break;			
		default:
			break;
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) 
	{
		TransformHelper.initStack();
	}

	/**
	 * Runs on the GL thread for every new EGL context, rebuilding the renderers and logo texture
	 * and handing the player a new Surface.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		Log.d("video", "-my---VideoSurfaceviewSmall onSurfaceCreated called");		
		videoRenderer = new VideoRenderer(context);
		backgroundRenderer = new BackgroundRenderer(context);
		sphereRenderer = new OverlayRenderer(context);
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
			// If prepareAsync throws, the prepared listener line is skipped and the error is only
			// printed.
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnPreparedListener(new SmallVideoPreparedListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * Registers the button click, completion and error listeners; actionButton must already be set
	 * by init.
	 */
	final void setListeners() {
			actionButton.setOnClickListener( new SmallVideoClickListener(this) );
			
			mediaPlayer.setOnCompletionListener(new SmallVideoCompletionListener(this));
			
			mediaPlayer.setOnErrorListener(new SmallVideoErrorListener(this));
	}	

	@Override
	public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
		requestRender();
	}	
	
	//获取播放器时间
	public String formatTime(int timeMs)
	{
		// Hours are not shown and minutes wrap at 60; 3725000 ms gives 02:05.
		int totalSeconds = timeMs / 1000;
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		
		return String.format("%02d:%02d",
				minutes, seconds);		
	}
}
