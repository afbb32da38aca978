/*
 * Find-button handler of the plain find dialog. It hides the keyboard and copies the
 * case-sensitive box into bCaseSenstive. Empty input only produces a warning. Otherwise it stores
 * the text in findcontent and hands it to mvm, showing the find-next/replace-all toolbar. The
 * dialog closes in both cases.
 */
package com.belralin.docviewer.powerpoint;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import com.belralin.docviewer.MResource;

class FindFindListener implements android.content.DialogInterface.OnClickListener {   
	final  FindContent findContent;
     FindFindListener(FindContent content) {
    	 findContent = content;
    }
   
    @Override
    public void onClick(DialogInterface dialog, int which) {   
        String s = "";   
        InputMethodManager imm = (InputMethodManager) findContent.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);  
        imm.hideSoftInputFromWindow(findContent.mEtext.getWindowToken(), 0);
        
        		s = findContent.mEtext.getText().toString();
        		findContent.surfaceView.bCaseSenstive = findContent.mRLeft.isChecked();
        if (null == s || 0 == s.length()) {
        	findContent.mvm.showMessage(MResource.getIdByName(findContent.mContext, "string", "viewer_warn_input_find_string"));
        } else {
        	// Each char becomes one short, so findcontentlen counts UTF-16 code units; for
        	// example, 'ab' gives {97, 98} with length 2.
        	findContent.surfaceView.findcontent = new short[s.length()];
        	findContent.surfaceView.findcontentlen = s.length();
            for(int i = 0 ;i < findContent.surfaceView.findcontentlen;i++){
            	findContent.surfaceView.findcontent[i] =(short) s.charAt(i);
            }
           findContent.mvm.setFindText(s);
           // Unlike the replace dialog's handler, this one does not call FindNext itself.
           findContent.mvm.showFindNextReplaceAllToolBar(true);
        }
        findContent.altdlg.dismiss();
     }   
 }
