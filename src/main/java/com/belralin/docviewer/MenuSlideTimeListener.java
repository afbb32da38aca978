package com.belralin.docviewer;

import android.view.View;
import android.widget.AdapterView;
import com.belralin.CheckLineAdapter;
import com.belralin.CheckItem;
import java.util.ArrayList;

class MenuSlideTimeListener
    implements android.view.View.OnClickListener
{

    MenuSlideTimeListener(HYFDocviewer hyfdocviewer)
    {
        docviewer = hyfdocviewer;
        
    }

    /**
     * Switches the settings panel to the slide interval list, with the current interval checked.
     */
    public void onClick(View view)
    {
        docviewer.hideAllBar();
        String s = docviewer.getResources().getString(MResource.getIdByName(docviewer.getApplication(), "string", "viewer_setting_time_five"));
        String s1 = docviewer.getResources().getString(MResource.getIdByName(docviewer.getApplication(), "string", "viewer_setting_time_ten"));
        String s2 = docviewer.getResources().getString(MResource.getIdByName(docviewer.getApplication(), "string", "viewer_setting_time_fiften"));
        String s3 =  docviewer.getResources().getString(MResource.getIdByName(docviewer.getApplication(), "string", "viewer_setting_time_twenty"));
        // as and ai are parallel: row i pairs a title with an icon and maps to (i + 1) * 5000 ms
        // in the click handler below.
        String as[] = {
            s, s1, s2, s3
        };
        int ai[] = {
            MResource.getIdByName(docviewer.getApplication(), "drawable", "five_second"), MResource.getIdByName(docviewer.getApplication(), "drawable", "ten_second"), MResource.getIdByName(docviewer.getApplication(), "drawable", "fiften_second"), MResource.getIdByName(docviewer.getApplication(), "drawable", "twenty_second")
        };
        ArrayList arraylist = new ArrayList();
        for(int i = 0; i < as.length; i++)
        {
            CheckItem checkitem4 = new CheckItem();
            checkitem4.title = as[i];
            checkitem4.iconRes = ai[i];
            arraylist.add(checkitem4);
        }

        // mpptIntervalSeconds holds milliseconds, e.g. 10000 is ten seconds. Any value other than
        // 10000, 15000 or 20000, 5000 included, checks the first row.
        switch(docviewer.mscreenView.mpptIntervalSeconds)
        {
        default:
            ((CheckItem)arraylist.get(0)).checked = true;
            break;

        case 10000: 
            ((CheckItem)arraylist.get(1)).checked = true;
            break;

        case 15000: 
            ((CheckItem)arraylist.get(2)).checked = true;
            break;

        case 20000: 
            ((CheckItem)arraylist.get(3)).checked = true;
            break;
        }
        CheckLineAdapter checklineadapter = new CheckLineAdapter(docviewer.mSelf, arraylist);
        docviewer.mlistview.setAdapter(checklineadapter);
        docviewer.mlistview.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView adapterview, View view1, int j, long l)
            {
                // Rows 0 to 3 give 5000 to 20000 ms. Any other position keeps the old value, but
                // it is still written and the panel still switches back.
                switch(j)
                {
                case 0:
                    docviewer.mscreenView.mpptIntervalSeconds = 5000;
                    break;

                case 1:
                    docviewer.mscreenView.mpptIntervalSeconds = 10000;
                    break;

                case 2:
                    docviewer.mscreenView.mpptIntervalSeconds = 15000;
                    break;

                case 3:
                    docviewer.mscreenView.mpptIntervalSeconds = 20000;
                    break;
                }
                // Saved before the panel switches back.
                docviewer.mscreenView.PPTsettingWrite();
                // 0 is View.VISIBLE and 8 is View.GONE: the main settings panel returns, the
                // sub-lists and the back button hide.
                docviewer.mViewer_setting_layout.setVisibility(View.VISIBLE);
                docviewer.mViewer_setting_time_layout.setVisibility(View.GONE);
                docviewer.mViewer_setting_silde_layout.setVisibility(View.GONE);
                docviewer.mViewer_setting_back.setVisibility(View.GONE);
                docviewer.mViewer_setting_text.setText(MResource.getIdByName(docviewer.getApplication(), "string", "viewer_menu_setting"));
            }

            
        });
        // The reverse of the click handler's visibility: only the interval list and the back
        // button show.
        docviewer.mViewer_setting_layout.setVisibility(View.GONE);
        docviewer.mViewer_setting_time_layout.setVisibility(View.VISIBLE);
        docviewer.mViewer_setting_silde_layout.setVisibility(View.GONE);
        docviewer.mViewer_setting_back.setVisibility(View.VISIBLE);
        docviewer.mViewer_setting_text.setText(MResource.getIdByName(docviewer.getApplication(), "string", "viewer_slide_interval_title"));
        docviewer.mlistview.requestFocus();
        // Pressing down from the list moves focus to the back button.
        docviewer.mlistview.setNextFocusDownId(MResource.getIdByName(docviewer.getApplication(), "id", "viewer_setting_back"));        
    }

    final HYFDocviewer docviewer;

    
}
