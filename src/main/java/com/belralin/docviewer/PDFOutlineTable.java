/*
 * Keeps a flat list of outline entries for the document open in a ViewNative, and each viewer call
 * here receives this table so entries can be appended through add_outline. load() fills it once
 * per instance when the document has pages. selectPDFOutline and gobackPDFOutline clear it, ask
 * the viewer to move into an entry or back out, and then copy the result into the caller's list.
 * Callers only ever get copies from loadPDFOutlineTbl, so editing their list never changes
 * moutlines.
 */
package com.belralin.docviewer;

import com.belralin.DebugLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PDFOutlineTable { 
	ViewNative mviewer = null;
    /**
     * Raw list of OutlineElement objects, appended to by add_outline.
     */
    public List moutlines;
    /**
     * Set only after a successful load(), so later load() calls do nothing.
     */
    boolean mloaded = false;
	/**
	 * Loads the outline right away and swallows any failure. mloaded stays false, so load() will
	 * still call LoadPDFOutline, and it clears moutlines first.
	 */
	PDFOutlineTable(ViewNative viewer)
	{
		try
		{
			mviewer = viewer;
			moutlines = new ArrayList();
			viewer.LoadPDFOutline(this);
		}catch(Exception e){}
		
	}
	public void add_outline(OutlineElement element)
	{
		moutlines.add(element);
	}
	public void gobackPDFOutline(ArrayList outlineTable)
	{
		
		// Cleared before the viewer call so entries added during it do not mix with the old ones;
		// on HVException the trace is printed and whatever moutlines holds is still copied out.
		moutlines.clear();
		try
		{
			mviewer.BackPDFOutline(this);
		}catch(HVException e)
		{
			e.printStackTrace();
		}
		loadPDFOutlineTbl(outlineTable);
	}
	public boolean isExistOutlines()
	{
		DebugLog.log("isExistOutlines", String.valueOf(moutlines.size()));
		return (moutlines.size()>0);
	}
    public void load() throws HVException
    {
        // Example: when there is no viewer or it reports zero pages, HVException(1) is thrown and
        // mloaded stays false, so the next call tries again.
        if (!mloaded) {
	        if ((mviewer != null) && (mviewer.GetCurrentPageCount() > 0)) {
                moutlines.clear();
                mviewer.LoadPDFOutline(this);
                mloaded = true;
            } else {
	            throw new HVException(1);
            }
        }
    }
	
	public void loadPDFOutlineTbl(ArrayList outlineTblItem)
	{
        // Replaces the caller's list contents, and each element is a new OutlineElement with six
        // fields copied, so the caller never shares objects with moutlines.
        outlineTblItem.clear();

        Iterator iterator = moutlines.iterator();
        while (iterator.hasNext()) {
            OutlineElement element = (OutlineElement) iterator.next();
            OutlineElement item = new OutlineElement();
            item.outlineTitle = element.outlineTitle;
            item.pageNumber = element.pageNumber;
            item.mhasChild = element.mhasChild;
            item.mhasParent = element.mhasParent;
            item.destName = element.destName;
            item.id = element.id;
            outlineTblItem.add(item);
        }
	}
	
	public void selectPDFOutline(int id, ArrayList outlineTable)
	{
		
		moutlines.clear();
        try
        {
        	mviewer.SelectPDFOutline(id, this);
        }catch(HVException e)
        {
        	e.printStackTrace();
        }
        loadPDFOutlineTbl(outlineTable);
	}
}
