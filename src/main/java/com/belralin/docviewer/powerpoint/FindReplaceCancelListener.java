/*
 * Replace-button handler of the find-and-replace dialog: it reads the typed text and closes the
 * dialog without changing the view's search state.
 */
package com.belralin.docviewer.powerpoint;

import android.content.DialogInterface;

class FindReplaceCancelListener implements android.content.DialogInterface.OnClickListener {
final FindContent findContent;

FindReplaceCancelListener(FindContent content) {
	findContent = content;
}
   
    @Override
    public void onClick(DialogInterface dialog, int which) {   
        String s = "";   
        s = findContent.mEtext.getText().toString();   
        findContent.altdlg.dismiss();
     }   
 }
