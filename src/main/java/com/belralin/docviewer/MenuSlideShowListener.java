package com.belralin.docviewer;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import com.belralin.DialogBuilder;
import com.belralin.ToastHelper;
import android.content.DialogInterface;

/**
 * Starts the slide show flow from the menu.
 */
class MenuSlideShowListener implements View.OnClickListener {
        final HYFDocviewer outer;

	MenuSlideShowListener(HYFDocviewer arg0) {
  		outer = arg0;
  	    }

                public void onClick(View arg0) {
        		//播放
        		if(outer.isEmptyFile){
                    ToastHelper.getInstance(outer).showRes(MResource.getIdByName(outer.getApplication(), "string", "file_no_content"));
                    outer.pop.dismiss();
                    return;
                }
                if(outer.mscreenView.ISREAD){
                	ToastHelper.getInstance(outer.mSelf).showRes(MResource.getIdByName(outer.getApplication(), "string", "please_close_Voice"));
                    outer.pop.dismiss();
                    return;
                }
        		
        		// The slide bar is placed for the current orientation before the dialog appears.
        		outer.addSlideBarByLocation(outer.morientation);
        		
        		DialogBuilder builder = new DialogBuilder(outer.mSelf);
        		builder.setTitle(MResource.getIdByName(outer.getApplication(), "string", "pptslideselect"));
        		
        		LayoutInflater inflater = LayoutInflater.from(outer.mSelf);
        		View slideView = inflater.inflate(MResource.getIdByName(outer.getApplication(), "layout", "ppt_outline_slide"), null);
        		Button handleClickBtn = (Button) slideView.findViewById(MResource.getIdByName(outer.getApplication(), "id", "btn_handle_paly_ppt_click"));
        		Button handleBgBtn = (Button) slideView.findViewById(MResource.getIdByName(outer.getApplication(), "id", "btn_handle_paly_ppt_bg"));

        		Button autoClickBtn = (Button) slideView.findViewById(MResource.getIdByName(outer.getApplication(), "id", "btn_auto_paly_ppt_click"));
        		Button autoBgBtn = (Button) slideView.findViewById(MResource.getIdByName(outer.getApplication(), "id", "btn_auto_paly_ppt_bg"));
        		
        		// Auto is the default every time the dialog opens, whatever was picked before.
        		outer.isPPTPlayAuto = true;
        		
        		// Each listener takes its own background button first and the other second;
        		// swapping them would highlight the wrong one.
        		handleClickBtn.setOnClickListener(new HandlePlayClick(this, handleBgBtn, autoBgBtn));
                
        		autoClickBtn.setOnClickListener(new AutoPlayChoiceClick(this, autoBgBtn, handleBgBtn));
        		
        		builder.setContentView(slideView)
        		.setPositiveButton(MResource.getIdByName(outer.getApplication(), "string", "dialog_ok"),
        				new SlideStartClick(this))
             
        				.setNegativeButton(MResource.getIdByName(outer.getApplication(), "string", "dialog_cancel"),
        						new SlideCancelClick(this));
        		builder.show();
        		
        		
        		// Only the popup closes here; the dialog stays up.
        		outer.pop.dismiss();
			
		}
	

	/**
	 * Picks manual slide playback. It highlights the manual button's background, hides the auto one
	 * and clears isPPTPlayAuto, which the OK handler reads.
	 */
	static class HandlePlayClick implements View.OnClickListener {
	        final MenuSlideShowListener parent;
		private final Button handlePlayBg;
		private final Button autoPlayBg;

		HandlePlayClick(MenuSlideShowListener parent, Button handlePlayBg, Button autoPlayBg) {
	  		this.parent = parent;
			this.handlePlayBg = handlePlayBg;
			this.autoPlayBg = autoPlayBg;
		    }

	                public void onClick(View arg0) {
				handlePlayBg.setBackgroundResource(MResource.getIdByName(parent.outer.getApplication(), "drawable", "ppt_outline_side_circle1"));
				handlePlayBg.setVisibility(View.VISIBLE);
				autoPlayBg.setVisibility(View.INVISIBLE);
			
				parent.outer.isPPTPlayAuto = false;
			}
		}

	/**
	 * Picks automatic slide playback. It highlights the auto button's background, hides the manual one
	 * and sets isPPTPlayAuto, which the OK handler reads.
	 */
	static class AutoPlayChoiceClick implements View.OnClickListener {
	        final MenuSlideShowListener parent;
		private final Button autoPlayBg;
		private final Button handlePlayBg;

		AutoPlayChoiceClick(MenuSlideShowListener parent, Button autoPlayBg, Button handlePlayBg) {
	  		this.parent = parent;
			this.autoPlayBg = autoPlayBg;
			this.handlePlayBg = handlePlayBg;
		    }

	                public void onClick(View arg0) {
				autoPlayBg.setBackgroundResource(MResource.getIdByName(parent.outer.getApplication(), "drawable", "ppt_outline_side_circle1"));
				autoPlayBg.setVisibility(View.VISIBLE);
				handlePlayBg.setVisibility(View.INVISIBLE);
			
				parent.outer.isPPTPlayAuto = true;
			}
		}

	/**
	 * OK button of the play-mode dialog; starts the slide show in the chosen mode.
	 */
	static class SlideStartClick implements android.content.DialogInterface.OnClickListener {
	        final MenuSlideShowListener parent;

		SlideStartClick(MenuSlideShowListener arg0) {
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

	/**
	 * Cancel button; it only closes the dialog and leaves isPPTPlayAuto as last picked.
	 */
	static class SlideCancelClick implements android.content.DialogInterface.OnClickListener {
	        final MenuSlideShowListener parent;

		SlideCancelClick(MenuSlideShowListener arg0) {
	  		parent = arg0;
	  	    }

	                public void onClick(DialogInterface dialog, int which) {
	                	dialog.dismiss();
	                }
		}
}
