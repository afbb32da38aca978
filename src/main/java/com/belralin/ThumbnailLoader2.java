/*
 * Background thread that decodes a downsampled bitmap of one image in SaveAsFile.mDir. It posts
 * the bitmap with the target ImageView to SaveAsFile.mHandler as a what-0 message. It clears
 * imageThreadFlog when it starts, and ImageHandler sets the flag again on the message.
 */
package com.belralin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

class ThumbnailLoader2 extends Thread {
	final SaveAsFile saveAsFile;
	String fileName;
	ImageView imageView;
	final private int thumbSize = 200;
	private String filePath;
	private BitmapFactory.Options options;
	private FileInputStream fis;

	public ThumbnailLoader2(SaveAsFile saveAsFile, String _fileName, ImageView iv) {
		this.saveAsFile = saveAsFile;
		fileName = _fileName;
		imageView = iv;
	}

	@Override
	public void run() {
		if (saveAsFile.imageThreadFlog) {
			saveAsFile.imageThreadFlog = false;
		}
		List<Object> myList = null;
		try {
			File thumb = new File(saveAsFile.mDir, fileName);

			filePath = thumb.getAbsolutePath();
			// Opening the stream makes a missing file throw FileNotFoundException, which leaves
			// myList null.
			fis = new FileInputStream(filePath);
			options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

			Boolean scaleByHeight = Math.abs(options.outHeight - thumbSize) >= Math
					.abs(options.outWidth - 20);
			// Large images decode at a power-of-two fraction. For example, width 1000 and height
			// 750 give scaleByHeight false, then 1000/200 = 5, then inSampleSize 4. A dimension
			// below 200 gives 0, which BitmapFactory treats as 1.
			if (options.outHeight * options.outWidth * 2 >= 80000) {
				double sampleSize = scaleByHeight ? options.outHeight
						/ thumbSize : options.outWidth / thumbSize;
				options.inSampleSize = (int) Math.pow(2d,
						Math.floor(Math.log(sampleSize) / Math.log(2d)));
			}
			options.inJustDecodeBounds = false;

			myList = new ArrayList<Object>();

			// decodeFile returns null instead of throwing on data it cannot decode, so the list
			// may carry a null bitmap.
			bitmap = BitmapFactory.decodeFile(filePath, options);
			myList.add(bitmap);
			myList.add(imageView);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// The message is sent even after a failure, so the handler always resets the flag.
		Message msg = new Message();
		msg.what = 0;
		msg.obj = myList;
		saveAsFile.mHandler.sendMessage(msg);

		super.run();
	}

}
