/*
 * Drives the upload path end to end against the test server. The camera tab's popup asks the
 * system picker for a video, and the picked media-store item's file path opens the publish screen.
 * Publishing opens the upload list, whose rows show progress until each upload ends and its row is
 * removed. Videos are random bytes written into Robolectric's media store, and
 * ShadowMediaMetadataRetriever is given a duration and frame size for each file path. Locking
 * server.store keeps the server from answering, which lets the tests read a percent while the
 * upload is still running; afterwards the stored bytes, type and duration are checked, and the new
 * videos must appear on the home grid.
 */
package com.solvalio.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.solvalio.AppTestBase;
import com.solvalio.home.HomeSquareGridActivity;
import com.solvalio.home.VideoItem;
import com.solvalio.login.LoginActivity;
import com.solvalio.login.UserSession;
import com.solvalio.mine.uploadFile.MineUploadFileActivity;
import com.solvalio.pano.R;
import com.solvalio.record.RecordPubVideoActivity;
import com.solvalio.stub.Store;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

public class PublishVideoTest extends AppTestBase {
	private static final int MIB = 1024 * 1024;
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Registers amy with the store and saves her login, so the camera tab and publishing act as
	 * signed in.
	 */
	private void logIn() {
		UserSession.getInstance().saveLogin(app, "amy", "pw", server.store.addUser("amy", "pw", "Amy"));
	}

