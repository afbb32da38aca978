/*
 * Cancel-button handler for the plain find dialog: it reads the typed text, dismisses the dialog
 * FindContent opened, and does not touch the search state.
 */
package com.belralin.docviewer.powerpoint;

import android.content.DialogInterface;

class FindCancelListener implements android.content.DialogInterface.OnClickListener { 
	final FindContent findContent;
    FindCancelListener(FindContent content){
    	findContent = content;
    }
   
    @Override
    public void onClick(DialogInterface dialog, int which) {   
        String s = null;   
        s = findContent.mEtext.getText().toString();   
        findContent.altdlg.dismiss();
     }   
 }
