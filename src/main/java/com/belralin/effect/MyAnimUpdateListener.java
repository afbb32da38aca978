/*
 * Per-frame hook that clears the view's slide-waiting flag for outer animations and, for slide
 * animations, redraws the view on each frame.
 */
package com.belralin.effect;

import android.animation.ValueAnimator;

public class MyAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener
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
    public void onAnimationUpdate(ValueAnimator animation)
    {
        if (!isInsideAnim)
            animView.slideAnimWaiting = false;
        
        if (animView.misPptslideAnim)
        {
            animView.invalidate();
            
            // isSHowed makes message 9 go out only once per listener, on the first frame of an
            // outer animation.
            if (!isInsideAnim && !isSHowed) 
            {
                animView.mHandler.sendEmptyMessage(9);
                isSHowed = true;
            }
        }
    }

}
