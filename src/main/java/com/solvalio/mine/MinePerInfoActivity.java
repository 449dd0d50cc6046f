/*
 * Personal profile screen: shows a UserProfile in a list and refetches it from the user detail
 * path on every onResume, so edits made in the nickname and intro screens appear on return. A new
 * avatar comes through a chain of activity results. First the image selector (row 0) or the camera
 * supplies a file; then a square crop is written to imageUri; then the crop is decoded and
 * uploaded as a JPEG from the cache directory. Row 3 opens a dialog with the avatar, the nickname
 * and a QR code built from the user id. The bitmaps held in fields are recycled in onDestroy.
 */
package com.solvalio.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.a.ApiConfig;
import com.a.ImageSaver;
import com.google.zxing.WriterException;
import com.loopj.android.http.RequestParams;
import com.multi.image.selecter.MultiImageSelectorActivity;
import com.solvalio.api.ApiClient;
import com.solvalio.found.LoadingDialog;
import com.solvalio.home.StatisticsActivity;
import com.solvalio.login.UserSession;
import com.solvalio.pano.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * 
 * 个人信息Activity
 *
 */
public class MinePerInfoActivity extends StatisticsActivity implements
		OnClickListener, OnItemClickListener {

	private ListView listView;
	PersonalInfoAdapter adapter;
	private TextView backButton;
	UserProfile userInfo;
	LoadingDialog progressDialog;

	private Bitmap avatarBitmap,qrBitmap =null;
    private java.io.File tempFile;
    private ArrayList<String> selectedPaths;
	private String selectedPath;
	/**
	 * Crop output target, and also the source decoded when the crop returns; request 2 replaces it
	 * with the picked URI.
	 */
	Uri imageUri = Uri.parse("file:///sdcard/temp.jpg");


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tab_mine_perinfo);
//		取出传过来的UserProfile
		Intent intent = getIntent();
		userInfo = new UserProfile(); 
		// 菜单尚未取到资料时传来的是null，先用空资料，onResume会重新请求
		if (intent.getSerializableExtra("mine_per_info") != null) {
			userInfo = (UserProfile) intent.getSerializableExtra("mine_per_info");
		}
		
		initViews();
		
//		保证个人信息数据正确显示
		adapter.setProfile(userInfo);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onResume() {
		// Runs before super.onResume, both on the first show and each time the screen returns to
		// the front.
		loadUserDetail();
		super.onResume();
	}
	
//	--------------------
//	请求个人详细信息
//	--------------------
	final void loadUserDetail() {
		RequestParams params = new RequestParams();
		// This is null when no login is stored.
		params.put("user_id",UserSession.getInstance().getUserId(this.getApplicationContext()));
		ApiClient.getInstance().getByPath(this.getApplicationContext(), ApiConfig.baseUrl,
				"1/user/detail", params, new ProfileLoadCallback(this));
	}
	
