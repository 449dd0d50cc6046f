// Stand-in for the MultiImageSelector library's picker screen (not served): lists the device's images
// (and a camera row) and returns the chosen paths in "select_result".
package com.multi.image.selecter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class MultiImageSelectorActivity extends Activity implements AdapterView.OnItemClickListener {
	public static final String EXTRA_SHOW_CAMERA = "show_camera";
	public static final String EXTRA_SELECT_COUNT = "max_select_count";
	public static final String EXTRA_SELECT_MODE = "select_count_mode";
	public static final String EXTRA_RESULT = "select_result";
	public static final int MODE_SINGLE = 0;
	public static final int MODE_MULTI = 1;
	private static final int REQUEST_CAMERA = 100;

	private final ArrayList<String> rows = new ArrayList<String>();
	private final ArrayList<String> selected = new ArrayList<String>();
	private boolean multi, camera;
	private int max;
	private Button done;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent in = getIntent();
		multi = in.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_MULTI;
		max = in.getIntExtra(EXTRA_SELECT_COUNT, 9);
		camera = in.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
		if (camera) {
			rows.add("Camera");
		}
		Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (c != null) {
			while (c.moveToNext()) {
				rows.add(c.getString(0));
			}
			c.close();
		}
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		if (multi) {
			done = new Button(this);
			done.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finishWith(selected);
				}
			});
			root.addView(done);
			showCount();
		}
		// The library shows a grid of image thumbnails with a folder chooser; this screen lists
		// the image paths as plain text rows.
		ListView list = new ListView(this);
		list.setChoiceMode(multi ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
		list.setAdapter(new ArrayAdapter<String>(this, multi ? android.R.layout.simple_list_item_multiple_choice
				: android.R.layout.simple_list_item_1, rows));
		list.setOnItemClickListener(this);
		root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String path = rows.get(position);
		ListView list = (ListView) parent;
		if (camera && position == 0) {
			list.setItemChecked(position, false);
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
		} else if (!multi) {
			ArrayList<String> one = new ArrayList<String>();
			one.add(path);
			finishWith(one);
		} else if (selected.remove(path)) {
			showCount();
		} else if (selected.size() < max) {
			selected.add(path);
			showCount();
		} else {
			list.setItemChecked(position, false);
		}
	}

	// The camera hands back a thumbnail; it is saved to a file so a path can be returned
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The library passes EXTRA_OUTPUT so that the camera writes a full-size photo to a
		// temporary file; here no output file is given, so only the small thumbnail bitmap in the
		// result extras can be saved.
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
			return;
		}
		Object photo = data.getExtras().get("data");
		if (!(photo instanceof Bitmap)) {
			return;
		}
		File file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
				"camera_" + System.currentTimeMillis() + ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			return;
		}
		selected.add(file.getPath());
		finishWith(selected);
	}

	private void showCount() {
		done.setText("OK (" + selected.size() + "/" + max + ")");
	}

	private void finishWith(ArrayList<String> paths) {
		setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
		finish();
	}
}
