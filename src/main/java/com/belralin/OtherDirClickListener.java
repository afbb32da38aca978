/*
 * Handles the save-as dialog's other-folder button by handing the storage root and typed name to
 * startSaveAsActivity, then hiding the keyboard and closing the dialog.
 */
package com.belralin;

import android.os.Environment;
import android.view.View;

class OtherDirClickListener implements View.OnClickListener
{
	final SaveAsDialog2 dialog;

	OtherDirClickListener(SaveAsDialog2 dialog){
		this.dialog = dialog;
	}
	@Override
	public void onClick(View view)
	{
		@SuppressWarnings("static-access")
		String spath = Environment.getExternalStorageDirectory().getAbsolutePath();
		
		// lastDirectory is static, so every later SaveAsDialog2 shown without a path starts here
		// too.
		dialog.lastDirectory = spath;
		
		String fileName = dialog.fileNameView.getText().toString();//所输入的文件名称
		
		dialog.listener.startSaveAsActivity(dialog.lastDirectory, fileName);
		dialog.hideSoftKeyboard();
		if(dialog.dialog != null)
			dialog.dialog.dismiss();
	}
}
