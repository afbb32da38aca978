package com.belralin.docviewer;

import android.content.DialogInterface;

/**
 * Cancel button; it only closes the dialog and leaves isPPTPlayAuto as last picked.
 */
class HYFDocviewer$75$4 implements android.content.DialogInterface.OnClickListener {
        final HYFDocviewer$75 parent;

	HYFDocviewer$75$4(HYFDocviewer$75 arg0) {
  		parent = arg0;
  	    }

                public void onClick(DialogInterface dialog, int which) {
                	dialog.dismiss();
                }
	}
