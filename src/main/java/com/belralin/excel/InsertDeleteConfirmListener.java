/*
 * Runs the insert or delete the user picked in a ShiftDialog once they confirm. It reads the
 * dialog's selectedIndex, set earlier by ChoiceClickListener, and its shiftMode. It maps them to
 * one InsertDeleteChoice and passes it to a new SheetEditor as either a delete (executeEditAction)
 * or an insert (executeInsertAction). The edit works on the dialog's listener.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class InsertDeleteConfirmListener implements DialogInterface.OnClickListener {
	final ShiftDialog owner;
	
	InsertDeleteConfirmListener( ShiftDialog ownIn )
	{
		owner = ownIn;
	}
	
	public void onClick( DialogInterface dialog, int id )
	{
		SheetEditor editor = new SheetEditor( ); 
		// Marks the document modified before the switch, so the flag is set even when the index or
		// mode matches no branch and nothing is edited.
		owner.listener.viewerState.setModified( true );
		// Index 0 shifts cells left, 1 shifts cells up, 2 acts on whole rows and 3 on whole
		// columns; any other index edits nothing.
		switch ( owner.selectedIndex )
		{
		    case 0:
		    {
		    	if ( owner.shiftMode == DeleteInsertMode.EN_DELETE )
		    		editor.executeEditAction( owner.listener, InsertDeleteChoice.EN_SHIFTCELLSLEFT );
		    	else if ( owner.shiftMode == DeleteInsertMode.EN_INSERT )
		    		editor.executeInsertAction( owner.listener, InsertDeleteChoice.EN_SHIFTCELLSLEFT );
		    }
		    break;
		    case 1:
		    {
		    	if ( owner.shiftMode == DeleteInsertMode.EN_DELETE )
		    		editor.executeEditAction( owner.listener, InsertDeleteChoice.EN_SHIFTCELLSUP );
		    	else if ( owner.shiftMode == DeleteInsertMode.EN_INSERT )
		    		editor.executeInsertAction( owner.listener, InsertDeleteChoice.EN_SHIFTCELLSUP );
		    }
		    break;
		    case 2:
		    {
		    	if ( owner.shiftMode == DeleteInsertMode.EN_DELETE )
		    		editor.executeEditAction( owner.listener, InsertDeleteChoice.EN_ENTRIEROW );
		    	else if ( owner.shiftMode == DeleteInsertMode.EN_INSERT )
		    		editor.executeInsertAction( owner.listener, InsertDeleteChoice.EN_ENTRIEROW );
		    }
			break;
		    case 3:
		    {
		    	if ( owner.shiftMode == DeleteInsertMode.EN_DELETE )
		    		editor.executeEditAction( owner.listener, InsertDeleteChoice.EN_ENTRIECOLUMN );
		    	else if ( owner.shiftMode == DeleteInsertMode.EN_INSERT )
		    		editor.executeInsertAction( owner.listener, InsertDeleteChoice.EN_ENTRIECOLUMN );
		    }
			break;
		}	
	}
}
