/*
 * Handles a pick in a popup list of CheckItem choices, where menuType, a view id given at
 * construction, says which setting the list controls. The picked row becomes the only checked
 * item. Its title is parsed into a value for zoom, transition interval or transition style, and a
 * toast repeats the choice. Every pick, even for a menuType with no case, ends by restoring the
 * settings menu and dismissing popupWindow.
 */
package com.belralin.powerpoint;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.belralin.CheckItem;
import com.belralin.ToastHelper;

import java.util.ArrayList;
import com.pelreno.R;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final PPTActivity activity;
    private final ArrayList items;
    private final int menuType;

    MenuItemClickListener(PPTActivity pptactivity, ArrayList arraylist, int i) {
        activity = pptactivity;
        items = arraylist;
        menuType = i;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Exactly one item stays checked: picking position 2 in a list of four clears items 0, 1
        // and 3.
        for (int i = 0; i < items.size(); i++) {
            if (position == i) {
                ((CheckItem) items.get(i)).checked = true;
            } else {
                ((CheckItem) items.get(i)).checked = false;
            }
        }
        switch (menuType) {
            case R.id.viewer_zoom:
                Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.zoom) + ":" + ((CheckItem) items.get(position)).title, Toast.LENGTH_SHORT).show();
                // Zoom titles are percentages: "150%" becomes "150", which is parsed and divided
                // by 100 for a scale of 1.5.
                activity.setZoomScale(Float.parseFloat(((CheckItem) items.get(position)).title.replace("%", "")) / 100.0F);
                break;

            case R.id.ppt_setting_time:
                ToastHelper.getInstance(activity).showText(activity.getResources().getString(R.string.transtime) + ":" + ((CheckItem) items.get(position)).title);
                // Each "s" is replaced by "000", which turns seconds into milliseconds: "5s"
                // becomes 5000; a title with any other text throws NumberFormatException.
                activity.setInterval(Integer.parseInt(((CheckItem) items.get(position)).title.replace("s", "000")));
                break;

            case R.id.ppt_setting_slide:
                ToastHelper.getInstance(activity).showText(activity.getResources().getString(R.string.transstyle) + ":" + ((CheckItem) items.get(position)).title);
                // A title that matches none of the four direction strings keeps mode 1.
                int mode = 1;
                String s = ((CheckItem) items.get(position)).title;
                if (s.equals(activity.getResources().getString(R.string.transtoLeftTop))) {
                    mode = 3;
                }
                else if (s.equals(activity.getResources().getString(R.string.transtoLeftBottom))) {
                    mode = 2;
                }
                else if (s.equals(activity.getResources().getString(R.string.transtoRightTop))) {
                    mode = 4;
                }
                else if (s.equals(activity.getResources().getString(R.string.transtoRightBottom))) {
                    mode = 5;
                }

                activity.setSlideEffect(mode);
                break;
        }
        // These two steps run after any case, so the popup closes even when nothing was applied.
        activity.restoreSetMenu();
        activity.popupWindow.dismiss();
    }
}
