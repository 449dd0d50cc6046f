package com.zxing.dialog;

import android.app.Dialog;
import android.content.Context;

import com.solvalio.pano.R;

/**
 * QR code dialog. The layout is set in the constructor, because callers look up userHeadporitIV,
 * userNameTv, ecodeDesTv and ecode_img right after new, before show().
 */
public class QrCodeDialog extends Dialog {

	public QrCodeDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.qrcode_dialog);
	}
}