//	----------------
//	初始化view
//	----------------
	private void initViews() {
		backButton = (TextView) findViewById(R.id.tv_tab_mine_perinfo_back);
		listView = (ListView) findViewById(R.id.tab_mine_perinfo_listview);
		adapter = new PersonalInfoAdapter(this);
		listView.setAdapter(adapter);
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

//	----------------
//	Item点击事件分别对应listview
//	</p>0为修改头像
//	</p>1为修改昵称
//	</p>2为修改介绍
//	</p>3为二维码显示
//	----------------
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (position) {
		case 0:
			// 头像()修改
			Intent intent = new Intent(this, MultiImageSelectorActivity.class);
			// 是否显示摄像头
			intent.putExtra("show_camera", true);
			// 最大照片显示个数
			intent.putExtra("max_select_count", 1);
			// 选择模式
			intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_SINGLE);
			// 272 is the request code onActivityResult matches to take the selector's
			// select_result list.
			startActivityForResult(intent, 272);
			break;
		case 1:
			// 昵称修改
			Intent nicknameIntent = new Intent(this,
					MinePerInfoModifyNicknameActivity.class);
			// Edits happen in separate screens started without a result; onResume reloads the
			// profile when they close.
			String nickname = userInfo.getNickname();
			nicknameIntent.putExtra("nickname", nickname);
			startActivity(nicknameIntent);
			break;
		case 2:
			// intro修改
			Intent introIntent = new Intent(this,
					MinePerInfoModifyIntroActivity.class);
			String intro = userInfo.getIntro();
			introIntent.putExtra("intro", intro);
			startActivity(introIntent);
			break;
		case 3:
			// 二维码显示
			final Dialog dialog = new com.zxing.dialog.QrCodeDialog(this, R.style.MyDialog);
			ImageView avatarView = (ImageView) dialog.findViewById(R.id.userHeadporitIV);
			ImageView qrImage = (ImageView) dialog.findViewById(R.id.ecode_img);
			TextView nicknameView = (TextView) dialog.findViewById(R.id.userNameTv);
			TextView qrDescView = (TextView) dialog
					.findViewById(R.id.ecodeDesTv);
			qrDescView.setText("扫一扫二维码,快速欣赏本用户视频");
			ViewTreeObserver viewTree = avatarView.getViewTreeObserver();
			// Registered before the dialog is shown, so the listener runs once the avatar view has
			// been laid out and has a size.
			viewTree.addOnGlobalLayoutListener(new AvatarImageLayoutListener(
					this, avatarView));
			nicknameView.setText(userInfo.getNickname());
			// 转换二维码
			String qrCodeStr = "solvalio://user_detail?user_id="+userInfo.getUserId();
			try {
				// 600 is passed as the code size. If encoding throws, qrBitmap keeps its earlier
				// value, which is null on the first open.
				this.qrBitmap = com.zxing.encoding.QrCodeEncoder.createQrCode(qrCodeStr, 600);
			} catch (WriterException e) {
				e.printStackTrace();
			}
			qrImage.setImageBitmap(qrBitmap);
			dialog.show();
			break;
		default:
			break;
		}
	}

	public void camera(View v) {
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (isSdcardMounted()) {
			// Without mounted storage no output file is given, and the request 1 result handler
			// then shows a toast instead of cropping.
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), "temp_photo.jpg")));
		}
		startActivityForResult(cameraIntent, 1);
	}
	
	public void uploadAvatar(){
		try{
			// 裁剪后的头像存到缓存目录，不覆盖用户选的原图
			if(ImageSaver.saveBitmap(getCacheDir() + "/avatar.jpg",avatarBitmap)){
				File avatarFile = new File(getCacheDir(), "avatar.jpg");
				
				if(avatarFile != null){
					
					progressDialog = LoadingDialog.create(MinePerInfoActivity.this,"头像上传中..", true, null);
					RequestParams params = new RequestParams();  
					params.put("cur_user_id", UserSession.getInstance().getUserId(getApplicationContext()));
					// Sent as a file part with JPEG content type, next to the current user id;
					// ProfileSaveCallback handles the reply.
					params.put("file", avatarFile,"image/jpeg");  
					ApiClient.getInstance().postByPath(getApplicationContext(), ApiConfig.baseUrl, "1/mine/upload_avatar", params, new ProfileSaveCallback(this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// 对话框在保存成功后才创建
			if(progressDialog != null){
				progressDialog.dismiss();
			}
		}
		
		
	}

	private void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// Because return-data is false, the crop is written to imageUri rather than returned in
		// the intent, and the request 3 branch decodes that same URI.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		// An aspectX and aspectY of 1 ask for a square crop.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1); 
		intent.putExtra("scale", true);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()); 
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", false);
		startActivityForResult(intent, 3);
	}

	private boolean isSdcardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
	
//	--------------------
//	处理选图、拍照和裁剪的返回结果
//	--------------------
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This check is separate from the chain below; a selector result matches none of that
		// chain's branches, so only cropping happens.
		if (requestCode == 272 && resultCode == RESULT_OK) {
            selectedPaths = data.getStringArrayListExtra("select_result");
            // Keeps the last path; with max_select_count 1, that is the single chosen image.
            for(String path:selectedPaths){
            	selectedPath = path;
            }
            final Uri uri=Uri.fromFile(new File(selectedPath));
            cropImage(uri);
            
        }
		// Request 2 takes the returned content URI from data and stores it in imageUri, so the
		// later decode reads from it.
		if (requestCode == 2) {
			if (data != null) {
				imageUri = data.getData();
				cropImage(imageUri);
			}
		} else if (requestCode == 1 && resultCode == RESULT_OK) {
			if (isSdcardMounted()) {
				// This is the same file the camera intent wrote to, rebuilt here because the
				// result does not carry its path.
				tempFile = new java.io.File(Environment
						.getExternalStorageDirectory(), "temp_photo.jpg");
				cropImage(Uri.fromFile(tempFile));
			} else {
				Toast.makeText(MinePerInfoActivity.this,
						"未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
			}
		} else if (requestCode == 3 && resultCode == RESULT_OK) {
			// decodeBitmap returns null if the URI cannot be opened.
			avatarBitmap = decodeBitmap(imageUri);
			uploadAvatar();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private Bitmap decodeBitmap(Uri src) {
		Bitmap bitmap = null;
		try {
			// decodeStream also returns null for data it cannot decode, so callers get null on
			// either failure.
			bitmap = BitmapFactory.decodeStream(getContentResolver()
					.openInputStream(src));

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

//	--------------------
//	点击退出
//	--------------------
	@Override
	public void onClick(View v) {
		// Only the back label registers this listener, so any click here closes the screen.
		this.finish();
	}

//	--------------------
//	销毁
//	--------------------
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null checks cover bitmaps that were never created, such as when no QR dialog was
		// opened.
		if(avatarBitmap!=null){
			avatarBitmap.recycle();
		}
		if(qrBitmap!=null){
			qrBitmap.recycle();
		}
	}
	
}
