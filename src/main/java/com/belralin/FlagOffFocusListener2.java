/*
 * Focus listener that sets the shared focusToggle to false whenever its view gains focus; losing
 * focus changes nothing.
 */
package com.belralin;

import android.view.View;

class FlagOffFocusListener2 implements android.view.View.OnFocusChangeListener
{

	final HYFFileExploreGridList activity;

	FlagOffFocusListener2(HYFFileExploreGridList hyffileexplorelist)
	{
		activity = hyffileexplorelist;
	}

	public void onFocusChange(View view, boolean flag)
	{
		if (flag)
			activity.focusToggle = false;
	}
}
