package com.belralin.docviewer;

import android.view.View;
import com.belralin.ToastHelper;

class MenuSlideRepeatListener
    implements android.view.View.OnClickListener
{

    MenuSlideRepeatListener(HYFDocviewer hyfdocviewer)
    {
        docviewer = hyfdocviewer;        
    }

    public void onClick(View view)
    {
        docviewer.hideAllBar();
        // The toast names the new state, so it is picked from the value before the toggle: off
        // gives the open message. The new value is then saved with PPTsettingWrite.
        if(!docviewer.mscreenView.mpptSlideRepeat)
            ToastHelper.getInstance(docviewer.mSelf).showRes(MResource.getIdByName(docviewer.getApplication(), "string", "viewer_repeat_slide_open"));
        else
            ToastHelper.getInstance(docviewer.mSelf).showRes(MResource.getIdByName(docviewer.getApplication(), "string", "viewer_repeat_slide_close"));
        docviewer.mscreenView.mpptSlideRepeat = !docviewer.mscreenView.mpptSlideRepeat;
        docviewer.mscreenView.PPTsettingWrite();
        docviewer.pop.dismiss();
    }

    final HYFDocviewer docviewer;

    
}
