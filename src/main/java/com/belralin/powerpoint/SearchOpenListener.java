/*
 * Counterpart of the close handler: makes the find bar's mode group and replace options visible,
 * then hides the soft keyboard if it is active.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchOpenListener implements View.OnClickListener
{
	final PPTActivity activity;
	
	SearchOpenListener(PPTActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v)
	{
		activity.findBar.modeGroup.setVisibility(View.VISIBLE);
		activity.findBar.showReplaceOptions();
		activity.findBar.replaceLayout.setVisibility(View.VISIBLE);
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm.isActive())
		{
			imm.hideSoftInputFromWindow(activity.findBar.getWindowToken(), 0); 
		}
	}
}
