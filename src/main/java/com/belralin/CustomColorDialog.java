/*
 * Builds and shows a color-picker dialog. The constructor stores the context, listener and
 * starting color. The setters record landscape mode and picker size. showCustomColorDialog
 * inflates the layout, hides one section, passes those settings to the picker view and shows the
 * dialog.
 */
package com.belralin;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.belralin.docviewer.MResource;

public class CustomColorDialog {

	public CustomColorDialog(Context _context,ColorChangeListener listener,
			int currrentColor)
	{
		context = _context;
		colorListener = listener;
		color = currrentColor;
	}
	Context context = null;

	private DialogBuilder dialogBuilder = null;
	ThemedDialog dialog = null;

	private View view = null;

    /**
     * Static, so setLandscape applies to every instance; it is read only when a dialog is shown.
     */
    private static boolean landscape;
	private int pickerSize = 380;
	ColorChangeListener colorListener;
	int color;
	public static void setLandscape(boolean isLandscape){
		landscape = isLandscape;
	}
	public void setPickerSize(int size){
		pickerSize = size;
	}
	public void showCustomColorDialog()
	{
		// The picker is given a new CustomColorDialogListener built from this object, not
		// colorListener directly.
		ColorChangeListener listener = new CustomColorDialogListener(this);
		view = View.inflate(context, MResource.getIdByName(context, "layout", "wordeditor_customecolordialog"), null);
		CustomeColorPickView colorDialog = (CustomeColorPickView)view.findViewById(MResource.getIdByName(context, "id", "colordialog_custom"));

		view.findViewById(MResource.getIdByName(context, "id", "colordialog1")).setVisibility(View.GONE);

		dialogBuilder  = new DialogBuilder(context).setTitle
				(MResource.getIdByName(context, "string", "ChooseColor"));

		dialogBuilder.setNegativeButton(
				MResource.getIdByName(context, "string", "wordeditor_cancel"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						// Uses the dialog field, which show() below assigns before any button
						// click can happen.
						dialog.dismiss();
					}
				});
		
		// Landscape mode and size are set through static calls on the picker class, before the
		// dialog is shown.
		CustomeColorPickView.setMisLandscape(landscape);

		CustomeColorPickView.updateSize(pickerSize);
		colorDialog.setColorChangedListener(listener);
		colorDialog.setInitColor(color);
		dialogBuilder.setContentView(view);
		dialog = dialogBuilder.show();
	}

}
