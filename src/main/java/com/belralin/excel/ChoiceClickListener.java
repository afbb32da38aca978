/*
 * Stores the clicked list index in the owning ShiftDialog's selectedIndex, which the confirm
 * listener reads.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class ChoiceClickListener implements DialogInterface.OnClickListener{
	final ShiftDialog owner;
	
	ChoiceClickListener( ShiftDialog ownerIn )
	{
		owner = ownerIn;
	}
	
	public void onClick( DialogInterface dialog, int id )
	{
		owner.selectedIndex = id;
	}
}
