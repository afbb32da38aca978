/*
 * Horizontal bar that inflates a chapter layout into itself and exposes its last_chapter, chapter
 * and next_chapter text views, so a host can attach click handlers to each or hide the whole bar.
 */
package com.belralin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralin.docviewer.MResource;

public class ChapterToolbar extends LinearLayout{
    public TextView chapterView=null;
    public TextView nextChapterView=null;
    public TextView lastChapterView=null;

    public ChapterToolbar(Context context) {
        super(context);
        
        // attachToRoot is true, so the inflated views become children of this bar and the
        // findViewById calls below can reach them.
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
        mInflater.inflate(MResource.getIdByName(context, "layout", "chapter_toolbar"), this, true);
        
        // Each lookup yields null if the layout lacks that id, which is why the setters below
        // check for null.
        lastChapterView=(TextView)findViewById(MResource.getIdByName(context, "id", 
        		"last_chapter"));
        chapterView=(TextView)findViewById(MResource.getIdByName(context, "id", 
        		"chapter"));
        nextChapterView=(TextView)findViewById(MResource.getIdByName(context, "id", 
        		"next_chapter"));
    }
    
    /**
     * GONE collapses the bar so it takes no layout space.
     */
    public void hide(){
    	setVisibility(View.GONE);
    }

    /**
     * The listener is silently ignored when the view was not found in the layout.
     */
    public void setLastChapterClickListener(OnClickListener click){
    	if(lastChapterView!=null)
    		lastChapterView.setOnClickListener(click);
    }
    
    public void setNextChapterClickListener(OnClickListener click){
    	if(nextChapterView!=null)
    		nextChapterView.setOnClickListener(click);
    }
    
    public void setOnChapterClickListener(OnClickListener click){
    	if(chapterView!=null)
    		chapterView.setOnClickListener(click);
    }
}
