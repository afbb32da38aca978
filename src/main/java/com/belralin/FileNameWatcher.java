/*
 * Keeps SaveAsDialog2's path line in step with the name being typed: after each edit it rebuilds
 * the path as folder, slash, name and the dialog's extension, and while typing it warns once the
 * text reaches 32 characters.
 */
package com.belralin;

import android.text.Editable;
import android.text.TextWatcher;

import java.io.File;

class FileNameWatcher implements TextWatcher {
	  final SaveAsDialog2 dialog;

	  FileNameWatcher(SaveAsDialog2 dialog2){
		dialog = dialog2;
	  }

      public void onTextChanged(CharSequence s, int start,int before, int count)
	  {
		// The edit box has a 32-character LengthFilter, so this fires only at the limit, on every
		// change made there.
		if(s.length() >=32)
		{
			dialog.showNameTooLongToast();
		}
	  }
		
	  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	  
	  public void afterTextChanged(Editable fileNameToEditAble)
	  {
		String fileName = fileNameToEditAble.toString();
		
		String path 	= dialog.pathView.getText().toString();
		File directory 	= new File(path);
		boolean isExist	= directory.exists();
		boolean isDir = false;
		if(isExist){
			isDir = directory.isDirectory();
		}
		
		// An existing directory, or a path with no dot, is taken as the folder; e.g. /sdcard/Docs
		// with name a and extension .png becomes /sdcard/Docs/a.png.
		if(isDir || !path.contains(".")){
			//path存在，是目录形式；或者path本身就不是文件形式，不包括‘.’
			dialog.pathView.setText(path+ "/" +fileName + dialog.extension);
		}
		else{	
			//path不是已存在的目录，且包含‘.’
			path= path.substring(0, path.lastIndexOf("/"));
			// path now ends before its last slash, dropping the file name shown earlier:
			// /sdcard/Docs/a.png with name ab becomes /sdcard/Docs/ab.png, and an empty name
			// leaves /sdcard/Docs.
			if(fileName.toString().equals(""))
			   dialog.pathView.setText(path);
			else
				dialog.pathView.setText(path+ "/" +fileName + dialog.extension);
		}
	  }
	  
  }
