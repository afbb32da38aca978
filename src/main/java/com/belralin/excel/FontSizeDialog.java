/*
 * Builds and shows the font-size prompt: an inflated layout with an edit field, and OK/Cancel
 * buttons handled by FontSizeOkListener and FontSizeCancelListener. The OK handler reads editText
 * and calls showDialog again when the input is rejected. The prompt then reopens with the error
 * message and the rejected text.
 */
package com.belralin.excel;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.belralin.DialogBuilder;
import com.belralin.ToastHelper;
import com.belralin.docviewer.MResource;

class FontSizeDialog {
	public FontSizeDialog(Context context, FontSizeInput input) {
		this.context = context;
		this.input = input;
	}

	/**
	 * type 0 shows the normal warning. Any other type shows the input-error message in red and
	 * also a toast. value, when not null, pre-fills the field, and selectAll lets new typing
	 * replace it.
	 */
	public void showDialog(int type, String value) {
		dialog = new DialogBuilder(context);

		layoutView = View.inflate(context, MResource.getIdByName(context,
				"layout", "fonsizelayout"), null);

		dialog.setTitle(MResource.getIdByName(context, "string",
				"wordeditor_fontsizemsg"));
		if (type == 0) {
			dialog.setMessage(MResource.getIdByName(context, "string",
					"fontSizeWarning"));
		} else {
			dialog.setMessage(MResource.getIdByName(context, "string",
					"fontSizeInputError"));
			dialog.setMessageColor(Color.RED);
			ToastHelper
					.getInstance(context)
					.showRes(
							MResource.getIdByName(context, "string",
									"InputError"));
		}
		dialog.setContentView(layoutView);
		editText = (EditText) layoutView.findViewById(MResource.getIdByName(
				context, "id", "fontsizeEditText"));
		dialog.setPositiveButton(MResource.getIdByName(context, "string",
				"wordeditor_ok"), new FontSizeOkListener(this));
		dialog.setNegativeButton(MResource.getIdByName(context, "string",
				"wordeditor_cancel"), new FontSizeCancelListener(this));
		if (value != null) {
			editText.setText(value);
		}
		editText.selectAll();
		dialog.show();
	}

	EditText editText;
	FontSizeInput input;
	private Context context = null;
	private View layoutView = null;
	private DialogBuilder dialog;
	private Toast toast = null;
}
