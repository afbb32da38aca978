/*
 * Search bar with forward, backward and close buttons inflated from one layout. The setters attach
 * click handlers, setFindable enables or disables both direction buttons together, and show and
 * hide fade the bar over 500 ms. ischangeDir hands out a direction-change flag once and then
 * clears it. showMessage replaces any toast still showing with one built from the
 * viewer_find_string_is_full resource.
 */
package com.belralin.docviewer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

public class SearchToolBar extends LinearLayout {
	protected Button mforwardbtn;
	protected Button mbackwardbtn;
	protected Button mclose=null;
	private String mprevString = "";
	private boolean mprevcase = true;
	private boolean misrepeat = false;
	private boolean mprevisforward = true;
	private boolean mdirChange = false;
	private final int SEARCH_TEXT_COUNT = 32;
	
	Toast mtoast = null;
	
	Context mcontext = null;
	
	public SearchToolBar(Context context){
		super(context);
		mcontext = context;
		LayoutInflater infla = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		infla.inflate(MResource.getIdByName(context, "layout", "th_viewer_search_bar"),this, true);	
		mforwardbtn = (Button) findViewById(MResource.getIdByName(context, "id", "search_forward_btn"));
		mbackwardbtn = (Button) findViewById(MResource.getIdByName(context, "id", "search_backward_btn"));
		mclose = (Button) findViewById(MResource.getIdByName(context, "id", "search_close"));
	}
	
	public void setOnForwardClickListener(OnClickListener l){
		if (mforwardbtn!=null) {
			mforwardbtn.setOnClickListener(l);
		}
	}
	
	public void setOnBackwardClickListener(OnClickListener l){
		if (mbackwardbtn!=null) {
			mbackwardbtn.setOnClickListener(l);
		}
	}
	
	public void setOnCloseClickListener(OnClickListener l){
		if (mclose!=null) {
			mclose.setOnClickListener(l);
		}
	}
	
	public void setFindable(boolean isFindable){
		// Expects both buttons to have been found in the layout; unlike the listener setters,
		// there is no null check here.
		mforwardbtn.setEnabled(isFindable);
		mbackwardbtn.setEnabled(isFindable);
	}
	
	private void fade(int visibility, float startAlpha, float endAlpha) {
		AlphaAnimation anim = new AlphaAnimation(startAlpha, endAlpha);
		anim.setDuration(500);
		startAnimation(anim);
		setVisibility(visibility);		
	}
	
	public void show() {
		fade(View.VISIBLE, 0.f, 1.f);
	}

	public void hide() {
		fade(View.GONE, 1.f, 0.f);
	}
	
	private void showMessage()
	{
		// Cancelling the earlier toast keeps messages from queuing behind each other.
		if(mtoast != null){
			mtoast.cancel();
		}
		
		mtoast = Toast.makeText(mcontext, 
				MResource.getIdByName(mcontext, "string", "viewer_find_string_is_full"),
				2000);
		mtoast.show();
	}
	
	public boolean isRepeatFind(){
		return misrepeat;
	}
	
	public boolean ischangeDir()
	{
		// Read-once: a second call right after this one returns false until mdirChange is set
		// again.
		boolean ischg = mdirChange;
		mdirChange = false;
		return ischg;
	}
}
