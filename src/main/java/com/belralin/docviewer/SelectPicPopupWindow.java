package com.belralin.docviewer;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * The viewer's search box, dropped under the title bar: the text to find, case-sensitive and
 * whole-word choices, and Find. Find remembers the search on the viewer (the search bar's
 * forward and backward repeat it), shows the search bar and starts the search.
 */
public class SelectPicPopupWindow extends PopupWindow {
	final EditText input;
	final CheckBox caseBox;
	final CheckBox wholeBox;

	public SelectPicPopupWindow(Activity context, final HYFDocviewer viewer) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		layout.setPadding(12, 12, 12, 12);
		input = new EditText(context);
		input.setSingleLine(true);
		input.setId(MResource.getIdByName(context, "id", "EditTextfind"));
		input.setHint(MResource.getIdByName(context, "string", "viewer_warn_input_find_string"));
		caseBox = new CheckBox(context);
		caseBox.setText(MResource.getIdByName(context, "string", "viewer_search_case"));
		wholeBox = new CheckBox(context);
		wholeBox.setText(MResource.getIdByName(context, "string", "viewer_search_whole_word"));
		Button find = new Button(context);
		find.setText(MResource.getIdByName(context, "string", "excel_find"));
		find.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				viewer.string_searchInput = input.getText().toString();
				viewer.casesen = caseBox.isChecked();
				viewer.whole_word = wholeBox.isChecked();
				dismiss();
				if (viewer.msearchBar != null)
					viewer.msearchBar.show();
				viewer.onSearchFile(viewer.string_searchInput, true, viewer.casesen);
				// The search window is up: the bar's buttons go on from this search.
				viewer.mscreenView.misSearching = true;
			}
		});
		layout.addView(input);
		layout.addView(caseBox);
		layout.addView(wholeBox);
		layout.addView(find);
		setContentView(layout);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(0));
		setOutsideTouchable(true);
	}
}
