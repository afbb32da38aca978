package com.belralin.docviewer;

import android.content.DialogInterface;
import android.view.View;

/**
 * OK button of the play-mode dialog; starts the slide show in the chosen mode.
 */
class HYFDocviewer$75$3 implements android.content.DialogInterface.OnClickListener {
        final HYFDocviewer$75 parent;

	HYFDocviewer$75$3(HYFDocviewer$75 arg0) {
  		parent = arg0;
  	    }

                public void onClick(DialogInterface dialog, int position) {
				
				parent.outer.drawButton.setVisibility(View.GONE);
				
				parent.outer.mscreenView.mThumbListView.setVisibility(View.GONE);
				FingerPaint.clearScreen = true;
				// The current page is stored as the slide show's starting page.
				parent.outer.PptslideStart = parent.outer.mscreenView.mcurPageNumber;
				// The auto branch sets countslide false and shows no slide bar. The manual branch
				// sets it true and shows the slide bar. Both set it before PptSlide runs.
				if(parent.outer.isPPTPlayAuto){
					//自动播放
					parent.outer.isAuto = true;
					parent.outer.hideAllBar();
					parent.outer.mzoomContr.setVisibility(View.GONE);
					if(parent.outer.msearchBar.isShown()){
						parent.outer.msearchBar.hide();
					}
					
				    DocScreenView.countslide = false;
					
					parent.outer.mscreenView.PptSlide();
					
					if(!Constant.isImageFile){
					if (parent.outer.mtoolBar.getVisibility() == View.VISIBLE){
						parent.outer.mtoolBar.hideImmediately();
						}
					}
					
				}else{
		    		parent.outer.hideAllBar();
		    		parent.outer.mzoomContr.setVisibility(View.GONE);
					if (!Constant.isImageFile&&parent.outer.msearchBar.isShown()) {
						parent.outer.msearchBar.hide();
					}
					if (Constant.isOpenFingerPaint) {	
						parent.outer.drawButton.setVisibility(View.GONE);
					}
				
				    DocScreenView.countslide = true;
					parent.outer.mpptslidebar.show();
					parent.outer.mscreenView.PptSlide();
				}
				dialog.dismiss();
               
		}
	}
