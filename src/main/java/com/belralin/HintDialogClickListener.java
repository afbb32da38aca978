/*
 * Handles the trial button of the hint dialog: it closes the dialog, sends an empty message with
 * what -5 to the stored handler, and then shows a TrialDialog built on the stored context.
 */
package com.belralin;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

class HintDialogClickListener implements DialogInterface.OnClickListener{
	private final Handler handler;
	private final Context context;
	HintDialogClickListener(Handler handler,Context context){
		this.handler=handler;
		this.context=context;
	}
	@Override
	//这里为提示窗口点击“试用”操作
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();	// 关闭提示窗口
		handler.sendEmptyMessage(-5);
		(new TrialDialog(context)).show();	// 试用是显示的提示窗口
	}

}
