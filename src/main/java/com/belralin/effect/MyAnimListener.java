/*
 * End-of-animation hook for an AnimView. For slide animations it either flags the last redraw or
 * schedules the next step through the view's handler, and it marks an element effect as finished.
 */
package com.belralin.effect;

import android.animation.Animator;

public class MyAnimListener implements Animator.AnimatorListener
{
    private AnimView animView;
    
    private PPTElemAnimEffect effect;
    
    private boolean isInsideAnim;
    
    public MyAnimListener(AnimView animView, boolean isInsideAnim, PPTElemAnimEffect effect)
    {
        this.animView = animView;
        this.isInsideAnim = isInsideAnim;
        this.effect = effect;
    }

    @Override
    public void onAnimationCancel(Animator animation)
    {
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        if (animView.misPptslideAnim)
        {
            if (animView.isSlideAnim)
            {
                // While a slide transition runs, no handler message is queued; only the flag is
                // set.
                animView.lastInvalidateBeforeSlideAnim = true;
            }
            else
            {
                if (animView.isAutoPlay)
                {
                    // Auto play waits 1000 ms before posting message 0, and a trigger waits 500
                    // ms.
                    animView.mHandler.sendEmptyMessageDelayed(0, 1000);
                }
                else if (animView.isTrigger)
                {
                    animView.mHandler.sendEmptyMessageDelayed(0, 500);
                }
            }
        }
        // Detaching every listener keeps this end handling from running again for the same
        // animator.
        animation.removeAllListeners();
        
        if (isInsideAnim && effect != null)
        {
            effect.isEnded = true;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation)
    {
    }

    @Override
    public void onAnimationStart(Animator animation)
    {
    }
    
}
