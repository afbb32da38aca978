/*
 * A horizontal LinearLayout that shows an icon followed by a text label, each sized to wrap its
 * content. Both constructors end in construct, which pads and adds the two views; the getters and
 * setters then act on those same views.
 */
package com.eg.anprint.Finder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IconTextView extends LinearLayout 
{
    /**
     * setTextSize(float) reads this as scaled pixels (sp), and only the Drawable constructor
     * applies it.
     */
    private static final float    FONT_SIZE    = 24;
    private       int    WRAP         = ViewGroup.LayoutParams.WRAP_CONTENT;
    private       ImageView      mIcon;
    private       TextView       mText;
    
    public IconTextView(Context context, ImageView aIcon, TextView aText) 
    {
        super(context);
        this.mIcon = aIcon;
        this.mText = aText;
        // The given views must not already have a parent, or addView throws IllegalStateException.
        construct(aIcon, aText);
       
        
    }
    
    public IconTextView(Context context, Drawable aIcon, String aText) 
    {
        super(context);
       
        mIcon = new ImageView(context);
        mIcon.setImageDrawable(aIcon);
        
        mText = new TextView(context);
        mText.setText(aText);
        mText.setTextSize(FONT_SIZE);
        
        construct(mIcon, mText);
    }


    public void construct (ImageView aIcon, TextView aText)
    {
    	setOrientation(HORIZONTAL);
        
        
        // Padding is in raw pixels: 8 left and right and 2 on top for the icon, 8 on top for the
        // text.
        aIcon.setPadding(8,2,8,0);
        aText.setPadding(0,8,0,0);
        
        addView(aIcon, new LinearLayout.LayoutParams(WRAP, WRAP));
        addView(aText, new LinearLayout.LayoutParams(WRAP, WRAP));
        
    }

   
    
    public ImageView getIcon() 
    {
        return mIcon;
    }
    
    public TextView getText() 
    {
        return mText;
    }

    public void setIcon(Drawable icon) 
    {
        mIcon.setImageDrawable(icon);
    }
    
    public void setText(String words) 
    {
        mText.setText(words);
    }
    
}
