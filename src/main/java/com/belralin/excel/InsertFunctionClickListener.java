/*
 * Opens the function panel of the insert popup. The activity's list items are built from the
 * formula category names, and functionItems is filled if it is empty. A CheckLineAdapter over
 * functionItems is stored in activity.sheetEditHelper and set on the category list. Category
 * clicks go to TabItemClickListener, which receives the title, both layouts and the inner function
 * list. Clicks on that inner list go to SheetItemClickListener, and the back button gets
 * InsertToggleClickListener with the two layouts.
 */
package com.belralin.excel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belralin.docviewer.MResource;
import com.belralin.CheckLineAdapter;

class InsertFunctionClickListener implements View.OnClickListener {
   InsertFunctionClickListener(final ExcelEditActivity activity) {
      this.activity = activity;
   }

   public void onClick(final View v) {
      this.activity.buildSheetNameItems(this.activity.getFormulaCategoryNames(), true);
      // functionItems is built only when it is null or empty, so later openings reuse the existing
      // list and its items.
      if ((this.activity.functionItems == null) || (this.activity.functionItems.size() <= 0))
         this.activity.functionItems = this.activity.buildGotoItems(this.activity.functionItems,
               this.activity.getFormulaCategoryNames(), true);
      this.activity.insertToolbar.setVisibility(View.GONE);
      final LinearLayout excel_insert_funLayout = (LinearLayout) this.activity.popupContentView.findViewById(
            MResource.getIdByName(this.activity.getApplicationContext(), "id", "excel_insert_funlayout"));
      final ImageButton excel_insert_back = (ImageButton) this.activity.popupContentView
            .findViewById(MResource.getIdByName(this.activity.getApplicationContext(), "id", "excel_insert_back"));
      final TextView excel_insert_Text = (TextView) this.activity.popupContentView
            .findViewById(MResource.getIdByName(this.activity.getApplicationContext(), "id", "excel_insert_text"));
      // Only the outer category layout is shown here; the inner function layout is looked up, but
      // its visibility is left as it is.
      excel_insert_funLayout.setVisibility(View.VISIBLE);
      excel_insert_back.setVisibility(View.VISIBLE);
      excel_insert_Text.setText(this.activity.getResources().getString(
            MResource.getIdByName(this.activity.getApplicationContext(), "string", "excel_FunctionCategory")));
      final ListView listView = (ListView) excel_insert_funLayout.findViewById(
            MResource.getIdByName(this.activity.getApplicationContext(), "id", "excel_fun_list"));
      final LinearLayout excel_insert_funLayout_fun = (LinearLayout) this.activity.popupContentView
            .findViewById(
                  MResource.getIdByName(this.activity.getApplicationContext(), "id", "excel_insert_funlayout_fun"));
      final ListView listView_fun = (ListView) excel_insert_funLayout_fun
            .findViewById(MResource.getIdByName(this.activity.getApplicationContext(), "id", "excel_fun_list_fun"));
      // The adapter is kept on the activity rather than in a local variable, so code outside this
      // method can reach the adapter that shows functionItems.
      this.activity.sheetEditHelper = new CheckLineAdapter(this.activity.popupContentView.getContext(),
            this.activity.functionItems);
      listView.setAdapter(this.activity.sheetEditHelper);
      listView.setOnItemClickListener(new TabItemClickListener(this, excel_insert_Text, excel_insert_funLayout,
            excel_insert_funLayout_fun, listView_fun));
      listView_fun.setOnItemClickListener(new SheetItemClickListener(this));
      // This replaces any back-button listener left by the cell or picture panel.
      excel_insert_back
            .setOnClickListener(new InsertToggleClickListener(this, excel_insert_funLayout, excel_insert_funLayout_fun,
                  excel_insert_Text, excel_insert_back));
   }

   final ExcelEditActivity activity;
}
