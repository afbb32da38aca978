/*
 * Handles the two codes that PrinterSettingDialog and PrinterTabChangeListener post. 0x1001 waits
 * for the watermark sketch to have a nonzero size, reposting itself every 500 ms until it does,
 * then makes the same sketch decision as the watermark tab's tab change. 0x1002 calls
 * reLayoutSketchView again while reLayoutCount is below 5, and otherwise resets the count to 0,
 * which ends the retries.
 */
package com.belralin.print;

import android.os.Handler;
import android.os.Message;

import com.belralin.DebugLog;

/**
 * Defers creation and re-layout of the watermark sketch until its view has a size.
 */
class SketchHandler extends Handler
{
	final PrinterSettingDialog owner;
	SketchHandler(PrinterSettingDialog settingDialog)
	{
		owner = settingDialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {  
		case 0x1001:
			// TAB3_CREATE_SKETCH, create or show watermark sketch 
			int w = owner.watermarkTab.getSketchWidth();
			int h = owner.watermarkTab.getSketchHeight();
			DebugLog.log("PrinterSetting", "handleMessage, w = " + w);
			DebugLog.log("PrinterSetting", "handleMessage, h = " + h);
			// These branches mirror PrinterTabChangeListener.onTabChanged, so a change to one
			// should be copied to the other.
			if (w != 0 && h != 0)
			{
				if (owner.common.pageSize != owner.watermarkTab.pageSizeIndex)
				{
					if (!owner.watermarkTab.isShowingWmHasContent() && (owner.watermarkTab.sketchCreated || owner.common.isEmpty(owner.common.wmFullName)) )
					{
						DebugLog.log("PrinterSetting", "[handleMessage] (Tab3.isWmHasContent() == false)");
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
						owner.showWatermarkDialog();
					}
				}
				else
				{
					if (!owner.watermarkTab.sketchCreated)
					{
						owner.watermarkTab.openSketch(true);
					}
				}
			}
			else
			{
				if (owner.sketchHandler != null)
				{
					DebugLog.log("PrinterSetting", "handleMessage, send message TAB3_CREATE_SKETCH");
					Message newMessage = new Message();
					newMessage.what = 0x1001;
					owner.sketchHandler.sendMessageDelayed(newMessage, 500);					
				}	            				
			}
			break;
		case 0x1002:
			// TAB3_RE_LAYOUT_SKETCH, relayout watermark sketch
			DebugLog.log("PrinterSetting", "[handleMessage] sendReLayoutMessageTime = " + owner.reLayoutCount);
			// if width/height is invalid, send message again, but not more than 5 times
			if (owner.reLayoutCount < 5) 
			{
				DebugLog.log("PrinterSetting", "[handleMessage] sendReLayoutMessageTime < 5, call reLayoutSketchView(false)");
				// Retries always pass false; only the first call chose whether to centre.
				owner.reLayoutSketchView(false);
			} 
			else 
			{
				DebugLog.log("PrinterSetting", "[handleMessage] sendReLayoutMessageTime >= 5, set it to 0");
				owner.reLayoutCount = 0;
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
};
