/*
 * Tests the personal-info screen reached from the Mine menu: the avatar row goes through the image
 * picker, the device crop request, upload and display, and the QR row shows a code for the user's
 * own link. openInfo must run first because it fills info and list, which the tests share;
 * pickPhoto calls it and also fills png. logIn, me, open, mineMenu, rows, deviceMedia and
 * waitForImage come from MineTestBase.
 */
package com.solvalio.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.multi.image.selecter.MultiImageSelectorActivity;
import com.solvalio.pano.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

public class AvatarAndQrTest extends MineTestBase {
	MinePerInfoActivity info;
	ListView list;
	byte[] png;

	void openInfo() {
		logIn();
		// Menu entry 0 opens the personal-info screen.
		info = open(mineMenu(), 0, MinePerInfoActivity.class).get();
		list = info.findViewById(R.id.tab_mine_perinfo_listview);
		// Four rows: the avatar is at position 0 and the QR code at position 3.
		waitFor(() -> rows(list) == 4);
	}

	/** Taps the avatar row and picks the device's one photo in the picker; gives the crop request the app sends. */
	IntentForResult pickPhoto() throws Exception {
		openInfo();
		// The photo's bytes are those of the user's current avatar file, which the tests also use
		// to prove the photo is left unchanged.
		png = Files.readAllBytes(server.store.file("files/none.png"));
		// Adding the photo to the device's image store lets the picker list it.
		File photo = new File(deviceMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "sea.png", png, new ContentValues()));
		list.performItemClick(list.getChildAt(0), 0, 0);
		IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(272, pick.requestCode);
		MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).setup().get();
		// The picker's list is the first child of the content view's first child; a layout change
		// breaks this path.
		ListView images = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		assertEquals(2, rows(images)); // the camera row and the photo
		// Position 1 is the photo; position 0 is the camera row.
		images.performItemClick(images.getChildAt(1), 1, 1);
		// Handing the picker's result back as the reply to the pick request makes the info screen
		// start the crop.
		shadowOf(info).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// The crop request points at the picked file itself.
		assertEquals(Uri.fromFile(photo), crop.intent.getData());
		return crop;
	}

	@Test
	public void avatarIsPickedCroppedUploadedAndShown() throws Exception {
		IntentForResult crop = pickPhoto();
		// The device's crop screen writes the square it cut to the output it was given.
		ByteArrayOutputStream square = new ByteArrayOutputStream();
		// A 20×20 PNG, so the shown avatar can be recognised by its width of 20.
		Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, square);
		Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Reading the output URI now yields the PNG, as if the crop screen had written it.
		shadowOf(info.getContentResolver()).registerInputStream(out, new ByteArrayInputStream(square.toByteArray()));
		shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

		Dialog uploading = ShadowDialog.getLatestDialog();
		assertTrue(uploading.isShowing());
		// The upload dialog shows while the upload runs and hides when it ends.
		waitFor(() -> !uploading.isShowing());
		ImageView avatar = list.getChildAt(0).findViewById(R.id.iv_tab_mine_perinfo_avatar);
		waitForImage(() -> rows(list) == 4 && avatar.getDrawable().getIntrinsicWidth() == 20);
		// The screen's avatar URL is the server base URL followed by the avatar path the store now
		// holds.
		assertEquals(server.baseUrl() + server.store.user(me).avatar, info.userInfo.getAvatarUrl());
		// The picked photo stays as it was.
		assertArrayEquals(png, Files.readAllBytes(new File(crop.intent.getData().getPath()).toPath()));
	}

	@Test
	public void cancelledCropUploadsNothingAndLeavesThePhoto() throws Exception {
		IntentForResult crop = pickPhoto();
		// A cancelled crop returns no data intent.
		shadowOf(info).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
		// No dialog means no upload was started.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("files/none.png", server.store.user(me).avatar);
		assertArrayEquals(png, Files.readAllBytes(new File(crop.intent.getData().getPath()).toPath()));
	}

	@Test
	public void cropThatLeavesNoImageUploadsNothing() throws Exception {
		IntentForResult crop = pickPhoto();
		// The device's crop screen answers OK but wrote nothing to the output it was given.
		shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
		// An OK reply with an empty output starts no upload and leaves the avatar as it was.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("files/none.png", server.store.user(me).avatar);
	}

	@Test
	public void ownQrCodeShowsNameAndDecodesToOwnUserLink() throws Exception {
		openInfo();
		// Row 3 is the QR entry.
		list.performItemClick(list.getChildAt(3), 3, 3);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Amy", ((TextView) dialog.findViewById(R.id.userNameTv)).getText().toString());
		Bitmap qr = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.ecode_img)).getDrawable()).getBitmap();
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		// Decodes the same way as VideoDetailTest.decodeShownQr: pixels to luminance, binarised,
		// read by QRCodeReader.
		String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
		assertEquals("solvalio://user_detail?user_id=" + me, text);
	}
}
