/*
 * Closes the tools list opened by ShowSheetListClickListener. The back button and the list layout
 * are hidden, the main edit layout is shown again and the popup title is set to the excel_tool
 * string. It works on the view instances passed in at construction.
 */
package com.belralin.excel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.belralin.docviewer.MResource;

class ToolsBackClickListener implements View.OnClickListener {
   ToolsBackClickListener(final ShowSheetListClickListener listener,
                          final ImageButton excel_edit_back,
                          final LinearLayout excel_edit_rnameLayout,
                          final LinearLayout excel_edit_Layout) {
      this.owner = listener;
      this.excel_edit_back = excel_edit_back;
      this.excel_edit_rnameLayout = excel_edit_rnameLayout;
      this.excel_edit_Layout = excel_edit_Layout;
   }

   public void onClick(final View v) {
      this.excel_edit_back.setVisibility(View.GONE);
      this.excel_edit_rnameLayout.setVisibility(View.GONE);
      this.excel_edit_Layout.setVisibility(View.VISIBLE);
      // As in the listener that opened the list, this passes a resource id, so setText(int) finds
      // the string.
      this.owner.activity.operationText.setText(
            MResource.getIdByName(this.owner.activity.getApplicationContext(), "string", "excel_tool"));
   }

   final ShowSheetListClickListener owner;
   private final ImageButton excel_edit_back;
   private final LinearLayout excel_edit_rnameLayout;
   private final LinearLayout excel_edit_Layout;
}
