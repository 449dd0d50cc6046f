/*
 * Registration screen: collects a user name, a password, a repeat of the password and a nickname,
 * trims each value and validates them. It then posts the name, password and nickname to the auth
 * registration path under ApiConfig.baseUrl. RegisterResultCallback receives the reply and reads
 * the package-private username, password, userId and progressDialog fields, so these are set
 * before the post. The repeated password is only compared locally and is never sent.
 */
package com.solvalio.login;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.a.ApiConfig;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.solvalio.api.ApiClient;
import com.solvalio.found.LoadingDialog;
import com.solvalio.home.StatisticsActivity;
import com.solvalio.pano.R;

public class RegisterActivity extends StatisticsActivity implements
		OnClickListener {

	private EditText usernameInput;
	private EditText passwordInput;
	private EditText repasswordInput;
	private EditText nicknameInput;
	private Button registerButton;
	private TextView titleView,backButton;
	LoadingDialog progressDialog;
	private RequestHandle registerRequest;

	String username, password, userId;
	private String repassword, nickname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, the only point where Android still accepts window
		// features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register);
		initViews();
		setListeners();
	}

//	------------------
//	设置监听事件
//	------------------
	private void setListeners() {
		backButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
	}

//	------------------
//	点击事件
//	------------------
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.regisrtBT:
			register();
			break;
		case R.id.left_btn:
			this.finish();
			break;
		}
	}

//	------------------
//	初始化view
//	------------------
	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("注册");
		backButton = (TextView)findViewById(R.id.left_btn);
		backButton.setText("返回");
		usernameInput = (EditText) findViewById(R.id.usernameET);
		passwordInput = (EditText) findViewById(R.id.passwordET);
		repasswordInput = (EditText) findViewById(R.id.repasswordET);
		nicknameInput = (EditText) findViewById(R.id.nicknameET);
		registerButton = (Button) findViewById(R.id.regisrtBT);
	}

//	------------------
//	提交注册填写的信息
//	------------------
	protected void register() {
		
		// trim() strips leading and trailing whitespace, so "  ab " is sent as "ab", and a field
		// holding only spaces counts as empty.
		username = usernameInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();
		repassword = repasswordInput.getText().toString().trim();
		nickname = nicknameInput.getText().toString().trim();
		// The match check runs first, so a filled password with an empty repeat shows the mismatch
		// toast, not the fill-in toast. Two empty passwords pass this check and then fail the next
		// one.
		if (!repassword.equals(password)) {
			Toast.makeText(this, "两次输入密码不同", Toast.LENGTH_SHORT).show();
		} else if (username.equals("") || password.equals("") || nickname.equals("")) {
			Toast.makeText(this, "请填全信息", Toast.LENGTH_SHORT).show();
		} else {
			// loading
			progressDialog = LoadingDialog.create(RegisterActivity.this,"请稍候...", true, null);

			RequestParams params = new RequestParams();
			params.put("username", username);
			params.put("password", password);
			params.put("nickname", nickname);
			// progressDialog is assigned before this call, so the callback always has a dialog to
			// dismiss.
			registerRequest = ApiClient.getInstance().postByPath(this,
					ApiConfig.baseUrl, "1/auth/reg",
					params, new RegisterResultCallback(this));

		}
	}

}
