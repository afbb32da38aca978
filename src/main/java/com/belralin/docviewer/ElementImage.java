/*
 * Represents one image placed on a document page: its source file (optionally a byte range inside
 * it), its display rectangle, crop fractions, rotation, flips and an optional mask. setall must
 * run first, since it sets filename, softname and placement, and setPDFImageInfo then edits those
 * names. Every draw call re-reads the bytes from disk. It merges a soft mask when one is present,
 * picks a sample size, decodes through makeBitmap, then clips, crops, rotates and mirrors before
 * drawing; if the bytes can't be read it draws a lost-image icon instead. The static mOpt, mCancel
 * and mRect are shared by all instances: setExit cancels a running decode through mOpt, and setall
 * resets both for the next load. isHitImage records the selection that getSelectedImagePath and
 * getSelectImageSize read, and clear drops it.
 */
package com.belralin.docviewer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.belralin.DebugLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

public class ElementImage extends HVElement{
	/**
	 * Sentinel for computeSampleSize meaning "no limit" for minSideLength or maxNumOfPixels.
	 */
	private static final int UNCONSTRAINED = -1;
	/**
	 * Compared with imageMask in draw: this value makes draw merge the softname file into the
	 * alpha channel before decoding.
	 */
	private static final int SOFTMASK = 2;
	/**
	 * Compared with imageMask in draw: this value makes draw set a MULTIPLY transfer mode on the
	 * paint after the bitmap is drawn.
	 */
	private static final int IMAGEMASK = 1;
	/**
	 * Byte range of the image inside filename; readSrcDataFromfile reads the whole file when
	 * length is 0.
	 */
	private int offset = 0;
	private int length = 0;
	/**
	 * When positive, setPDFImageInfo renames filename, and together with a positive length it
	 * makes getSelectedImagePath extract the range to its own file.
	 */
	private int pagenum = 0;
	private int masknum = 0;
	private int maskoffset = 0;
	private int masklength = 0;
	/**
	 * Chooses the extension in getTempFileName: 1 to 6 map to jpg, bmp, png, gif, wmf, emf, and
	 * any other value gives no extension.
	 */
	private int imagetype = 0;
	
	private static final String TAG = "ElementImage";
	
	/**
	 * Written by DecodeBitmapThread and setBitmap and set to null at the end of draw; draw decodes
	 * its own bitmap on every call rather than reading this field.
	 */
	Bitmap mbitmap;
	
	public String filename;
	public int mnameLength;
	public float xbgnLoc;
	public float ybgnLoc;
	public float disWidth;
	public float disHeight;
	public int picWidth;
	public int picHeight;
	/**
	 * Degrees; draw applies it as canvas.rotate(-rotation) about the bottom-left corner of the
	 * draw rectangle.
	 */
	public int rotation;
	public int xemfwmfOrgPoint;
	public int yemfwmfOrgPoint;
	protected boolean mhasSelection;
	public int imageMask;		//是否含有图片模板信息
	public String softname;		//模板信息名
	
	//officecrop
	public float shpwbottom = 0f;
	/**
	 * The four shpw fields are fractions of the source size cropped from each side. Any positive
	 * value makes draw clip to the display rectangle and enlarge the draw rectangle through
	 * adjustImageRect.
	 */
	public float shpwleft = 0f;
	public float shpwright = 0f;
	public float shpwtop = 0f;
	/**
	 * Adds one more vertical mirror in draw, whatever the signs of disWidth and disHeight are.
	 */
	public boolean type3 = false;
	
	//以下属性用于尺寸动画
	public float rotateDegree = 0f;			//旋转角度
	/**
	 * The rotate fields hold the axis-aligned box of the element turned by rotateDegree about its
	 * centre, as computed by setRotateDatas; draw itself uses only rotateDegree.
	 */
	public float rotateXLoc;				//起始x
	public float rotateYLoc;				//起始y
	public float rotateDisWidth;			//宽度
	public float rotateDisHeight;			//高度
	
	public ElementImage(){
		objType = 5;
		mhasSelection = false;
	}
	
	/**
	 * Copying mOpt into a local keeps the null check and the cancel call on the same object even
	 * if another thread replaces mOpt meanwhile. mCancel stays true until the next setall clears
	 * it and installs fresh options, so later decodes don't start from the cancelled object.
	 */
	public static void setExit(boolean exit){
		BitmapFactory.Options t_opt = mOpt;
		mCancel=exit;
	    if(exit){
	  	  if(t_opt != null){
	  		t_opt.requestCancelDecode();
	  	  }
	    }
	}
	/**
	 * 异步线程解图片
	 */
	class DecodeBitmapThread extends Thread{
		private final String TAG = "DecodeBitmapThread";
		private byte[] buf = null;
		private int minSideLength;
		private int maxNumOfPixels;
		
		public DecodeBitmapThread(byte[] buf, int minSideLength, int maxNumOfPixels, BitmapFactory.Options options){
			this.buf = buf;
			this.minSideLength = minSideLength;
			this.maxNumOfPixels = maxNumOfPixels;
			
		}
		
