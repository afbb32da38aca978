package com.belralin.docviewer;

import android.view.View;
import com.belralin.RegistrationDialog;

class MenuTranslateListener implements View.OnClickListener {
        final HYFDocviewer outer;

	MenuTranslateListener(HYFDocviewer arg0) {
  		outer = arg0;
  	    }

                public void onClick(View arg0) {
        		// Paid builds without the translation purchase get the registration dialog, and
        		// the popup stays open.
        		if(Constant.isPay&&!Constant.isPayTranslation){
        			new RegistrationDialog(outer.mSelf, 6).show();
                }else{
                	
        			outer.hideAllBar();
        		    outer.translate();
		        	outer.pop.dismiss();
                }
			
		}
	}
