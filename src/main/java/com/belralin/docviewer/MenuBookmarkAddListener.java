package com.belralin.docviewer;

import android.view.View;

class MenuBookmarkAddListener
    implements android.view.View.OnClickListener
{

    MenuBookmarkAddListener(HYFDocviewer hyfdocviewer)
    {
        docviewer = hyfdocviewer;
        
    }

    /**
     * Bars hide before the SD check, so they close even when message 24 is shown; the input dialog
     * is built anew on each click.
     */
    public void onClick(View view)
    {
        docviewer.hideAllBarExceptZoomBar();
        if(docviewer.isSdCardExist())
        {
            docviewer.CreateInputDialog();
            docviewer.renameDlg.createDialog();
            docviewer.renameDlg.show();
        } else
        {
            docviewer.showMessage(24);
        }
        docviewer.pop.dismiss();        
    }

    final HYFDocviewer docviewer;

    
}
