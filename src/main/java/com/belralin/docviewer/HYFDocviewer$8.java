package com.belralin.docviewer;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * Click handler for the chapter list.
 */
class HYFDocviewer$8
    implements android.widget.AdapterView.OnItemClickListener
{

    HYFDocviewer$8(HYFDocviewer hyfdocviewer)
    {    docviewer = hyfdocviewer;    
    }

    /**
     * While the file is still parsing, only a toast is shown and the chapter list is left as it
     * is.
     */
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        if(docviewer.mscreenView.isLoadFileFinish)
        {
            // isPress stops a second chapter load from starting while one is pending; the list is
            // still refreshed and the slide menu closed.
            if(!docviewer.mscreenView.isPress)
            {
                docviewer.mscreenView.isPress = true;
                docviewer.mscreenView.chapterIndex = i;
                docviewer.mscreenView.loadChapter();
            }
            docviewer.chapterAdapter.notifyDataSetChanged();
            if(docviewer.slideMenu != null)
                docviewer.slideMenu.showContent();
        } else
        {
            Toast.makeText(docviewer, MResource.getIdByName(docviewer.getApplication(), "string", "parse_current_page"), 0).show();
        }
    }

    final HYFDocviewer docviewer;

    
}
