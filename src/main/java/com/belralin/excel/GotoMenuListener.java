/*
 * Opens the go-to submenu inside the activity's popup. A click reads the item labels from a string
 * array, builds activity.gotoItems on first use and swaps the edit layout for the go-to layout. It
 * then shows a back button and fills the list. GotoItemClickListener handles picks, and
 * GotoBackListener undoes the swap.
 */
package com.belralin.excel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belralin.CheckLineAdapter;
import com.belralin.docviewer.MResource;

class GotoMenuListener implements View.OnClickListener {
    final ExcelEditActivity activity;

    GotoMenuListener(ExcelEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String[] gotoString = activity
                .getResources()
                .getStringArray(
                        MResource.getIdByName(activity.getApplicationContext(), "array",
                                "menu_exceledit_jump"));
        // size() is never negative, so only a null gotoItems triggers a build. An existing list,
        // even an empty one, is reused, which keeps checked marks across openings.
        if (activity.gotoItems == null || activity.gotoItems.size() < 0) {
            activity.gotoItems = activity.buildGotoItems(
                    activity.gotoItems, gotoString, true);
        }
        activity.operationText
                .setText(MResource.getIdByName(activity.getApplicationContext(), "string",
                        "excel_menu_goto"));
        // The views are found in popupContentView on each click, so this needs that view to hold
        // the edit layout, back button and go-to layout.
        LinearLayout editLayout = (LinearLayout) activity.popupContentView
                .findViewById(MResource.getIdByName(activity.getApplicationContext(), "id",
                        "excel_edit_layout"));
        editLayout.setVisibility(View.GONE);
        ImageButton goBack = (ImageButton) activity.popupContentView
                .findViewById(MResource.getIdByName(activity.getApplicationContext(), "id",
                        "excel_edit_back"));
        goBack.setVisibility(View.VISIBLE);
        LinearLayout derict = (LinearLayout) activity.popupContentView
                .findViewById(MResource.getIdByName(activity.getApplicationContext(), "id",
                        "excel_edit_gotolayout"));
        derict.setVisibility(View.VISIBLE);
        ListView gotoList = (ListView) derict.findViewById(MResource
                .getIdByName(activity.getApplicationContext(), "id",
                        "excel_edit_gotosheet"));
        // A fresh adapter wraps the same gotoItems list on every click, so the list shows the
        // check left by the last pick.
        CheckLineAdapter gAdapter = new CheckLineAdapter(
                activity.popupContentView.getContext(), activity.gotoItems);
        gotoList.setAdapter(gAdapter);
        gotoList.requestFocus();
        gotoList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Up and down focus from the list both lead to the back button, so D-pad movement out of
        // the list in either direction lands on it.
        gotoList.setNextFocusDownId(MResource.getIdByName(
                activity.getApplicationContext(), "id", "excel_edit_back"));
        gotoList.setNextFocusUpId(MResource.getIdByName(
                activity.getApplicationContext(), "id", "excel_edit_back"));
        // New listeners are attached on every click. The back listener gets derict first and
        // editLayout last, the order it needs to reverse the visibility changes above.
        gotoList.setOnItemClickListener(new GotoItemClickListener(this));
        goBack.setOnClickListener(new GotoBackListener(this, derict,
                goBack, editLayout));
    }
}
