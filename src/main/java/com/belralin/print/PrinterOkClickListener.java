/*
 * OK on the basic tab calls exitSketch(true), then persists common with saveDefaults, then
 * dismisses the dialog, in the same order as the effect panel's OK handler.
 */
package com.belralin.print;

import android.view.View;

class PrinterOkClickListener implements View.OnClickListener
{
	final PrinterBasicTab tab;
	PrinterOkClickListener(PrinterBasicTab tab)
	{
	  this.tab = tab; 
	}

	/**
	 * 点击OK时，保存打印配置参数
	 * @param v //onClick View事件
	 */
	public void onClick(View v) 
	{	
		tab.tab3Controller.exitSketch(true);
		tab.common.saveDefaults();
		tab.dialog.dismiss();	
	}

}
