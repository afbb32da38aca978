package com.belralin.net;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belralin.docviewer.MResource;

import java.util.ArrayList;

/** An {@link FileIcons} is used to get image icon resource by type file or folder and so on. */
public class FileIcons {
	/**
	 * Built once, on the first getIcon call. Positions must match the numbers getTypeIndex
	 * returns, so add icons only in index order.
	 */
	private static ArrayList icons = null;
/*
 * 0: folder
 * 1: doc
 * 2: excel
 * 3: ppt
 * 4: pptx
 * 5: pdf
 * 6: txt
 * 7: png
 * 8: jpg
 * 9: bmp
 * 10: emf
 * 11: wmf
 * 12: tiff
 * 13: gif
 * 14: epub
 * 15: chm
 * 16: html
 * 17: flash
 * 18: hyf
 * 19: image
 */

	/**
	 * get the type of the file
	 * @param name file name, matched by its extension
	 * @param isFolder <code>true</code> if it is a folder
	 * @return 0~19, or -1 if the type is unknown
	 */
	public static int getTypeIndex(String name, boolean isFolder){
		// The folder flag wins over the name; a null name for a non-folder gives -1.
		int index = -1;
		if (isFolder)
			index = 0;
		else if (name != null){
			// Lowercased so extensions match in any case, e.g. REPORT.PDF gives 5.
			String lowerName = name.toLowerCase();
			if (lowerName.endsWith(".pptx") || lowerName.endsWith(".potx") ||lowerName.endsWith(".potm") ||  lowerName.endsWith(".pptm"))
				index = 3;
			else if (lowerName.endsWith(".ppt") || lowerName.endsWith(".pps"))
				index = 4;
			else if(lowerName.endsWith(".doc") || lowerName.endsWith(".docx") ||lowerName.endsWith(".dotx")||
					lowerName.endsWith(".dotm") || lowerName.endsWith(".docm"))
				index = 1;
			else if (lowerName.endsWith(".xls") || lowerName.endsWith(".xlsx") || lowerName.endsWith(".xlsm") || lowerName.endsWith(".xltm"))
				index = 2;
			else if (lowerName.endsWith(".pdf"))
				index = 5;
			else if (lowerName.endsWith(".txt"))
				index = 6;
			else if (lowerName.endsWith(".swf"))
				index = 17;
			else if(lowerName.endsWith(".epub"))
				index = 14;
			else if (lowerName.endsWith(".chm"))
				index = 15;
			else if (lowerName.endsWith(".html") || lowerName.toLowerCase().endsWith(".htm"))
				index = 16;
			else if (lowerName.endsWith(".hyf"))
				index = 18;
			else if (lowerName.endsWith(".png") || lowerName.endsWith(".jpeg") || lowerName.endsWith(".jpg") || lowerName.endsWith(".bmp")
			   || lowerName.endsWith(".wbmp") || lowerName.endsWith(".emf")|| lowerName.endsWith(".wmf") || lowerName.endsWith(".tif") ||
					lowerName.endsWith(".gif"))
				index = 19;
			else
				index = -1;
		}
		return index;
	}

    /**
     * load icon
     * @param name file name
     * @param isFolder <code>isFolder</code>
     * @param context context
     * @return bitmap of icon
     */
	public static Bitmap getIcon(String name, boolean isFolder,Context context){
		// The context is used only for this first load; later calls ignore it.
		if (icons == null)
			FileIcons.loadIcons(context);
		int index = getTypeIndex(name, isFolder);
		Bitmap result = null;
		// Unknown types give -1 and a null bitmap, so callers must handle null.
		if (index >= 0)
			result = (Bitmap)icons.get(index);
		
		return result;
	}
	
	/**
	 * Each decodeResource adds exactly one entry even when it returns null, which keeps positions
	 * aligned with the indices.
	 */
	private static void loadIcons(Context context){
		Resources theRes = context.getResources();
		icons = new ArrayList();

		icons.add(BitmapFactory.decodeResource(theRes,MResource.getIdByName(context, "drawable", "folder")));//0 folder
		icons.add(BitmapFactory.decodeResource(theRes,MResource.getIdByName(context, "drawable", "doc"))); //1 doc
		icons.add(BitmapFactory.decodeResource(theRes,MResource.getIdByName(context, "drawable", "excel"))); //2 xls
		icons.add(BitmapFactory.decodeResource(theRes,MResource.getIdByName(context, "drawable", "ppt"))); //3 ppt
		icons.add(BitmapFactory.decodeResource(theRes,MResource.getIdByName(context, "drawable", "pptx"))); //4 pptx
		icons.add(BitmapFactory.decodeResource(theRes,MResource.getIdByName(context, "drawable", "pdf"))); //5 pdf
		icons.add(BitmapFactory.decodeResource(theRes,MResource.getIdByName(context, "drawable", "txt"))); //6 txt
		icons.add(BitmapFactory.decodeResource(theRes,MResource.getIdByName(context, "drawable", "png"))); //7 png
		icons.add(BitmapFactory.decodeResource(theRes,MResource.getIdByName(context, "drawable", "jpg"))); //8 jpg
		icons.add(BitmapFactory.decodeResource(theRes,MResource.getIdByName(context, "drawable", "bmp"))); //9 bmp
		icons.add(BitmapFactory.decodeResource(theRes,MResource.getIdByName(context, "drawable", "emf"))); //10 emf
		icons.add(BitmapFactory.decodeResource(theRes,MResource.getIdByName(context, "drawable", "wmf"))); //11 wmf
		icons.add(BitmapFactory.decodeResource(theRes,MResource.getIdByName(context, "drawable", "tif"))); //12 tiff
		icons.add(BitmapFactory.decodeResource(theRes,MResource.getIdByName(context, "drawable", "gif"))); //13 gif
		icons.add(BitmapFactory.decodeResource(theRes,MResource.getIdByName(context, "drawable", "epub"))); //14 epub
		icons.add(BitmapFactory.decodeResource(theRes,MResource.getIdByName(context, "drawable", "chm"))); //15 chm
		icons.add(BitmapFactory.decodeResource(theRes,MResource.getIdByName(context, "drawable", "html"))); //16 html
		icons.add(BitmapFactory.decodeResource(theRes,MResource.getIdByName(context, "drawable", "flash_icon"))); //17 flash
		icons.add(BitmapFactory.decodeResource(theRes,MResource.getIdByName(context, "drawable", "hyf"))); //18 hyf
		icons.add(BitmapFactory.decodeResource(theRes,MResource.getIdByName(context, "drawable", "image2"))); //19 image
	}
}
