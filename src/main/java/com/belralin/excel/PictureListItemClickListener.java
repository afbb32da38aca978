/*
 * Handles a tap in the picture browser: a folder is opened in the grid, and a file is inserted
 * into the current sheet.
 */
package com.belralin.excel;

import android.view.View;
import android.widget.AdapterView;

import com.belralin.ThumbnailGrid;

import java.io.File;

class PictureListItemClickListener implements AdapterView.OnItemClickListener {
   PictureListItemClickListener(final InsertPictureClickListener listener,
                                final ThumbnailGrid thumbnailGrid) {
      this.owner = listener;
      this.thumbnailGrid = thumbnailGrid;
   }

   public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
      // Entries are fetched again from the grid, so position indexes the list now shown and not
      // one saved before a folder change.
      this.owner.activity.pictureEntries = this.thumbnailGrid.getEntries();
      // The child path is pictureFolder plus "/" plus the entry; for example, "/sdcard/Pictures"
      // and "cat.png" give "/sdcard/Pictures/cat.png".
      final File file = new File(this.owner.activity.pictureFolder + "/"
            + (String) this.owner.activity.pictureEntries.get(position));
      if (file.isDirectory()) {
         this.owner.activity.pictureFolder = file.getAbsolutePath();
         this.thumbnailGrid.changeFolder(this.owner.activity.pictureFolder);
      } else {
         // After insertPicture, the file's path is recorded with setParentPath. The sheet is then
         // flagged modified, the popup is closed and the current sheet is invalidated so that it
         // redraws.
         final String filePath = file.getAbsolutePath();
         this.owner.activity.insertPicture(filePath);
         this.owner.activity.setParentPath(filePath);
         this.owner.activity.sheetController.modified = true;
         this.owner.activity.popupWindow.dismiss();
         this.owner.activity.sheetController.getCurrentSheet().invalidate();
      }
   }

   final InsertPictureClickListener owner;
   private final ThumbnailGrid thumbnailGrid;
}
