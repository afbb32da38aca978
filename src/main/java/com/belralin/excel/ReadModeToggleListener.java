/*
 * Toggles the sheet between edit and read mode, unless a drawing is in progress, in which case it
 * only shows the exit-brush hint. The isSheetSwitching flag holds the mode: true shows the insert
 * and format buttons and enables the sheet name bar, false hides them, dismisses the bar's tip and
 * closes the keyboard for EditText02. The title bar is remeasured after either change.
 */
package com.belralin.excel;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralin.AdBannerHelper;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

class ReadModeToggleListener implements View.OnClickListener {
	final ExcelEditActivity activity;
	private final ImageView modeIcon;
	private final TextView modeLabel;
	ReadModeToggleListener(ExcelEditActivity am, ImageView iv, TextView tv) {
		activity = am;
		modeIcon = iv;
		modeLabel = tv;
	}
	@Override
	public void onClick(View v) {
		if (!activity.sheetController.drawing) {
			activity.sheetController.isSheetSwitching = !activity.sheetController.isSheetSwitching;
			if (activity.sheetController.isSheetSwitching) {
				// 切换到编辑模式，显示"插入"和"格式"按钮
				if(Constant.isShowPrompt)
					AdBannerHelper.makeToast(activity, MResource.getIdByName(activity.getApplication(), "string", "editor_mode"), null);
				modeIcon.setBackgroundResource(MResource.getIdByName(activity.getApplication(), "drawable","tool_up"));
				activity.openInsertButton.setVisibility(View.VISIBLE);
				activity.openFormatButton.setVisibility(View.VISIBLE);
				activity.sheetNameBar.setEnabled(true);
				// The label names the mode the next tap switches to, so edit mode shows the reader
				// text.
				modeLabel.setText(MResource.getIdByName(activity.getApplication(), "string", "reader"));
			} else {
				// 切换到读模式，隐藏"插入"和"格式"按钮并收起软键盘
				if(Constant.isShowPrompt)
					AdBannerHelper.makeToast(activity, MResource.getIdByName(activity.getApplication(), "string", "reading_model"), null);
				
				activity.sheetNameBar.setEnabled(false);
				modeIcon.setBackgroundResource(MResource.getIdByName(activity.getApplication(), "drawable","tool_down"));
				// GONE removes the buttons from layout, so the title bar width changes and is
				// remeasured below.
				activity.openInsertButton.setVisibility(View.GONE);
				activity.openFormatButton.setVisibility(View.GONE);
				activity.sheetNameBar.dismissTip();
				modeLabel.setText(MResource.getIdByName(activity.getApplication(), "string", "editor"));
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden only when the input method manager reports itself active.
				if (imm.isActive())
					imm.hideSoftInputFromWindow(((EditText) activity.findViewById(MResource.getIdByName(activity.getApplication(), "id","EditText02"))).getWindowToken(), 0);
			}
			activity.measureTitleBar();
		} else {
			activity.showExitCurrentBrushHint();
		}
	}
}
