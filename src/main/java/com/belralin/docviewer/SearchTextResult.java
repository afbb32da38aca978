/*
 * Stores search hits as groups of rectangles, one group per match, and walks them with a cursor.
 * addRect builds the groups, and findNext steps the cursor forward or back and returns a group's
 * first rectangle. drawFindResult paints every rectangle and marks the group just returned. save
 * and restore keep a snapshot of the groups and the cursor, and restore drops it when
 * setSearchData saw the case-sensitivity flag change. The measureText overloads set up the shared
 * Paint and return text widths.
 */
package com.belralin.docviewer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.Iterator;

public class SearchTextResult {
	/**
	 * List of SearchDataGroup; msaveRect is the snapshot taken by save.
	 */
	private ArrayList mresultRect=new ArrayList();
	private ArrayList msaveRect = new ArrayList();
	/**
	 * After next or prev, this equals the 1-based index of the group just returned, which
	 * drawFindResult compares with its own 1-based idx.
	 */
	private int mCurIter=0;
	private int mSaveIter = 0;
	private SearchDataGroup mcurGroup = null;
	
	public String mtext = null;
	public boolean miscase = false;
	public boolean misforward = false;
	
	private Paint mpaint = null;
	private boolean misCaseChg = false;

	public SearchTextResult(Paint paint)
	{
		mpaint = paint;
	}

	public boolean isEmpty()
	{
		return mresultRect.isEmpty();
	}

    private Rect next() {
        // Example: with 3 groups and mCurIter 3 this returns null; with mCurIter 0 it returns
        // group 0's first rectangle and leaves the cursor at 1.
        if ((mCurIter + 1) > mresultRect.size()) {
            return null;
        }

        SearchDataGroup hitGroup = (SearchDataGroup) mresultRect.get(mCurIter++);
        SearchData hit = (SearchData)hitGroup.resultGroup.get(0);
        return hit.rect;
    }
    
   
    private Rect prev() {
        // Returns null when mCurIter is 1 or less. From 2 it returns group 0 and leaves mCurIter
        // at 1.
        if ((mCurIter - 1) < 1) {
            return null;
        }

        SearchDataGroup hitGroup = (SearchDataGroup) mresultRect.get(--mCurIter - 1);
        SearchData hit = (SearchData) hitGroup.resultGroup.get(0);
        return hit.rect;
    }

    // isLast为0时该匹配尚未结束，下一个矩形归入同一组
	public void addRect(int left , int right, int top, int bottom, int isLast )
	{
		// A new group starts when the list is empty or the last rectangle of the last group was
		// final.
		SearchData hit = new SearchData(this);
		hit.rect = new Rect(left,top,right,bottom);
		 
		hit.islast = true;
		if(isLast == 0){
			hit.islast = false;
		}

        if (mresultRect.size()==0) {
            SearchDataGroup group = new SearchDataGroup(this);
            group.resultGroup.add(hit);
            mresultRect.add(group);
        } else {
            SearchDataGroup group = (SearchDataGroup) mresultRect.get(mresultRect.size() - 1);
            int lastIndex = group.resultGroup.size() - 1;
            if (((SearchData) group.resultGroup.get(lastIndex)).islast) {
                SearchDataGroup group1 = new SearchDataGroup(this);
                group1.resultGroup.add(hit);
                mresultRect.add(group1);
            } else {
                group.resultGroup.add(hit);
            }
        }
	}
	
	public void clean()
	{
		mresultRect.clear();
		mCurIter=0;
	}
	
	public void restore()
	{
		mresultRect.clear();
		if(misCaseChg == false){
			// The snapshot holds the same group objects, not copies of them.
			for(Iterator iterator = msaveRect.iterator(); iterator.hasNext();  mresultRect.add((SearchDataGroup)iterator.next()));
			mCurIter = mSaveIter;
		}else{
			// After a case change the list stays empty and the cursor starts over.
			mCurIter = 0;
		}
	}
	
