/*
 * Handles the back button while the picture browser is open. When activity.pictureFolder still
 * equals the grid's current path, the panel closes and the insert toolbar returns with the
 * excel_insert title. Otherwise pictureFolder moves up one directory and the grid is moved there
 * too.
 */
package com.belralin.excel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralin.docviewer.MResource;
import com.belralin.ThumbnailGrid;

import java.io.File;

class PictureBackClickListener implements View.OnClickListener {
   PictureBackClickListener(final InsertPictureClickListener listener,
                            final ThumbnailGrid thumbnailGrid,
                            final ImageButton excel_insert_back,
                            final LinearLayout excel_insert_pictureLayout,
                            final TextView excel_insert_Text) {
      this.owner = listener;
      this.thumbnailGrid = thumbnailGrid;
      this.excel_insert_back = excel_insert_back;
      this.excel_insert_pictureLayout = excel_insert_pictureLayout;
      this.excel_insert_Text = excel_insert_Text;
   }

   public void onClick(final View v) {
      // This compares activity state with the grid. Both are set together in
      // InsertPictureClickListener and are updated together by PictureListItemClickListener.
      if (this.owner.activity.pictureFolder.equals(this.thumbnailGrid.getCurrentPath())) {
         this.excel_insert_back.setVisibility(View.GONE);
         this.owner.activity.insertToolbar.setVisibility(View.VISIBLE);
         this.excel_insert_pictureLayout.setVisibility(View.GONE);
         this.excel_insert_Text.setText(this.owner.activity.getResources()
               .getString(
                     MResource.getIdByName(this.owner.activity.getApplicationContext(), "string", "excel_insert")));
      } else {
         // Going up uses File.getParent on the stored path; for example, "/sdcard/Pictures/trips"
         // becomes "/sdcard/Pictures".
         final File file = new File(this.owner.activity.pictureFolder);
         // The new path is stored before changeFolder, so the activity and the grid refer to the
         // same folder.
         this.owner.activity.pictureFolder = file.getParent();
         this.thumbnailGrid.changeFolder(this.owner.activity.pictureFolder);
      }
   }

   final InsertPictureClickListener owner;
   private final ThumbnailGrid thumbnailGrid;
   private final ImageButton excel_insert_back;
   private final LinearLayout excel_insert_pictureLayout;
   private final TextView excel_insert_Text;
}
