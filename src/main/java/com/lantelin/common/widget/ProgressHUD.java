/*
 * Loading dialog built from a layout that holds a message text and a progress bar, themed by its
 * own style. The static show builds, sets up and displays the dialog in one call, then returns it
 * for the caller to dismiss.
 */
package com.lantelin.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lantelin.common.R;

/**
 * Small dialog with a spinner and a message.
 */
public class ProgressHUD extends Dialog {

	public ProgressHUD(Context context) {
		super(context, R.style.CommonProgressHUD);
		setContentView(R.layout.common_progress_hud);
	}

	/**
	 * Shows the dialog; an empty message hides the text.
	 */
	public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		ProgressHUD dialog = new ProgressHUD(context);
		// The lookup works right after construction because the constructor has already set the
		// content view.
		TextView messageView = (TextView) dialog.findViewById(R.id.common_hud_message);
		messageView.setText(message);
		// Null and empty messages both hide the text, so only the spinner shows.
		messageView.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
		((ProgressBar) dialog.findViewById(R.id.common_hud_progress)).setIndeterminate(indeterminate);
		dialog.setCancelable(cancelable);
		// A null listener means nothing is called on cancel.
		dialog.setOnCancelListener(cancelListener);
		dialog.show();
		return dialog;
	}
}
