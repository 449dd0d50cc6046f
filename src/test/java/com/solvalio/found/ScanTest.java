package com.solvalio.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solvalio.follow.TabMyFollowPersonalPageActivity;
import com.solvalio.home.VideoDetailActivity;
import com.solvalio.pano.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

public class ScanTest extends FoundTestBase {

	/** The preview surface appears (the host never says so under Robolectric), and the scanner opens the camera. */
	private static void surfaceAppears(CaptureActivity scanner) {
		scanner.surfaceCreated(((SurfaceView) scanner.findViewById(R.id.preview_view)).getHolder());
	}

	private static Camera camera() {
		return ReflectionHelpers.getField(com.zxing.b.CameraManager.get(), "camera");
	}

	/** The one-shot preview callback the scanner has registered with the camera, or null. */
	private static Camera.PreviewCallback waitingCallback() {
		return ReflectionHelpers.getField(shadowOf(camera()), "previewCallback");
	}

	/**
	 * The camera hands its next NV21 preview frame, at its preview size, to the one-shot callback the
	 * scanner registered, as the device does; the frame shows the QR code of text (or nothing).
	 */
	private static void cameraSees(String text) throws Exception {
		Camera camera = camera();
		Camera.Size size = camera.getParameters().getPreviewSize();
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(frame, (byte) 0xFF);
		Arrays.fill(frame, size.width * size.height, frame.length, (byte) 0x80);
		if (text != null) {
			BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
			int left = (size.width - 300) / 2, top = (size.height - 300) / 2;
			for (int y = 0; y < 300; y++) {
				for (int x = 0; x < 300; x++) {
					if (code.get(x, y)) {
						frame[(top + y) * size.width + left + x] = 0;
					}
				}
			}
		}
		Camera.PreviewCallback callback = waitingCallback();
		camera.setOneShotPreviewCallback(null);
		callback.onPreviewFrame(frame, camera);
	}

	@Test
	public void scanningAVideoCodeOpensThatVideosDetail() throws Exception {
		CaptureActivity scanner = fromFoundTab(R.id.scanCodeLO, CaptureActivity.class);
		surfaceAppears(scanner);
		// A frame without a code: the scanner asks the camera for the next one.
		cameraSees(null);
		waitFor(() -> waitingCallback() != null);
		assertFalse(scanner.isFinishing());
		cameraSees("solvalio://video_detail?video_id=42");
		waitFor(scanner::isFinishing);
		assertEquals("42", sent(scanner, VideoDetailActivity.class).getStringExtra("currentVideID"));
	}

	@Test
	public void scanningAUserCodeOpensTheUsersPageAndAnotherCodeOnlyCloses() throws Exception {
		CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		surfaceAppears(scanner);
		cameraSees("solvalio://user_detail?user_id=7");
		waitFor(scanner::isFinishing);
		assertEquals("7", sent(scanner, TabMyFollowPersonalPageActivity.class).getStringExtra("user_id"));

		CaptureActivity other = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		surfaceAppears(other);
		cameraSees("https://example.com/page?video_id=1");
		waitFor(other::isFinishing);
		assertNull(shadowOf(other).getNextStartedActivity());
	}
}
