/*
 * Checks the personal info screen opened from menu row 0. Once the profile loads, the screen lists
 * avatar, nickname and intro in four rows, and the avatar's address is kept in the session. The
 * screen must also fill in when its row is tapped before the menu holds the profile.
 */
package com.solvalio.mine;

import static org.junit.Assert.assertEquals;

import android.widget.ImageView;
import android.widget.ListView;

import com.solvalio.home.HomeSquareGridActivity;
import com.solvalio.login.UserSession;
import com.solvalio.pano.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PersonalInfoTest extends MineTestBase {

	@Test
	public void menuFirstRowShowsAvatarNicknameAndIntroAndKeepsAvatarUrl() {
		logIn();
		ListView menu = mineMenu();
		// The intro changes on the server after the menu has loaded, so row 2 showing it proves
		// the info screen fetches the profile itself.
		server.store.user(me).intro = "sea lover";
		MinePerInfoActivity info = open(menu, 0, MinePerInfoActivity.class).get();
		ListView list = info.findViewById(R.id.tab_mine_perinfo_listview);
		waitFor(() -> rows(list) == 4 && text(list, 2, R.id.tv_tab_mine_perinfo_intro).equals("sea lover"));
		assertEquals("Amy", text(list, 1, R.id.tv_tab_mine_perinfo_nickname));
		ImageView avatar = list.getChildAt(0).findViewById(R.id.iv_tab_mine_perinfo_avatar);
		// 16 is the width of the image the server returns, as opposed to a placeholder.
		waitForImage(() -> avatar.getDrawable().getIntrinsicWidth() == 16);
		assertEquals(server.baseUrl() + "files/none.png", UserSession.getInstance().getAvatarUrl(info));
	}

	@Test
	public void firstRowTappedBeforeTheMenuHasTheProfileOpensAndFillsIn() {
		logIn();
		HomeSquareGridActivity home = Robolectric.buildActivity(HomeSquareGridActivity.class).setup().get();
		home.findViewById(R.id.id_tab_mine).performClick();
		ListView menu = home.findViewById(R.id.tab_mine_listview);
		// There is no wait for the profile here, because the menu's six rows exist before its
		// first row holds a user id.
		assertEquals(6, rows(menu));
		MinePerInfoActivity info = open(menu, 0, MinePerInfoActivity.class).get();
		ListView list = info.findViewById(R.id.tab_mine_perinfo_listview);
		waitFor(() -> rows(list) == 4 && text(list, 1, R.id.tv_tab_mine_perinfo_nickname).equals("Amy"));
	}
}
