/*
 * Exercises VideoDetailActivity and VideoAddCommentActivity: the header fields, comment paging,
 * toggling a favour after login, the comment field's filter and 100-character cap, submit success
 * and failure, the header QR code read back with ZXing, navigation to personal pages, and retrying
 * a failed comment page. open starts the detail screen for one video id. comment writes straight
 * into the store with the next id and the current time in seconds. type feeds text one key at a
 * time so the field's filters and watchers see each key. The detail adapter counts one row more
 * than the comments it holds, while getItem indexes the comments alone, newest first.
 */
package com.solvalio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solvalio.AppTestBase;
import com.solvalio.follow.TabMyFollowPersonalPageActivity;
import com.solvalio.login.LoginActivity;
import com.solvalio.login.UserSession;
import com.solvalio.mine.MineFavoriteRecordActivity;
import com.solvalio.pano.R;
import com.solvalio.stub.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VideoDetailTest extends AppTestBase {

	static VideoDetailActivity open(String videoId) {
		Intent intent = new Intent().putExtra("currentVideID", videoId);
		return Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
	}

	/** The text ZXing reads from the code in the QR dialog shown last. */
	static String decodeShownQr() throws Exception {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Fails early when no dialog is showing, before the casts below.
		assertTrue(dialog.isShowing());
		// Walks dialog, ImageView, BitmapDrawable, Bitmap; a drawable that is not a bitmap throws
		// ClassCastException.
		Bitmap code = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.ecode_img)).getDrawable()).getBitmap();
		int[] px = new int[code.getWidth() * code.getHeight()];
		// Copies ARGB pixels row by row (stride equals width) into the array that
		// RGBLuminanceSource reads.
		code.getPixels(px, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
		RGBLuminanceSource source = new RGBLuminanceSource(code.getWidth(), code.getHeight(), px);
		// HybridBinarizer turns luminance into black and white; decode throws if it finds no QR
		// code.
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
	}

	/** Types key by key at the cursor, as the keyboard does. */
	static void type(EditText field, String keys) {
		// split("") gives one string per character, so "abc" becomes "a", "b", "c".
		for (String key : keys.split("")) {
			// The cursor moves past each inserted key, so later keys land after it; a cursor set
			// inside the text keeps typed keys together there.
			field.getText().insert(field.getSelectionEnd(), key);
		}
	}

	static String startedClass(Activity from) {
		// Takes the next intent from the shadow's queue, so each call sees a different started
		// activity.
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	void comment(String videoId, String userId, String content) {
		// The id is the store's comment count plus one, so the first comment gets "1".
		Store.Comment c = new Store.Comment(String.valueOf(server.store.comments.size() + 1), videoId, userId, content,
				System.currentTimeMillis() / 1000);
		server.store.comments.add(c);
	}

	@Test
	public void detailShowsHeaderAndCommentPageOneThenLoadsMore() {
		String amy = server.store.addUser("amy", "pw", "Amy");
		String bob = server.store.addUser("bob", "pw", "Bob");
		String video = server.store.addVideo(amy, "sunrise", "files/a.mp4", 1, 30);
		server.store.addPlay(video, 1000);
		server.store.addPlay(video, 2000);
		for (int i = 1; i <= 25; i++) {
			comment(video, bob, "c" + i);
		}
		VideoDetailActivity detail = open(video);
		// 21 is 20 comments from page one of 25 plus the extra row that holds the header.
		waitFor(() -> detail.commentList.getChildCount() > 0 && detail.commentAdapter.getCount() == 21);
		View header = detail.commentList.getChildAt(0);
		assertEquals("Amy", text(header, R.id.tv_video_publisher));
		assertEquals("视频描述:sunrise", text(header, R.id.tv_video_describe));
		assertEquals("2", text(header, R.id.tv_video_play_num));
		assertEquals("0", text(header, R.id.tv_video_favour_num));
		assertEquals("25", text(header, R.id.tv_video_comment_num));
		assertEquals("喜欢(0)", detail.favourView.getText().toString());
		assertEquals("发评论(25)", detail.commentCountView.getText().toString());
		// Row 0 is the header; selecting position 1 puts the newest comment, c25, at child 0.
		detail.commentList.setSelection(1);
		waitFor(() -> detail.commentList.getFirstVisiblePosition() == 1);
		View first = detail.commentList.getChildAt(0);
		assertEquals("Bob", text(first, R.id.tv_user_nickname));
		assertEquals("c25", text(first, R.id.tv_content));

		PlazaTest.scrollToEnd(detail.commentList);
		// Page two brings the last 5, giving 25 comments plus the header row, 26; c1, the oldest,
		// sits at comment index 24.
		waitFor(() -> detail.commentAdapter.getCount() == 26);
		assertEquals("c1", ((CommentItem) detail.commentAdapter.getItem(24)).getContent());
	}

	@Test
	public void favourOpensLoginWhenLoggedOutThenTogglesWithCount() {
		String amy = server.store.addUser("amy", "pw", "Amy");
		String video = server.store.addVideo(amy, "sunrise", "files/a.mp4", 0, 30);
		VideoDetailActivity detail = open(video);
		waitFor(() -> "喜欢(0)".equals(detail.favourView.getText().toString()));
		detail.favourView.performClick();
		// Logged out, the favour click starts the login screen, which logIn drives to success.
		AttentionTabTest.logIn(shadowOf(detail).getNextStartedActivity(), "amy", "pw");

		detail.favourView.performClick();
		// Each click flips the favour, and the label and toast follow: count 0 to 1, then back to
		// 0.
		waitFor(() -> "喜欢(1)".equals(detail.favourView.getText().toString()));
		assertEquals("喜欢+1", ShadowToast.getTextOfLatestToast());
		detail.favourView.performClick();
		waitFor(() -> "喜欢(0)".equals(detail.favourView.getText().toString()));
		assertEquals("喜欢-1", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void commentScreenCountsStripsSubmitsAndDetailShowsTheComment() {
		String amy = server.store.addUser("amy", "pw", "Amy");
		String video = server.store.addVideo(amy, "sunrise", "files/a.mp4", 0, 30);
		UserSession.getInstance().saveLogin(RuntimeEnvironment.getApplication(), "amy", "pw", amy);
		ActivityController<VideoDetailActivity> shown = Robolectric.buildActivity(VideoDetailActivity.class,
				new Intent().putExtra("currentVideID", video)).setup();
		VideoDetailActivity detail = shown.get();
		detail.commentCountView.performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(video, next.getStringExtra("currentVideID"));
		// Pausing and stopping the detail screen now lets the restart below run its lifecycle and
		// reload the comments.
		shown.pause().stop();
		VideoAddCommentActivity add = Robolectric.buildActivity(VideoAddCommentActivity.class, next).setup().get();
		EditText content = add.findViewById(R.id.et_video_comment_content);
		TextView counter = add.findViewById(R.id.tv_tab_video_commnet_words_count);

		type(content, "a/b\\c:d*e?f<g>h|i\"j");
		// Each of / \ : * ? < > | " is dropped as it is typed, leaving 10 letters, so the counter
		// shows 100 - 10 = 90.
		assertEquals("abcdefghij", content.getText().toString());
		assertEquals("90/100", counter.getText().toString());
		type(content, "x".repeat(95));
		assertEquals(100, content.length());
		// 10 + 95 keys would make 105, but the field stops at 100, leaving 0.
		assertEquals("0/100", counter.getText().toString());
		// A key in the middle of a full field: the overflow is cut.
		content.setSelection(5);
		type(content, "y");
		// Inserting y at index 5 of 100 characters makes 101; the text keeps "abcde", then y, then
		// the rest, and ends at 100.
		assertTrue(content.getText().toString().startsWith("abcdeyfghijx"));
		assertEquals(100, content.length());
		assertEquals("0/100", counter.getText().toString());

		content.setText("nice view");
		add.findViewById(R.id.tv_tab_home_video_comment_submit).performClick();
		// On success the comment screen finishes itself.
		waitFor(add::isFinishing);
		assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("nice view", server.store.comments.get(0).content());
		assertEquals(amy, server.store.comments.get(0).userId());

		shown.restart().start().resume();
		// After the restart the detail screen reloads: 1 comment plus the header row makes 2.
		waitFor(() -> detail.commentAdapter.getCount() == 2);
		assertEquals("nice view", ((CommentItem) detail.commentAdapter.getItem(0)).getContent());
		waitFor(() -> "发评论(1)".equals(detail.commentCountView.getText().toString()));
	}

	@Test
	public void commentSubmitFailureKeepsScreenAndMoreMenuOpensFavouritesAndGivesTheFieldBack() {
		String amy = server.store.addUser("amy", "pw", "Amy");
		UserSession.getInstance().saveLogin(RuntimeEnvironment.getApplication(), "amy", "pw", amy);
		// No video has id "404" in the store, so the submit fails.
		Intent intent = new Intent().putExtra("currentVideID", "404");
		VideoAddCommentActivity add = Robolectric.buildActivity(VideoAddCommentActivity.class, intent).setup().get();
		EditText content = add.findViewById(R.id.et_video_comment_content);
		content.setText("hello");
		add.findViewById(R.id.tv_tab_home_video_comment_submit).performClick();
		waitFor(() -> "提交失败！".equals(ShadowToast.getTextOfLatestToast()));
		// On failure the screen stays open and nothing reaches the store.
		assertTrue(!add.isFinishing() && server.store.comments.isEmpty());

		add.findViewById(R.id.iv_video_comment_add_more).performClick();
		PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(more.isShowing());
		more.getContentView().findViewById(R.id.iv_add_comment_favor).performClick();
		assertEquals(MineFavoriteRecordActivity.class.getName(), startedClass(add));
		more.dismiss();
		// After the menu closes, the comment field can take focus again.
		assertTrue(content.requestFocus());
	}

	@Test
	public void commentButtonWhenLoggedOutOpensLogin() {
		String amy = server.store.addUser("amy", "pw", "Amy");
		VideoDetailActivity detail = open(server.store.addVideo(amy, "sunrise", "files/a.mp4", 0, 30));
		detail.commentCountView.performClick();
		assertEquals(LoginActivity.class.getName(), startedClass(detail));
	}

	@Test
	public void headerQrDecodesToTheVideoLink() throws Exception {
		String amy = server.store.addUser("amy", "pw", "Amy");
		server.store.addVideo(amy, "first", "files/a.mp4", 0, 30);
		String video = server.store.addVideo(amy, "second", "files/b.mp4", 0, 30);
		VideoDetailActivity detail = open(video);
		// Waiting for the header video means the QR encodes the opened video, the second one
		// added, not the first.
		waitFor(() -> detail.commentAdapter.videos.size() == 1 && detail.commentList.getChildCount() > 0);
		detail.commentList.getChildAt(0).findViewById(R.id.qrcodeIV).performClick();
		assertEquals("solvalio://video_detail?video_id=" + video, decodeShownQr());
	}

	@Test
	public void headerOpensPublisherPageAndCommentRowOpensCommenterPage() {
		String amy = server.store.addUser("amy", "pw", "Amy");
		String bob = server.store.addUser("bob", "pw", "Bob");
		String video = server.store.addVideo(amy, "sunrise", "files/a.mp4", 0, 30);
		comment(video, bob, "hi");
		VideoDetailActivity detail = open(video);
		waitFor(() -> detail.commentAdapter.getCount() == 2 && detail.commentList.getChildCount() > 0);
		// The author area in the header opens the publisher's page with Amy's id.
		detail.commentList.getChildAt(0).findViewById(R.id.rl_tab_home_video_detail_author).performClick();
		Intent publisher = shadowOf(detail).getNextStartedActivity();
		assertEquals(TabMyFollowPersonalPageActivity.class.getName(), publisher.getComponent().getClassName());
		assertEquals(amy, publisher.getStringExtra("user_id"));

		detail.commentList.setSelection(1);
		waitFor(() -> detail.commentList.getLastVisiblePosition() == 1);
		// With position 1 last visible, the last child is Bob's comment row.
		View row = detail.commentList.getChildAt(detail.commentList.getChildCount() - 1);
		detail.commentList.performItemClick(row, 1, 0);
		Intent commenter = shadowOf(detail).getNextStartedActivity();
		assertEquals(TabMyFollowPersonalPageActivity.class.getName(), commenter.getComponent().getClassName());
		assertEquals(bob, commenter.getStringExtra("user_id"));
	}

	@Test
	public void detailAsksAFailedCommentPageAgain() {
		String amy = server.store.addUser("amy", "pw", "Amy");
		String video = server.store.addVideo(amy, "sunrise", "files/a.mp4", 0, 30);
		// 21 comments: page one holds 20, page two only c1.
		for (int i = 1; i <= 21; i++) {
			comment(video, amy, "c" + i);
		}
		VideoDetailActivity detail = open(video);
		waitFor(() -> detail.commentList.getChildCount() > 0 && detail.commentAdapter.getCount() == 21);
		// Page 2 fails (the stand-in no longer knows the video), then the user scrolls to the end again.
		Store.Video gone = server.store.video(video);
		// Without the video, the page-two request fails.
		server.store.videos.remove(gone);
		PlazaTest.scrollToEnd(detail.commentList);
		waitFor(() -> true);
		server.store.videos.add(gone);
		detail.commentList.setSelection(0);
		PlazaTest.scrollToEnd(detail.commentList);
		// 21 comments plus the header row make 22; c1, the oldest, is at comment index 20.
		waitFor(() -> detail.commentAdapter.getCount() == 22);
		assertEquals("c1", ((CommentItem) detail.commentAdapter.getItem(20)).getContent());
	}
}
