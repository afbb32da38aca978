/*
 * Wraps a non-cancelable "opening file" message dialog for an ExcelEditActivity, shown and
 * dismissed by the caller around a load.
 */
package com.belralin.excel;

import com.belralin.DialogBuilder;
import com.belralin.docviewer.MResource;

public class OpenFileProgress {

	private boolean cancelled = false;
	private DialogBuilder progressDialog = null;
	private ExcelEditActivity activity;
	private ReadWriteState readWriteState;
	
	public OpenFileProgress(ExcelEditActivity a,ReadWriteState rws)
	{
		activity = a;
		progressDialog = new DialogBuilder(activity);
		
	    progressDialog.setTitle(MResource.getIdByName(activity, "string", "hint"));
	    progressDialog.setMessage(activity.getResources().getString(MResource.getIdByName(activity, "string", "excel_openingfile")));
	    // Back-key cancel and outside touches are both disabled, so only dismissDialog closes it.
	    progressDialog.setCancelable(false);
	    progressDialog.setCanceledOnTouchOutside(false);
	    
	    readWriteState =rws;
	}
	
	public void showDialog()
	{
		progressDialog.show();
		
	}
	
	public void setCancelled(boolean c)
	{
		cancelled = c;
	}
	
	public void dismissDialog()
	{
		progressDialog.dismiss();
	}
}
