/*
 * Shows a single-choice dialog asking how cells move when cells are deleted or inserted. The first
 * two choices depend on the mode, and the last two are entire row and entire column. The OK and
 * Cancel buttons and the list each get a listener object built with this instance, which can read
 * shiftMode and selectedIndex.
 */
package com.belralin.excel;

import android.app.AlertDialog;
import android.content.Context;

import com.belralin.docviewer.MResource;

public class ShiftDialog
{
	private AlertDialog.Builder builder = null;
	private AlertDialog dialog = null;
	SheetView listener = null;
	int selectedIndex = 0; // 按钮选择的索引
	private InsertDeleteChoice cancelResult = InsertDeleteChoice.EN_CANCEL;
	DeleteInsertMode shiftMode = DeleteInsertMode.EN_NO;

	public ShiftDialog(SheetView listener)
	{
		this.listener = listener;
	}

	// 显示单元格移动方式选择框
	public void showShiftDialog(Context cxt, String title,
			DeleteInsertMode shiftmode) {
		// Labels are looked up by resource name at runtime through MResource; delete mode offers
		// the two shift directions meant for deletion.
		CharSequence[] items = new CharSequence[4];
		shiftMode = shiftmode;
		if (shiftMode == DeleteInsertMode.EN_DELETE) {
			items[0] = cxt.getResources().getString(
					MResource.getIdByName(cxt, "string",
							"excel_shiftcellrightleft"));
			items[1] = cxt.getResources().getString(
					MResource.getIdByName(cxt, "string",
							"excel_shiftcellbottomtop"));
		} else {
			items[0] = cxt.getResources().getString(
					MResource.getIdByName(cxt, "string", "excel_Shiftcellsleft"));
			items[1] = cxt.getResources().getString(
					MResource.getIdByName(cxt, "string", "excel_Shiftcellsup"));
		}
		items[2] = cxt.getResources().getString(
				MResource.getIdByName(cxt, "string", "excel_Entrierow"));
		items[3] = cxt.getResources().getString(
				MResource.getIdByName(cxt, "string", "excel_Entriecolumn"));
		builder = new AlertDialog.Builder(cxt)
				.setTitle(title)
				.setPositiveButton(
						MResource.getIdByName(cxt, "string", "alert_dialog_ok"),
						new InsertDeleteConfirmListener(this))
				.setNegativeButton(
						MResource.getIdByName(cxt, "string",
								"alert_dialog_cancel"),
						new CancelClickListener2(this));
		// Item 0 starts checked, matching the initial selectedIndex of 0.
		builder.setSingleChoiceItems(items, 0, new ChoiceClickListener(this));
		builder.show();
	}
}
