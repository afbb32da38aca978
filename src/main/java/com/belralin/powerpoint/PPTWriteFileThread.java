/*
 * Writes a PPTDocument to a named file on a background thread and reports the result to a Handler
 * as an integer message code. The constructor takes the handler, the document, the target name, a
 * password and a save-as flag. run() then calls the document's Write_* methods in a fixed
 * sequence, walking master slides and slides by index. forceQuit() raises a flag that those loops
 * check between elements, and safeStop() raises it and then waits for the thread to finish.
 */
package com.belralin.powerpoint;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.powerpoint.PPTDocument;
import com.belralin.docviewer.powerpoint.PPTGroupShape;
import com.belralin.docviewer.powerpoint.PPTObject;
import com.belralin.docviewer.powerpoint.PPTSlide;

public class PPTWriteFileThread extends Thread {

	private static final String TAG = "PPTWriteFileThread";

	private PPTDocument mdoc = null;
	private String fwname = null;
	private String fpassword = null;

	private int currentPage = 0;

	/**
	 * Start index for both the master and slide loops. Nothing shown assigns it, so it stays 0 and
	 * every index from the first is written.
	 */
	private int mBeginPage = 0;
	private int mEndPage = 0;
	private int mslideNum = 0;
	private int mmasterNum = 0;
	private int mnoteNum = 0;

	private boolean mforceQuit = false;
	private Handler mHandler = null;
	/**
	 * Chooses the success message: true records fwname in Constant.fileName and sends 34, false
	 * sends 38.
	 */
	boolean isSaveAs =true;

	public PPTWriteFileThread(Handler callback, PPTDocument doc, String wname,
			String password, boolean istrue) {
		mHandler = callback;
		mdoc = doc;
		fwname = wname;
		fpassword = password;
		isSaveAs = istrue;
	}

	/**
	 * Steps run in this order: open, then fonts and master slides (skipped when TypeEx is 30),
	 * then slides, save and close. A failed open or font write sends 36 and skips saving. A failed
	 * save sends 36; a successful save sends 34 or 38. A null document sends
	 * nothing.
	 */
	public synchronized void run() {
		if (mdoc != null) {
			if (30 == Constant.TypeEx)
				mdoc.removeBullet();
			int tmp = mdoc.Write_openDocument(fwname);
			if (tmp == 0) {
				// The slide count is read here so the slide loop has a bound even when the font
				// and master block below is skipped.
				mslideNum = mdoc.getSlideNumber();
				if (30 != Constant.TypeEx) {
					tmp = mdoc.Write_FontNames();
					if (tmp != 0) {
						sendMessage(36);
						return;
					}
					mslideNum = mdoc.getSlideNumber();
					mmasterNum = mdoc.getMasterNumber();
					mnoteNum = mdoc.getNoteNumber();
					PPTSlide master = null;
					PPTObject obj = null;

					// Indexes are 0-based but the document calls take i + 1. With mmasterNum 2,
					// masters 1 and 2 are written. A null master is skipped with no Begin or End
					// call.
					for (int i = mBeginPage; i < mmasterNum; i++) {
						master = mdoc.getMasterSlide(i + 1);
						if (master != null) {
							mdoc.Write_BeginMasterSlide(i + 1);
							for (int j = 0; j < master.objs.size()
									&& !mforceQuit; j++) {
								obj = master.objs.get(j);
								if (obj != null) {
									mdoc.Write_MasterElement(master, obj);
								}
							}
							// End is written even when a quit request stopped the object loop, so
							// each begun master is closed before the outer loop breaks.
							mdoc.Write_EndMasterSlide(i + 1);
							if (mforceQuit)
								break;
						}
					}
				}
				PPTSlide slide = null;
				// Unlike the master loop, the first null slide ends the loop at the else branch.
				for (int i = mBeginPage; i < mslideNum; i++) {
					slide = mdoc.getSlide(i + 1);
					if (slide != null) {
						mdoc.Write_BeginSlide(i + 1);
						for (int j = 0; j < slide.objs.size() && !mforceQuit; j++) {
							PPTObject obj2 = slide.objs.get(j);
							if (obj2 != null) {
								// For type 5 outside TypeEx 30, the group is not written and the
								// break ends this slide's object loop, so later objects on the
								// slide are not written either. With TypeEx 30 the group is
								// skipped and the loop goes on.
								if(obj2.type == 5) {	// group shape
									if (30 != Constant.TypeEx) {
										PPTGroupShape group = (PPTGroupShape)obj2;
										group.applyAnchorPos();	// 将anchor与position统一
										break;
									}
								} else
									mdoc.Write_Element(slide, obj2);
							}
						}
						mdoc.Write_EndSlide(i + 1);
						if (mforceQuit)
							break;
					} else
						break;
				}
				// A result of 0 means success. It picks both the close step and the message sent.
				int saveResult = mdoc.Write_saveDocument();
				// With TypeEx 30 the document is closed whatever the save result; otherwise it is
				// closed only after a successful save.
				if (30 == Constant.TypeEx) {
					mdoc.Write_closeDocument();
				} else {
					if (saveResult == 0)
						mdoc.Write_closeDocument();
				}
				if (saveResult != 0) {
					sendMessage(36);
				} else if (isSaveAs) {
					Constant.fileName = fwname;
					sendMessage(34);
				} else {
					sendMessage(38);
				}
			} else
				sendMessage(36);
		}
	}

	/**
	 * The join() blocks the caller until run() returns. The loops check the flag only between
	 * objects, so a Write call already in progress finishes first.
	 */
	public void safeStop() {
		try {
			Log.i("EmptyTempFileThread", "safeStop");
			if (this.isAlive()) {
				this.forceQuit();
				this.join();
			}
			Log.i("EmptyTempFileThread", "stopped");
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void forceQuit() {
		mforceQuit = true;
	}

	/**
	 * Only `what` is set. The handler receives the message on its own thread, not this one.
	 */
	private void sendMessage(int what) {
		Message msg = new Message();
		msg.what = what;
		mHandler.sendMessage(msg);
	}
}
