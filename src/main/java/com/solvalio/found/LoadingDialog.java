/*
 * Modal spinner dialog built from the progress_custom layout with the Custom_Progress style.
 * Callers use create(), which sets the optional message, the cancel behaviour and a centred,
 * lightly dimmed window, then shows the dialog and returns it so the caller can dismiss it later.
 */
package com.solvalio.found;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvalio.pano.R;

public class LoadingDialog extends Dialog
{

    public LoadingDialog(Context context, int theme)
    {
        super(context, theme);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        // 窗口获得焦点后启动加载动画
        ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
        // The spinner image's background must be an AnimationDrawable or this cast throws.
        AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
        spinner.start();
    }

    public static LoadingDialog create(Context context, CharSequence message, boolean cancelable, DialogInterface.OnCancelListener cancelListener)
    {
        LoadingDialog dialog = new LoadingDialog(context, R.style.Custom_Progress);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progress_custom);
        // A null or empty message hides the text view entirely rather than leaving a blank line
        // under the spinner.
        if (message == null || message.length() == 0)
        {
            dialog.findViewById(R.id.message).setVisibility(View.GONE);
        }
        else
        {
            TextView txt = (TextView) dialog.findViewById(R.id.message);
            txt.setText(message);
        }
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dim amount runs from 0, no dimming, to 1, fully dark; 0.2 only lightly shades what
        // lies behind the dialog.
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        return dialog;
    }
}
