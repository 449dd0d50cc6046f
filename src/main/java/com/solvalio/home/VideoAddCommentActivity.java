/*
 * Screen for writing a comment on one video, whose id comes from the "currentVideID" intent extra.
 * The activity watches its own text box: onTextChanged strips forbidden characters and recounts
 * the length, and afterTextChanged then trims anything past 100 characters and shows how many
 * remain. Submitting posts the text with the video id and the session's user id, and
 * CommentSubmitCallback closes the screen on success. A button opens a bottom popup whose icons
 * route back to onClick, and a long press on the image grid goes to ImageLongClickListener.
 */
package com.solvalio.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.a.ApiConfig;
import com.loopj.android.http.RequestParams;
import com.solvalio.api.ApiClient;
import com.solvalio.login.UserSession;
import com.solvalio.mine.MineFavoriteRecordActivity;
import com.solvalio.pano.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 添加评论
 */
public class VideoAddCommentActivity extends StatisticsActivity implements TextWatcher,View.OnClickListener {
    /**
     * currentLength is recomputed by onTextChanged on every edit and then read by
     * afterTextChanged, which relies on the watcher calling them in that order.
     */
    private int maxLength = 100,// 最多输入字数
            currentLength = 0, // 当前字数
            cursorPosition = 0; // 光标位置
    private String videoId;
    
