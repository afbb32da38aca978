/*
 * Checks the name typed into SaveAsDialog2 when OK is pressed. A name with leading spaces, a
 * reserved character or no text reopens a fresh SaveAsDialog2 with a warning code; a valid name is
 * joined to the shown folder and passed to saveAsed if the whole path is under 128 characters. The
 * current dialog is closed in every case.
 */
package com.belralin;

import android.content.DialogInterface;
import android.widget.Toast;

import com.belralin.docviewer.MResource;

class SaveAsConfirmListener implements DialogInterface.OnClickListener
{
	final SaveAsDialog2 dialog;

	SaveAsConfirmListener(SaveAsDialog2 dialog){
		this.dialog = dialog;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		String fileName = this.dialog.fileNameView.getText().toString();//所输入的文件名称
		if(fileName.length() > 0)
		{
			fileName = fileName.replace("\n", " ");
		}
		String fileName2="";
		boolean isStartsNotSpace = this.dialog.startsWithoutSpace(fileName);
		if(isStartsNotSpace){
			String [] rOStrings = new String[]{ "?","\\","/", "*",  "\"", ":",
					"<",">", "|","\t"};
			boolean isvalid = true;
			// i runs 0 to 9 to cover exactly the ten entries of rOStrings, stopping at the first
			// one found in the name.
			for (int i = 0; i <= 9; i++) {
				isvalid = !fileName.contains(rOStrings[i]);
				if (!isvalid) {
					break;
				}
			}
			// Empty text gets here because startsWithoutSpace returns true for it; both failures
			// reopen with code 5, which shows the illegal-symbol hint and selects the name.
			if (!isvalid || fileName.length() == 0) {
				new SaveAsDialog2(this.dialog.context, this.dialog.listener,this.dialog.extension).showSaveAsDialog(
					this.dialog.lastDirectory, fileName, 5);
			}else{
				String path1 = this.dialog.pathView.getText().toString();
				// A dot in the shown path means a file name sits at its end and is cut off;
				// /sdcard/Docs/old.png with name new gives /sdcard/Docs/new, the typed name used
				// as is.
				if(path1.contains(".")){
					path1= path1.substring(0, path1.lastIndexOf("/"));
					}
				fileName2 = path1+ "/" + fileName;
			// The limit counts the full path: a 100-character folder leaves room for a
			// 26-character name (100 + 1 + 26 = 127).
			if(fileName2.length() <  128 ) {
				this.dialog.listener.saveAsed(fileName2);
			} else {
				Toast.makeText(this.dialog.context, MResource.getIdByName(this.dialog.context, "string", "file_path_too_long"), 2000).show();
			}
			}
		}else if(!isStartsNotSpace){
			// Leading spaces are stripped and the dialog reopened with code -1, which shows the
			// invalid-name hint with the trimmed name filled in.
			fileName=this.dialog.trimLeadingSpaces(fileName);
			/*remove empty space from filename and rewrite the dialog*/
			new SaveAsDialog2(this.dialog.context, this.dialog.listener,this.dialog.extension).showSaveAsDialog(
					this.dialog.lastDirectory, fileName, -1);
		}
			
		
		this.dialog.hideSoftKeyboard();
		dialog.dismiss();
	}
}
