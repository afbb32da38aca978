/*
 * Cancel-button handler of the delete confirmation: it deletes nothing and calls unDeleteInSlide
 * with null instead of a slide.
 */
package com.belralin.docviewer.powerpoint;

import android.content.DialogInterface;

class UndeleteCancelListener implements android.content.DialogInterface.OnClickListener {
	  final PPTSurfaceView surfaceView;

	  UndeleteCancelListener(PPTSurfaceView view) {
	      surfaceView = view;
	  }

@Override
public void onClick(DialogInterface dialog, int which) {
	    // 取消  
		surfaceView.unDeleteInSlide(null);
     }   
}
