/*
 * Checks the play count shown on the first attention-tab row: a play started from the full-screen
 * or the inline button makes the row show the server's total, and a play the server refuses makes
 * it show its own count plus one.
 */
package com.solvalio.player;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.solvalio.pano.R;

import org.junit.Test;

public class PlayCountTest extends PlayerTestBase {

	static String count(ListView list) {
		return InlinePlayTest.text(list.getChildAt(0), R.id.diffTV);
	}

	@Test
	public void startingARowOrOpeningItFullScreenCountsAPlayAndTheRowShowsTheServersCount() throws Exception {
		ListView list = attentionTab(1);
		assertEquals("0次播放", count(list));
		String video = server.store.videos.get(0).id();
		// Someone else plays it meanwhile: the row shows the server's count, not its own plus one.
		server.store.addPlay(video, 1000);
		list.getChildAt(0).findViewById(R.id.clickFullScreenPlayBtn).performClick();
		// 2 is the play added above plus this one; the row's own 0 plus one would give 1.
		waitFor(() -> "2次播放".equals(count(list)));
		list.getChildAt(0).findViewById(R.id.clickPlayBtn).performClick();
		waitFor(() -> "3次播放".equals(count(list)));
	}

	@Test
	public void aPlayTheServerRefusesShowsTheRowsCountPlusOne() throws Exception {
		ListView list = attentionTab(1);
		server.store.addPlay(server.store.videos.get(0).id(), 1000);
		server.store.videos.clear();
		list.getChildAt(0).findViewById(R.id.clickPlayBtn).performClick();
		// The row loaded 0 before the extra play, so 0 + 1 = 1.
		waitFor(() -> "1次播放".equals(count(list)));
	}
}
