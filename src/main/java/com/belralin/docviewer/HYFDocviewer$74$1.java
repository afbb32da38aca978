package com.belralin.docviewer;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Handles clicks in the PDF outline list. myOutlines is the flattened visible list that f_adapter
 * also shows.
 */
class HYFDocviewer$74$1 implements AdapterView.OnItemClickListener {
        final HYFDocviewer$74 parent;
	private final ArrayList myOutlines;
	private final HYFDocviewer$FileExploreAdapter f_adapter;
	private final ArrayList moutlines;
	HYFDocviewer$74$1 (HYFDocviewer$74 parent, ArrayList pmyOutlines, HYFDocviewer$FileExploreAdapter f_adapter, ArrayList pmoutlines) {
  		this.parent = parent;
		this.myOutlines = pmyOutlines;
		this.f_adapter = f_adapter;
		this.moutlines = pmoutlines;
  	    }

		public void onItemClick(AdapterView a, View v, int position, long id) {
			if (((PDFOutlineElement)myOutlines.get(position)).getOutlineElement().mhasChild == true ){
				// Collapsing removes the following rows until the first one whose level is not
				// deeper, so siblings and later entries stay.
				if(((PDFOutlineElement)myOutlines.get(position)).isExpanded() ==true ) {
					((PDFOutlineElement)myOutlines.get(position)).setExpanded(false);
					PDFOutlineElement e = (PDFOutlineElement)myOutlines.get(position);
					ArrayList nextList = new ArrayList();
					for (int i=position+1;i<myOutlines.size();i++) {
						if (e.getLevel() >= ((PDFOutlineElement)myOutlines.get(i)).getLevel())
							break;
						nextList.add((PDFOutlineElement)myOutlines.get(i));
					}
					myOutlines.removeAll(nextList);
					f_adapter.notifyDataSetChanged();
					return ;
				} else {
					// Expanding inserts whatever moutlines holds after this call directly below
					// the clicked row, in order.
					parent.outer.mscreenView.selectPDFOutline(((PDFOutlineElement)myOutlines.get(position)).getOutlineElement().id, moutlines);
					((PDFOutlineElement)myOutlines.get(position)).setExpanded(true);
					Iterator iter = moutlines.iterator();
					// Example: a level-0 row at index 3 gets its children at indices 4, 5 and so
					// on, each at level 1.
					int level = ((PDFOutlineElement)myOutlines.get(position)).getLevel()+1;
					int k = 1;
					while (iter.hasNext()) {
						OutlineElement e = (OutlineElement)iter.next();
						PDFOutlineElement ee = new PDFOutlineElement(level, e, false);
						myOutlines.add(position+k, ee);
						k++;

					}
					f_adapter.notifyDataSetChanged();
					
				}
			} else {
				PDFOutlineElement e = (PDFOutlineElement)myOutlines.get(position);
				int pageid = e.getOutlineElement().pageNumber;
				// A non-positive page means the target is named. The looked-up page is stored and
				// destName cleared, so later clicks skip the lookup.
				if (pageid <=0){
					String Name =  e.getOutlineElement().destName;
					pageid = parent.outer.mscreenView.getPageNumberForNameForOutline(Name);
					e.getOutlineElement().pageNumber=pageid;
					e.getOutlineElement().destName=null;
				}
				// Results 0 and -1 count as no target; the dialog closes either way.
				if (pageid != 0&&pageid!=-1) {
					parent.outer.mscreenView.goPage(pageid);
					parent.outer.outlineDialog.dismiss();
				} else {
					parent.outer.outlineDialog.dismiss();
				}
			}
		}
	}
