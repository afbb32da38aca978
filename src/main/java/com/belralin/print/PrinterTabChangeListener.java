/*
 * Refreshes whichever tab becomes selected, matching the tags set in
 * PrinterSettingDialog.setupTabs. The basic and effect tabs only redraw their previews. For the
 * watermark tab, a sketch view with no size yet defers the decision to SketchHandler. Otherwise
 * the decision depends on whether the page size changed and whether the watermark has content.
 */
package com.belralin.print;

import android.os.Message;
import android.widget.TabHost;

import com.belralin.DebugLog;

/**
 * Refreshes the content of the selected tab of the printer setting dialog.
 */
class PrinterTabChangeListener implements TabHost.OnTabChangeListener
{
	final PrinterSettingDialog owner;
	PrinterTabChangeListener(PrinterSettingDialog settingDialog)
	{
		owner = settingDialog;
	}

	@Override
	public void onTabChanged(String tagString)
	{
		DebugLog.log("PrinterSetting", "OnTabChangeListener, tagString = " + tagString);

		if (tagString.equals("TAB_1")) 
		{
			owner.basicTab.updatePreview();
		}
		else if (tagString.equals("TAB_2")) 
		{
			owner.effectTab.refreshPreview();
		}
		else if (tagString.equals("TAB_3")) 
		{
			int w = owner.watermarkTab.getSketchWidth();
			int h = owner.watermarkTab.getSketchHeight();
			DebugLog.log("PrinterSetting", "OnTabChangeListener, w = " + w);
			DebugLog.log("PrinterSetting", "OnTabChangeListener, h = " + h);
			// A zero width or height means the sketch view is not measured yet, so message 0x1001
			// asks SketchHandler to retry in 500 ms. SketchHandler repeats the branches below.
			if (w == 0 || h == 0)
			{
				if (owner.sketchHandler != null)
				{
					DebugLog.log("PrinterSetting", "OnTabChangeListener, send message TAB3_CREATE_SKETCH");
					Message message = new Message();
					message.what = 0x1001;
					owner.sketchHandler.sendMessageDelayed(message, 500);						
				}
			}
			else
			{
				DebugLog.log("PrinterSetting", "[onTabChanged] mCommon.pageSize = " + (int) owner.common.pageSize);
				DebugLog.log("PrinterSetting", "[onTabChanged] Tab3.wmCurrPageSize = " + (int) owner.watermarkTab.pageSizeIndex);
				// When common.pageSize, the paper-size index, differs from the
				// sketch's page size, the sketch is re-laid out or reopened, or, if a watermark
				// has content, the user is asked whether to keep it.
				if (owner.common.pageSize != owner.watermarkTab.pageSizeIndex)
				{
					// This branch is taken when no watermark content is showing and either a
					// sketch already exists or no watermark file name is set. An existing sketch
					// is re-laid out centered, and a missing one is opened with false.
					if (!owner.watermarkTab.isShowingWmHasContent() && (owner.watermarkTab.sketchCreated || owner.common.isEmpty(owner.common.wmFullName)) )
					{
						DebugLog.log("PrinterSetting", "[onTabChanged] (Tab3.isWmHasContent() == false)");
						if (owner.watermarkTab.sketchCreated )
						{
							owner.reLayoutSketchView(true);
						}
						else
						{
							owner.watermarkTab.openSketch(false);
						}
					}
					else
					{
						DebugLog.log("PrinterSetting", "onTabChanged, mCommon.watermarkPNGFile is " + owner.common.wmFullName);							
						owner.showWatermarkDialog();						
					}			
				}
				else
				{	
					// With matching page sizes, a sketch is opened only if none exists yet.
					if (!owner.watermarkTab.sketchCreated)
					{
						owner.watermarkTab.openSketch(true);
					}
				}
			}
		}
	}	
}
