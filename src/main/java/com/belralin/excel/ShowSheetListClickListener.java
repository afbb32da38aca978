/*
 * Switches the edit popup from its main tool layout to a list view of activity.fileNameItems,
 * after buildSheetNameItems has run on the formula names. It retitles the popup with the
 * excel_calculate string, shows the back button and binds the list in single-choice mode to
 * SheetMenuItemClickListener. The back button gets a ToolsBackClickListener that reverses the
 * layout switch. The sheet controller's viewHelper is hidden while the list is open.
 */
package com.belralin.excel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belralin.CheckLineAdapter;
import com.belralin.docviewer.MResource;

class ShowSheetListClickListener implements View.OnClickListener {
   ShowSheetListClickListener(final ExcelEditActivity activity) {
      this.activity = activity;
   }

   public void onClick(final View v) {
      this.activity.buildSheetNameItems(this.activity.getFormulaNames(), false);
      // MResource.getIdByName returns a resource id, so TextView.setText(int) looks up the string
      // itself.
      this.activity.operationText.setText(
            MResource.getIdByName(this.activity.getApplicationContext(), "string", "excel_calculate"));
      final LinearLayout excel_edit_Layout = (LinearLayout) this.activity.popupContentView.findViewById(
            MResource.getIdByName(this.activity.getApplicationContext(), "id", "excel_edit_layout"));
      excel_edit_Layout.setVisibility(View.GONE);
      final LinearLayout excel_edit_rnameLayout = (LinearLayout) this.activity.popupContentView.findViewById(
            MResource.getIdByName(this.activity.getApplicationContext(), "id", "excel_edit_rnamelayout"));
      excel_edit_rnameLayout.setVisibility(View.VISIBLE);
      final ImageButton excel_edit_back = (ImageButton) this.activity.popupContentView.findViewById(
            MResource.getIdByName(this.activity.getApplicationContext(), "id", "excel_edit_back"));
      excel_edit_back.setVisibility(View.VISIBLE);
      final ListView listView = (ListView) excel_edit_rnameLayout.findViewById(
            MResource.getIdByName(this.activity.getApplicationContext(), "id", "excel_edit_rnamesheet"));
      final CheckLineAdapter sheetListAdapter = new CheckLineAdapter(this.activity.popupContentView.getContext(),
            this.activity.fileNameItems);
      listView.setAdapter(sheetListAdapter);
      // 1 is ListView.CHOICE_MODE_SINGLE, which matches the single checked item kept by
      // SheetMenuItemClickListener.
      listView.setChoiceMode(1);
      listView.setOnItemClickListener(new SheetMenuItemClickListener(this));
      excel_edit_back.setOnClickListener(new ToolsBackClickListener(this, excel_edit_back, excel_edit_rnameLayout,
            excel_edit_Layout));
      this.activity.sheetController.viewHelper.setVisibility(View.GONE);
   }

   final ExcelEditActivity activity;
}
