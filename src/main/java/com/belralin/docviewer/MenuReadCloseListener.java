package com.belralin.docviewer;

import android.view.View;
import com.belralin.ToastHelper;

class MenuReadCloseListener implements View.OnClickListener {
        final HYFDocviewer outer;

	MenuReadCloseListener(HYFDocviewer arg0) {
  		outer = arg0;
  	    }

                /**
                 * Turning speech off shows the draw layout for these document types before the
                 * bars are hidden.
                 */
                public void onClick(View arg0) {
				if(Constant.docType == 4||Constant.docType == 19||Constant.docType == 17||Constant.docType == 3){
					outer.drawLayout.setVisibility(View.VISIBLE);
					if(Constant.docType == 15||Constant.docType == 14||Constant.docType ==16)
					outer.drawLayout.setVisibility(View.GONE);
				}
				outer.hideAllBarExceptZoomBar();
			    outer.mscreenView.StopVocie();
			    if(outer.mReadbar.isShown()){
                 	outer.mReadbar.hide();
                	}
				
				outer.pop.dismiss();
				// The toast depends on isShowPrompt; the popup is dismissed either way.
				if(Constant.isShowPrompt)
				ToastHelper.getInstance(outer.mSelf).showRes(MResource.getIdByName(outer.getApplication(), "string", "Voice_close"));
				
		}
	}
