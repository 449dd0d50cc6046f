/*
 * Drives the nearby screen. When the network check passes, it starts a location client whose
 * LocationUpdateListener writes latitude and longitude here and triggers loadNearbyVideos and
 * loadNearbyUsers. Those loads and the punch and clearPunch posts all return early while either
 * coordinate is the 720 sentinel. Their callbacks in this package read and write the package
 * fields here: loadingDialog, signStatus, the buttons, the adapters and the views. The more-videos
 * and more-users rows open the paged screens, and an OK result for request code 20 runs punch.
 */
package com.solvalio.found;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a.ApiConfig;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.joooonho.SelectableRoundedImageView;
import com.solvalio.api.ApiClient;
import com.solvalio.home.StatisticsActivity;
import com.solvalio.pano.R;

import org.json.JSONArray;

public class NearbyActivity extends StatisticsActivity {
	public com.baidu.location.LocationClient mLocClient;
	public TextView titleView;
	public TextView locationView;
	public SelectableRoundedImageView portraitView;
	public float latitude = NearbyActivity.NONE_LOCATION_DATA;
	public float longitude = NearbyActivity.NONE_LOCATION_DATA;
	public TextView leftButton;
	public LocationUpdateListener locationUpdateListener;
	Button unsignButton;
	public RequestHandle punchRequest;
	LoadingDialog loadingDialog;
	JSONArray nearbyUsers;
	ListView peopleListView;
	NearUserAdapter userAdapter;
	GridView videoGridView;
	public RequestHandle nearbyVideoRequest;
	protected VideoGridAdapter videoAdapter;
	public RelativeLayout moreVideoLayout;
	public RelativeLayout moreUsersLayout;
	public TextView morePeopleView;
	public TextView moreVideoView;
	/**
	 * Lies outside every valid latitude and longitude, so it marks a coordinate with no fix yet;
	 * both MoreNear screens also use it as their extra default.
	 */
	public static final float NONE_LOCATION_DATA = 720.0f;
	/**
	 * Set from the server's ok field by PunchCallback and ClearPunchCallback.
	 */
	public int signStatus = NONE_SIGN;
	Button signButton;
	private static final int NONE_SIGN = 0;
	static final int HAS_SIGN = 1;
	
	/**
	 * The position of the last nearby reload; starting at the sentinel makes the first fix with an
	 * address trigger a reload.
	 */
	public float lastLatitude = NONE_LOCATION_DATA;
	public float lastLongitude = NONE_LOCATION_DATA;
	
