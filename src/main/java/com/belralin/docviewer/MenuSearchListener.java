package com.belralin.docviewer;

import android.view.View;
import com.belralin.ToastHelper;

class MenuSearchListener implements View.OnClickListener {
        final HYFDocviewer outer;

	MenuSearchListener(HYFDocviewer arg0) {
  		outer = arg0;
  	    }

                /**
                 * Opens search unless the file is empty. The popup is dismissed in both cases,
                 * after a null check.
                 */
                public void onClick(View arg0) {
                	 if(outer.isEmptyFile){
                         ToastHelper.getInstance(outer).showRes(MResource.getIdByName(outer.getApplication(), "string", "file_no_content"));
                     }else{
                    	 outer.hideAllBarExceptZoomBar();
                    	 outer.searchPop();
                     }

                      if (outer.pop != null) {
         				outer.pop.dismiss();
         			}
	}
	}
