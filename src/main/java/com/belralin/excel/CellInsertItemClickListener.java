/*
 * Applies the insert choice picked in the cell-insert list to the current sheet and then closes
 * the popup. The clicked row's CheckItem becomes checked and every other one unchecked. The
 * activity is flagged modified, and the row position selects the InsertDeleteChoice that is passed
 * to a new SheetEditor.
 */
package com.belralin.excel;

import android.view.View;
import android.widget.AdapterView;

import com.belralin.CheckItem;

class CellInsertItemClickListener implements AdapterView.OnItemClickListener {
   CellInsertItemClickListener(final InsertCellClickListener listener) {
      this.owner = listener;
   }

   public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
      // After this loop only the item at position is checked; a position past the end of the list
      // leaves all items unchecked.
      for (int i = 0; i < this.owner.activity.sheetNameItems.size(); i++)
         if (i == position) {
            ((CheckItem) this.owner.activity.sheetNameItems.get(i)).checked = true;
         } else
            ((CheckItem) this.owner.activity.sheetNameItems.get(i)).checked = false;
      final SheetEditor sheetEditor = new SheetEditor();
      // This runs before the switch, so a position outside 0 to 3 still marks the document
      // modified while inserting nothing.
      this.owner.activity.setModified(true);
      switch (position) {
         case 0:
            sheetEditor.executeInsertAction(this.owner.activity.sheetController.getCurrentSheet(),
                  InsertDeleteChoice.EN_SHIFTCELLSLEFT);
            break;
         case 1:
            sheetEditor.executeInsertAction(this.owner.activity.sheetController.getCurrentSheet(),
                  InsertDeleteChoice.EN_SHIFTCELLSUP);
            break;
         case 2:
            sheetEditor.executeInsertAction(this.owner.activity.sheetController.getCurrentSheet(),
                  InsertDeleteChoice.EN_ENTRIEROW);
            break;
         case 3:
            sheetEditor.executeInsertAction(this.owner.activity.sheetController.getCurrentSheet(),
                  InsertDeleteChoice.EN_ENTRIECOLUMN);
            break;
      }
      this.owner.activity.popupWindow.dismiss();
   }

   final InsertCellClickListener owner;
}
