/*
 * Exit choice for a dialog built by ViewerEventHandler. It closes the dialog, sets RESULT_OK on
 * the viewer and finishes it, reaching the viewer through the parent.
 */
package com.belralin.docviewer;

import android.app.Activity;
import android.content.DialogInterface;

class OuterExitListener implements DialogInterface.OnClickListener
{
	final ViewerEventHandler parent;
	
	OuterExitListener(ViewerEventHandler parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		parent.docViewer.setResult(Activity.RESULT_OK);
		parent.docViewer.finish();
	}
}
