/*
 * The Default button on the basic tab hands the whole reset to PrinterBasicTab.resetToDefaults.
 */
package com.belralin.print;

import android.view.View;

class PrinterReloadClickListener implements View.OnClickListener
{
	final PrinterBasicTab tab;
	PrinterReloadClickListener (PrinterBasicTab tab)
	{
	  this.tab = tab; 
	}

	/**
	 * 点击Default时，重新加载打印配置参数
	 * @param v 
	 */
	public void onClick(View v) 
	{	
		tab.resetToDefaults();	
	}

}
