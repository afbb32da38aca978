package com.belralin.docviewer;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.belralin.OutlineDialogBuilder;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Opens the PDF outline dialog from the menu.
 */
class HYFDocviewer$74 implements View.OnClickListener {
        final HYFDocviewer outer;

	HYFDocviewer$74(HYFDocviewer arg0) {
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
                        HYFDocviewer$FileExploreAdapter f_adapter = new HYFDocviewer$FileExploreAdapter(outer, outer.mSelf, MResource.getIdByName(outer.getApplication(), "layout", "file_row"), mOutlines);
                     
                        LayoutInflater inflater = LayoutInflater.from(outer.mSelf);
                        pdfOutline = inflater.inflate(MResource.getIdByName(outer.getApplication(), "layout", "outline_list"), null);
                        

                        ListView listView = (ListView) pdfOutline.findViewById(MResource.getIdByName(outer.getApplication(), "id", "lv_outline"));                     
                        listView.setAdapter(f_adapter);
                       
                        listView.setOnItemClickListener(new HYFDocviewer$74$1(this, mOutlines, f_adapter, moutlines));
                       
                       
                        OutlineDialogBuilder bu =new OutlineDialogBuilder(outer.mSelf);
                        
                        bu.setTitle(outer.getResources().getString(MResource.getIdByName(outer.getApplication(), "string", "viewer_menu_view_pdfoutline")));
                        bu.setBackgroundColor2(Color.argb(255, 191, 191,191));
                        // The dialog fills the screen height below the title bar and the status
                        // bar.
                        bu.setHeight(outer.getWindowManager().getDefaultDisplay().getHeight()
                        		-(outer.titleHeight+outer.statusBarHeight()));
                        bu.setContent(pdfOutline);

                        bu.setNegativeListener(new HYFDocviewer$74$2(this));
                        outer.outlineDialog = bu.build();
                        outer.outlineDialog.show();
				}else{
					// Without an outline table, a message is shown instead.
					outer.showMessage(26);
				}
				// The popup is dismissed in both branches.
				outer.pop.dismiss();
		}
	}
