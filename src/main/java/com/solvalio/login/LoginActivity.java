/*
 * Login screen: reads a user name and password, rejects empty input with a toast, and posts both
 * as RequestParams to the auth login path under ApiConfig.baseUrl. The reply goes to
 * LoginResultCallback. That callback reads this activity's package-private username, password,
 * userId and progressDialog fields, so they are set before the request is sent. The register link
 * opens RegisterActivity with result forwarding and closes this screen, so the registration result
 * goes straight to whatever opened login.
 */
package com.solvalio.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.a.ApiConfig;
import com.loopj.android.http.RequestParams;
import com.solvalio.api.ApiClient;
import com.solvalio.found.LoadingDialog;
import com.solvalio.home.StatisticsActivity;
import com.solvalio.pano.R;

public class LoginActivity extends StatisticsActivity implements
	OnClickListener{

	private EditText usernameInput;
	private EditText passwordInput;
	private Button loginButton;
	private TextView registerLink,titleView,backButton;
	/**
	 * Created in login() just before the request and dismissed by the callback, so it stays null
	 * until the first submit.
	 */
	LoadingDialog progressDialog;

	String username, password, userId;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		initViews();
		setListeners();
	}

//	------------------
//	点击事件
//	------------------
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.loginBtn:
			login();
			break;
		case R.id.left_btn:
			this.finish();
			break;
		case R.id.registerTV:
			// 注册的结果转交给打开登录页的界面
			startActivity(new Intent(this,RegisterActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
			this.finish();
			break;
		}
	}
	
//	------------------
//	设置按钮监听
//	------------------
	private void setListeners() {
		backButton.setOnClickListener(this);
		registerLink.setOnClickListener(this);
		loginButton.setOnClickListener(this);
	}

//	------------------
//	初始化view
//	------------------
	private void initViews() {
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText("登录");
		backButton = (TextView)findViewById(R.id.left_btn);
		backButton.setText("返回");
		usernameInput = (EditText) findViewById(R.id.usernameET);
		passwordInput = (EditText) findViewById(R.id.passwordET);
		loginButton = (Button) findViewById(R.id.loginBtn);
		registerLink = (TextView) findViewById(R.id.registerTV);
		// setFlags replaces the paint's whole flag set with the underline flag rather than adding
		// it to the existing flags.
		registerLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
	}

//	------------------
//	登陆函数，消息体中包含post信息
//	------------------
	public void login() {
		username = usernameInput.getText().toString();
		password = passwordInput.getText().toString();
		// Values are not trimmed here, unlike in RegisterActivity, so input made only of spaces
		// passes this check.
		if (username.equals("") || password.equals("")) {
			Toast.makeText(this, "请输全信息哦", Toast.LENGTH_LONG).show();
			return;
		}
		
		RequestParams loginParams = new RequestParams();
		loginParams.put("username", username);
		loginParams.put("password", password);
		progressDialog = LoadingDialog.create(LoginActivity.this,"请稍候...", true, null);
		ApiClient.getInstance().postByPath(this, ApiConfig.baseUrl, "1/auth/login", loginParams, new LoginResultCallback(this));
		
	}
}
