/*
 * Screen for editing the user's intro text, prefilled from the "intro" intent extra. Each edit is
 * stripped of the characters the filter pattern matches and capped at 30 characters, with a label
 * showing how many remain. Save posts the text under the "intro" key of a change_profile request
 * for the current user, and IntroSaveCallback closes the screen when the server reports ok. Empty
 * text is rejected locally with a toast.
 */
package com.solvalio.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.a.ApiConfig;
import com.loopj.android.http.RequestParams;
import com.solvalio.api.ApiClient;
import com.solvalio.home.StatisticsActivity;
import com.solvalio.login.UserSession;
import com.solvalio.pano.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 个性签名
 *
 */
public class MinePerInfoModifyIntroActivity extends StatisticsActivity implements TextWatcher,
        OnClickListener {

    private TextView backButton;
    private TextView saveButton;
    private EditText introEdit;
    private TextView wordCountView;
    /**
     * The cap is enforced in afterTextChanged, but the "/30" label text is written separately, so
     * changing this value alone leaves the label showing 30.
     */
    private int maxLength = 30;

    /** 字符变化后的总大小 */
    private int inputLength = 0;

    /** 超出字数限制时的光标位置 */
    private int cursorEnd = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tab_mine_perinfo_modify_intro);
        initViews();

        // The watcher is already attached, so this setText runs onTextChanged and the prefilled
        // text is filtered and counted like typed input.
        String originalIntro = getIntent().getStringExtra("intro");
        introEdit.setText(originalIntro);
    }

    private void initViews() {
        backButton = (TextView) findViewById(R.id.tv_tab_mine_perinfo_modify_intro_back);
        saveButton = (TextView) findViewById(R.id.tv_tab_mine_perinfo_modify_intro_save);
        introEdit = (EditText) findViewById(R.id.et_tab_mine_perinfo_modify_intro);
        wordCountView = (TextView) findViewById(R.id.tv_tab_mine_perinfo_modify_intro_words_count);

        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        introEdit.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_mine_perinfo_modify_intro_back:
                finish();
                break;
            case R.id.tv_tab_mine_perinfo_modify_intro_save:
                String intro = introEdit.getText().toString();
                // Only non-empty text is sent; whitespace-only text still passes this check.
                if (intro != null && !intro.isEmpty()) {
                    submitIntro(intro);
                } else {
                    Toast.makeText(getApplicationContext(), "个人简介不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * The screen stays open after this post until IntroSaveCallback sees ok equal to 1.
     */
    private void submitIntro(String intro) {
        RequestParams params = new RequestParams();
        params.put("cur_user_id", UserSession.getInstance().getUserId(
                getApplicationContext()));
        params.put("key", "intro");
        params.put("value", intro);

        ApiClient.getInstance().postByPath(getApplicationContext(),
                ApiConfig.baseUrl, "1/mine/change_profile", params,
                new IntroSaveCallback(this));
    }
    
    /**
     * 过滤文件名不支持的字符
     *
     * @param str 原始文本
     * @return 过滤后的文本
     */
    public static String filterIllegalChars(String str) {
        // Removes every /, :, *, ?, <, >, |, double quote, newline and tab; for example a/b:c
        // becomes abc.
        Pattern illegalChars = Pattern.compile("[/\\:*?<>|\"\n\t]");
        Matcher matcher = illegalChars.matcher(str);
        str = matcher.replaceAll("");
        return str;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // inputLength is the post-filter length from onTextChanged. Text from maxLength to the end
        // is cut, wherever the cursor is. For example, 32 chars deletes chars 30 and 31. The
        // delete re-enters this watcher, which recounts.
        if (inputLength > maxLength) {
            cursorEnd = introEdit.getSelectionEnd();
            s.delete(maxLength, s.length());
            // Zero remaining is written directly because the text is being cut to exactly
            // maxLength.
            wordCountView.setText("0/30");
        } else {
            wordCountView.setText(String.valueOf(maxLength - inputLength)
                    + "/30");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This value is overwritten on the last line, where the length is read again after any
        // filtering.
        inputLength = before + count;
        String origin = introEdit.getText().toString();
        String filtered = filterIllegalChars(origin);
        // Rewrites only when something was removed, because setText re-enters this watcher; an
        // unconditional rewrite would recurse without end. The nested call recounts the filtered
        // text.
        if (!origin.equals(filtered)) {
            introEdit.setText(filtered);
        }
        inputLength = introEdit.length();
    }
}
