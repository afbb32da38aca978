/*
 * Writes a PPTDocument out on a background thread and reports the outcome to a UI Handler as
 * message codes. run opens the write with Write_openDocument. Unless Constant.TypeEx is 30, it
 * then writes font names and the master slides. Next it writes each slide's shapes between begin
 * and end calls, and finally saves and closes. cancel sets a flag that is checked between shapes
 * and after each slide, so a cancelled save still ends the current slide and still calls
 * Write_saveDocument.
 */
package com.belralin.powerpoint;

import android.os.Handler;
import android.os.Message;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.powerpoint.PPTDocument;
import com.belralin.docviewer.powerpoint.PPTGroupShape;
import com.belralin.docviewer.powerpoint.PPTObject;
import com.belralin.docviewer.powerpoint.PPTSlide;

public class PptSaveThread extends Thread {

	private PPTDocument document = null;

	private String inputPath = null;

	private String outputPath = null;

	private int position = 0;

	private int startIndex = 0;

	private int counter = 0;

	private int slideCount = 0;

	private int masterCount = 0;

	private int noteCount = 0;

	private boolean cancelled = false;

	private Handler handler = null;
	
	boolean updateFileName  = true;

	public PptSaveThread(Handler uiHandler, PPTDocument doc, String inPath,
			String outPath,boolean updateFileName) {
		handler = uiHandler;
		document = doc;
		inputPath = inPath;
		outputPath = outPath;
		this.updateFileName = updateFileName;
	}

	private void sendMessage(int what) {
		Message message = new Message();
		message.what = what;
		handler.sendMessage(message);
	}

	public void cancel() {
		cancelled = true;
	}

	/**
	 * Without a document it returns before sending any message, so the handler never hears back.
	 */
	public synchronized void run() {
		if (document == null) {
			return;
		}
		// With TypeEx 30, bullets are removed before writing, and the font-name and master-slide
		// passes are skipped.
		if (30 == Constant.TypeEx) {
			document.removeBullet();
		}
		int success = document.Write_openDocument(inputPath);
		if (success == 0) {
			slideCount = document.getSlideNumber();
		} else {
			sendMessage(36);
			return;
		}
		if (30 != Constant.TypeEx) {
			if (0 != document.Write_FontNames()) {
				sendMessage(36);
				return;
			}
			slideCount = document.getSlideNumber();
			masterCount = document.getMasterNumber();
			noteCount = document.getNoteNumber();
			PPTSlide templateSlide;
			int i = startIndex;
			// Slides are numbered from 1, so index i asks for slide i + 1. With masterCount 2,
			// masters 1 and 2 are written.
			while (i < masterCount) {
				templateSlide = document.getMasterSlide(i + 1);
				// missing master slides are skipped
				if (templateSlide != null) {
					document.Write_BeginMasterSlide(i + 1);
					for (int j = 0; j < templateSlide.objs.size() && !cancelled; j++) {
						PPTObject shape = (PPTObject) templateSlide.objs.get(j);
						if (shape != null) {
							document.Write_MasterElement(templateSlide, shape);
						}
					}
					document.Write_EndMasterSlide(i + 1);
					if (cancelled) {
						break;
					}
				}
				i++;
			}
		}

		PPTSlide slide;
		int i = startIndex;
		// Unlike the master loop, a missing slide ends this loop, so no slide after the first gap
		// is written.
		while (i < slideCount) {
			slide = document.getSlide(i + 1);
			if (slide == null) {
				break;
			}
			document.Write_BeginSlide(i + 1);
			for (int j = 0; j < slide.objs.size() && !cancelled; j++) {
				PPTObject shape = (PPTObject) slide.objs.get(j);
				if (shape != null) {
					// group shape type
					if (shape.type == 5) {
						if (30 != Constant.TypeEx) {
							PPTGroupShape group = (PPTGroupShape)shape;
							group.applyAnchorPos();
							break;
						}
					} else {
						document.Write_Element(slide, shape);
					}
				}
			}
			document.Write_EndSlide(i + 1);
			if (cancelled) {
				break;
			}
			i++;
		}
		success = document.Write_saveDocument();
		// With TypeEx 30 the document is always closed. Otherwise it is closed only when the save
		// returns 0. A failed save sends 36.
		if (Constant.TypeEx == 30) {
			document.Write_closeDocument();
		} else if (success == 0) {
			document.Write_closeDocument();
		}
		// On success, updateFileName true stores inputPath in Constant.fileName and sends 34.
		// False sends 38 and leaves the name untouched.
		if (success != 0) {
			sendMessage(36);
		} else if(updateFileName){
			Constant.fileName = inputPath;
			sendMessage(34);
		}else{
			sendMessage(38);
		}
	}
}
