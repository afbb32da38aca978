/*
 * Dialog button listener that keeps its ShiftDialog; a click here takes no action.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class CancelClickListener2 implements DialogInterface.OnClickListener {
	final ShiftDialog owner;
	
	CancelClickListener2( ShiftDialog ownerIn )
	{
		this.owner = ownerIn;
	}
	
	public void onClick( DialogInterface dialog, int id )
	{
	}
}
