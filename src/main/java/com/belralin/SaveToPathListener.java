/*
 * Confirm handler that writes the screenshot to a given path or through ScreenShot.saveBitmap,
 * then closes the activity. With a path, the bitmap cached in MyApplication is written as PNG into
 * that file; without one, a null result from saveBitmap stops before finishing.
 */
package com.belralin;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.belralin.docviewer.MResource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class SaveToPathListener implements DialogInterface.OnClickListener {

	private final String path;
	final ScreenShot screenShot;

	SaveToPathListener(ScreenShot screenShot,String path){
		this.screenShot = screenShot;
	    this.path = path;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		if(path != null)
		{
			Bitmap bitmap = ((MyApplication) screenShot.getApplication()).getCachedBitmap();
			FileOutputStream fo = null;
			try{
				File screenShotFile = new File(path);
				fo 	= new FileOutputStream(screenShotFile);
				// The PNG encoder ignores the quality value 100, and the stream is closed in
				// finally whether or not compress completes.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fo);
			}catch(FileNotFoundException e){
				// A file that cannot be opened closes the dialog and returns, so the activity
				// stays open and no toast appears.
				e.printStackTrace();
				dialog.dismiss();
				return;
			}finally{
				if(fo != null){
					try{
						fo.close();
					}catch(IOException e){
						e.printStackTrace();
					}
				}
			}
		}
		else if (screenShot.saveBitmap(screenShot) == null)
		{
			dialog.dismiss();
			return;
		}
		dialog.dismiss();
		// isBusy is set before finish, so a further tap on the save button only finishes instead
		// of saving again.
		screenShot.isBusy = true;
		screenShot.finish();
		ToastHelper.getInstance(screenShot).showRes(MResource.getIdByName(screenShot.context, "string", "save_successed"));
	}
}
