/*
 * Relays progress callbacks from the native document formatter to the UI as Handler messages. It
 * can also hold the calling thread until the UI releases it through blockLoadDocument. Call counts
 * page events in range, notifies the ViewNative peer, and maps formatter event types to message
 * codes. The class also answers native queries for image size and text width, leaving the image
 * size in public fields for the caller to read.
 */
package com.belralin.docviewer;

import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;

import com.belralin.DebugLog;
import com.belralin.model.DocMarker;

import java.io.File;

//call back
public class HVCallBack 
{
	public void  parseCurImage(byte[] pImgname){
		 imgname=new String(pImgname);
	}
	/**
	 * The constructors and clear() all reset these to cur 1 and range 0.
	 */
	public int cur, range;
	public static final int MSG_FORMAT_SPEC_FINISH = 6;
	public static final int ADDPAGE=0;


	public static final int PARSE_CUR_HTML_IMAGE=7;

	private static final String TAG = "HVCallBack";
	static final int FORMAT_END = 3;
	static final int FORMATED_PAGE_CHANGED=1;
	
	static final int FIRST_PAGE_FORMATED = 0;
	static final int SPEC_PAGE_FORMATED = 2;	
	static final int PDF_PAGENUMBER = 4;
	
	private static Paint mpaint = new Paint();
	
	public   String imgname; 
	public 	String mHtmlName = null;
	
	// image size read for HTML content
	public  int image_width;
	public   int image_height;
	static final int FILENAME_TITLE_LEN = 15;
	
	static final int HTML_CUR_IMAGE=5;
	public Handler activity = null;	
	private volatile boolean misBlocked = false;	
	private ViewNative mnativeClass = null; 	
	private DocMarker miMsg = null;
	
	 public HVCallBack(){
		  range = 0;
		  cur = 1;;
	 }
	 public HVCallBack(Handler act){
		activity = act;
		 range = 0;
		 cur = 1;
		 mnativeClass = null;
	 }
	/**
	 * The cur and range parameters are only logged. Each call other than SPEC_PAGE_FORMATED or
	 * PDF_PAGENUMBER adds one to the range field. For example, two FORMATED_PAGE_CHANGED calls
	 * followed by one SPEC_PAGE_FORMATED call leave range at 2.
	 */
	public void Call(int cur, int range, int type){
		DebugLog.info(TAG, "Call type="+type+",r="+cur+",c="+range);
		if (type != SPEC_PAGE_FORMATED && type != PDF_PAGENUMBER) {
			this.range ++;
		}
		
		if (mnativeClass != null) {
			mnativeClass.notifySucceed();
		}
		
		if (activity != null) {
			switch (type) {
				case HVCallBack.FIRST_PAGE_FORMATED:
				case FORMATED_PAGE_CHANGED:
				case HVCallBack.FORMAT_END:
				{
					DebugLog.log("HVCallBack HYF===========", String.valueOf(this.range));
					Message msg = new Message();
					msg.what = ADDPAGE;
					activity.sendMessage(msg);
				}
					break;
				case HVCallBack.SPEC_PAGE_FORMATED:
					Message msg = new Message();
					msg.what = MSG_FORMAT_SPEC_FINISH;
					activity.sendMessage(msg);
					break;
				case HTML_CUR_IMAGE:
					Message msgCurImg = new Message ();
					msgCurImg.what = PARSE_CUR_HTML_IMAGE;
					activity.sendMessage (msgCurImg);
					break;
				default:
					break;
			}
			// Blocking happens only when a Handler is set. The loop re-checks misBlocked after
			// each wakeup, and an interrupt ends the wait early.
			if (misBlocked) {
				try {
					DebugLog.log(TAG, "Waitting...");
					synchronized (this) {
						while (misBlocked)
							wait();
					}
					
				} catch (InterruptedException e) {	
					e.printStackTrace();
				}
			}
		}
	}  	
	/**
	 * Synchronized so that notifyAll is legal here. Passing false wakes any thread waiting in
	 * Call.
	 */
	public synchronized void blockLoadDocument(boolean bblock) {
		misBlocked = bblock;
		notifyAll();
	}

	public void clear() {
		range = 0;
		  cur = 1;
	}
	/**
	 * A missing file gives 0 by 0. Otherwise inJustDecodeBounds reads only the image bounds,
	 * without decoding pixels.
	 */
	public void measureImage (byte[] imageName)
	{
		String str = new String (imageName);
		
		File file = new File (str);	
		if (!file.exists ()){
			image_width = 0;
			image_height = 0;
			return;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();   
		options.inJustDecodeBounds = true;  
		options.inSampleSize = 1;		
		
		BitmapFactory.decodeFile (str, options);
	
		image_height = options.outHeight;
		image_width = options.outWidth;
	}
	
	/**
	 * Style bit 0 adds bold and bit 1 adds italic, so style 3 gives bold italic. When a global
	 * typeface is set, it is used instead and the style bits have no effect. The size is truncated
	 * to an int.
	 */
	public float measureText(char[] str,int len, float size, int style)	{
		if(str[0] >= 0x20 && str[0] < 0x7f){
		}
		
		Paint paint = new Paint();
		paint.setTextSize((int)size);	
		paint.setAntiAlias(Constant.mEnableAntiAlias);
		int font_style = 0;
		if( (style & 1) == 1)
			font_style |= Typeface.BOLD;
		if( (style & 2) == 2)
			font_style |= Typeface.ITALIC;
		if(Constant.g_typeface == null)
			paint.setTypeface(Typeface.create(Typeface.SERIF, font_style));
		else
			paint.setTypeface(Constant.g_typeface);
		return paint.measureText(str, 0, len);		
	}
	
	public void setHtmlName(String name) {
		mHtmlName=name;	
		DebugLog.info("delete",mHtmlName);
	}
	public void setNativeClass(ViewNative nativeClass) {

	 DebugLog.info(TAG, "setNativeClass");
	 mnativeClass = nativeClass;
	}
		
};
