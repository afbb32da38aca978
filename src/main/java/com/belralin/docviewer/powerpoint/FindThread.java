/*
 * Background search over every slide of the view's document for the string given at construction.
 * run walks each slide's objects, including members one level inside group shapes. For each text
 * box or auto shape with text, it records every non-overlapping match as a FindInfo in the view's
 * mfindResult. The first match of a fresh search also moves the view to that slide and marks the
 * match in its text box. Status goes to the UI through the view's mhandler, and the stop flag is
 * read only after the scan.
 */
package com.belralin.docviewer.powerpoint;

import android.os.Message;
import android.util.Log;

import com.belralin.docviewer.Constant;

import java.util.ArrayList;
import java.util.Vector;

public class FindThread extends Thread{
	final PPTSurfaceView surfaceView;

	

	public FindThread(PPTSurfaceView view,String str) {
		surfaceView = view;
		mfindText = str;
		Log.i(PPT_MSG, "FindThread str : " + str);
	}

	/**
	 * Makes the given match current. slidenum is zero-based, so index 0 becomes view slide 1; the
	 * call also resets msearchCount to 1 and raises the static misFoundFirst flag.
	 */
	public void setFindContext(TextBox tb, int slidenum, int objnum, int beginNum, int endNum) {
		surfaceView.mcurrentSlideNumber = slidenum + 1;
		surfaceView.msearchCount = 1;
		tb.setMfindBeginNum(beginNum);
		tb.setMfindEndNum(endNum);
		tb.setMfindText(mfindText);
		PPTSurfaceView.misFoundFirst = true;
		
	}

  /**
   * Scans left to right with indexOf, and after each hit resumes just past it, so matches never
   * overlap. For text 'aaaa' and pattern 'aa', hits at 0 and 2 are recorded, but not at 1. Each
   * hit stores the slide index and object index i; for a member of a group, i is the group's
   * index.
   */
  private void searchInTextBox(TextBox textBox, int indexOfSlide, int i) {
	  for (int index = 0; index <= textBox.getmText().length(); index++) {
		  int findIndex = textBox.getmText().indexOf(mfindText, index);
			
			if (findIndex >= 0) {
				// The list is created lazily, so null means this run has recorded no match yet.
				if (surfaceView.mfindResult == null)
				{
					surfaceView.mfindResult = new ArrayList();
				}
				int findEndIndex = findIndex + mfindText.length();
				FindInfo f = new FindInfo();
				f.setmBeginNumber(findIndex);
				f.setmEndNumber(findEndIndex);
				f.setmFindStr(mfindText);
				f.setmSlideNumber(indexOfSlide);
				f.setmObjectNumber(i);
				f.setmTextBox(textBox);
				surfaceView.addMfindResult(f);
				// Only the first hit of a fresh search takes this branch, because the flag is
				// cleared here.
				if (surfaceView.misfirstFind) {
					surfaceView.misfirstFind = false;
					setFindContext(textBox, indexOfSlide,i,findIndex,findEndIndex);
				}
				index = findEndIndex - 1;
				
			}
		}
  }
	private boolean misRuning = false;
	private boolean misStop = false;
	private boolean misReplace = false;
	
