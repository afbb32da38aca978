/*
 * Receives thumbnails from ThumbnailLoader2 on this handler's thread and puts each bitmap into its
 * ImageView.
 */
package com.belralin;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.List;

/**
 * 通知图片加载完成
 */
	class  ImageHandler extends Handler
	{
		final SaveAsFile saveAsFile;

		ImageHandler(SaveAsFile saveAsFile)
		{
			this.saveAsFile = saveAsFile;
		}

		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) 
		{
			switch (msg.what) 
			{
				case 0:
					List<Object> myList = null;
					myList = (List<Object>) msg.obj;
					if(myList != null)
					{
						Bitmap bitmap = (Bitmap)myList.get(0);				
						ImageView iv = (ImageView)myList.get(1);
						iv.setImageBitmap(bitmap);
					}
					// Set even when the list is null, so a failed load still lets FileListAdapter
					// start the next loader.
					saveAsFile.imageThreadFlog = true;
					break;			
			} 

		}
	}
