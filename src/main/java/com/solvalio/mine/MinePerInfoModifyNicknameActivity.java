/*
 * Screen for editing the nickname, prefilled from the "nickname" intent extra. Back closes it, the
 * delete icon clears the field, and save posts non-empty text under the "nickname" key of a
 * change_profile request for the current user. NicknameSaveCallback closes the screen once the
 * server answers with ok equal to 1, and an empty field only shows a toast.
 */
package com.solvalio.mine;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.a.ApiConfig;
import com.loopj.android.http.RequestParams;
import com.solvalio.api.ApiClient;
import com.solvalio.home.StatisticsActivity;
import com.solvalio.login.UserSession;
import com.solvalio.pano.R;

/**
 * 修改昵称
 *
 */
public class MinePerInfoModifyNicknameActivity extends StatisticsActivity implements OnClickListener {

    private TextView backButton;
    private TextView saveButton;
    private EditText nicknameEdit;
    private ImageView deleteButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tab_mine_perinfo_modify_nickname);
        initViews();
        
        // A missing extra yields null, which the EditText displays as empty text.
        String originalNickname = getIntent().getStringExtra("nickname");
        nicknameEdit.setText(originalNickname);
    }

    private void initViews() {
        backButton = (TextView) findViewById(R.id.tv_tab_mine_perinfo_modify_nickname_back);
        saveButton = (TextView) findViewById(R.id.tv_tab_mine_perinfo_modify_nickname_save);
        deleteButton = (ImageView) findViewById(R.id.iv_tab_mine_perinfo_modify_delete_nickname);
        nicknameEdit = (EditText) findViewById(R.id.et_tab_mine_perinfo_modify_nickname);

        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_tab_mine_perinfo_modify_nickname_back:
            finish();
            break;
        case R.id.tv_tab_mine_perinfo_modify_nickname_save:
            String nickname = nicknameEdit.getText().toString();
            // Whitespace-only text counts as non-empty here and is sent.
            if(nickname != null && !nickname.isEmpty()){
            	submitNickname(nickname);
            } else {
            	Toast.makeText(getApplicationContext(), "昵称不能为空", Toast.LENGTH_SHORT).show();
            }
            break;
        case R.id.iv_tab_mine_perinfo_modify_delete_nickname:
            // Clearing does not save; if save is tapped next, the empty field is rejected.
            nicknameEdit.setText("");
            break;
        }
    }
    
	/**
	 * Sends cur_user_id, key and value to 1/mine/change_profile under ApiConfig.baseUrl, the same
	 * path the intro screen posts to with key "intro".
	 */
	private void submitNickname(String nickname) {
		RequestParams params = new RequestParams();
		params.put("cur_user_id", UserSession.getInstance().getUserId(getApplicationContext()));
		params.put("key", "nickname");
		params.put("value", nickname);
		
		ApiClient.getInstance().postByPath(getApplicationContext(), 
				ApiConfig.baseUrl,
				"1/mine/change_profile",
				params,
				new NicknameSaveCallback(this));
	}
}
