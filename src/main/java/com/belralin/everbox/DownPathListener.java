/*
 * Stores each new download path under the key "downPath" through the activity's editor, committing
 * right after every change.
 */
package com.belralin.everbox;

import com.belralin.PathChangedListener;

class DownPathListener implements PathChangedListener
{
	/* 保持对外部类对象的引用 */
	final MainActivity mainActivity;
	
	/**
	 * fields: <br>
	 * mainActivity: 传入的外部类对象<br>
	 */
	DownPathListener(MainActivity mainActivity)
	{
		this.mainActivity = mainActivity;
	}
	
	@Override
	public void pathChangedListener(String newPath) 
	{
		mainActivity.editor.putString("downPath", newPath);
		mainActivity.editor.commit();		
	}
}
