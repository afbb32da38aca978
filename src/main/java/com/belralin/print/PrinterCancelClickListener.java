/*
 * Cancel on the basic tab calls exitSketch with false and closes the dialog without saving common.
 */
package com.belralin.print;

import android.view.View;

class PrinterCancelClickListener implements View.OnClickListener
{
	final PrinterBasicTab tab;
	PrinterCancelClickListener(PrinterBasicTab tab)
	{
	  this.tab = tab; 
	}

	public void onClick(View v)
	{
		tab.tab3Controller.exitSketch(false);
		tab.dialog.dismiss();
	}

}
