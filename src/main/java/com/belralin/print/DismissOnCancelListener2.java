package com.belralin.print;

import android.content.DialogInterface;

class DismissOnCancelListener2 implements DialogInterface.OnCancelListener
{
	final EffectPanel panel;
	DismissOnCancelListener2(EffectPanel panel)
	{
	    this.panel = panel; 
	}

	/**
	 * 当取消事件时，关闭弹出框
	 */
	public void onCancel(DialogInterface dialog) 
	{
		// Closes the picker; no background choice is written to settings.
		dialog.dismiss();
	}

}
