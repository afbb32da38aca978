/*
 * Builds and shows a dialog for entering a font size. Its OK and Cancel listeners are constructed
 * with this object, which gives them access to sizeInput and to the FontSizeSetter handler.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.belralin.DialogBuilder;
import com.belralin.ToastHelper;
import com.pelreno.R;

public class FontSizeInputDialog {

	private DialogBuilder dialogBuilder;
	private Context context = null;
	private View dialogView = null;
	/**
	 * Assigned only in showInputDialog, so it stays null until the dialog has been shown once.
	 */
	EditText sizeInput;
	FontSizeSetter handler;

	public FontSizeInputDialog(Context context1, FontSizeSetter setter) {
		this.context = context1;
		this.handler = setter;
	}

	/**
	 * Type 0 shows the plain prompt. Any other value shows a red warning message and a warning
	 * toast. Each call creates a new builder and inflates a new view.
	 */
	public void showInputDialog(int type) {
		dialogBuilder = new DialogBuilder(this.context);
		this.dialogView = View.inflate(this.context,
				R.layout.activity_change_font, null);
		dialogBuilder.setTitle(R.string.change_font_size);
		if (type == 0) {
			dialogBuilder.setMessage(R.string.input_font_size);
		} else {
			dialogBuilder.setMessage(R.string.input_font_size_warning);
			dialogBuilder.setMessageColor(Color.RED);
			ToastHelper.getInstance(this.context).showRes(R.string.font_size_warning);	
		}
		dialogBuilder.setContentView(this.dialogView);
		this.sizeInput = (EditText) this.dialogView.findViewById(R.id.page_input);
		dialogBuilder.setPositiveButton(R.string.ppt_ok,
				new FontSizeInputOkListener(this));
		dialogBuilder.setNegativeButton(R.string.ppt_cancl,
				new FontSizeInputCancelListener(this));
		dialogBuilder.show();
	}
}
