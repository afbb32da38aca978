package com.belralin.excel;

import android.content.DialogInterface;

/**
 * 对话框中"Cancel"按钮的监听事件
 * 
 * 相当于消息的一个响应函数。
 * 
 ******************************************************************************/
class GoToCellCancelListener implements DialogInterface.OnClickListener {
	/** 上面一层的弹出对话框 */
	final GoToCellDialog dialog;

	/**
	 * 构造函数
	 * 
	 * @param obj
	 *            上面一层的弹出对话框
	 */
	GoToCellCancelListener(GoToCellDialog obj) {
		dialog = obj;
	}

	/**
	 * 响应函数
	 * 
	 * <p>
	 * 功能：响应对话框中 “Cancel” 按钮的事件，关闭对话框
	 */
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {

		// Only closes the dialog. onRowChosen is never called.
		dialogInterface.dismiss();
	}

}