	private RequestHandle nearbyUserRequest;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_nearby);
		titleView = (TextView) findViewById(R.id.title);
		portraitView = (SelectableRoundedImageView) findViewById(R.id.curUserPortrait);
		locationView = (TextView) findViewById(R.id.curPosition);
		moreVideoView = (TextView) findViewById(R.id.moreVideo);
		moreVideoView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		morePeopleView = (TextView) findViewById(R.id.morePeopleTV);
		morePeopleView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		peopleListView = (ListView) findViewById(R.id.nearbyPeopleLV);
		videoGridView = (GridView) findViewById(R.id.nearbyVideoGrid);
		moreVideoLayout = (RelativeLayout) findViewById(R.id.moreVideoRL);
		moreUsersLayout = (RelativeLayout) findViewById(R.id.moreUsersRL);

		titleView.setText("附近");
		leftButton = (TextView) findViewById(R.id.left_btn);
		leftButton.setText("返回");
		leftButton.setOnClickListener(new NearbyBackClickListener(this));
		signButton = (Button) findViewById(R.id.curPositionSign);
		signButton.setOnClickListener(new NearbyLoginForResultListener(this));
		unsignButton = (Button) findViewById(R.id.curPositionUnSign);
		unsignButton.setOnClickListener(new NearbyLoginListener(this));
		moreVideoLayout.setOnClickListener(new MoreNearVideoClickListener(this));
		moreUsersLayout.setOnClickListener(new MoreUsersClickListener(this));
		
		// Without network, no location client is created and the address text is cleared.
		if(isNetworkAvailable(this)) {
			mLocClient = new com.baidu.location.LocationClient(this);
			locationUpdateListener = new LocationUpdateListener(this);
			mLocClient.registerLocationListener(locationUpdateListener);
			startLocation();
		} else {
			locationView.setText("");
		}
		// Created after location has started. punch and clearPunch replace it with a new dialog,
		// and the callbacks dismiss whichever dialog the field holds when they run.
		loadingDialog = LoadingDialog.create(this, "请稍候...", true, null);
	}
	
	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Reports no network only when the connectivity service lookup returns null, and shows a
		// toast in that case; otherwise it returns true without checking any connection.
		if (cm == null) { 
		    Toast.makeText(context, "网络连接失败，请重试", Toast.LENGTH_LONG).show();
			return false;			
		} 
		return true;		
	}
	
	final void loadNearbyVideos() {
		if (latitude == NONE_LOCATION_DATA || longitude == NONE_LOCATION_DATA) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("mobile_os", "android");
		params.put("lat", latitude);
		params.put("lon", longitude);
		// This screen always asks for page 1 with up to 20 videos; NearbyVideoCallback shows them
		// in the grid.
		params.put("page_size", 20);
		params.put("page_num", 1);
		
		nearbyVideoRequest = ApiClient.getInstance().getByPath(this,
				ApiConfig.baseUrl, "1/position/nearby/video", params,
				new NearbyVideoCallback(this));
	}
	
	final void punch() {
		if (latitude == NONE_LOCATION_DATA || longitude == NONE_LOCATION_DATA) {
			return;
		}
		loadingDialog = LoadingDialog.create(NearbyActivity.this, "请稍候...",
				true, null);
		RequestParams params = new RequestParams();
		// Sends the session user id along with the current coordinates; PunchCallback then updates
		// signStatus and the buttons.
		String userId = com.solvalio.login.UserSession.getInstance().getUserId(getApplicationContext());
		params.put("cur_user_id", userId);
		params.put("lat", latitude);
		params.put("lon", longitude);

		punchRequest = ApiClient.getInstance().postByPath(this,
				ApiConfig.baseUrl, "1/position/punch", params,
				new PunchCallback(this));
	}
	
	final void clearPunch() {
		// Requires a location fix just as punch does, even though only the user id is sent.
		if (latitude == NONE_LOCATION_DATA || longitude == NONE_LOCATION_DATA) {
			return;
		}
		loadingDialog = LoadingDialog.create(NearbyActivity.this, "请稍候...",
				true, null);
		RequestParams params = new RequestParams();
		String userId = com.solvalio.login.UserSession.getInstance().getUserId(getApplicationContext());
		params.put("cur_user_id", userId);

		// Shares punchRequest with punch, so the field holds whichever post was sent last.
		punchRequest = ApiClient.getInstance().postByPath(this,
				ApiConfig.baseUrl, "1/position/clear", params,
				new ClearPunchCallback(this));
	}
	
	public void startLocation() {
		com.baidu.location.LocationClientOption option = new com.baidu.location.LocationClientOption();
		option.setLocationMode(com.baidu.location.LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("gcj02");
		// Asks for a fix every 60000 ms, once a minute, in gcj02 coordinates. The address is
		// requested because LocationUpdateListener acts only on fixes that carry one.
		option.setScanSpan(60000);
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	@Override
	protected void onStop() {
		mLocClient.stop();
		super.onStop();
	}

	public void loadNearbyUsers() {
		if (latitude == NONE_LOCATION_DATA || longitude == NONE_LOCATION_DATA) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("lat", latitude);
		params.put("lon", longitude);
		
		if(nearbyUserRequest != null) {
			nearbyUserRequest = null;
		}
		// Sends only lat and lon, with no paging parameters; NearbyUserCallback replaces the list
		// adapter with the returned array.
		nearbyUserRequest = ApiClient.getInstance().getByPath(this,
				ApiConfig.baseUrl, "1/position/nearby/user", params, new NearbyUserCallback(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		String avatarUrl = com.solvalio.login.UserSession.getInstance().getAvatarUrl(this);
		// Hands the avatar URL to NearbyAvatarLayoutListener, which is registered on the portrait
		// view's global layout passes on every start.
		portraitView.getViewTreeObserver().addOnGlobalLayoutListener(new NearbyAvatarLayoutListener(this,avatarUrl));
	}
	
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        super.onActivityResult(requestCode, resultCode, data);   
        if(resultCode != RESULT_OK) {
        	return;
        }
        // Only request code 20 is handled; any other code, or a result that is not OK, does
        // nothing.
        switch(requestCode) {
        case 20:
        	punch();
        	break;
        }
    }
	
}
