/*
 * An activity with no content of its own. When Constant.isStatistics is set, onPause and onResume
 * each pass the activity to a library call after calling the superclass method.
 */
package com.belralin.excel;

import android.app.Activity;

import com.belralin.docviewer.Constant;

public class chooseSheetsdlg extends Activity{

	public chooseSheetsdlg() {
		super();
	}
	
	
	@Override
	protected void onPause()
	{
		super.onPause();
		if (Constant.isStatistics)
		{
			com.umeng.a.a_2.a(this);
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		if (Constant.isStatistics)
		{
			com.umeng.a.a_2.b(this);
		}
	}

}
