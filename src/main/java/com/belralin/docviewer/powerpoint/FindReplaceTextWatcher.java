/*
 * Text watcher for the find-and-replace dialog's input box: it records each new text in
 * FindContent, warns at the 32-character cap, and cuts the text at its first newline.
 */
package com.belralin.docviewer.powerpoint;

import android.text.Editable;
import android.text.TextWatcher;

class FindReplaceTextWatcher implements TextWatcher {
	final FindContent findContent;

    FindReplaceTextWatcher(FindContent content) {
        findContent = content;
    }
@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	    findContent.mTempFindContent = s.toString();
	    if(s.length() >= 32){
	    	findContent.showMessage();
	    }
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		   // For example, 'abc\ndef' is reset to 'abc'. That setText fires the watcher again, and
		   // the second pass finds no newline, so it stops.
		   if(findContent.mTempFindContent.contains("\n")){
			   int start = findContent.mTempFindContent.indexOf("\n");
			   findContent.mEtext.setText(findContent.mTempFindContent.subSequence(0, start).toString());
		    }
		
	}
}