		/**
		 * Decodes buf through makeBitmap with the shared options, writes the result to a temporary
		 * JPEG at quality 100, frees it, and then, unless cancelled, decodes that file again at
		 * sample size 1. Any error leaves mbitmap null.
		 */
		@Override
		public synchronized void run(){
			Bitmap bitmap = null;
			BitmapFactory.Options bitmapOption = mOpt;
			
			DebugLog.log(TAG, "Decoding in thread!");
			// Putting the new options into mOpt lets setExit cancel this decode.
			if(bitmapOption == null){
				bitmapOption = new BitmapFactory.Options();
				mOpt = bitmapOption;
			}
			bitmapOption.inSampleSize = 4;
			bitmap = makeBitmap(buf, minSideLength, maxNumOfPixels, bitmapOption);
			DebugLog.log(TAG, "makeBitmap done!");
			
			if(bitmap != null){
				try
				{
					String fileName = "/sdcard/.officeeditor/tmp_tmp.jpg";
					File file = new File(fileName);
					FileOutputStream fileOutPutStream = new FileOutputStream(file);
					if(fileOutPutStream != null){
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutPutStream);
						fileOutPutStream.close();
					}
					// The first bitmap is freed before the second decode so that both never need
					// memory at the same time.
					bitmap.recycle();
					bitmap = null;
					System.gc();
					DebugLog.log(TAG, "compress done!");
					
					// A cancel that arrives after this check can still stop the decode through
					// requestCancelDecode on the same shared options.
					if(!mCancel){
						bitmapOption.inSampleSize = 1;
						bitmap = BitmapManager.instance().decodeFile(file, bitmapOption);
						DebugLog.log(TAG, "decodeByteArray done!");
					}
				} catch (OutOfMemoryError error) {
					DebugLog.error(TAG, error.getMessage());
					if(bitmap != null){
						bitmap.recycle();
					}
					bitmap = null;
				} catch (Exception e) {
					DebugLog.error(TAG, e.getMessage());
					if(bitmap != null){
						bitmap.recycle();
					}
					bitmap = null;
				} 
			}
			// Assigned on success and failure alike, so a failed decode also clears any earlier
			// bitmap.
			mbitmap = bitmap;
		}
	}
	
	// Compute the sample size as a function of minSideLength
	// and maxNumOfPixels.
	// minSideLength is used to specify that minimal width or height of a
	// bitmap.
	// maxNumOfPixels is used to specify the maximal size in pixels that is
	// tolerable in terms of memory usage.
	//
	// The function returns a sample size based on the constraints.
	// Both size and minSideLength can be passed in as UNCONSTRAINED,
	// which indicates no care of the corresponding constraint.
	// The functions prefers returning a sample size that
	// generates a smaller bitmap, unless minSideLength = UNCONSTRAINED.
	//
	// Also, the function rounds up the sample size to a power of 2 or multiple
	// of 8 because BitmapFactory only honors sample size this way.
	// For example, BitmapFactory downsamples an image by 2 even though the
	// request is 3. So we round up the sample size to avoid OOM.
	public static int computeSampleSize(
			BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		int initialSize = computeInitialSampleSize(
				options, minSideLength, maxNumOfPixels);

		int roundedSize;
		// Worked values: initialSize 3 becomes 4, 5 becomes 8, 8 stays 8, 9 becomes (9+7)/8*8 =
		// 16, and 20 becomes 24.
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;
	}

	private static int computeInitialSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		// lowerBound is the smallest factor that keeps the pixel count within maxNumOfPixels.
		// upperBound is the largest factor that keeps both sides at least minSideLength, and is
		// 128 when that side is unconstrained. Example: 4000x3000 with a budget of 0x200000 gives
		// ceil(sqrt(12,000,000 / 2,097,152)) = ceil(2.39) = 3, which computeSampleSize rounds to
		// 4.
		double t_w = options.outWidth;
		double t_h = options.outHeight;
		
		int lowerBound = (maxNumOfPixels == UNCONSTRAINED) ? 1 :
			(int) Math.ceil(Math.sqrt((t_w * t_h) / maxNumOfPixels));

		int upperBound;
		if (minSideLength == UNCONSTRAINED) {
			upperBound = 128;
		} else {
			upperBound = (int) Math.min(Math.floor(t_w / minSideLength), 
								  Math.floor(t_h / minSideLength));
		}
		
		// When the two limits conflict, the memory limit wins.
		if (upperBound < lowerBound) {
			return lowerBound;
		}

		if ((maxNumOfPixels == UNCONSTRAINED) &&
			(minSideLength == UNCONSTRAINED)) {
			return 1;
		} else if (minSideLength == UNCONSTRAINED) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}
	
	public void setBitmap(Bitmap bitmap){
		mbitmap = bitmap;
	}
	
	/**
	 * Requires setall to have run, because filename and softname are dereferenced here. For a
	 * positive pagenum, everything after the last dot is replaced by "img" plus the page number,
	 * so "doc.pdf" with page 3 becomes "doc.img3". A name with no dot gives lastIndexOf -1 and
	 * ends up as just "img3". The mask name gets the same "img"+pagenum suffix.
	 */
	public void setPDFImageInfo(int offset, int length, int pagenum, int maskoffset, int masklength
			, int masknum, int imagetipe)
	{
		this.offset = offset;
		this.length = length;
		this.pagenum = pagenum;
		this.maskoffset = maskoffset;
		this.masklength = masklength;
		this.masknum = masknum;
		this.imagetype = imagetipe;
		
		if(pagenum > 0){
			int index = filename.lastIndexOf('.');
			filename = filename.substring(0, index + 1);
			filename = filename + "img" + String.valueOf(pagenum);
		}
		
		if(masknum > 0){
			int index = softname.lastIndexOf('.');
			softname = softname.substring(0, index + 1);
			softname = softname + "img" + String.valueOf(pagenum);
		}
	}
	
	public void setOfficecrop(float shpwtop,float shpwleft,float shpwbottom,float shpwright){
		this.shpwtop = shpwtop;
		this.shpwleft = shpwleft;
		this.shpwbottom = shpwbottom;
		this.shpwright = shpwright;
	}
	
	/**
	 * The names are built with new String(byte[]), which uses the platform default charset. If an
	 * earlier setExit cancelled decoding, this clears the flag and replaces the shared options. It
	 * finishes with setRotateDatas(0) so the rotate fields start equal to the placement.
	 */
	public void setall(byte[] filename_,byte[] softname_,int nameLength,float xbgnLoc_,float ybgnLoc_,float disWidth_,float disHeight_,
			int picWidth_,int picHeight_,int rotation_,int xemfwmfOrgPoint_,int yemfwmfOrgPoint_,int imageMask_
			,boolean type3_){
		filename = new String(filename_);
		softname = new String(softname_);
		mnameLength = nameLength;
		xbgnLoc = xbgnLoc_;
		ybgnLoc = ybgnLoc_;
		disWidth = disWidth_;
		disHeight = disHeight_;
		picWidth = picWidth_;
		picHeight = picHeight_;
		rotation = rotation_;
		xemfwmfOrgPoint = xemfwmfOrgPoint_;
		yemfwmfOrgPoint = yemfwmfOrgPoint_;
		imageMask = imageMask_;
		type3 = type3_;
		if(mCancel){
			mCancel=false;
			mOpt = null;
			mOpt = new BitmapFactory.Options();
		}
		
		setRotateDatas(0f);
	}

	/**
	 * Returns 2 while y lies above the bottom edge, using the absolute height so that a flipped
	 * image counts its full extent, and 3 otherwise.
	 */
	@Override
	public int getRelativeOffsetV(int y){
		if(ybgnLoc +Math.abs(disHeight) > y){
			return 2;
		}
		return 3;
	}
	
	/**
	 * The rectangle uses the signed sizes, so a negative disWidth or disHeight makes it empty and
	 * RectF.contains then returns false. The result is also stored as the selection state.
	 */
	public boolean isHitImage(PointF point)
	{
		RectF hitRect = new RectF(xbgnLoc, ybgnLoc, xbgnLoc + disWidth, ybgnLoc + disHeight);
		mhasSelection = hitRect.contains(point.x, point.y);
		
		return mhasSelection;
	}
	
	@Override
	public void clear()
	{
		mhasSelection = false;
	}
	
	/**
	 * Returns null when nothing is selected. For an embedded range, the bytes are copied once to a
	 * sibling file and the existing file is reused afterwards. Example: filename "doc.img3",
	 * offset 1200 and imagetype 1 give "doc" + "31200.jpg" = "doc31200.jpg".
	 */
	public String getSelectedImagePath()
	{
		String path = null;
		if (mhasSelection)
		{
			path = filename;
			if (pagenum > 0 && length > 0)
			{
				int index = filename.lastIndexOf('.');
				path = filename.substring(0, index);
				path = path + getTempFileName();
				
				File file = new File(path);
				if (!file.exists())
				{
					byte[] content = readSrcDataFromfile(filename, offset, length);
					writeSrcDataFromfile(path, content);
				}
			}
		}
		
		return path;
	}
	
	/**
	 * size must have room for two entries; it receives zeros when the image is not selected.
	 */
	public void getSelectImageSize(float[] size)
	{
		if (mhasSelection)
		{
			size[0] = disWidth;
			size[1] = disHeight;
		}
		else
		{
			size[0] = 0;
			size[1] = 0;
		}
	}
	
	/**
	 * Page number and offset are concatenated as decimal digits with no separator, then the
	 * extension chosen by imagetype is appended.
	 */
	private String getTempFileName()
	{
		String name = String.valueOf(pagenum) + String.valueOf(offset);
		switch (imagetype) {
		case 1:
			name += new StringBuffer(".jpg");
			break;
		case 2:
			name += new StringBuffer(".bmp");
			break;
		case 3:
			name += new StringBuffer(".png");
			break;
		case 4:
			name += new StringBuffer(".gif");
			break;
		case 5:
			name += new StringBuffer(".wmf");
			break;
		case 6:
			name += new StringBuffer(".emf");
			break;
		default:
			break;
		}
		
		return name;
	}
	
	/**
	 * Returns null only when the file can't be opened. With length 0 it allocates file.length()
	 * bytes and reads from the start; otherwise it skips offset bytes and reads length bytes.
	 */
	private byte[] readSrcDataFromfile(String imagepath, int offset, int length)
	{
		byte[] data = null;
		File file = new File(imagepath);
	    InputStream is = null;
	    try {
			is = new FileInputStream(file);
		} catch (FileNotFoundException e) 
		{
			e.printStackTrace();
			return data;
		}
	    
	    if (length == 0)
	    {
		    data = new byte[(int)file.length()];

		    try {
				is.read(data, 0, data.length);
			} catch (IOException e) {
				e.printStackTrace();
				return data;
			}
		    
	    }
	    else
	    {
	    	data = new byte[length];
	    	try {
				is.skip(offset);
				is.read(data, 0, data.length);
	    	} catch (IOException e) {
				e.printStackTrace();
				return data;
			}
	    }
	    
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return data;
	}
	
	/**
	 * Writes data to imagepath, replacing any existing content.
	 */
	private void testSavefile(String imagepath, byte[] data)
	{
		File file = new File(imagepath);
		FileOutputStream out;
		try {
			out = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			out = null;
		}
		try {
			out.write(data);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Overwrites imagepath. Failures are only printed, so getSelectedImagePath still returns the
	 * path after a failed write.
	 */
	private void writeSrcDataFromfile(String imagepath, byte[] data)
	{
		File file = new File(imagepath);
		if (file != null)
		{
			try {
			OutputStream out = new FileOutputStream(file);
			out.write(data);
			out.close();
		    } catch (FileNotFoundException e) 
			{
				e.printStackTrace();
				return;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Shared by every instance: draw, makeBitmap and DecodeBitmapThread reuse these options so
	 * that setExit can cancel whichever decode is running.
	 */
	public static BitmapFactory.Options mOpt;
	public static boolean mCancel = false;
	/**
	 * One rectangle reused by every draw call and overwritten each time.
	 */
	public static RectF mRect;
	
	/**
	 * Works in two passes: a bounds-only decode fills outWidth and outHeight, computeSampleSize
	 * picks the factor, and a second pass decodes as ARGB_8888. Any inSampleSize the caller set is
	 * replaced. Returns null for a null buffer or options, or an unreadable header. On
	 * OutOfMemoryError it retries once with the next sample size and the default config.
	 */
	public static Bitmap makeBitmap(byte[] buf,int minSideLength, int maxNumOfPixels, BitmapFactory.Options options){
		Bitmap bitmap = null;
		
		if(buf == null || options == null){
			return null;
		}
		
		try {
			options.inJustDecodeBounds = true;
			options.inSampleSize = 1;
			BitmapManager.instance().decodeFile(buf, options);
			
			// BitmapFactory reports -1 for these sizes when the header can't be decoded.
			if ((options.outWidth == -1) || (options.outHeight == -1)){
				return null;
			}
			
			int originalSize = ((options.outWidth * options.outHeight) * 4);

			options.inSampleSize = computeSampleSize(
					options, minSideLength, maxNumOfPixels);
			
			options.inJustDecodeBounds = false;
			options.inDither = true;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			
			bitmap = BitmapManager.instance().decodeFile(buf, options);
		}catch (OutOfMemoryError ex) {
			if(bitmap != null){
				bitmap.recycle();
			}
			System.gc();
			try{
				options.inSampleSize++;
				options.inJustDecodeBounds = false;
				options.inDither = true;
				options.inPreferredConfig = null;
				bitmap = BitmapManager.instance().decodeFile(buf, options);
			}catch (OutOfMemoryError ex2) {
				DebugLog.error("ElementImage", "Image too large to be displayed.");
				if(bitmap != null){
					bitmap.recycle();
				}
				System.gc();
			} catch(IOException e2) {
				if(bitmap != null){
					bitmap.recycle();
				}
				System.gc();
			}
		} catch(IOException e) {
			if(bitmap != null){
				bitmap.recycle();
			}
			System.gc();
		}

		DebugLog.log("ElementImage", "makeBitmap : end ");
		return bitmap;
	}
	
	@Override
	public void draw(Canvas canvas,Paint paint,int[] clipNumAndLength, Vector paths,Vector clipTypes)
	{
		// Rotates the animation frame about the element centre; the matching restore is at the end
		// of draw.
		if (Constant.isAnimDrawing){	//旋转动画
			float centerW = xbgnLoc + disWidth / 2;
			float centerH = ybgnLoc + disHeight / 2;
			canvas.save();
			canvas.rotate(rotateDegree, centerW, centerH);
		}
		DebugLog.log("ElementImage-Ondraw", "Draw");
		byte[] buf = null;
		
		// The source bytes are read from disk again on every draw.
		buf = readSrcDataFromfile(filename, offset, length);
		if (buf == null)
		{
			drawImageLostIcon(canvas, paint, xbgnLoc, ybgnLoc, xbgnLoc+Math.abs(disWidth), 
					ybgnLoc+Math.abs(disHeight));
			return;
		}
		// Checks the BMP signature; BMP sources are never mirrored, even when their sizes are
		// negative.
		boolean isBMP = buf[0] == 'B' && buf[1] == 'M'; 
		Bitmap bitmap = null;
		RectF mRect = ElementImage.mRect;
		
		float left = xbgnLoc;
		float top = ybgnLoc;
		float right = xbgnLoc + disWidth;
		float bottom = ybgnLoc + disHeight;
		// For this document type, the draw rectangle is grown by half a unit on each side.
		if(Constant.docType == 19){
			if(mRect == null){
				mRect = new RectF(left - 0.5f, top - 0.5f, right + 0.5f, bottom + 0.5f);
				ElementImage.mRect = mRect;
			} else{
				mRect.set(left - 0.5f, top - 0.5f, right + 0.5f, bottom + 0.5f);
			}
		} else{
			if(mRect == null){
				mRect = new RectF(left, top, right, bottom);
				ElementImage.mRect = mRect;
			} else{
				mRect.set(left, top, right, bottom);
			}
		}
		drawImage: {
			try {
				
				// Puts the mask into the alpha channel and re-encodes the result as PNG, so the
				// rest of draw decodes it like any other source.
				if (SOFTMASK == imageMask)
				{
					bitmap = convertToPNG(buf, readSrcDataFromfile(softname, maskoffset, masklength));
					
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);	
					buf = stream.toByteArray();
				}
				
				BitmapFactory.Options options = ElementImage.mOpt;
				if(options == null){
					options = new BitmapFactory.Options();
					ElementImage.mOpt = options;
				}
				options.inJustDecodeBounds = true;
				options.inSampleSize = 1;
				
				BitmapFactory.decodeByteArray(buf, 0, buf.length, options);
				int srcWidth = options.outWidth;
				int srcHight = options.outHeight;
				
				if (srcHight > 0 && srcWidth > 0){
					//判断图片是否超出内存大小，进行适当转换和展示
					options.inJustDecodeBounds = false;
					int desNum = srcWidth * srcHight;			//解码后的w，h
					
					// 0x200000 is 2,097,152 pixels, which is 8 MiB at 4 bytes per ARGB_8888 pixel.
					// Example: 3000x2000 = 6,000,000 gives 6,000,000 / 2,097,152 = 2, plus 1 = 3.
					// Since makeBitmap replaces inSampleSize, this value only decides which pixel
					// budget is passed below.
					if(desNum > 0x200000){				//默认8M
						options.inSampleSize = desNum / 0x200000;
						options.inSampleSize ++;	//防止超出内存，+1
					}
					
					// Example: 3000x2000 takes this branch with a budget of 0x400000 (4,194,304
					// pixels). makeBitmap then computes ceil(sqrt(1.43)) = 2 and decodes at
					// 1500x1000.
					if (options.inSampleSize > 1)		//如果需要降采样显示
					{
						//降低显示效果
						options.inDither = true;
						options.inInputShareable = true;
						options.inPurgeable = true;
						bitmap = makeBitmap(buf, ElementImage.UNCONSTRAINED, 0x400000, options);
					}
					else								//显示效果待定
					{
						//提升显示效果
						options.inDither = true;
						options.inInputShareable = true;
						options.inPurgeable = true;
						bitmap = makeBitmap(buf, ElementImage.UNCONSTRAINED, 0x200000, options);
					}
					
					canvas.save();
					if (bitmap != null)
					{	
						// Applies clip groups from index clipNumAndLength[0]-1 down to 0, capped
						// at the last entry in paths; within each ClipPath the paths are applied
						// last to first.
						if(clipNumAndLength[0]>0 && paths.size()>0)
						{
							int i = 0;
							i = clipNumAndLength[0]-1;
							if (paths.size()<clipNumAndLength[0])
								i = paths.size()-1;
							do
							{	
								ClipPath cp=(ClipPath)paths.get(i);
								for(int j=cp.cPath.size()-1;j>=0;--j)
								{				
									Path clip=(Path)cp.cPath.get(j);
									canvas.clipPath(clip);
								}
								--i;	
							}while(i>=0);			
						}
						// Clips to the display rectangle, then enlarges the draw rectangle so that
						// the cropped margins fall outside the clip.
						if(shpwtop > 0 || shpwleft > 0 || shpwright > 0 || shpwbottom > 0){
							RectF mclipRect = new RectF(left, top, right, bottom);
							canvas.clipRect(mclipRect);
							mRect = adjustImageRect(srcWidth, srcHight);
						}
						paint.setAntiAlias(true);
						paint.setDither(true);
						
						canvas.save();
						//旋转
						if (rotation != 0){
							// Moves the origin to the bottom-left corner and rotates there.
							// offsetTo then places the rectangle so its bottom sits on the new
							// origin, keeping its width and height.
							canvas.translate(mRect.left, mRect.bottom);
							canvas.rotate(-rotation);
							mRect.offsetTo(0, -disHeight);
						}	
						//翻转
						if (disWidth < 0 && !isBMP){//水平翻转，BMP除外
							// Camera.rotateY(180) yields a horizontal mirror; the pre- and
							// post-translate make the mirror pivot on the rectangle centre.
							Camera cmr = new Camera();
							cmr.save();
							cmr.rotateY(180);
							Matrix mat = new Matrix();
							cmr.getMatrix(mat);
							cmr.restore();
							
							mat.preTranslate(-mRect.centerX(), -mRect.centerY());
							mat.postTranslate(mRect.centerX(), mRect.centerY());
							
							canvas.concat(mat);
						}
						if (disHeight < 0 && !isBMP){//垂直翻转，BMP除外
							Camera cmr = new Camera();
							cmr.save();
							cmr.rotateX(180);
							Matrix mat = new Matrix();
							cmr.getMatrix(mat);
							cmr.restore();
							
							mat.preTranslate(-mRect.centerX(), -mRect.centerY());
							mat.postTranslate(mRect.centerX(), mRect.centerY());
							
							canvas.concat(mat);
						}
						if (type3){// 垂直翻转
							Camera cmr = new Camera();
							cmr.save();
							cmr.rotateX(180);
							Matrix mat = new Matrix();
							cmr.getMatrix(mat);
							cmr.restore();
							
							mat.preTranslate(-mRect.centerX(), -mRect.centerY());
							mat.postTranslate(mRect.centerX(), mRect.centerY());
							
							canvas.concat(mat);
						}
						// Negative sizes leave left > right or top > bottom; sort swaps the edges
						// so that drawBitmap draws at all, while the mirroring is already handled
						// by the matrices above.
						if (mRect.isEmpty()) {
							mRect.sort();
						}
						canvas.drawBitmap(bitmap, null, mRect, paint);
						canvas.restore();
						
						// Freed straight away, because every draw decodes a fresh bitmap.
						bitmap.recycle();
						
						if (IMAGEMASK == imageMask)
						{
							paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));	
						}
						bitmap = null;
					}	
					else{
						drawImageLostIcon(canvas, paint, left, top, right, bottom);
					}
					canvas.restore();
				}
				else{			//当长或宽不大于零时,此时图片解码异常,不绘制
					break drawImage;
				}
				
				
			} catch(OutOfMemoryError memEx){
				DebugLog.error("ElementImage", "Load image file OutOfMemoryError:" + filename);
			} catch(IllegalStateException ise){
				DebugLog.error("ElementImage", "IllegalStateException");
			} catch(Exception e){
				DebugLog.error("ElementImage", "Load image file Exception:" + filename);
			}
			// Reached after a caught exception or after a normal draw; it frees whatever bitmap
			// remains and clears mbitmap.
			if(bitmap != null){
				bitmap.recycle();			
			}
			mbitmap = null;
		}
		// Resets the transfer mode so that MULTIPLY set for an image mask doesn't carry over to
		// later drawing with the same paint.
		paint.setXfermode(null);
		if (Constant.isAnimDrawing){
			canvas.restore();	
		}
	}
	
	/**
	 * Angles are folded into 0 to 90 by symmetry before the box is computed. Example: a 100x50 box
	 * at 30 degrees becomes 100·0.866 + 50·0.5 = 111.6 wide and 100·0.5 + 50·0.866 = 93.3 high,
	 * re-centred on the original centre.
	 */
	public void setRotateDatas(float rotateDegree){	//设置旋转动画数据
		this.rotateDegree = rotateDegree;
		float centerW = xbgnLoc + disWidth / 2;
		float centerH = ybgnLoc + disHeight / 2;
		
		if (rotateDegree == 0){
			rotateXLoc = xbgnLoc;
			rotateYLoc = ybgnLoc;
			rotateDisWidth = disWidth;
			rotateDisHeight = disHeight;
		} else if (rotateDegree == 90 || rotateDegree == 270){	//长宽反转
			rotateDisWidth = disHeight;
			rotateDisHeight = disWidth;

			rotateXLoc = centerW - disHeight / 2;
			rotateYLoc = centerH - disWidth / 2;
		} else if (rotateDegree == 180 || rotateDegree == 360){	//长宽不变
			rotateXLoc = xbgnLoc;
			rotateYLoc = ybgnLoc;
			rotateDisWidth = disWidth;
			rotateDisHeight = disHeight;
		} else {	//其他角度，重新获取四个点，然后计算外接矩形
			if (rotateDegree > 0 && rotateDegree < 90){		//0~90
				;
			} else if (rotateDegree > 90 && rotateDegree < 180){	//90~180
				rotateDegree = 180 - rotateDegree;
			} else if (rotateDegree > 180 && rotateDegree < 270){	//180~270
				rotateDegree = rotateDegree - 180;
			} else{	//270~360
				rotateDegree = 360 - rotateDegree;
			}
			double angel = rotateDegree * Math.PI / 180;
			rotateDisWidth = (float)(disWidth * Math.cos(angel) + disHeight * Math.sin(angel));
			rotateDisHeight = (float)(disWidth * Math.sin(angel) + disHeight * Math.cos(angel));
			rotateXLoc = centerW - rotateDisWidth / 2;
			rotateYLoc = centerH - rotateDisHeight / 2;
		}
	}
	
	/**
	 * Both buffers must decode with BitmapFactory, and the mask header is then parsed by hand as a
	 * little-endian BMP. When the mask is larger than the image, the image is scaled up to the
	 * mask size. Mask rows are stored bottom-up, which is why row i fills row imgHeight-i-1. If
	 * the size checks fail, pixels are copied with their alpha unchanged.
	 */
	private Bitmap convertToPNG(byte[] buf, byte[] bufMask){
		
		BitmapFileHeader bmpFile = new BitmapFileHeader();
		BitmapInfoHeader bmpInfo = new BitmapInfoHeader();
		
		ByteArrayInputStream bIn;
		DataInputStream DataIn;
		
		int maskWidth = 0;
		int maskHeight = 0;
		Bitmap mimgMask = null;
		
		int padding = 0;
		
		mimgMask = BitmapFactory.decodeByteArray(bufMask, 0, bufMask.length);
		
		maskWidth = mimgMask.getWidth();
		maskHeight = mimgMask.getHeight();
		
		Bitmap mimg = BitmapFactory.decodeByteArray(buf, 0, buf.length);
		int imgWidth = mimg.getWidth();
		int imgHeight = mimg.getHeight();
		if ((maskWidth > imgWidth)
				|| (maskHeight > imgHeight)) {
			mimg = Bitmap.createScaledBitmap(mimg, maskWidth, maskHeight, false);
			imgWidth = mimg.getWidth();
			imgHeight = mimg.getHeight();
		}

		Bitmap bit = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);
		
		int[] colors = new int[imgWidth * imgHeight];
		mimg.getPixels(colors, 0, imgWidth, 0, 0, imgWidth, imgHeight);
		
		try {
            
            bIn = new ByteArrayInputStream(bufMask);
            DataIn = new DataInputStream(bIn);
            
            bmpFile.bfType[0] = readChar(DataIn);
		    bmpFile.bfType[1] = readChar(DataIn);
			bmpFile.bfSize = readLong(DataIn);
			bmpFile.bfReserved1 = readInt(DataIn);
			bmpFile.bfReserved2 = readInt(DataIn);
			bmpFile.bfOffbits = (int) readLong(DataIn);
            
			bmpInfo.biSize = readLong(DataIn);
			bmpInfo.biWidth = (int) readLong(DataIn);
			bmpInfo.biHeigh = (int) readLong(DataIn);
			
			bmpInfo.biPlanes = readInt(DataIn);
			bmpInfo.biBitCount = readInt(DataIn);
			bmpInfo.biCompression = readLong(DataIn);
			bmpInfo.biSizeImage = readLong(DataIn);
			bmpInfo.biXPelsPerMeter = readLong(DataIn);
            
			bmpInfo.biYPelsPerMeter = readLong(DataIn);
			bmpInfo.biClrUsed = readLong(DataIn);
			bmpInfo.biClrImportant = readLong(DataIn);
            
			// Skips past any palette: 54 is the 14-byte file header plus the 40-byte info header
			// that were just read.
			DataIn.skipBytes(bmpFile.bfOffbits - 54);
			
			int v;
			if ((bmpInfo.biWidth >= imgWidth)
					&& (bmpInfo.biWidth <= maskWidth)
					&& (bmpInfo.biHeigh >= imgHeight)) {
				
				// An 8-bit mask value becomes inverted alpha, so a byte of 0x40 gives alpha 0xBF.
				// Rows are padded to 4 bytes, so a width of 10 skips 2 bytes per row.
				if (8 == bmpInfo.biBitCount) {
					if (0 != bmpInfo.biWidth % 4) {
                        padding = 4 - (bmpInfo.biWidth %4);
                    }
					for (int i = 0; i < imgHeight; ++i) {
						byte[] temp = new byte[bmpInfo.biWidth];
						DataIn.read(temp);
						for (int j = 0; j < imgWidth; ++j) {
							v = ~(temp[j] & 0xFF);
							v = (v << 24) & 0xFF000000;
							colors[imgWidth * (imgHeight - i - 1) + j] &= 0x00FFFFFF;
							colors[imgWidth * (imgHeight - i - 1) + j] |= v;
						}
						
						DataIn.skipBytes(padding);
					}
				} else if (1 == bmpInfo.biBitCount) {
					
					// A 1-bit mask packs 8 pixels per byte, most significant bit first. A clear
					// bit gives alpha 0xFF and a set bit gives 0. Width 10 needs 2 bytes per row
					// plus 2 bytes of padding.
					int rowByte = (bmpInfo.biWidth +7) / 8;
					if (0 != rowByte % 4) {
                        padding = 4 - (rowByte % 4);
                    }
					for (int i = 0; i < imgHeight; ++i) {
						byte[] temp = new byte[rowByte];
						DataIn.read(temp);
						for (int j = 0; j < imgWidth; ++j) {
							
							v = temp[j / 8] & 0xFF;
							v = (~v) >> ( (8-j % 8 - 1)) & 0x0000001;
							
							if (1 == v) {
								colors[imgWidth * (imgHeight - i - 1) + j] |= 0xFF000000;
							} else {
								colors[imgWidth * (imgHeight - i - 1) + j] &= 0x00FFFFFF;
							}
						}
						DataIn.skipBytes(padding);
					}
				}
			}
            
		} catch (IOException e) {
		}
		
		bit.setPixels(colors, 0, imgWidth, 0, 0, imgWidth, imgHeight);
		
		return bit;
	}
	
	/**
	 * Fields follow the BMP file header in order, filled by the read helpers below.
	 */
	class BitmapFileHeader
	{
		char[]		bfType;
		int			bfSize;
		int			bfReserved1;
		int			bfReserved2;
		int			bfOffbits;
		
		BitmapFileHeader()		
		{
			bfType = new char[2];
		}
	}

	class BitmapInfoHeader
	{
		int			biSize;
		int			biWidth;
		int			biHeigh;
		int	    	biPlanes;
		int	    	biBitCount;
		int			biCompression;
		int			biSizeImage;
		int			biXPelsPerMeter;
		int			biYPelsPerMeter;
		int			biClrUsed;
		int			biClrImportant;
	}
	
	/**
	 * Reads two bytes as an unsigned little-endian value, so 0x18 0x00 gives 24; returns 0 when
	 * the read throws.
	 */
	private int readInt(DataInputStream in)
	{
		byte[] r = new byte[2];
		int result = 0;
		
		try{
			in.read(r);
			
			result = ((r[0] & 0xFF) | ((r[1] & 0xFF)<<8));
		}
		catch (Exception e)
		{
			
		}
		
		return result;
	}
	
	/**
	 * Reads four bytes little-endian into an int, so values of 2^31 or more come out negative;
	 * returns 0 when the read throws.
	 */
	private int readLong(DataInputStream in)
	{
		byte[] r = new byte[4];
		int result = 0;
		
		try{
			in.read(r);
			
			result = (r[0] & 0xFF) | ((r[1] & 0xFF) << 8)
			| ((r[2] & 0xFF) << 16) | ((r[3] & 0xFF) << 24);
		}
		catch (Exception e)
		{
			
		}
		
		return result;
	}
	
	/**
	 * Returns the byte as a char, or '0' when the read throws.
	 */
	private char readChar(DataInputStream in)
	{
		char r = '0';
		
		try{
			r = (char)(in.readByte() & 0xFF);
		}
		catch (Exception e)
		{
			
		}
		
		return r;
	}
	
	/**
	 * Example: a source 200 wide with shpwleft and shpwright at 0.1 and disWidth 80 leaves 160
	 * visible, a scale of 0.5, and edges at x-10 and x+90. The 100-wide bitmap is then clipped
	 * back to 80.
	 */
	private RectF adjustImageRect(int t_w, int t_h){
		RectF calRect = new RectF();
		float t_nWidth = 0;
		float t_nHeight = 0;
		float scaleImgX = 0;
		float scaleImgY = 0;
		
		t_nWidth = (float) (Math.abs(t_w) * (1.0 -shpwleft -shpwright));
		t_nHeight = (float) (Math.abs(t_h) * (1.0 -shpwtop -shpwbottom));
		
		scaleImgX = 1.0f * Math.abs(disWidth) / t_nWidth;
		scaleImgY = 1.0f * Math.abs(disHeight) / t_nHeight;
		
		//设置计算后绘制图片的坐标值
		calRect.left = (float) (xbgnLoc - t_w * scaleImgX * shpwleft);
		calRect.right = (float) (xbgnLoc + Math.abs(disWidth) + t_w * scaleImgX * shpwright);
		calRect.top = (float) (ybgnLoc - t_h * scaleImgY * shpwtop) ;
		calRect.bottom = (float) (ybgnLoc + Math.abs(disHeight) + t_h * scaleImgY * shpwbottom);
		
		return calRect;
	}

	/**
	 * Fills the display rectangle with one colour taken from pixels[length/2]; for a 4x4 image
	 * that is index 8, the first pixel of row 2.
	 */
	public void drawImageAsSmall(Canvas canvas,byte [] buf)
	{
		Bitmap bitmap = BitmapFactory.decodeByteArray(buf, 0, buf.length);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int [] pixels = new int [width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(pixels[pixels.length/2]);
		canvas.drawRect(xbgnLoc, ybgnLoc, xbgnLoc + disWidth, ybgnLoc + disHeight, paint);
		
	}
	
	/**
	 * Leaves the paint with a red fill style, so callers that reuse it must set their own style.
	 * The red X is a fixed 23-unit shape inset 4 from the top-left corner, and it is skipped when
	 * either side of the frame is under 4.
	 */
	public void drawImageLostIcon(Canvas canvas,Paint paint, float left, float top, float right, float bottom){
		//画外围框
		Path path = new Path();
		
	    paint.setStrokeWidth(1);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(left, top, right, bottom, paint);

		if(Math.abs(left - right) < 4|| Math.abs(top - bottom)<4){
			return;
			}
		//画x
		float tempx = left + 4;
		float tempy = top + 4;
		path.moveTo(tempx, tempy);
		path.lineTo(tempx + 16, tempy + 19);
		path.lineTo(tempx + 19, tempy + 19);
		path.lineTo(tempx + 3, tempy);
		path.lineTo(tempx, tempy);
		path.close();
		
		path.moveTo(tempx + 16, tempy);
		path.lineTo(tempx, tempy + 19);
		path.lineTo(tempx + 3, tempy + 19);
		path.lineTo(tempx + 19, tempy);
		path.lineTo(tempx + 16, tempy);
		path.close();
		
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawPath(path, paint);
	}
	
	/**
	 * Appending the offset gives distinct strings for different ranges in the same file.
	 */
	@Override
	public  String getFileNameString() {
		return filename +String.valueOf(offset);
	}
}