	// A video recorded into the device's media store (Robolectric's): random bytes, and what the
	// device's decoder reads from them.
	private Uri recordVideo(String name, int size) throws Exception {
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
		values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
		Uri uri = app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
		byte[] data = new byte[size];
		// Seeding with the size makes each video's bytes repeatable, so a failed byte comparison
		// can be reproduced.
		new Random(size).nextBytes(data);
		try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
			out.write(data);
		}
		// Metadata is keyed by the media item's file path, the same path the publish screen
		// receives; the 65000 ms duration is checked later as 65 s.
		String path = file(uri).getPath();
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "960");
		return uri;
	}

	private File file(Uri video) {
		// The DATA column holds the file path of the single row the URI selects.
		try (Cursor c = app.getContentResolver().query(video, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
			c.moveToFirst();
			return new File(c.getString(0));
		}
	}

	private Intent nextStarted() {
		Intent[] next = new Intent[1];
		// The one-element array lets the lambda hand out the intent it found, since a lambda
		// cannot assign a local variable.
		waitForMidway(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		return next[0];
	}

	// The publish screen as the launcher opens it after a pick; picks the type, describes, submits;
	// returns the intent that opens the upload list.
	private Intent publish(File video, int typeId, String description) {
		Intent intent = new Intent(app, RecordPubVideoActivity.class).putExtra("video_url", video.getPath());
		RecordPubVideoActivity pub = Robolectric.buildActivity(RecordPubVideoActivity.class, intent).setup().get();
		assertEquals("发布视频", ((TextView) pub.findViewById(R.id.title)).getText().toString());
		// typeId is the view for one of the type choices; its click selects the type that is
		// stored with the video.
		pub.findViewById(typeId).performClick();
		((EditText) pub.findViewById(R.id.et_tab_record_pub_video_content)).setText(description);
		pub.findViewById(R.id.right_btn).performClick();
		// Submitting closes the publish screen and starts the upload list, while the upload itself
		// carries on afterwards.
		assertTrue(pub.isFinishing());
		Intent list = nextStarted();
		assertEquals(MineUploadFileActivity.class.getName(), list.getComponent().getClassName());
		return list;
	}

	// The text of one view in each row of the upload list.
	private static List<String> rows(ListView list, int id) {
		// Rows are laid out again on each call, because the adapter changes as uploads end and
		// rows are removed.
		shadowOf(list).populateItems();
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
		}
		return out;
	}

	// The percent the list's first row shows, read while the server holds its next answer, so
	// the upload cannot end unseen.
	private int percent(ListView list) {
		synchronized (server.store) {
			// Running the main looper first makes the row show the latest progress before it is
			// read.
			shadowOf(Looper.getMainLooper()).idle();
			String shown = rows(list, R.id.tv_tab_mine_upload_list_percent).get(0);
			// The last character, the percent sign, is dropped: "42%" gives 42.
			return Integer.parseInt(shown.substring(0, shown.length() - 1));
		}
	}

	private Store.Video videoWith(String description) {
		// orElseThrow fails the test if no stored video has this description.
		return server.store.videos.stream().filter(v -> v.desc().equals(description)).findFirst().orElseThrow();
	}

	@Test
	public void cameraTabLoggedOutOpensLogin() {
		HomeSquareGridActivity home = Robolectric.buildActivity(HomeSquareGridActivity.class).setup().get();
		home.findViewById(R.id.id_tab_camera).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		// Logged out, the camera tab opens login and shows no popup.
		assertNull(shadowOf(app).getLatestPopupWindow());
	}

	@Test
	public void cameraTabUploadAsksForAVideoAndOpensPublishWithItsPath() throws Exception {
		logIn();
		HomeSquareGridActivity home = Robolectric.buildActivity(HomeSquareGridActivity.class).setup().get();
		home.findViewById(R.id.id_tab_camera).performClick();
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.btn_record_pupwindow_upload).performClick();
		// Choosing upload closes the popup before the picker is asked.
		assertFalse(popup.isShowing());

		ShadowActivity.IntentForResult ask = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, ask.intent.getAction());
		assertEquals("video/*", ask.intent.getType());
		// The device's picker answers with the media store item the user picks.
		Uri picked = recordVideo("clip.mp4", 1000);
		shadowOf(home).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().setData(picked));

		Intent next = nextStarted();
		assertEquals(RecordPubVideoActivity.class.getName(), next.getComponent().getClassName());
		// The publish screen gets the file path behind the picked URI, not the URI itself.
		assertEquals(file(picked).getPath(), next.getStringExtra("video_url"));
	}

	@Test
	public void publishedVideosUploadWholeLeaveTheListAndShowInThePlaza() throws Exception {
		logIn();
		// 3 * 4 * MIB + 1000 = 12583912 bytes, against 307200 for the small one; the whole-file
		// comparison below catches any part of the larger file that is lost or doubled.
		File big = file(recordVideo("big.mp4", 3 * 4 * MIB + 1000));
		File small = file(recordVideo("small.mp4", 300 * 1024));
		publish(big, R.id.tv_tab_record_pub_video_type_pano_360, "sea at dawn");
		Intent opened = publish(small, R.id.tv_tab_record_pub_video_type_normal, "short walk");
		ListView list = Robolectric.buildActivity(MineUploadFileActivity.class, opened).setup().get()
				.findViewById(R.id.upload_video_list_view);

		// The uploads are done once the store holds both videos and the list has no rows left.
		waitFor(() -> server.store.videos.size() == 2 && rows(list, R.id.tv_tab_mine_upload_list_desc).isEmpty());
		// No copy of a chunk is left in the cache once its request is answered.
		waitFor(() -> app.getCacheDir().list((dir, name) -> name.endsWith("_handled")).length == 0);
		Store.Video sea = videoWith("sea at dawn"), walk = videoWith("short walk");
		assertArrayEquals(Files.readAllBytes(big.toPath()), Files.readAllBytes(server.store.file(sea.url())));
		assertArrayEquals(Files.readAllBytes(small.toPath()), Files.readAllBytes(server.store.file(walk.url())));
		// The 360 choice is stored as type 3 and the normal one as 0; 65 is the 65000 ms from the
		// metadata in seconds.
		assertEquals(3, sea.type());
		assertEquals(0, walk.type());
		assertEquals(65, sea.duration());

		HomeSquareGridActivity home = Robolectric.buildActivity(HomeSquareGridActivity.class).setup().get();
		// The pull-to-refresh view holds the GridView as its first child.
		GridView grid = (GridView) ((PullToRefreshGridView) home.findViewById(R.id.home_square_grid_view)).getChildAt(0);
		waitFor(() -> grid.getAdapter().getCount() == 2);
		Set<String> shown = new HashSet<>();
		for (int i = 0; i < 2; i++) {
			shown.add(((VideoItem) grid.getAdapter().getItem(i)).getVideoId());
		}
		// The ids are compared as sets, so the grid's order does not matter.
		assertEquals(Set.of(sea.id(), walk.id()), shown);
	}

	@Test
	public void uploadListFromMineMenuShowsProgressAsItAdvances() throws Exception {
		logIn();
		HomeSquareGridActivity home = Robolectric.buildActivity(HomeSquareGridActivity.class).setup().get();
		// Exactly 12 MiB, so the upload is still running when the list is read under the lock
		// below.
		publish(file(recordVideo("long.mp4", 3 * 4 * MIB)), R.id.tv_tab_record_pub_video_type_pano_720, "long ride");
		ListView list;
		int first;
		// The server holds its next answer while the user opens the list from the mine menu.
		synchronized (server.store) {
			home.findViewById(R.id.id_tab_mine).performClick();
			ListView menu = home.findViewById(R.id.tab_mine_listview);
			shadowOf(menu).populateItems();
			// Item 2 of the mine menu opens the upload list.
			menu.performItemClick(menu.getChildAt(2), 2, 0);
			list = Robolectric.buildActivity(MineUploadFileActivity.class, nextStarted()).setup().get()
					.findViewById(R.id.upload_video_list_view);
			assertEquals(List.of("long ride"), rows(list, R.id.tv_tab_mine_upload_list_desc));
			first = percent(list);
			// While the server is held, the first reading cannot be 100.
			assertTrue(first < 100);
		}
		// Outside the lock the server answers again, so the percent must rise above the first
		// reading.
		waitForMidway(() -> percent(list) > first);
		waitFor(() -> rows(list, R.id.tv_tab_mine_upload_list_desc).isEmpty());
		// The video is stored once: a row that ends after its upload adds no second copy.
		assertEquals(1, server.store.videos.size());
	}
}
