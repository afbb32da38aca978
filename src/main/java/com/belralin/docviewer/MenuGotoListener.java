package com.belralin.docviewer;

import android.view.View;
import android.widget.Toast;
import com.belralin.ToastHelper;

class MenuGotoListener implements View.OnClickListener {
        final HYFDocviewer outer;

	MenuGotoListener(HYFDocviewer arg0) {
  		outer = arg0;
  	    }

                /**
                 * Document types 15 and 14 toggle the chapter slide menu; other non-image
                 * documents show the toolbar with the current page and page count.
                 */
                public void onClick(View arg0) {
                	if (outer.isEmptyFile){
                		ToastHelper.getInstance(outer).showRes(MResource.getIdByName(outer.getApplication(), "string", "file_no_content"));	
                	}
                	else{
                		outer.hideAllBarExceptZoomBar();
                		outer.mscreenView.closeFindText();
                		if (!Constant.isImageFile){
                			if(Constant.docType == 15||Constant.docType == 14){
                				if (outer.controlChapter) {
                					// The menu only toggles when controlChapterclick returns true
                					// and slideMenu is not null.
                					if (outer.controlChapterclick()) {
                						if (outer.slideMenu != null)
                							if (outer.slideMenu.isMenuShowing()) {
                								outer.slideMenu.showContent();
                							} else {
                								outer.slideMenu.showMenu(true);
                							}

                					}
                				} else {
                					// 0 is Toast.LENGTH_SHORT; this toast appears when
                					// controlChapter is false.
                					Toast.makeText(outer.mSelf,MResource.getIdByName(outer.getApplication(), "string", "exit_current_brush_please"),0).show();
                				}
                				
                			}else{
                				outer.msearchBar.setVerticalGravity(View.GONE);

                				outer.mtoolBar.setCurrentPageNumber(outer.mscreenView.mcurPageNumber, outer.mTotalPageCount);
                				outer.mtoolBar.show();	
                			}
 		                    	              
                		}
                	}

                	if (null != outer.pop) {
                		outer.pop.dismiss();
                	}
		}
	}