	public  static final String PPT_MSG = "PPT--MSG";
	boolean timeOut =false;
	public String mfindText;
	/**
	 * Set before start when results are recomputed after a replace. Such a run leaves misfirstFind
	 * unchanged and sends no 'not found' message.
	 */
	public void isReplace(){
		misReplace = true;
	}//在处理替换时 每次需要调整搜索结果 故使用这个变量判断
	@Override
	public void run() {
		misRuning = true;
		if (misReplace == false ) {
			surfaceView.misfirstFind = true;
		}//在处理替换时，不需要设置第一次find为true
		PPTSurfaceView.misFoundFirst = false;
		
		for ( int indexOfSlide = 0; indexOfSlide < surfaceView.mdoc.getSlideNumber(); indexOfSlide++) {
			// While loading continues, slides at or beyond the document's current slide number get
			// one 'wait' message and a 10 ms pause each before being read.
			if (!PPTSurfaceView.pptLoadFinish && indexOfSlide >= surfaceView.mdoc.getCurrentSlideNo()) {
				Message m = new Message();
				m.what = 6; // show "wait for document"
				surfaceView.mhandler.sendMessage(m);
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}//等待文档解析结束
			}
			surfaceView.misSearching = true;
			Constant.isFindMode =true;
			// A fresh search clears earlier results on each slide until its first hit; a replace
			// run clears them once, at slide 0.
			if (surfaceView.mfindResult != null && (surfaceView.misfirstFind ==true || (misReplace == true && indexOfSlide == 0))) {
				surfaceView.mfindResult = null;
			}
			
			Log.i(PPT_MSG, "FindThreading");
			// getSlide takes a one-based number, hence indexOfSlide+1.
			PPTSlide pptslide = surfaceView.mdoc.getSlide(indexOfSlide+1);
			if(pptslide == null){
				Log.d(PPT_MSG, "pptslide is null");
			} else {
			
			Vector<PPTObject> pptobj_vector = pptslide.getobjs();
			for (int i = 0; i < pptobj_vector.size(); i++) {
				PPTObject pptobject = pptobj_vector.get(i);
				int ObjType = pptobject.getObjType();
				switch (ObjType) 
				{				
				case 3: // text box
				case 4: // auto shape
				case 5: // group shape
				// Group members are searched one level deep; the inner switch handles only types 3
				// and 4, so nested groups are skipped.
				if(ObjType == 5){
					for ( int k =0; k < ((PPTGroupShape)pptobject).objs.size(); k++) {
						PPTObject pptobject1 = (PPTObject) ((PPTGroupShape)pptobject).objs.get(k);
						int ObjType1 =pptobject1.getObjType();
					    switch (ObjType1) { 
					    case 3:
					    case 4: 
					    	TextBox textBox = null;
					    	if(ObjType1 == 4){
					    		textBox = ((PPTAutoShape) pptobject1).getmTextBox();
					    		// Here continue moves on to the next group member when the shape
					    		// has no text.
					    		if( textBox ==null || textBox.getmText() == null)
					    			continue;
							}else if(ObjType1 == 3){
								textBox = (TextBox)pptobject1;
								if( textBox == null || textBox.getmText() == null)
					    			continue;
							}
					    	searchInTextBox(textBox,indexOfSlide,i);
					}
				  }
				}else{//非组合元素的情况
					TextBox textBox = null;
				if(ObjType == 4){
					textBox = ((PPTAutoShape) pptobject).getmTextBox();
					// Here break leaves the switch, so the object is skipped without being
					// searched.
					if( textBox ==null || textBox.getmText() == null)
						break;
				}else{
					textBox = (TextBox)pptobject;
					if( textBox == null || textBox.getmText() == null)
						break;
				}
				searchInTextBox(textBox,indexOfSlide,i);
				}
			break;
			default:
				break;
			}
			
		  }
			}
		
	   }
		
		// A replace run that finds nothing sends no message; any run with results sends 21.
		if (surfaceView.mfindResult == null && misReplace == false) {
			Message m = new Message();
			m.what = 5; // show "not found"
			surfaceView.mhandler.sendMessage(m);
		} else if (surfaceView.mfindResult != null) {
			// Matches found and the first one shown: the find button comes back for "next".
			surfaceView.mhandler.sendEmptyMessage(21);
		}
		Log.i(PPT_MSG, "finish the search 'for'");
		
		// The flag is checked only after the loop, so a stop request still lets the scan of all
		// slides finish before the cancel message is sent.
		if (misStop) {
			Log.i(PPT_MSG, "in the misStop");
			misRuning = false;
			Message m = new Message();
			m.what = 4; // show "search cancelled"
			surfaceView.mhandler.sendMessage(m);
			surfaceView.misSearching = false;
			surfaceView.misfirstFind = false;
			misReplace = false;
			System.gc();
		}
		super.run();
	}

	/**
	 * If the thread is running, waits a fixed 100 ms without joining it, then clears misfirstFind
	 * and misReplace.
	 */
	public void safeStop() {
		misStop = true;

		Log.i("HYF======saveStop", "0");
		if (misRuning){
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		}
		surfaceView.misfirstFind = false;
		misReplace = false;
	}

	public void setContinueThread() {
		timeOut = false;
	}

	public void setMfindText(String str) {
		mfindText = str;
	}
}
