package com.belralin.docviewer;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import com.belralin.OutlineDialogBuilder;
import java.util.ArrayList;
import java.util.Iterator;
import android.widget.AdapterView;
import android.content.DialogInterface;

/**
 * Opens the PDF outline dialog from the menu.
 */
class MenuOutlineListener implements View.OnClickListener {
        final HYFDocviewer outer;

	MenuOutlineListener(HYFDocviewer arg0) {
  		outer = arg0;
  	    }

                public void onClick(View arg0) {
				if(outer.mscreenView.isExistPDFOutlineTbl()){
				              
                	View pdfOutline = null;
                	    ArrayList moutlines = new ArrayList();
               		    ArrayList mOutlines =new ArrayList();
                        // Top-level entries are loaded once at level 0 and cached in
                        // mPdfOutlinesTotal. On later opens moutlines stays empty until the item
                        // listener fills it.
                        if(outer.mPdfOutlinesTotal.size() == 0){
                        	outer.mscreenView.loadPDFOutlineTbl(moutlines);
                        	int level = 0;
                            //折叠功能
                            Iterator iter = moutlines.iterator();
                            while(iter.hasNext()) {
                            	OutlineElement e = (OutlineElement)iter.next();
                            	PDFOutlineElement ee = new PDFOutlineElement(level, e, false);
                            	outer.mPdfOutlinesTotal.add(ee);
                            }     
                        }
                        //折叠功能
						Iterator iter = outer.mPdfOutlinesTotal.iterator();
						// Each cached root is reset to collapsed and copied into a fresh list, so
						// expansions from an earlier opening do not carry over.
						while(iter.hasNext()) {
							PDFOutlineElement e = (PDFOutlineElement)iter.next();
							e.setExpanded(false);
							mOutlines.add(e);
						}     
                        
                        // The adapter and the item listener must share this same mOutlines
                        // instance, or expanding and collapsing would not show.
                        OutlineAdapter f_adapter = new OutlineAdapter(outer, outer.mSelf, MResource.getIdByName(outer.getApplication(), "layout", "file_row"), mOutlines);
                     
                        LayoutInflater inflater = LayoutInflater.from(outer.mSelf);
                        pdfOutline = inflater.inflate(MResource.getIdByName(outer.getApplication(), "layout", "outline_list"), null);
                        

                        ListView listView = (ListView) pdfOutline.findViewById(MResource.getIdByName(outer.getApplication(), "id", "lv_outline"));                     
                        listView.setAdapter(f_adapter);
                       
                        listView.setOnItemClickListener(new OutlineItemClick(this, mOutlines, f_adapter, moutlines));
                       
                       
                        OutlineDialogBuilder bu =new OutlineDialogBuilder(outer.mSelf);
                        
                        bu.setTitle(outer.getResources().getString(MResource.getIdByName(outer.getApplication(), "string", "viewer_menu_view_pdfoutline")));
                        bu.setBackgroundColor2(Color.argb(255, 191, 191,191));
                        // The dialog fills the screen height below the title bar and the status
                        // bar.
                        bu.setHeight(outer.getWindowManager().getDefaultDisplay().getHeight()
                        		-(outer.titleHeight+outer.statusBarHeight()));
                        bu.setContent(pdfOutline);

                        bu.setNegativeListener(new OutlineDismiss(this));
                        outer.outlineDialog = bu.build();
                        outer.outlineDialog.show();
				}else{
					// Without an outline table, a message is shown instead.
					outer.showMessage(26);
				}
				// The popup is dismissed in both branches.
				outer.pop.dismiss();
		}
	

	/**
	 * Handles clicks in the PDF outline list. myOutlines is the flattened visible list that f_adapter
	 * also shows.
	 */
	static class OutlineItemClick implements AdapterView.OnItemClickListener {
	        final MenuOutlineListener parent;
		private final ArrayList myOutlines;
		private final OutlineAdapter f_adapter;
		private final ArrayList moutlines;
		OutlineItemClick (MenuOutlineListener parent, ArrayList pmyOutlines, OutlineAdapter f_adapter, ArrayList pmoutlines) {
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

	/**
	 * Negative button of the outline dialog; it only closes the dialog.
	 */
	static class OutlineDismiss implements android.content.DialogInterface.OnClickListener {
	        final MenuOutlineListener parent;

		OutlineDismiss(MenuOutlineListener arg0) {
	  		parent = arg0;
	  	    }

	                public void onClick(DialogInterface dialog, int which) {
	                    dialog.dismiss();
	                }
		}
}
