/*
 * Answers every item long press with false, so the press is not consumed and nothing happens here.
 */
package com.belralin.everbox;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final MainActivity activity;
	
	ItemLongClickListener(MainActivity mainactivity)
	{
		this.activity = mainactivity;
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		return false;
	}
}
