/*
 * Collapses the find bar's mode group and replace options and hides the soft keyboard if it is
 * active. The find text is cleared only while the surface view holds find results; otherwise the
 * typed text stays.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchCloseListener implements View.OnClickListener
{
	final PPTActivity activity;
	
	SearchCloseListener(PPTActivity activity)
	{
		this.activity = activity;
	}
	
	private void clearSearchText()
	{
		activity.findBar.findEdit.setText("");
	}
	@Override
	public void onClick(View v)
	{
		if (activity.surfaceView.mfindResult != null)
		{
			clearSearchText();
		}
		activity.findBar.modeGroup.setVisibility(View.GONE);
		activity.findBar.hideReplaceOptions();
		activity.findBar.replaceLayout.setVisibility(View.GONE);
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm.isActive())
		{
			imm.hideSoftInputFromWindow(activity.findBar.getWindowToken(), 0);                    	
		}
	}
}
