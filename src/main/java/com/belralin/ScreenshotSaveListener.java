/*
 * Receives the path chosen for a screenshot through PathChangedListener, makes sure it ends in png
 * or jpg, writes the cached bitmap there as PNG, then marks ScreenShot busy, finishes it and shows
 * the save_successed toast.
 */
package com.belralin;

import android.graphics.Bitmap;

import com.belralin.docviewer.MResource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class ScreenshotSaveListener implements PathChangedListener
{
	final ScreenShot screenShot;

	ScreenshotSaveListener(ScreenShot screenShot){
		this.screenShot = screenShot;
	}

	@Override
	public void pathChangedListener(String path)
	{	
		// name.jpg and name.PNG are kept, name.txt becomes name.txt.png, and a path with no dot
		// gets .png; a .jpg name still receives PNG data.
		boolean hasExtension = path.contains(".");
		if (hasExtension) {
			String ext= path.substring(path.lastIndexOf(".")+1);
			if (ext != null) {
				if (!ext.equalsIgnoreCase("png")&&!ext.equalsIgnoreCase("jpg")) {
					path=path+".png";
				}
			}else{
				path=null;
			}
		}else{
			path=path+".png";
		}

		if(path != null)
		{
			// The bitmap comes from MyApplication.getCachedBitmap, the same source
			// SaveToPathListener writes from.
			Bitmap bitmap = ((MyApplication) screenShot.getApplication()).getCachedBitmap();
			FileOutputStream fo = null;
			try{
				File screenShotFile = new File(path);
				fo 	= new FileOutputStream(screenShotFile);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fo);
			}catch(FileNotFoundException e){
				// An unopenable file returns early, so the activity stays open and no toast
				// appears.
				e.printStackTrace();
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
		else
		{
			screenShot.saveBitmap(screenShot);
		}
		
		// isBusy makes a later tap on the save button finish the activity instead of saving again.
		screenShot.isBusy = true;
		screenShot.finish();
		ToastHelper.getInstance(screenShot).showRes(MResource.getIdByName(screenShot.context, "string", "save_successed"));
	}
}
