package com.belralin.docviewer;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.belralin.DialogBuilder;
import com.belralin.ToastHelper;

/**
 * Starts the slide show flow from the menu.
 */
class HYFDocviewer$75 implements View.OnClickListener {
        final HYFDocviewer outer;

	HYFDocviewer$75(HYFDocviewer arg0) {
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
        		handleClickBtn.setOnClickListener(new HYFDocviewer$75$1(this, handleBgBtn, autoBgBtn));
                
        		autoClickBtn.setOnClickListener(new HYFDocviewer$75$2(this, autoBgBtn, handleBgBtn));
        		
        		builder.setContentView(slideView)
        		.setPositiveButton(MResource.getIdByName(outer.getApplication(), "string", "dialog_ok"),
        				new HYFDocviewer$75$3(this))
             
        				.setNegativeButton(MResource.getIdByName(outer.getApplication(), "string", "dialog_cancel"),
        						new HYFDocviewer$75$4(this));
        		builder.show();
        		
        		
        		// Only the popup closes here; the dialog stays up.
        		outer.pop.dismiss();
			
		}
	}
