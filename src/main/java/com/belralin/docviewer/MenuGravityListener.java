package com.belralin.docviewer;

import android.view.View;

class MenuGravityListener
    implements android.view.View.OnClickListener
{

    MenuGravityListener(HYFDocviewer hyfdocviewer)
    {
        docviewer = hyfdocviewer;        
    }

    /**
     * Hides the bars, toggles gravity sensing through selectGravitySenser, then closes the popup.
     */
    public void onClick(View view)
    {
        docviewer.hideAllBar();
        com.belralin.DebugLog.log("Gravity", "Gravity");        
        docviewer.selectGravitySenser();
        docviewer.pop.dismiss();
    }

    final HYFDocviewer docviewer;

    
}
