/*
 * Text watcher for the plain find dialog's input box: it stores each new text, warns when the text
 * reaches 32 characters, and keeps only what comes before the first newline.
 */
package com.belralin.docviewer.powerpoint;

import android.text.Editable;
import android.text.TextWatcher;

class FindTextWatcher implements TextWatcher {
	final FindContent findContent;

    FindTextWatcher(FindContent content) {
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
		// Setting the shortened text runs onTextChanged again, which updates mTempFindContent to
		// the shorter string.
		if(findContent.mTempFindContent.contains("\n")){
			   int start = findContent.mTempFindContent.indexOf("\n");
			   findContent.mEtext.setText(findContent.mTempFindContent.subSequence(0, start).toString());
		}
		
	}
}
