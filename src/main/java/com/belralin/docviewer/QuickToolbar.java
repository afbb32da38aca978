/*
 * Base page-navigation toolbar with optional buttons, a page field that shows "current/total", and
 * a label for the total or for progress. Subclasses inflate a layout and assign the protected
 * buttons, and every listener and push setter checks for null, so a missing button is skipped.
 * setCurrentPageNumber writes the field and caches both numbers. getGoPageNumber and
 * isSamePageWithPrev parse the number before the slash and share mprevGoPage to spot a repeated
 * entry. show and hide fade the bar, and hide also closes the soft keyboard.
 */
package com.belralin.docviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralin.DebugLog;

import java.util.StringTokenizer;

public class QuickToolbar extends LinearLayout {
	/**
	 * Stays null until a subclass assigns it from its own layout.
	 */
	protected ImageButton mGoRight = null;
	protected ImageButton mGoLeft = null;
	protected ImageButton mThumbnail = null;
	protected ImageButton mPptPlay = null;
	protected ImageButton mFullscreen= null;
	public EditText mPageNumber= null;
	protected TextView mAllPageNumber= null;
	
	private Context mct=null;
	
	
	private boolean misPpt = false; 
	private int curpage=0;
	private int totalpage=0;
	
	/**
	 * Last nonzero page parsed by getGoPageNumber; 0 means none has been stored.
	 */
	private int mprevGoPage=0;

	private boolean isShowed=false;

	
	public QuickToolbar(Context context) {
		this(context, null);
		mct=context;
	}
	
	
	public QuickToolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(false);
		mct = context;
	}
	
	private void fade(int visibility, float startAlpha, float endAlpha) {
		AlphaAnimation anim = new AlphaAnimation(startAlpha, endAlpha);
		anim.setDuration(500);
		startAnimation(anim);
		setVisibility(visibility);		
	}
	
	public void setOnGoRightPageClickListener(OnClickListener  l){
		if(mGoRight!=null){
			mGoRight.setOnClickListener(l);
			
		}
	};
	
	public void setOnGoLeftPageClickListener(OnClickListener  l){
		if(mGoLeft!=null){
			mGoLeft.setOnClickListener(l);
		}
	};
	
	public void setOnThumbnailClickListener(OnClickListener  l){
		if(mThumbnail!=null){
			mThumbnail.setOnClickListener(l);
		}
	};
	
	public void setOnPptPlayClickListener(OnClickListener  l){
		if(mPptPlay!=null){
			mPptPlay.setOnClickListener(l);
		}
	};
	
	public void setOnFullscreenClickListener(OnClickListener  l){
		if(mFullscreen!=null){
			mFullscreen.setOnClickListener(l);
		}
	};
	
	/**
	 * Example: page 3 of 20 shows "3/20" and caches 3 and 20 for getGoPageNumber and
	 * getTotalPageNumber.
	 */
	public void setCurrentPageNumber(int page , int all){
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append(String.valueOf(page));
		strBuilder.append("/");
		strBuilder.append(String.valueOf(all));
		mPageNumber.setText(strBuilder.toString());
		curpage = page;
		totalpage = all;
	}
	
	public void setAllPageNumber(int total){

		StringBuilder strBuilder = new StringBuilder();
		String endTest = mct.getResources().getString(
						MResource.getIdByName(mct, "string",
								"viewer_menu_about"));
		// When the about string resolves to "About" the label is built in English, e.g. a total of
		// 1 gives "Finished 1 page" and a total of 7 gives "Finished 7 pages".
		if (endTest.compareTo("About") == 0) {
			strBuilder.append("Finished ");
			strBuilder.append(String.valueOf(total));
			if (total > 1) {
				strBuilder.append(" pages");
			} else {
				strBuilder.append(" page");
			}
		} else {
			strBuilder.append("pages ");
			strBuilder.append(String.valueOf(total));
			strBuilder.append("pages");
		}
		mAllPageNumber.setText(strBuilder.toString());
	}
	
	public void setFormatProcess(int formatPage , int total){
		
		// Once formatting reaches the last page the label is blanked; before that it shows the
		// total.
		if (formatPage == total) {
			mAllPageNumber.setText("");
		} else {
			setAllPageNumber(total);
		}
	}
	
	public void setThumbnailPush(boolean isPush){
		if(mThumbnail!=null){
			mThumbnail.setBackgroundResource(MResource.getIdByName(mct, "drawable", "btn_thumbnail"));
		}
	}

	public void setFullscreenPush(boolean isPush){
		if(mFullscreen!=null){
			if(isPush){
				mFullscreen.setBackgroundResource(MResource.getIdByName(mct, "drawable", "btn_fullscreen_back"));
			}else{
				mFullscreen.setBackgroundResource(MResource.getIdByName(mct, "drawable", "btn_fullscreen"));
			}
		}
	}

	public void show() {
		fade(View.VISIBLE, 0.f, 1.f);
		isShowed = true;
		// Focus moves to the page field so it can be edited right away.
		mPageNumber.requestFocus();
	}

	public void hide() {
		fade(View.GONE, 1.f, 0.f);
		
	    DebugLog.log("Quich Toolbar","Hide========");
	    if (mct != null) {
			InputMethodManager iptMgr = (InputMethodManager)mct.getSystemService(Context.INPUT_METHOD_SERVICE);
			
			// The keyboard is hidden only while the input method is active, using this bar's
			// window token.
			if (iptMgr.isActive()) {
				iptMgr.hideSoftInputFromWindow(getWindowToken(), 0);	
			}
	    }
		isShowed =false;
	}
	
	public void showImmediately(){
		setVisibility(View.VISIBLE);
	}

	public void hideImmediately(){
		setVisibility(View.GONE);
	}
	
	public int getGoPageNumber(){
		String str1 = mPageNumber.getText().toString();
		// Empty text falls back to the cached page. Example: "12/40" gives the first token "12",
		// returns 12 and stores it in mprevGoPage; "0/40" returns 0 and leaves mprevGoPage as it
		// was; "abc" clears the field and returns 0.
		if(str1.length() == 0){
			return curpage;
		}
		
		int curPage=0;
		StringTokenizer tokens = new StringTokenizer(str1,"/");
		str1 = tokens.hasMoreTokens() ? (String)(tokens.nextElement()) : "";
		try{
			curPage = Integer.parseInt(str1);
			if(curPage == 0){
				return 0;
			}else{
				mprevGoPage = curPage;
			}
		}catch(NumberFormatException e){
			mPageNumber.setText("");
			return 0;
		}
			
		return curPage;
	}
	
	public boolean isSamePageWithPrev(){
		String str1 = mPageNumber.getText().toString();
		// Empty text counts as the same page, and text that fails to parse counts as different.
		// Example: after getGoPageNumber returned 12, the text "12/40" gives true.
		if(str1.length() == 0){
			return true;
		}
		
		int curPage=0;
		StringTokenizer tokens = new StringTokenizer(str1,"/");
		str1 = tokens.hasMoreTokens() ? (String)(tokens.nextElement()) : "";
		try{
			curPage = Integer.parseInt(str1);
			if(mprevGoPage == curPage){
				return true;
			}
		}catch(NumberFormatException e){
			return false;
		}
		
		return false;
	}
	
	public void clearPrevGoPage(){
		mprevGoPage = 0;
	}
	
	/**
	 * Has the same effect as clearPrevGoPage.
	 */
	public void clean(){
		mprevGoPage = 0;
	}
	
	public int getTotalPageNumber(){
		return totalpage;
	}
	
	public boolean getisShowed(){
		return isShowed;
	}
}
