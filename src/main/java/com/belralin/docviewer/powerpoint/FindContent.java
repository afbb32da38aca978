/*
 * Builds and shows the find dialog for the slide view in one of two button layouts, and keeps the
 * widgets that the dialog's listeners read back. Showdlg pairs Find with FindFindListener and
 * Cancel with FindCancelListener. FindreplaceShowdlg pairs Find with FindReplaceFindListener and
 * Replace with FindReplaceCancelListener. One of the two must run before any listener fires,
 * because it fills mEtext, mRLeft and altdlg. Both layouts cap input at 32 characters, attach a
 * watcher that warns through showMessage at the cap, and prefill the box from the constructor's
 * string.
 */
package com.belralin.docviewer.powerpoint;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

public class FindContent {
	final PPTSurfaceView surfaceView;
	/**
	 * mvm receives showMessage, setFindText and the toolbar call from the listeners, while
	 * surfaceView receives the search pattern and case flag.
	 */
	Context mContext;    
	PPTSurfaceView mvm;
	private AlertDialog.Builder builder = null;
	AlertDialog altdlg = null;   
	/**
	 * Raw initial text from the caller; mInitStrtmp holds it after Constant.removeCtrl strips it.
	 */
	private String mInitStr=null;
	private String mInitStrtmp=null;
	CheckBox mRLeft=null;
	EditText mEtext=null;
	/**
	 * Latest text seen by the watchers: set in onTextChanged and read in afterTextChanged.
	 */
	String mTempFindContent=null;
	private final int SEARCH_TEXT_COUNT = 32;
	public FindContent(PPTSurfaceView view, Context con,PPTSurfaceView vm,String str){
		surfaceView = view;
		mContext=con;
		mvm=vm;
        mInitStr=str; 
        view.mInReplaceMode = false; 
	}
	/**
	 * Replaces any status toast on screen with the 'find string is full' warning; the text
	 * watchers call it once the text reaches 32 characters.
	 */
	final void showMessage() {
  	  if (surfaceView.mtoast != null) {
  		surfaceView.mtoast.cancel();
	    }
	    surfaceView.mtoast = Toast
	            .makeText(mContext, MResource.getIdByName(mContext, "string", "viewer_find_string_is_full"), 2000);
	    surfaceView. mtoast.show();

	}
	public void FindreplaceShowdlg(String oktitle)
	{
        builder = new AlertDialog.Builder(mContext)   
         .setTitle(oktitle)   
         .setPositiveButton(MResource.getIdByName(mContext, "string", "m9_find"), new FindReplaceFindListener(this))   
         .setNegativeButton(MResource.getIdByName(mContext, "string", "m9_Replace"), new FindReplaceCancelListener(this));
        View view = null;
        if (Constant.appStyle == 1) {
            view = View.inflate(mContext,
                    MResource.getIdByName(mContext, "layout", "excel_find_replace_black"),
                    null);
        } else {
            view = View.inflate(mContext,
                    MResource.getIdByName(mContext, "layout", "excel_find_replace_white"),
                    null);
        }
        builder.setView(view);           
        mRLeft = (CheckBox) view.findViewById(MResource.getIdByName(
                mContext, "id", "CheckBoxfind"));
        mEtext = (EditText)   view.findViewById(MResource.getIdByName(
                mContext, "id", "EditTextfind"));
        // The limit matches the watchers' 32-character check, so the warning appears exactly when
        // no more can be typed.
        mEtext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        mEtext.addTextChangedListener(new FindReplaceTextWatcher(this));
        // The box is prefilled only when text was passed in, and only if removeCtrl returns
        // non-null.
        if (mInitStr != null) {
            mInitStrtmp = Constant.removeCtrl(mInitStr);

            if (mInitStrtmp != null)
            	mEtext.setText(mInitStrtmp);
        }

        // show() builds and displays the dialog; the returned dialog is kept so the listeners can
        // dismiss it.
        altdlg = builder.show();
	}
	
	 public void Showdlg(String oktitle)   
     {   
         builder = new AlertDialog.Builder(mContext)   
          .setTitle(oktitle)   
          .setPositiveButton(MResource.getIdByName(mContext, "string", "m9_find"), new FindFindListener(this))   
          .setNegativeButton(MResource.getIdByName(mContext, "string", "excel_Cancel"), new FindCancelListener(this));      
        
         View view = null;  
         if (Constant.appStyle == 1) {
		  view = View.inflate(mContext, MResource.getIdByName(
        		mContext, "layout", "excel_find_replace_black"), null);
	     } else {
		   view = View.inflate(mContext, MResource.getIdByName(
        		mContext, "layout", "excel_find_replace_white"), null);
	     }
        builder.setView(view);           
        mRLeft = (CheckBox) view.findViewById(MResource.getIdByName(
        		mContext, "id", "CheckBoxfind"));
        mEtext = (EditText)   view.findViewById(MResource.getIdByName(
        		mContext, "id", "EditTextfind"));
        mEtext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        // This dialog uses FindTextWatcher where the replace variant uses FindReplaceTextWatcher;
        // both behave the same.
        mEtext.addTextChangedListener(new FindTextWatcher(this));
        if (mInitStr != null) {
            mInitStrtmp = Constant.removeCtrl(mInitStr);

            if (mInitStrtmp != null)
            	mEtext.setText(mInitStrtmp);
        }
        altdlg = builder.show();   
     } 
}
