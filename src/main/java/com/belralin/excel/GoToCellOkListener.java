/*
 * Handles OK in the go-to dialog by checking the typed row against the dialog's maxRow. A valid
 * row is passed to the callback; otherwise the dialog is reopened in error mode.
 */
package com.belralin.excel;

import android.content.DialogInterface;

import com.belralin.ToastHelper;
import com.belralin.docviewer.MResource;

/**
 * 对话框中"OK"按钮的监听事件
 * 
 * 相当于消息的一个响应函数。
 * 
 ******************************************************************************/
class GoToCellOkListener implements DialogInterface.OnClickListener {
	/** 上面一层的弹出对话框 */
	final GoToCellDialog dialog;

	/**
	 * 构造函数
	 * 
	 * @param obj
	 *            上面一层的弹出对话框
	 */
	GoToCellOkListener(GoToCellDialog obj) {
		dialog = obj;
	}

	/**
	 * 响应事件
	 * 
	 * <p>
	 * 功能：响应对话框中 “OK” 按钮的事件<br>
	 * 调用回调函数
	 */
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		String strText = dialog.input.getText().toString();
		// Empty input only shows a toast; dismiss is not called in that branch.
		if (strText.length() > 0) {
			// The text must be numeric and shorter than five characters; with maxRow 100, "120"
			// passes this check but fails the bound below and reopens with an error.
			if (strText.length() < 5 && CellAddressUtils.isNumeric(strText)) {
				Integer row = new Integer(strText);
				if (row.intValue() <= dialog.maxRow)
					dialog.callback.onRowChosen(row);
				else
					dialog.showDialog(true, strText);
			} else {
				dialog.showDialog(true, strText);
			}
			dialogInterface.dismiss();// 隐藏dialog
		} else {
			ToastHelper.getInstance(dialog.context).showRes(MResource.getIdByName(dialog.context, "string", "intput_null"));
		}
	}

}
