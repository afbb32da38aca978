/*
 * Button listener for the sheet-name error alert; a click here takes no action.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class ErrorDialogOkListener implements DialogInterface.OnClickListener {
	final SheetManager owner;
	
	ErrorDialogOkListener( SheetManager ownerIn )
	{
		owner = ownerIn;
	}
	
	public void onClick( DialogInterface idialog, int id )
	{
	}
}
