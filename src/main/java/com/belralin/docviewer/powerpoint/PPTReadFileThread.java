/*
 * Reads a slide document on its own thread and reports progress to a Handler through bare message
 * codes. run opens the file with the given name and password. Unless Constant.TypeEx is 30, it
 * also loads font names and reads any unread master slides. It then reads each unread slide one
 * element at a time, counting finished slides in the shared PPTReaderAndWriterHandle. forceQuit
 * and safeStop set a flag that the read loops check between elements, so a stop takes effect after
 * the current element.
 */
package com.belralin.docviewer.powerpoint;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belralin.docviewer.Constant;

// reads the slides of a document on a background thread
public class PPTReadFileThread extends Thread
{
	//////////////////////////////////////////////////
	// public interface
	public PPTReadFileThread(Handler mHandler, PPTDocument mdoc, String frname, String fpassword)
	{
		this.mHandler = mHandler;
		this.mdoc = mdoc;
		this.frname = frname;
		this.fpassword = fpassword;
	}

	public String GetFileNameX()
	{
		return frname;
	}

	public void forceQuit()
	{
		mforceQuit = true;
	}

	public synchronized void run()
	{
		if(this.mdoc == null)
		{
			return;
		}

		// totalRead is reset here so the count behind each 148 message starts at zero for this
		// run.
		this.mdoc.PPTReaderAndWriter.totalRead = 0;
		// A nonzero result from opening, or from reading font names, aborts the run: it waits one
		// second, posts 147 and reads no slides.
		if(mdoc.Read_openDocument(this.frname, this.fpassword) != 0)
		{
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			sendMessage(147);
			return;
		}else {
			if (30 != Constant.TypeEx && mdoc.Read_getFontNames() != 0){
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				sendMessage(147);
				return;
			}
		}
		mslideNum = mdoc.Read_getSlideNumber();
		// When TypeEx is 30, the master and note counts stay at 0, so the master loop below never
		// runs.
		if(30 != Constant.TypeEx){
			mmasterNum = mdoc.Read_getMasterSlideNumber();
			mnoteNum = mdoc.Read_getNoteSlideNumber();
		}
		// An empty document sets isEmptySlide and posts 43 only; 149 is not sent in this case.
		if(mslideNum == 0)
		{
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			mdoc.isEmptySlide = true;
			sendMessage(43);
		}

		else
		{
			if(30 != Constant.TypeEx){
				// parse each master and only parse the non-parsed master!
				for(int i = mBeginPage; i < mmasterNum; ++i)
				{
					if(mdoc.isMasterSlideHaveRead(i + 1) == true)
						continue;
					else
					{
						PPTSlide  pSlide = mdoc.Read_BeginMasterSlide(i + 1);
						if(pSlide != null)
						{
							// The empty loop body pulls one element per call until the reader
							// returns false or a quit is requested; the master is still ended
							// before the break.
							while(!mforceQuit && mdoc.Read_MasterElement(pSlide)){}
							// write data of this master
							mdoc.Read_EndMasterSlide(i + 1);
							if(mforceQuit) break;
						}
					}
				}
			}
			// parse each slide and only parse the non-paresed slide!
			for(int i = mBeginPage; i < mslideNum; ++i)
			{
				long ti1 = System.currentTimeMillis();
				if(mdoc.isSlideHaveRead(i + 1) == true)
					continue;
				else
				{
					PPTSlide  pSlide = mdoc.Read_BeginSlide(i + 1);
					if(pSlide != null)
					{
						// Each slide is ended even when the quit flag stopped the element loop
						// early.
						while(!mforceQuit && mdoc.Read_Element(pSlide)) {}
						mdoc.Read_EndSlide(i + 1);
						if(mforceQuit){
							if(30 == Constant.TypeEx){
								mdoc.DeleteSlideX(pSlide);  //去掉多余的数据,但不销毁
							}
							break;
						}
						
						//已读的又增加了一张，发送消息
						this.mdoc.PPTReaderAndWriter.totalRead++;
						sendMessage(148);
						if(mforceQuit)
						{
							break;
						}
						long t1 = System.currentTimeMillis();
						Log.i("PPTReadFileThread", "Get Slide: " + String.valueOf(i + 1)
								+ " Time: " + String.valueOf((t1 - ti1) * 0.001) + "s");
					}
				}
			}
			// 149 is posted both after a full pass and after a forced-quit break.
			sendMessage(149);
			super.run();
		}
	}

	/**
	 * safeStop blocks the caller until run returns. If the caller is interrupted while waiting,
	 * the stack trace is printed and it returns without waiting further.
	 */
	public void safeStop(){
		try {
			Log.i("PPTReadFileThread", "safeStop");
			if(this.isAlive()){
				this.forceQuit();
				this.join();  // block
			}
			Log.i("PPTReadFileThread", "stopped");
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	//////////////////////////////////////////////////
	// private interface
	private void sendMessage(int what)
	{
		// Each message carries only its what code, with no arguments or object.
		Message msg = new Message();
		msg.what = what;
		this.mHandler.sendMessage(msg);
	}


	private static final String TAG = "PPTReadFileThread";
	private PPTDocument  mdoc = null;
	private String frname = null, fpassword = null;
	private int currentPage = 0;

	private int mBeginPage = 0;
	private int mEndPage = 0;
	private int mslideNum = 0;
	private int mmasterNum = 0;
	private int mnoteNum = 0;

	private boolean mforceQuit = false;

	private Handler mHandler = null;

	private int mCurrentSlideNumber = 0;

}
