/*
 * Opens a SaveAsDialog with the argument 1, seeded with the last split file name and the source
 * path; a chosen path comes back through pathListener.
 */
package com.belralin;

import android.view.View;

class SelectButtonListener implements View.OnClickListener{
	
	final ConvertDialog dialog;

	SelectButtonListener(ConvertDialog dialog){
		this.dialog=dialog;
	}
	
	@Override
	public void onClick(View v) {
		
		dialog.saveAsDialog = new SaveAsDialog(dialog.context, 1,
				dialog.pathListener, dialog.targetFileName, dialog.sourceFilename);
		
		dialog.saveAsDialog.showDialog();	
	}

}
