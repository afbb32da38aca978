/*
 * Replace-button handler that turns on replace mode and reads the replacement text. With non-empty
 * text it steps to the next match if the surface view has hits, or else posts message 40 to the UI
 * handler, and then hides the keyboard. Empty or null text only shows a no-search-item message.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import com.pelreno.R;

class SearchClickListener implements View.OnClickListener
{
	final PPTActivity activity;
	String searchText;
	
	SearchClickListener(PPTActivity activity)
	{
		this.activity = activity;
		// Captured once at construction; later edits in the find bar do not change it.
		searchText = activity.findBar.getFindText();
	}
	@Override
	public void onClick(View v)
	{
		activity.replaceMode = true;
		activity.replaceText = activity.findBar.getReplaceText();
		if (activity.replaceText != null && activity.replaceText.length() != 0)
		{
			Log.d("PPT---Error", "msearchCount : " + activity.surfaceView.msearchCount);
			if (activity.surfaceView.msearchCount > 0)
			{
				activity.findNext();
			}
			else
			{
				Message msg = new Message();
				msg.what = 40;
				activity.uiHandler.sendMessage(msg);
			}
			InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
						
			if(imm.isActive())
			{
				imm.hideSoftInputFromWindow(activity.findBar.getWindowToken(), 0);
			}
		}
		else
		{
			activity.surfaceView.showMessage(R.string.no_search_item);
		}
	}
}
