/*
 * Shows a color grid dialog in two variants and passes the chosen color to the caller's
 * ColorChangeListener. Both show methods inflate the same layout, set the initial color and wrap
 * the caller's listener in a helper that forwards the color and then dismisses the dialog, reading
 * the dialog field that is filled only once show returns. The font variant adds a button leading
 * to CustomColorDialog; the mode variant takes its title from the constructor's flag.
 */
package com.belralin;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.belralin.docviewer.MResource;

public class ColorPickerDialog {

	Context context = null;
	private int mode;
	private AlertDialog.Builder dialogBuilder = null;
	private AlertDialog alertDialog = null;
	private View dialogView = null;

	View anchorView = null;

	PopupWindow popupWindow = null;
	
	/**
	 * 该对话框显示大小
	 * */
	static int pickerSize;

	ColorChangeListener colorListener;
	public static boolean landscape;
	ThemedDialog dialog;
	/**
	 * Initial color shown by the grid; the custom-color button passes it on minus 0x1000000.
	 */
	int color;

	public ColorPickerDialog(Context _context,ColorChangeListener listener , int color)
	{
		context = _context;
		this.colorListener = listener;
		this.color = color;
	}
	/**
	 * The flag becomes mode: 1 font, 2 background, 3 cell; the other constructor leaves it 0, so
	 * showColorDialog then sets no title.
	 */
	public ColorPickerDialog(Context _context,ColorChangeListener listener , int color,int flag)
	{
		context = _context;
		this.colorListener = listener;
		this.color = color;
		mode = flag;
	}
	/**
	 * Static and shared by all instances; showColorDialog and the custom-color button read it, so
	 * it must be set before either runs.
	 */
	public static void setPickerSize(int size){
		pickerSize = size;
	}
	public static void setLandscape(boolean isLandscape){
		landscape = isLandscape;
	}
	private static int modeFont =1;
	private static int modeBackground = 2;
	private static int modeCell = 3;
	public void showFontColorDialog()
	{
		
		ColorChangeListener listener = new ColorPickerDialogListener(this);		

		// The font variant ignores pickerSize and sizes the grid to 280 density-independent
		// pixels, e.g. 560 pixels at density 2.0.
		final float scale = context.getResources().getDisplayMetrics().density;
		int selectedColorSize = (int)(280*scale);

		ColorPickerView.updateSizes(selectedColorSize);

		DialogBuilder dialogBuilder = new DialogBuilder(context);
		dialogBuilder.setCancelable(true);
		dialogBuilder.setTitle(MResource.getIdByName(context, "string", "viewer_selectfontcolor"));
		dialogView = View.inflate(context, MResource.getIdByName(context, "layout", "wordeditor_colordialog"), null);
		ColorPickerView colorDialog = (ColorPickerView)dialogView.findViewById(MResource.getIdByName(context, "id", "colordialog"));
		colorDialog.setColorChangedListener(listener);
		colorDialog.setColor(color);
		
		dialogBuilder.setContentView(dialogView);

		dialogBuilder.setNegativeButton(MResource.getIdByName(context, "string", "wordeditor_cancel"), new ColorDialogCancelListener(this));
		dialogBuilder.setPositiveButton(MResource.getIdByName(context, "string", "wordeditor_custom"), new CustomColorButtonListener(this));
		
		dialog = dialogBuilder.show();
		
		colorDialog.setFocusable(true);
		colorDialog.requestFocus();
		// Done after show so the buttons exist; links the picker's focus to the positive and
		// cancel buttons.
		colorDialog.setNeighbours(dialogBuilder.positiveButton, dialogBuilder.cancelButton, dialog);
	}
	public void showColorDialog()
	{

		ColorChangeListener listener = new ColorPickerModeListener(this);
		ColorPickerView.updateSizes(pickerSize);

		DialogBuilder dialogBuilder = new DialogBuilder(context);
		dialogBuilder.setCancelable(true);
		if(mode == modeFont)
			dialogBuilder.setTitle(MResource.getIdByName(context, "string", "viewer_selectfontcolor"));
		else if(mode == modeBackground)
			dialogBuilder.setTitle(MResource.getIdByName(context, "string", "viewer_selectbackgroundcolor"));
		else if(mode == modeCell)
			dialogBuilder.setTitle(MResource.getIdByName(context, "string", "viewer_selectcellcolor"));


		dialogView = View.inflate(context, MResource.getIdByName(context, "layout", "wordeditor_colordialog"), null);
		dialogBuilder.setContentView(dialogView);

		ColorPickerView colorDialog = (ColorPickerView)dialogView.findViewById(MResource.getIdByName(context, "id", "colordialog"));
		colorDialog.setColorChangedListener(listener);
		colorDialog.setColor(color);

		dialogBuilder.setNegativeButton(MResource.getIdByName(context, "string", "wordeditor_cancel"), new ColorModeCancelListener(this));

		// Only a cancel button is added; a color is chosen through the picker's listener, which
		// dismisses this dialog.
		dialog  = dialogBuilder.show();
	}	

}
