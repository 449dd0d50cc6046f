/*
 * Edits the nickname and the intro through their editor screens, which are reached by tapping rows
 * 1 and 2 of the personal info list. On its first call, editor logs in and opens the info screen,
 * then reuses that screen, so later edits and the final refresh act on the same list. A save must
 * reach the server store and close the editor with a toast. An empty save must leave the editor
 * open, and the intro field filters characters and caps the text at thirty.
 */
package com.solvalio.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solvalio.pano.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ProfileEditTest extends MineTestBase {
	/**
	 * This is null until the first editor call. JUnit builds a new instance for each test, so each
	 * test opens its own info screen.
	 */
	ActivityController<MinePerInfoActivity> info;
	ListView list;

	/** Opens the personal info screen from the mine menu, taps its row and opens the editor it starts. */
	<T extends Activity> T editor(int row, Class<T> screen) {
		if (info == null) {
			logIn();
			info = open(mineMenu(), 0, MinePerInfoActivity.class);
			list = info.get().findViewById(R.id.tab_mine_perinfo_listview);
			waitFor(() -> rows(list) == 4);
		}
		list.performItemClick(list.getChildAt(row), row, row);
		return next(info.get(), screen).get();
	}

	/** Types the text at the end of the field, as the keyboard does. */
	static EditText type(Activity a, int id, String text) {
		EditText field = a.findViewById(id);
		// Moving the cursor to the end first makes the insert an append, so any input filter sees
		// the text as a keyboard would deliver it.
		field.setSelection(field.length());
		field.getText().insert(field.length(), text);
		return field;
	}

	@Test
	public void nicknameAndIntroChangesAreStoredAndShownAfter() {
		MinePerInfoModifyNicknameActivity nick = editor(1, MinePerInfoModifyNicknameActivity.class);
		EditText field = nick.findViewById(R.id.et_tab_mine_perinfo_modify_nickname);
		assertEquals("Amy", field.getText().toString());
		// The delete icon empties the field, so the typed text replaces Amy instead of being added
		// to it.
		nick.findViewById(R.id.iv_tab_mine_perinfo_modify_delete_nickname).performClick();
		type(nick, R.id.et_tab_mine_perinfo_modify_nickname, "Amy Sea");
		nick.findViewById(R.id.tv_tab_mine_perinfo_modify_nickname_save).performClick();
		waitFor(nick::isFinishing);
		assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("Amy Sea", server.store.user(me).nickname);

		MinePerInfoModifyIntroActivity intro = editor(2, MinePerInfoModifyIntroActivity.class);
		type(intro, R.id.et_tab_mine_perinfo_modify_intro, "sea lover");
		intro.findViewById(R.id.tv_tab_mine_perinfo_modify_intro_save).performClick();
		waitFor(intro::isFinishing);
		assertEquals("个性签名修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("sea lover", server.store.user(me).intro);

		// Pausing and resuming the info screen must reload it, so that rows 1 and 2 show the saved
		// values.
		info.pause().resume();
		waitFor(() -> rows(list) == 4 && text(list, 2, R.id.tv_tab_mine_perinfo_intro).equals("sea lover"));
		assertEquals("Amy Sea", text(list, 1, R.id.tv_tab_mine_perinfo_nickname));
	}

	@Test
	public void emptyNicknameOrIntroIsNotSent() {
		MinePerInfoModifyNicknameActivity nick = editor(1, MinePerInfoModifyNicknameActivity.class);
		nick.findViewById(R.id.iv_tab_mine_perinfo_modify_delete_nickname).performClick();
		nick.findViewById(R.id.tv_tab_mine_perinfo_modify_nickname_save).performClick();
		assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
		MinePerInfoModifyIntroActivity intro = editor(2, MinePerInfoModifyIntroActivity.class);
		intro.findViewById(R.id.tv_tab_mine_perinfo_modify_intro_save).performClick();
		assertEquals("个人简介不能为空", ShadowToast.getTextOfLatestToast());
		// Neither editor has closed and the stored nickname is unchanged, so nothing was sent.
		assertFalse(nick.isFinishing() || intro.isFinishing());
		assertEquals("Amy", server.store.user(me).nickname);
	}

	@Test
	public void introEditorDropsFileNameCharactersAndKeepsThirtyWhereverTyped() {
		MinePerInfoModifyIntroActivity intro = editor(2, MinePerInfoModifyIntroActivity.class);
		TextView left = intro.findViewById(R.id.tv_tab_mine_perinfo_modify_intro_words_count);
		assertEquals("30/30", left.getText().toString());
		EditText field = type(intro, R.id.et_tab_mine_perinfo_modify_intro, "sea/sky:\"sun\"");
		// The slash, the colon and the quotes are dropped, leaving nine characters, so the counter
		// reads 30 − 9 = 21.
		assertEquals("seaskysun", field.getText().toString());
		assertEquals("21/30", left.getText().toString());
		type(intro, R.id.et_tab_mine_perinfo_modify_intro, "-0123456789-0123456789");
		// Only 21 of the 22 typed characters fit, which fills the field to thirty and cuts the
		// final 9.
		assertEquals("seaskysun-0123456789-012345678", field.getText().toString());
		assertEquals("0/30", left.getText().toString());
		// A character typed in the middle of a full field.
		field.setSelection(3);
		field.getText().insert(3, "+");
		// Inserting at position 3 makes 31 characters. The cap keeps thirty by dropping the last
		// 8, not the new +.
		assertEquals("sea+skysun-0123456789-01234567", field.getText().toString());
		assertEquals("0/30", left.getText().toString());
	}
}
