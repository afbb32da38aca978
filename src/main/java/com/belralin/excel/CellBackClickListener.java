/*
 * Closes the cell-insert panel opened by InsertCellClickListener and returns the popup to the
 * insert toolbar. It undoes each of that listener's view changes: the back button and the cell
 * layout are hidden, the toolbar is shown again and the title goes back to the excel_insert
 * string.
 */
package com.belralin.excel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralin.docviewer.MResource;

class CellBackClickListener implements View.OnClickListener {
   CellBackClickListener(final InsertCellClickListener listener,
                         final ImageButton excel_insert_back,
                         final LinearLayout excel_insert_cellLayout,
                         final TextView excel_insert_Text) {
      this.owner = listener;
      this.excel_insert_back = excel_insert_back;
      this.excel_insert_cellLayout = excel_insert_cellLayout;
      this.excel_insert_Text = excel_insert_Text;
   }

   /**
    * The views come from the constructor, so this acts on the same instances that
    * InsertCellClickListener made visible and does not look them up again.
    */
   public void onClick(final View v) {
      this.excel_insert_back.setVisibility(View.GONE);
      this.excel_insert_cellLayout.setVisibility(View.GONE);
      this.owner.activity.insertToolbar.setVisibility(View.VISIBLE);
      this.excel_insert_Text.setText(this.owner.activity.getResources()
            .getString(
                  MResource.getIdByName(this.owner.activity.getApplicationContext(), "string", "excel_insert")));
   }

   final InsertCellClickListener owner;
   private final ImageButton excel_insert_back;
   private final LinearLayout excel_insert_cellLayout;
   private final TextView excel_insert_Text;
}
