/*
 * Turns message codes from FindThread and the slide view into UI work on the handler's thread.
 * That work covers redrawing the current slide bitmap, toasts for page numbers and search or
 * selection status, moving speech reading to the next slide, and forwarding some codes to the
 * view's pptActivityHandler. It shares two toasts with the view: toast carries page numbers and
 * the search-cancel message, and mtoast carries the other status texts. Most branches cancel the
 * other toast and reuse their own, so old text is replaced rather than stacked.
 */
package com.belralin.docviewer.powerpoint;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.belralin.docviewer.MResource;

class PPTSurfaceViewHandler extends Handler {
    final PPTSurfaceView surfaceView;

    PPTSurfaceViewHandler(PPTSurfaceView view) {
        surfaceView = view;
    }
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 0: // slide drawn
			// Only when misPptslide is set. With misPpteffect, the previous incoming bitmap and
			// its position become the outgoing ones before the new bitmap is built, so
			// CreateAnimation has both slides; without it, the new bitmap simply replaces the old.
			if(surfaceView.misPptslide){
			if(surfaceView.misPpteffect){				
				surfaceView.moutSlide=surfaceView.minSlide;
				surfaceView.moutSlidePos.set(surfaceView.minSlidePos);
				surfaceView.minSlide=surfaceView.CreateSlideBitmap(surfaceView.mcurrentSlideNumber);
			    surfaceView.SetSlideBitmapPos(surfaceView.minSlidePos);
			    surfaceView.CreateAnimation();
			}else{
				surfaceView.minSlide=surfaceView.CreateSlideBitmap(surfaceView.mcurrentSlideNumber);
			    surfaceView.SetSlideBitmapPos(surfaceView.minSlidePos);
			}
			}
		break;
		// Codes 1 and 7 do no work here; they are only forwarded to the activity handler as 111
		// and 141.
		case 1:
			surfaceView.pptActivityHandler.sendEmptyMessage(111);
			break;
		case 2: // show page number toast
			if (surfaceView.mtoast != null) {
        		  surfaceView.mtoast.cancel();
        	}
			// Text is current/total; for example, slide 3 of 12 shows '3/12'.
			surfaceView.pagenuminfo = String.valueOf(surfaceView.mcurrentSlideNumber) + String.valueOf("/" )
			 + String.valueOf( surfaceView.mdoc.getSlideNumber());

	    	if (surfaceView.toast != null) {
	    		surfaceView.toast.setText(surfaceView.pagenuminfo);
	    	} else {
	    		surfaceView.toast = Toast.makeText(PPTSurfaceView.context, surfaceView.pagenuminfo, Toast.LENGTH_SHORT);
	    	}
	    	// Placed at the top-left, 55 pixels down.
	    	surfaceView.toast.setGravity(Gravity.LEFT | Gravity.TOP, 0, 55);
	    	surfaceView.toast.show();
	    	// After the toast, the cursor is moved to mx, my truncated to int.
	    	surfaceView.setCursor((int)surfaceView.mx, (int)surfaceView.my);
		break;
		case 3: // cancel toast
			if (surfaceView.toast != null) {
      		  surfaceView.toast.cancel();
      	}
			
		break;
		case 4: // search cancelled
            // A new toast is made each time and replaces the shared reference without cancelling
            // the previous one.
            surfaceView.toast = Toast
                    .makeText(
                            PPTSurfaceView.context,
                            MResource.getIdByName(PPTSurfaceView.context, "string", "find_text_cancel"),
                            Toast.LENGTH_SHORT);
            surfaceView.toast.setGravity(Gravity.BOTTOM
                    | Gravity.CENTER_HORIZONTAL, 0, 20);
            surfaceView.toast.show();
			break;
		case 5: // search text not found
            if (surfaceView.toast != null) {
                surfaceView.toast.cancel();
            }
            if (surfaceView.mtoast != null) {
                surfaceView.mtoast
                        .setText(MResource.getIdByName(PPTSurfaceView.context, "string",
                                        "wordeditor_not_found_key_word"));
            } else {
                surfaceView.mtoast = Toast
                        .makeText(
                                PPTSurfaceView.context,
                                MResource.getIdByName(PPTSurfaceView.context, "string",
                                                "wordeditor_not_found_key_word"),
                                Toast.LENGTH_SHORT);
            }
            surfaceView.mtoast.setGravity(Gravity.BOTTOM
                    | Gravity.CENTER_HORIZONTAL, 0, 20);
            surfaceView.mtoast.show();
            // Besides the toast, the activity handler is told with code 140.
            surfaceView.pptActivityHandler.sendEmptyMessage(140);
			break;
		case 6:  //显示等待文档下载完成
            if (surfaceView.toast != null) {
                surfaceView.toast.cancel();
            }
            if (surfaceView.mtoast != null) {
                surfaceView.mtoast.setText(MResource.getIdByName(
                        PPTSurfaceView.context, "string", "find_wait_for_document"));
            } else {
                surfaceView.mtoast = Toast.makeText(PPTSurfaceView.context, MResource
                        .getIdByName(PPTSurfaceView.context, "string",
                                "find_wait_for_document"), Toast.LENGTH_SHORT);
            }
            surfaceView.mtoast.show();
			break;
		case 7:
			surfaceView.pptActivityHandler.sendEmptyMessage(141);
			break;
		case 8: // move on to reading the next slide
			int slideNum = surfaceView.mdoc.getSlideNumber();
			// Reading continues while a next slide exists. With 10 slides, slide 9 moves on (9+1
			// <= 10), while slide 10 stops reading if it is active.
			if(surfaceView.mcurrentSlideNumber + 1 <= slideNum){
				surfaceView.nextVocie();
			}else{
				if(surfaceView.mIsReading){
					surfaceView.stopRead();
				}
			}
			break;
		// FindThread sends this when a search ends with results; it is forwarded to the activity
		// as 142.
		case 21:
			Log.i("info","SEACHER_DRAW_END----scale");
			surfaceView.pptActivityHandler.sendEmptyMessage(142);
			break;
		case 22: // text cannot be selected
            // Same reuse pattern as the other status messages: hide the page-number toast, then
            // reuse or create mtoast.
            if (surfaceView.toast != null) {
                surfaceView.toast.cancel();
            }
            if (surfaceView.mtoast != null) {
                surfaceView.mtoast.setText(MResource.getIdByName(
                        PPTSurfaceView.context, "string", "text_not_for_select"));
            } else {
                surfaceView.mtoast = Toast.makeText(PPTSurfaceView.context, MResource.getIdByName(
                        PPTSurfaceView.context, "string", "text_not_for_select"), Toast.LENGTH_SHORT);
            }
            surfaceView.mtoast.show();
    		break;
		}
	}

}
