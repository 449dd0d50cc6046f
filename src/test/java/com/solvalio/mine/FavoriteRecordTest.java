/*
 * Checks the favourites list: videos are favoured through the server's relation endpoint, the list
 * loads pages of five newest first, a downward drag refreshes it, snapshots load as images, and a
 * tap on a snapshot opens the video's detail screen. descs reads the description text of each row
 * on screen.
 */
package com.solvalio.mine;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvalio.home.VideoDetailActivity;
import com.solvalio.pano.R;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FavoriteRecordTest extends MineTestBase {

	/** The user favours the video, through the stand-in's own endpoint. */
	void favor(String videoId) throws Exception {
		// Opening and closing the stream sends the GET that favours the video as the logged-in
		// user.
		new URL(server.baseUrl() + "1/relation/video/favor?cur_user_id=" + me + "&video_id=" + videoId).openStream().close();
	}

	static List<String> descs(ListView list) {
		List<String> l = new ArrayList<>();
		// Only children on screen are read, so the result depends on the scroll position.
		for (int i = 0; i < rows(list); i++) {
			l.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_tab_mine_favorite_record_desc)).getText().toString());
		}
		return l;
	}

	@Test
	public void favouritesLoadPagesRefreshAndOpenTheVideo() throws Exception {
		logIn();
		String bob = server.store.addUser("bob", "pw", "Bob");
		for (int i = 1; i <= 7; i++) {
			// Seven favourites, v7 newest; with pages of five this needs two pages.
			favor(server.store.addVideo(bob, "v" + i, "files/v" + i + ".mp4", 1, 30));
		}
		MineFavoriteRecordActivity favorites = open(mineMenu(), 3, MineFavoriteRecordActivity.class).get();
		ListView list = favorites.findViewById(R.id.tab_mine_favorite_record_listview);
		// The first page holds five; scrolling to its end loads the second.
		waitFor(() -> descs(list).equals(List.of("v7", "v6", "v5", "v4")));
		list.setSelection(4);
		// Position 4 is the end of page one, which loads page two: 5 + 2 = 7.
		waitFor(() -> rows(list) > 0 && list.getAdapter().getCount() == 7);
		list.setSelection(6);
		List<String> end = descs(list);
		assertEquals("v1", end.get(end.size() - 1));
		list.setSelection(0);
		rows(list);
		ImageView snapshot = list.getChildAt(0).findViewById(R.id.iv_tab_mine_favorite_record_snapshot);
		// Waits until the snapshot is a decoded bitmap 16 pixels wide.
		waitForImage(() -> snapshot.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) snapshot.getDrawable()).getBitmap().getWidth() == 16);

		String sea = server.store.addVideo(bob, "sea", "files/sea.mp4", 1, 30);
		favor(sea);
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// A drag from y=10 down to y=400 is a pull down: page one reloads, so 8 favourites shrink
		// to 5 rows, with the new "sea" first.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 400, 0));
		waitFor(() -> descs(list).get(0).equals("sea") && list.getAdapter().getCount() == 5);

		// The snapshot tap opens the detail screen for that row's video.
		list.getChildAt(0).findViewById(R.id.iv_tab_mine_favorite_record_snapshot).performClick();
		VideoDetailActivity detail = next(favorites, VideoDetailActivity.class).get();
		assertEquals(sea, detail.getIntent().getStringExtra("currentVideID"));
	}
}
