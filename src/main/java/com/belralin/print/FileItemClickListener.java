/*
 * Forwards each click in the background chooser list to EffectPanel.onFileClicked, where the
 * position indexes the panel's current fileEntries.
 */
package com.belralin.print;

import android.view.View;
import android.widget.AdapterView;

class FileItemClickListener implements AdapterView.OnItemClickListener
{
	final EffectPanel panel;
	FileItemClickListener(EffectPanel panel)
	{
	    this.panel = panel; 
	}

	/**
	 * 点击一项，打开文件或者进入目录
	 */
	public void onItemClick(AdapterView l, View v, int position, long id)
	{
		panel.onFileClicked(l, v, position, id);
	}
	
}