    EditText contentEdit;
    private ImageView addMoreButton;
    private TextView backButton;
    private TextView submitButton;
    private GridView imageGrid;
    private TextView wordCountView; 
    private ImageView videoButton;
    private ImageView photoButton;
    private ImageView voiceButton;
    private ImageView favorButton;
    private PopupWindow morePopup;
    private ImageGridAdapter imageAdapter;
    private final int requestCode = 291;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tab_home_video_comment_add_content_layout);
        // This is the same extra key that VideoDetailActivity sets when it opens this screen.
        videoId = getIntent()
        		.getStringExtra("currentVideID");
        // findViews must run before bindListeners and the adapter setup, which use the views it
        // assigns; it also registers the text watcher.
        findViews();
        bindListeners();
        // 初始化 GridView 适配器
        imageAdapter = new ImageGridAdapter(getApplicationContext());
        imageGrid.setAdapter(imageAdapter);
        
    }	

    public void afterTextChanged(Editable arg0) {
        // By this point currentLength holds the full text length set at the end of onTextChanged.
        if (currentLength > maxLength) {
            // 扩展字数激活退格
            cursorPosition = contentEdit.getSelectionEnd();
            // Trims everything past maxLength, wherever the cursor is. For example, 105 characters
            // give delete(100, 105), leaving 100. The edit re-enters the watcher, which recounts
            // from the trimmed text.
            arg0.delete(maxLength, arg0.length());
            // After a trim exactly maxLength characters remain, so the count reads zero. In the
            // other branch, 37 characters show 63/100.
            wordCountView.setText("0/100");
        } else {
            // 剩余字数更新
            wordCountView.setText((maxLength - currentLength) + "/100");
        }
        
    }

    /**
     * TextWatcher requires this method; nothing needs to be recorded before a change.
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        
    }

    /**
     * Removes / \ : * ? < > | " newline and tab.
     */
    public static String filterIllegalChars(String data) {
        // In the Java string, four backslashes make one escaped backslash in the regex. Inside the
        // class, * ? | and the quote are literal. For example, "a/b?c" becomes "abc".
        String regEx = "[/\\\\:*?<>|\"\n\t]"; // 要过滤的字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(data);
        // Text with no matches comes back equal, and onTextChanged uses that equality to detect
        // that something was removed.
        return m.replaceAll("");
    }
    
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        currentLength = before + count;
        String txt = contentEdit.getText().toString();
        String filterString = filterIllegalChars(txt);
        if(!txt.equals(filterString) ){
            // setText re-enters this watcher. The filtered text has none of the removed
            // characters, so the nested call does not call setText again, and the recursion stops
            // after one level. setText puts the cursor at the start, so it is put back after the
            // typed text, less the removed characters before it.
            int cursor = filterIllegalChars(txt.substring(0, start + count)).length();
            contentEdit.setText(filterString);
            // Math.min keeps the position within the text, because setSelection throws for an
            // index past the end.
            contentEdit.setSelection(Math.min(cursor, contentEdit.length()));
        }
        // This is set after any filtering, so afterTextChanged sees the length actually in the
        // box, including the result of the nested call.
        currentLength = contentEdit.length();
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Handles the toolbar buttons and the popup icons, because showMorePopup points the icons at
	 * this same listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_video_comment_add_more:
			Toast.makeText(getApplicationContext(), "添加更多内容", Toast.LENGTH_SHORT).show();
			// The popup icons get their listeners in showMorePopup, so their cases below can only
			// fire after this branch has run at least once.
			contentEdit.setFocusable(false);
			showMorePopup(VideoAddCommentActivity.this);
			break;
		case R.id.tv_tab_home_video_comment_back:
			finish();
			break;
		case R.id.tv_tab_home_video_comment_submit:
			submitComment();
			break;
		case R.id.iv_add_comment_video:
			Toast.makeText(getApplicationContext(), "进入添加视频界面", Toast.LENGTH_SHORT).show();
			
			break;
		case R.id.iv_add_comment_voice:
			Toast.makeText(getApplicationContext(), "进入添加语音界面", Toast.LENGTH_SHORT).show();
			
			
			break;	
		case R.id.iv_add_comment_favor:
			Toast.makeText(getApplicationContext(), "进入收藏界面", Toast.LENGTH_SHORT).show();
			Intent intentF = new Intent(VideoAddCommentActivity.this, MineFavoriteRecordActivity.class);
			startActivity(intentF);
			break;
		default:
			break;
		}
		
	}
    
 // 删除评论添加的图片
    public void removeImage(int index) {
    	if (imageAdapter.getCount() >= index) {
    		imageAdapter.removeItem(index);
    		// The adapter does not notify itself, so the grid redraws only after this call.
    		imageAdapter.notifyDataSetChanged();
    	}
    }
    
    // 提交评论
    private void submitComment() {
        // The text goes out as the watcher left it, already filtered and capped at 100 characters,
        // and an empty box is still posted.
        RequestParams params = new RequestParams();
        params.put("video_id", videoId);
        // VideoDetailActivity opens this screen only after its login check, so the session is
        // expected to hold a user id.
        params.put("cur_user_id", UserSession.getInstance().getUserId(getApplicationContext()));
        params.put("content", contentEdit.getText().toString());

        // The reply goes to CommentSubmitCallback, which finishes this activity on success.
        ApiClient.getInstance().postByPath(getApplicationContext(), ApiConfig.baseUrl,
                "1/video/comment/add", params, new CommentSubmitCallback(this));
    }
    
    // 展示popup
    public void showMorePopup(Context mContext){
    	// Each call builds a new PopupWindow and replaces morePopup.
    	LayoutInflater layoutInflater = LayoutInflater.from(mContext);
    	View contentView = layoutInflater.inflate(R.layout.tab_home_add_comment_selection_pop_layout, null);
    	int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
    	// The popup is full screen width and 80 dp tall, which is 160 px at density 2.
    	morePopup = new PopupWindow(contentView,screenWidth,dpToPx(getApplicationContext(), 80));
    	morePopup.setTouchable(true);
    	morePopup.setOutsideTouchable(true);
    	
    	//onDismiss事件
    	morePopup.setOnDismissListener(new CommentPopupDismissListener(VideoAddCommentActivity.this));

    	morePopup.setBackgroundDrawable(new BitmapDrawable());
    	// y is the window height minus the popup height, which places the popup at the bottom
    	// edge. For example, a 1920 px window at density 3 gives y = 1920 - 240 = 1680.
    	morePopup.showAtLocation(contentView, Gravity.NO_GRAVITY, 0, getWindow().getDecorView().getHeight()-dpToPx(getApplicationContext(), 80));
    	
    	photoButton = (ImageView) contentView.findViewById(R.id.iv_add_comment_photo);
    	videoButton = (ImageView) contentView.findViewById(R.id.iv_add_comment_video);
    	voiceButton = (ImageView) contentView.findViewById(R.id.iv_add_comment_voice);
    	favorButton = (ImageView) contentView.findViewById(R.id.iv_add_comment_favor);
    	
    	// All four icons share onClick with the toolbar buttons.
    	photoButton.setOnClickListener(this);
    	videoButton.setOnClickListener(this);
    	voiceButton.setOnClickListener(this);
    	favorButton.setOnClickListener(this);
    }
    
    // dp转px
    public int dpToPx(Context context,float dpValue){
    	// Adding 0.5 before the cast rounds to the nearest pixel. For example, 33 dp at density
    	// 1.5 gives 49.5 + 0.5 = 50.
    	float scale = context.getResources().getDisplayMetrics().density;
    	return (int) (dpValue*scale + 0.5f);
    }
    
    private void bindListeners() {
    	addMoreButton.setOnClickListener(this);
    	backButton.setOnClickListener(this);
    	submitButton.setOnClickListener(this);
    	// A long press on a thumbnail goes to ImageLongClickListener, which receives this
    	// activity.
    	imageGrid.setOnItemLongClickListener(new ImageLongClickListener(VideoAddCommentActivity.this));
    }

    private void findViews() {
        contentEdit = (EditText) findViewById(R.id.et_video_comment_content);
        addMoreButton = (ImageView) findViewById(R.id.iv_video_comment_add_more);
        backButton = (TextView) findViewById(R.id.tv_tab_home_video_comment_back);
        submitButton = (TextView) findViewById(R.id.tv_tab_home_video_comment_submit);
        imageGrid = (GridView) findViewById(R.id.gridlayout_comment_add);
        wordCountView = (TextView) findViewById(R.id.tv_tab_video_commnet_words_count);
        
        // Registering the watcher here means it is active before any text can be typed.
        contentEdit.addTextChangedListener(this);
    }
}
