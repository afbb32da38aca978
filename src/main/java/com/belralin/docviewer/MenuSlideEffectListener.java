package com.belralin.docviewer;

import android.view.View;
import android.widget.AdapterView;
import com.belralin.CheckLineAdapter;
import com.belralin.CheckItem;
import java.util.ArrayList;

class MenuSlideEffectListener
    implements android.view.View.OnClickListener
{

    MenuSlideEffectListener(HYFDocviewer hyfdocviewer)
    {
        docviewer = hyfdocviewer;        
    }

    public void onClick(View view)
    {
        docviewer.hideAllBar();
        String s =  docviewer.getResources().getString(MResource.getIdByName(docviewer.getApplication(), "string", "viewer_setting_sildeeffect_fade"));
        String s1 =  docviewer.getResources().getString(MResource.getIdByName(docviewer.getApplication(), "string", "viewer_setting_sildeeffect_horz"));
        String s2 =  docviewer.getResources().getString(MResource.getIdByName(docviewer.getApplication(), "string", "viewer_setting_sildeeffect_vert"));
        String s3 =  docviewer.getResources().getString(MResource.getIdByName(docviewer.getApplication(), "string", "viewer_setting_sildeeffect_right_down"));
        String s4 =  docviewer.getResources().getString(MResource.getIdByName(docviewer.getApplication(), "string", "viewer_setting_sildeeffect_shrink"));
        // Titles and icons are parallel by row. mslideEffect is 1-based and rows are 0-based, so
        // it must be 1 to 5 or marking the checked row throws IndexOutOfBoundsException.
        String as[] = {
            s, s1, s2, s3, s4
        };
        int ai[] = {
            MResource.getIdByName(docviewer.getApplication(), "drawable", "fade_in_out"), MResource.getIdByName(docviewer.getApplication(), "drawable", "left_in_right_out"), MResource.getIdByName(docviewer.getApplication(), "drawable", "plummet"), MResource.getIdByName(docviewer.getApplication(), "drawable", "lower_right_cover"), MResource.getIdByName(docviewer.getApplication(), "drawable", "shrinkage")
        };
        ArrayList arraylist = new ArrayList();
        for(int i = 0; i < as.length; i++)
        {
            CheckItem checkitem5 = new CheckItem();
            checkitem5.title = as[i];
            checkitem5.iconRes = ai[i];
            arraylist.add(checkitem5);
        }

        ((CheckItem)arraylist.get(docviewer.mscreenView.mslideEffect - 1)).checked = true;
        CheckLineAdapter checklineadapter = new CheckLineAdapter(docviewer.mSelf, arraylist);
        docviewer.meffectview.setAdapter(checklineadapter);
        docviewer.meffectview.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            
            public void onItemClick(AdapterView adapterview, View view1, int j, long l)
            {
                // Row j maps to effect j + 1, e.g. row 0 gives 1 (fade) and row 4 gives 5
                // (shrink); other positions keep the old effect but are still written.
                switch(j + 1)
                {
                case 1:
                    docviewer.mscreenView.mslideEffect = 1;
                    break;

                case 2:
                    docviewer.mscreenView.mslideEffect = 2;
                    break;

                case 3:
                    docviewer.mscreenView.mslideEffect = 3;
                    break;

                case 4:
                    docviewer.mscreenView.mslideEffect = 4;
                    break;

                case 5:
                    docviewer.mscreenView.mslideEffect = 5;
                    break;
                }
                docviewer.mscreenView.PPTsettingWrite();
                docviewer.mViewer_setting_layout.setVisibility(View.VISIBLE);
                docviewer.mViewer_setting_time_layout.setVisibility(View.GONE);
                docviewer.mViewer_setting_silde_layout.setVisibility(View.GONE);
                docviewer.mViewer_setting_back.setVisibility(View.GONE);
                docviewer.mViewer_setting_text.setText(MResource.getIdByName(docviewer.getApplication(), "string", "viewer_menu_setting"));
            }

            
        });
        // Only the transition list and the back button show while an effect is picked.
        docviewer.mViewer_setting_layout.setVisibility(View.GONE);
        docviewer.mViewer_setting_time_layout.setVisibility(View.GONE);
        docviewer.mViewer_setting_silde_layout.setVisibility(View.VISIBLE);
        docviewer.mViewer_setting_back.setVisibility(View.VISIBLE);
        docviewer.mViewer_setting_text.setText(MResource.getIdByName(docviewer.getApplication(), "string", "viewer_slide_transition_title"));
        docviewer.meffectview.requestFocus();
        docviewer.meffectview.setNextFocusDownId(MResource.getIdByName(docviewer.getApplication(), "id", "viewer_setting_back"));        
    }

    final HYFDocviewer docviewer;

    
}
