/*
 * Handles the confirm button of the folder-name dialog of SaveAsFile. It reads the typed name and
 * rejects an empty name, forbidden characters or an existing folder with a toast. Otherwise it
 * creates the folder with mkdir and refreshes the listing of SaveAsFile.mDir.
 */
package com.belralin;

import android.content.DialogInterface;
import android.widget.EditText;

import com.belralin.docviewer.MResource;

import java.io.File;

class CreateFolderListener implements DialogInterface.OnClickListener {

    	final SaveAsFile saveAsFile;

    	CreateFolderListener(SaveAsFile saveAsFile) {
    		this.saveAsFile = saveAsFile;
    	}

    	@Override
    	public void onClick(DialogInterface dialog, int which) {
    		dialog.dismiss();
    	
			EditText editValue =  (EditText)saveAsFile.view.findViewById(MResource.getIdByName(saveAsFile.mcontext, "id", "EditTextPos"));
			
			String folderName = editValue.getText().toString();
			// Only trailing spaces are stripped, so "  " counts as empty while " a" keeps its
			// leading space. An empty name reopens the dialog through insertSheetDlg.
			while(folderName.endsWith(" "))
			{
				folderName = folderName.substring(0, folderName.length()-1);
			}
			
			if(folderName.length() == 0)
			{	
				editValue.setText("");
				saveAsFile.insertSheetDlg();
				ToastHelper.getInstance(saveAsFile).showRes(MResource.getIdByName(saveAsFile.mcontext, "string", "empty_folder_name"));
				
				return;
			}
			
			boolean filterFlog = true;
			// A name containing any one of these characters is rejected with a toast, and the
			// field is cleared.
			CharSequence[] filterStr = {"?", "\\", "/", "*", "\"", ":",
				      "<",  ">",  "|"};
			for(int i = 0; i < filterStr.length; i ++)
			{
				if(folderName.contains(filterStr[i]))
				{
					filterFlog = false;
					break;
				}
			}
			
			String newPath = saveAsFile.mDir + "/" + editValue.getText().toString();
			File newFolder = new File(newPath);
			if(!filterFlog)
			{
				saveAsFile.showToast(MResource.getIdByName(saveAsFile.mcontext, "string", "Alert_Dialog_illegal_symbol"));
				editValue.setText("");
				return;
			}
			if(newFolder.exists())
			{
				editValue.setText("");
				ToastHelper.getInstance(saveAsFile).showRes(MResource.getIdByName(saveAsFile.mcontext, "string", "empty_folder_name"));
				return;
			}
			else if(!newFolder.exists())
			{
				if(!newFolder.mkdir())
				{
					ToastHelper.getInstance(saveAsFile).showRes(MResource.getIdByName(saveAsFile.mcontext, "string", "empty_folder_name"));
					editValue.setText("");
					return;
				}
			}
			
			// Only a successful mkdir reaches this refresh, which reloads the list so the new
			// folder shows.
			saveAsFile.updateFileList(saveAsFile.mDir);
		}
		
    }
