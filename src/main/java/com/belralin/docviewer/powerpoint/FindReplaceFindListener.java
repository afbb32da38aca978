/*
 * Find-button handler of the find-and-replace dialog. Like the plain find handler, it hides the
 * keyboard, records case sensitivity and stores the pattern as shorts in findcontent. It also
 * calls FindNext on the view at once. It dismisses the dialog only when text was entered, so an
 * empty entry leaves the dialog open after the warning.
 */
package com.belralin.docviewer.powerpoint;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import com.belralin.docviewer.MResource;

class FindReplaceFindListener implements android.content.DialogInterface.OnClickListener {   
	final FindContent findContent;

    FindReplaceFindListener(FindContent content) {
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
            	findContent.surfaceView.findcontent = new short[s.length()];
            	findContent.surfaceView.findcontentlen = s.length();
                for(int i = 0 ;i < findContent.surfaceView.findcontentlen;i++){
                	findContent.surfaceView.findcontent[i] =(short) s.charAt(i);
                }
               // Runs after findcontent and findcontentlen are filled just above, so it sees the
               // new pattern.
               findContent.surfaceView.FindNext();
               findContent.mvm.setFindText(s);
               findContent.mvm.showFindNextReplaceAllToolBar(true);
               findContent.altdlg.dismiss();
            }
   
            return;                    
     }   
 }
