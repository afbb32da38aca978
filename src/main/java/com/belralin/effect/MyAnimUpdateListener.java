package com.belralin.effect;

import com.a.a.an;
import com.a.a.au;

public class MyAnimUpdateListener implements au
{
    public boolean isInsideAnim;
    
    private AnimView animView;
    
    public boolean isSHowed;
    
    public MyAnimUpdateListener(AnimView animView, boolean isInsideAnim)
    {
        this.animView = animView;
        this.isInsideAnim = isInsideAnim;
        this.isSHowed = false;
    }

    @Override
    public void onAnimationUpdate(an animation)
    {
        // Every frame of a non-inside animation clears slideAnimWaiting.
        if (!isInsideAnim)
            animView.slideAnimWaiting = false;
        
        if (animView.misPptslideAnim)
        {
            animView.invalidate();
            
            // Message 9 goes out once per listener, on the first frame of a non-inside animation
            // in slide-animation mode.
            if (!isInsideAnim && !isSHowed) 
            {
                animView.mHandler.sendEmptyMessage(9);
                isSHowed = true;
            }
        }
    }

}
