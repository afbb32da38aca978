/*
 * Replaces the popup's insert toolbar with the cell-insert panel. On click it rebuilds the
 * activity's sheetNameItems, hides the toolbar and shows the back button and the cell layout. It
 * then retitles the panel and binds the list to sheetNameItems in single-choice mode. Item clicks
 * go to CellInsertItemClickListener and the back button to CellBackClickListener; both hold this
 * listener so they can reach the activity.
 */
package com.belralin.excel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belralin.docviewer.MResource;
import com.belralin.CheckLineAdapter;

class InsertCellClickListener implements View.OnClickListener {
   InsertCellClickListener(final ExcelEditActivity activity) {
      this.activity = activity;
   }

   public void onClick(final View v) {
      // This runs before the adapter is created, because the adapter below wraps sheetNameItems
      // and CellInsertItemClickListener indexes into it by position.
      this.activity.buildSheetNameItemList();
      this.activity.insertToolbar.setVisibility(View.GONE);
      final LinearLayout excel_insert_cellLayout = (LinearLayout) this.activity.popupContentView.findViewById(
            MResource.getIdByName(this.activity.getApplicationContext(), "id", "excel_insert_celllayout"));
      final ImageButton excel_insert_back = (ImageButton) this.activity.popupContentView
            .findViewById(MResource.getIdByName(this.activity.getApplicationContext(), "id", "excel_insert_back"));
      final TextView excel_insert_Text = (TextView) this.activity.popupContentView
            .findViewById(MResource.getIdByName(this.activity.getApplicationContext(), "id", "excel_insert_text"));
      excel_insert_back.setVisibility(View.VISIBLE);
      excel_insert_cellLayout.setVisibility(View.VISIBLE);
      excel_insert_Text.setText(this.activity.getResources()
            .getString(MResource.getIdByName(this.activity.getApplicationContext(), "string", "excel_menu_cell")));
      final ListView listView = (ListView) excel_insert_cellLayout.findViewById(
            MResource.getIdByName(this.activity.getApplicationContext(), "id", "excel_cell_list"));
      final CheckLineAdapter sheetListAdapter = new CheckLineAdapter(this.activity.popupContentView.getContext(),
            this.activity.sheetNameItems);
      listView.setAdapter(sheetListAdapter);
      // 1 is ListView.CHOICE_MODE_SINGLE.
      listView.setChoiceMode(1);
      listView.setOnItemClickListener(new CellInsertItemClickListener(this));
      // The function and picture panels share this back button. setOnClickListener replaces any
      // listener it already had, so each opening installs the matching close behaviour.
      excel_insert_back.setOnClickListener(new CellBackClickListener(this, excel_insert_back, excel_insert_cellLayout,
            excel_insert_Text));
   }

   final ExcelEditActivity activity;
}
