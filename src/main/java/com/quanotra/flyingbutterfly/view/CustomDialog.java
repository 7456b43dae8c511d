/*
 * Builds a dialog from the dialog_custom layout: the builder makes the dialog at once, so each
 * setter writes straight into its views, and create returns that same instance, even when called
 * twice.
 */
package com.quanotra.flyingbutterfly.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quanotra.flyingbutterfly.R;

/** A prompt with a title, a message and one positive button. */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private final CustomDialog dialog;

		public Builder(Context context) {
			dialog = new CustomDialog(context);
			// The no-title feature has to be requested before setContentView, which Android
			// otherwise rejects with an exception.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_custom);
		}

		public Builder setTitle(int title) {
			((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
			return this;
		}

		public Builder setMessage(int message) {
			((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
			return this;
		}

		public Builder setPositiveButton(int text, final DialogInterface.OnClickListener listener) {
			TextView positiveButton = dialog.findViewById(R.id.dialog_positive);
			positiveButton.setText(text);
			positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Nothing here dismisses the dialog, so the listener has to close it.
					listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				}
			});
			return this;
		}

		public CustomDialog create() {
			return dialog;
		}
	}
}
