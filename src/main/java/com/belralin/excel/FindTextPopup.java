/*
 * Builds the full-width find popup from the findtext layout and looks up every resource by name
 * through MResource. It also wires the search button to FindButtonClickListener. The two text
 * fields are package-visible so the listener can read them, and the listener closes the popup
 * through activity.findPopup.
 */
package com.belralin.excel;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.belralin.docviewer.MResource;

class FindTextPopup extends PopupWindow
{

    final ExcelEditActivity activity;
    // 定义popup弹出窗口
    private View root;
    // 搜索内容输入框
    EditText searchInput;
    // the replacement the find bar's Replace and Replace all put in
    EditText replaceInput;
    // "查找"按钮
    private Button searchButton;

    public FindTextPopup(ExcelEditActivity activitys, Activity parentActivity)
    {
        // parentActivity supplies the window context and the inflater, while activitys supplies
        // the application used for resource lookups.
        super(parentActivity);
        activity = activitys;

        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater inflater = (LayoutInflater) parentActivity.getSystemService("layout_inflater");
        // The layout is inflated with no parent, so its root layout params are dropped; width and
        // height are set on the popup below instead.
        root = inflater.inflate(MResource.getIdByName(activity.getApplication(), "layout", "findtext"), null);

        searchInput = (EditText) root.findViewById(MResource.getIdByName(activity.getApplication(), "id",
                "et_title_click_content"));

        replaceInput = (EditText) root.findViewById(MResource.getIdByName(activity.getApplication(), "id",
                "EditTextReplace"));

        searchButton = (Button) root.findViewById(MResource.getIdByName(activity.getApplication(), "id",
                "iv_title_click_search"));

        setContentView(root);
        
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setAnimationStyle(MResource.getIdByName(activity.getApplication(), "anim", "popup_enter"));
        // 0xb0000000 is ARGB black with alpha 0xb0 (176 of 255), which gives a translucent dark
        // backdrop behind the fields.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // 查找功能
        searchButton.setOnClickListener(new FindButtonClickListener(this));
    }
    
    
}
