/*
 * Runs the command picked from the tools list shown by ShowSheetListClickListener, then closes the
 * popup. The clicked row in activity.fileNameItems becomes the only checked item, and the position
 * picks the action. Position 0 calls selectMergedCell, positions 1 to 3 pass a byte code to
 * applyByteOption, and positions 4 to 7 open the calculate toolbar.
 */
package com.belralin.excel;

import android.view.View;
import android.widget.AdapterView;

import com.belralin.CheckItem;

class SheetMenuItemClickListener implements AdapterView.OnItemClickListener {
   SheetMenuItemClickListener(final ShowSheetListClickListener listener) {
      this.owner = listener;
   }

   public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
      for (int i = 0; i < this.owner.activity.fileNameItems.size(); i++)
         if (position == i)
            ((CheckItem) this.owner.activity.fileNameItems.get(i)).checked = true;
         else
            ((CheckItem) this.owner.activity.fileNameItems.get(i)).checked = false;
      // The positions must follow the order of the list shown by ShowSheetListClickListener. A
      // position beyond 7 only updates the check marks before the popup closes.
      switch (position) {
         case 0:
            this.owner.activity.selectMergedCell();
            break;
         case 1:
            this.owner.activity.applyByteOption((byte) 2);
            break;
         case 2:
            this.owner.activity.applyByteOption((byte) 14);
            break;
         case 3:
            this.owner.activity.applyByteOption((byte) 13);
            break;
         case 4: {
            // Each calculate case shows the toolbar, sets its menu index and refreshes the
            // calculation info for the current sheet. The menu index is not the position: 4 gives
            // 2, 5 gives 1, 6 gives 3 and 7 gives 4.
            this.owner.activity.toolbarController.showCalculateToolbar();
            this.owner.activity.toolbarController.setMenuIndex(2);
            this.owner.activity.toolbarController.updateCalcInfo(this.owner.activity.sheetController.getCurrentSheet());
         }
            break;
         case 5:
            this.owner.activity.toolbarController.showCalculateToolbar();
            this.owner.activity.toolbarController.setMenuIndex(1);
            this.owner.activity.toolbarController.updateCalcInfo(this.owner.activity.sheetController.getCurrentSheet());
            break;
         case 6: {
            this.owner.activity.toolbarController.showCalculateToolbar();
            this.owner.activity.toolbarController.setMenuIndex(3);
            this.owner.activity.toolbarController.updateCalcInfo(this.owner.activity.sheetController.getCurrentSheet());
         }
            break;
         case 7: {
            this.owner.activity.toolbarController.showCalculateToolbar();
            this.owner.activity.toolbarController.setMenuIndex(4);
            this.owner.activity.toolbarController.updateCalcInfo(this.owner.activity.sheetController.getCurrentSheet());
         }
            break;
      }
      this.owner.activity.popupWindow.dismiss();
   }

   final ShowSheetListClickListener owner;
}
