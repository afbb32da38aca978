/*
 * Dialog click handler that confirms deleting the object marked by the view's cursor on the
 * current slide. It removes that object from the slide's objs vector and reports success or
 * failure through the view's shared mtoast. It then calls unDeleteInSlide with the slide,
 * whichever way the delete went.
 */
package com.belralin.docviewer.powerpoint;

import android.content.DialogInterface;
import android.widget.Toast;

import com.belralin.docviewer.MResource;

class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {   
    final PPTSurfaceView surfaceView;

    DeleteConfirmListener(PPTSurfaceView view) {
        surfaceView = view;
    }
	@Override
	public void onClick(DialogInterface dialog, int which) {
        // -1 means no object is marked; any other value is used directly as an index into the
        // slide's objs vector.
        int currentDeletedObjectNumber = surfaceView.mCursor.getCurrentDeletedObjectNumber();
        PPTSlide pptslide = surfaceView.mdoc.getSlide(surfaceView.mcurrentSlideNumber);
        if (currentDeletedObjectNumber != -1) 
        {                    	
        	// Vector.remove by int index shifts every later object down one place, so their
        	// indexes drop by one.
        	pptslide.objs.remove(currentDeletedObjectNumber);
        	// The page-number toast is hidden so it does not sit over the result message.
        	if (surfaceView.toast != null) {
        		surfaceView.toast.cancel();
        	}
           // mtoast is created on first use and afterwards reused, so only its text changes.
           if (surfaceView.mtoast != null) {
        	   surfaceView.mtoast.setText(MResource.getIdByName(
                		PPTSurfaceView.context, "string", "hyf_delete_success"));
            } else {
            	surfaceView.mtoast = Toast.makeText(PPTSurfaceView.context, MResource
                    .getIdByName(PPTSurfaceView.context, "string",
                            "hyf_delete_success"), Toast.LENGTH_SHORT);
            }
        }else{
        	if (surfaceView.mtoast != null) {
        		surfaceView.mtoast.setText(MResource.getIdByName(
        				PPTSurfaceView.context, "string", "hyf_delete_error"));
        	} else {
        		surfaceView.mtoast = Toast.makeText(PPTSurfaceView.context, MResource
        				.getIdByName(PPTSurfaceView.context, "string",
        						"hyf_delete_error"), Toast.LENGTH_SHORT);
        	}
        }
     	surfaceView.mtoast.show();
     	// Runs on both branches with the same slide the delete targeted.
     	surfaceView.unDeleteInSlide(pptslide);
     }   
 }