	public void save()
	{
		msaveRect.clear();
		for(Iterator iterator = mresultRect.iterator(); iterator.hasNext();  msaveRect.add((SearchDataGroup)iterator.next()));		
		mSaveIter = mCurIter;
	}
	
	
	public void drawFindResult(Canvas canvas, Paint paint)
	{
		int idx = 0;
		Rect preRect = null;
		for (Iterator iterator = mresultRect.iterator(); iterator.hasNext();) {
			idx++;
			SearchDataGroup hitGroup = (SearchDataGroup) iterator.next();
			for (Iterator iterator1 = hitGroup.resultGroup.iterator(); iterator1
					.hasNext();) {
				SearchData hit = (SearchData) iterator1.next();
				Rect curRect =hit.rect; 
						
				// A rectangle lying inside the one drawn just before it, even one from the
				// previous group, is skipped so the overlap is not painted twice.
				if((preRect!=null)&&preRect.contains(curRect))
					continue;
				// In either direction the group at the cursor is drawn in blue at alpha 100 and
				// all other groups in cyan at alpha 120; the color is set on the caller's paint.
				if (misforward) {
					if (idx == mCurIter)
						paint.setARGB(100, 0, 0, 255);
					else
						paint.setARGB(120, 49, 253, 255);
				} else if (idx == mCurIter)
					paint.setARGB(100, 0, 0, 255);
				else
					paint.setARGB(120, 49, 253, 255);
				canvas.drawRect(curRect, paint);
				preRect = curRect;
			}
		}
	}
	
	public void resetIter(){
		// Forward puts the cursor at 0 so the next call to next() returns group 0; backward puts
		// it at the last index.
		if(misforward == true){
			mCurIter = 0;
		}else{
			mCurIter = mresultRect.size() - 1;
		}
	}
	
	public Rect findNext(boolean isForward)
	{
		// Moves back only when both the stored and the requested direction are backward; any other
		// pairing steps forward.
		if((misforward == false) && (isForward == false)){
			return prev();
		}else{
			return next();
		}
	}
	

	public float measureText(char[] text, float fontSize, int attr)
	{
		mpaint.setTextSize(fontSize);
		mpaint.setAntiAlias(true);
		
		// Bit 1 takes priority over bit 2: attr 3 is measured as fake bold, with the typeface left
		// as it was.
		if ((attr & 1) == 1)
		{
			mpaint.setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
		}
		else if ((attr & 2) == 2)
		{
			mpaint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.ITALIC));
		}
		else
		{
			mpaint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));	
		}
		
		return mpaint.measureText(text, 0, text.length);
	}
	
	public float measureText(char[] text, int textLength, float fontSize, int attr)
	{
		boolean asciilatin=false;
		
		// Whether the text counts as printable ASCII is decided from its first character only, so
		// text must hold at least one char.
		if((text[0] >= 32)&&(text[0] < 127))
			asciilatin = true;
		else
			asciilatin = false;
				
		// The size is truncated to a whole number, e.g. 11.8 becomes 11.
		mpaint.setTextSize((int) fontSize);
		int iTextAttr = Typeface.NORMAL;
		  
		if ((attr & 1) == 1) {
			if (Constant.docType == 1) {
				mpaint.setFakeBoldText(!asciilatin);
			}
			iTextAttr = iTextAttr | Typeface.BOLD;
		}
		// With both bits set, iTextAttr becomes BOLD | ITALIC.
		if ((attr & 2) == 2) {
			iTextAttr = iTextAttr | Typeface.ITALIC;
			if (Constant.docType == 1) {
				if (asciilatin) {
					mpaint.setTextSkewX(0.0f);
				} else {
					mpaint.setTextSkewX(-0.25f);
				}
			}

		}

	
		// When Constant.g_typeface is set it replaces the computed style, so bold and italic then
		// act only through the fake-bold and skew settings.
		if (Constant.g_typeface != null) {
			mpaint.setTypeface(Constant.g_typeface);
		} else {
			mpaint.setTypeface(Typeface.create(Typeface.SERIF, iTextAttr));	
		}
		
		// Only the first textLength chars are measured.
		return mpaint.measureText(text, 0, textLength);
	}
	
	public void setSearchData(String text,  boolean caseSens , boolean isforward)
	{
		// Compared with the previous flag before it is overwritten; restore reads misCaseChg.
		if(miscase != caseSens){
			misCaseChg = true;
		}else{
			misCaseChg = false;
		}
		
		mtext = text;
		miscase = caseSens;
		misforward = isforward;
	}

	public int getCurrentPos() {
		return mCurIter;
	}

	public void setCurrentPos(int index) {
		mCurIter = index;
	}
	
	/**
	 * Puts the cursor on the last group index, which is -1 when the list is empty.
	 */
	public void seekEndPos(){
		mCurIter = mresultRect.size() - 1;
	}
}
