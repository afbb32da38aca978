/*
 * Opens the picture-browser panel of the insert popup. It hides the insert toolbar, shows the back
 * button and the picture layout, retitles the panel and creates a ThumbnailGrid on the panel's
 * list. The grid's entries and start path are copied into activity.pictureEntries and
 * activity.pictureFolder. PictureListItemClickListener and PictureBackClickListener then read and
 * update this shared state as the user moves through folders.
 */
package com.belralin.excel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belralin.docviewer.MResource;
import com.belralin.ThumbnailGrid;

class InsertPictureClickListener implements View.OnClickListener {
   InsertPictureClickListener(final ExcelEditActivity activity) {
      this.activity = activity;
   }

   public void onClick(final View v) {
      this.activity.insertToolbar.setVisibility(View.GONE);
      final LinearLayout excel_insert_pictureLayout = (LinearLayout) this.activity.popupContentView.findViewById(
            MResource.getIdByName(this.activity.getApplicationContext(), "id", "excel_insert_piclayout"));
      final ImageButton excel_insert_back = (ImageButton) this.activity.popupContentView
            .findViewById(MResource.getIdByName(this.activity.getApplicationContext(), "id", "excel_insert_back"));
      final TextView excel_insert_Text = (TextView) this.activity.popupContentView
            .findViewById(MResource.getIdByName(this.activity.getApplicationContext(), "id", "excel_insert_text"));
      excel_insert_back.setVisibility(View.VISIBLE);
      excel_insert_pictureLayout.setVisibility(View.VISIBLE);
      excel_insert_Text.setText(this.activity.getResources()
            .getString(MResource.getIdByName(this.activity.getApplicationContext(), "string", "PictureBrowser")));
      final ListView listView = (ListView) excel_insert_pictureLayout.findViewById(
            MResource.getIdByName(this.activity.getApplicationContext(), "id", "excel_picture_list"));
      final ThumbnailGrid thumbnailGrid = new ThumbnailGrid(this.activity.popupContentView.getContext(), listView);
      this.activity.pictureEntries = thumbnailGrid.getEntries();
      // pictureFolder starts equal to the grid's current path. While the two still match,
      // PictureBackClickListener closes the panel instead of going up a folder.
      this.activity.pictureFolder = thumbnailGrid.getCurrentPath();
      listView.setOnItemClickListener(new PictureListItemClickListener(this, thumbnailGrid));
      // Both listeners hold this one grid object, so they act on the same browser state.
      excel_insert_back.setOnClickListener(new PictureBackClickListener(this, thumbnailGrid, excel_insert_back,
            excel_insert_pictureLayout, excel_insert_Text));
   }

   final ExcelEditActivity activity;
}
