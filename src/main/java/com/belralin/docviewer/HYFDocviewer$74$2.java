package com.belralin.docviewer;

import android.content.DialogInterface;

/**
 * Negative button of the outline dialog; it only closes the dialog.
 */
class HYFDocviewer$74$2 implements android.content.DialogInterface.OnClickListener {
        final HYFDocviewer$74 parent;

	HYFDocviewer$74$2(HYFDocviewer$74 arg0) {
  		parent = arg0;
  	    }

                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
	}
