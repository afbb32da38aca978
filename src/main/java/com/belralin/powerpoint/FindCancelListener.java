/*
 * Cancel handler for the find bar that drops any find results and resets each piece of search
 * state on the activity, its surface view and the global Constant flag, then hides the bar and, if
 * active, the soft keyboard.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belralin.docviewer.Constant;

class FindCancelListener implements View.OnClickListener
{
	final PPTActivity activity;

	FindCancelListener(PPTActivity activity)
	{
		this.activity = activity;
	}

	private void clearFindResults()
	{
		activity.clearFindResults();
		activity.surfaceView.mfindResult.clear();
		activity.surfaceView.mfindResult = null;
		activity.fingerPaintButton.setVisibility(View.VISIBLE);
	}
    @Override
	public void onClick(View v)
	{
		// Skipped when no results exist, since clearFindResults calls clear() on the list and
		// would throw on null.
		if (activity.surfaceView.mfindResult != null)
		{
			clearFindResults();
		}
		activity.findBar.findEdit.setText("");
		activity.surfaceView.misFinding = false;
		activity.tapCount = 0;
		
		activity.findBar.setVisibility(View.GONE);
		activity.findBar.reset();
        activity.replaceMode = false;  
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm.isActive())
		{
			imm.hideSoftInputFromWindow(activity.findBar.getWindowToken(), 0);                    	
		}
		activity.surfaceView.msearchCount = 0;
		Constant.isFindMode = false;
	}
}
