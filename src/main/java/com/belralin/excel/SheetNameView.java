/*
 * Horizontally scrolling strip of sheet tabs: one SheetTabEditText per sheet in sheetModel,
 * followed by an add tab, all held in sheetLayout. setSheetModel must be called before the
 * tab-building and selection methods, because they read sheetModel, and attachSheetLayout places
 * the layout inside the scroll view. The three listener fields are shared by every tab. They call
 * back into this view to update selection flags, switch sheets and open the long-press popup,
 * whose buttons lead to renaming or deleting a sheet.
 */
package com.belralin.excel;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.belralin.DebugLog;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

public class SheetNameView extends HorizontalScrollView {

    public LinearLayout sheetLayout;
    private String sheetName;
    /**
     * The listeners also use it to check isLoading and to switch, add or remove sheets.
     */
    SheetManager sheetModel;
    private View contentView;
    /**
     * Edit/delete popup opened by a long press; the listeners dismiss it.
     */
    PopupWindow tipPopup;
    /**
     * Target tab of the popup, set by the long-press listener.
     */
    SheetTabEditText selectedSheet;
    ExcelEditActivity activity;//父亲
    Context context;
    Handler handler;
    InputMethodManager inputMethodManager;
    OnFocusChangeListener focusListener = new SheetNameFocusListener(this);
    OnClickListener clickListener = new SheetNameClickListener(this);
    OnLongClickListener longClickListener = new SheetNameLongClickListener(this);
    /**
     * Buffer reused by getLocationInWindow in showSheetTip.
     */
    int[] location = new int[2];
    /**
     * Popup width in pixels that the arrow placement assumes near the edges.
     */
    int tipWidth = 140;
    View tipView;

    public SheetNameView(Context context, InputMethodManager inputMethodManager, Handler handler) {
        super(context);
        this.context = context;
        // The cast means this view can only be created with an ExcelEditActivity as its context.
        activity = (ExcelEditActivity) context;//父亲
        sheetName = null;

        sheetLayout = new LinearLayout(context);
        sheetLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.inputMethodManager = inputMethodManager;
        this.handler = handler;
        contentView = null;

        selectedSheet = null;
        sheetModel = null;

        tipView = null;
    }

    /**
     * Returns false and leaves contentView as it is when whichSheet is already current. Otherwise
     * it switches sheets, points contentView at the new current sheet and returns true.
     */
    final boolean selectSheet(int whichSheet) {
        if (sheetModel != null) {
            if (sheetModel.getCurrentSheetIndex() == whichSheet)
                return false;
            sheetModel.switchSheet(whichSheet);
        }
        contentView = sheetModel.getCurrentSheet();
        return true;
    }

    /**
     * Resets every tab to unselected and sets its first/last flags by position; callers mark the
     * selected tab afterwards with setSelectSheetName.
     */
    final void updateSelection() {
        SheetTabEditText sheetEditText;
        int sheetEditTextCount = sheetLayout.getChildCount();
        for (int n = 0; n < sheetEditTextCount; n++) {
            sheetEditText = (SheetTabEditText) sheetLayout.getChildAt(n);
            sheetEditText.setSelect(false);
            sheetEditText.setNextSelect(false);

            if (n == 0) {
                sheetEditText.setFirst(true);
            } else
                sheetEditText.setFirst(false);
            if (n == sheetEditTextCount - 1) {
                sheetEditText.setLast(true);
            } else
                sheetEditText.setLast(false);
            sheetEditText.invalidate();
        }
    }

    /**
     * Recreates all tabs from the model, so earlier tab references such as selectedSheet point at
     * views that are no longer in the layout.
     */
    final void rebuildSheetTabs() {
        SheetTabEditText sheetEditText;
        sheetLayout.removeAllViews();

        int n = 0;
        while (n < sheetModel.getSheetCount()) {
            sheetEditText = new SheetTabEditText(activity);
            sheetEditText.setText(sheetModel.getSheetNameAt(n));
            sheetEditText.setindex(n);
            sheetLayout.addView(sheetEditText);

            sheetEditText.setOnFocusChangeListener(focusListener);
            sheetEditText.setOnClickListener(clickListener);

            if (Constant.isExcelEdit)
                sheetEditText.setOnLongClickListener(longClickListener);

            inputMethodManager.hideSoftInputFromWindow(sheetEditText.getWindowToken(), 0);
            // Input type 0 is TYPE_NULL, so the tab is not treated as a text field by the soft
            // keyboard.
            sheetEditText.setInputType(0);

            // Only the first tab gets explicit up and left focus targets, which lead out of the
            // strip during key navigation.
            if (n == 0) {
                if (!activity.normalScreen)
                    sheetEditText.setNextFocusUpId(MResource.getIdByName(context, "id", "excel_exceledit2_ImageView"));//从指定excel_exceledit2_ImageView按钮到sheetTab之间的焦点重定位
                else
                    sheetEditText.setNextFocusUpId(MResource.getIdByName(context, "id", "ll_title_back"));//从指定sheetTab到title返回按钮之间的焦点重定位
                sheetEditText.setNextFocusLeftId(MResource.getIdByName(context, "id", "zoomin"));
            }
            n++;
        }
        // 末尾的“添加工作表”标签
        sheetEditText = new SheetTabEditText(activity);
        sheetEditText.setText(getResources().getString(MResource.getIdByName(context, "string", "sheet_add_string")));
        sheetEditText.setLast(true);
        // The add tab takes no focus, so it reaches only the click listener and never the focus
        // listener.
        sheetEditText.setFocusable(false);
        // Outside edit mode the add tab is still added but hidden, so the last child is always the
        // add tab.
        if (!Constant.isExcelEdit) {
            sheetEditText.setVisibility(android.view.View.GONE);
        }
        sheetLayout.addView(sheetEditText);
        sheetEditText.setOnClickListener(clickListener);
        // showSheetTip later reads contentView's width.
        contentView = sheetModel.getCurrentSheet();

        updateSelection();
    }


    final void scrollToEnd() {

        // Example: a scroll range of 1500 and a view width of 1080 scroll to x = 420, bringing the
        // right end and the add tab into view.
        int width = this.computeHorizontalScrollRange();//求横向滚动的范围
        int right = this.getWidth();

        if (width > right) {
            this.smoothScrollTo(width - right, 0);
        }

    }

    final void setSelectSheetName(int index) {
        // The last child is the add tab, so valid sheet indexes are 0 to childCount-2; 3 sheets
        // give 4 children and accept 0, 1 and 2.
        if (index <= sheetLayout.getChildCount() - 2) {
            SheetTabEditText sheetEditText;
            sheetEditText = (SheetTabEditText) sheetLayout.getChildAt(index);
            sheetEditText.setSelect(true);

            SheetTabEditText sheetEditText2;
            // The tab to the right, which may be the add tab, is flagged as the one next to the
            // selection.
            sheetEditText2 = (SheetTabEditText) sheetLayout.getChildAt(index + 1);
            if (sheetEditText2 != null)
                sheetEditText2.setNextSelect(true);

            sheetEditText2.invalidate();
        }

    }

    public void attachSheetLayout() {
        DebugLog.log("sheetnameViewAddlayout", "addlayout");
        this.addView(sheetLayout);
        this.setHorizontalScrollBarEnabled(false);
    }

    /**
     * Replaces the popup's arrow with a fresh image and pushes it right by x pixels of left
     * padding so it points at the pressed tab.
     */
    public void showTipArrow(int x) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                new FrameLayout.LayoutParams(-2, -2));
        ImageView imageView = new ImageView(getContext());
        imageView.setBackgroundResource(MResource.getIdByName(context, "drawable", "arrow1"));

        LinearLayout linearLayout = (LinearLayout) tipView.findViewById(MResource.getIdByName(context, "id", "word_file_layout"));
        linearLayout.removeAllViews();
        linearLayout.addView(imageView, layoutParams);
        linearLayout.setPadding(x, 0, 0, 0);
    }

    public void showSheetTip(View view) {

        if (tipPopup != null) {
            tipPopup = null;
        }
        // The current sheet's view width is the horizontal extent used for edge checks and for
        // centring the popup.
        int metricsY = contentView.getWidth();
        System.out.println(view + ":Width=" + view.getWidth() + "-----" + "Height=" + view.getHeight());
        view.getLocationInWindow(location);
        System.out.println(view + ":X=" + location[0] + "-----" + "Y=" + location[1]);
        System.out.println("Metrics:" + metricsY);
        int left = 0;
        // Example with tipWidth 140: a tab at x 30 puts the arrow at 50; a tab within 70 px of the
        // right edge puts it at half the tab width plus 80; otherwise it sits at 60.
        if (location[0] < tipWidth / 2) {
            left = location[0] + 20;
        } else if ((metricsY - location[0]) < tipWidth / 2) {
            int leftLayout = location[0] - tipWidth / 2 + view.getWidth() / 2;
            left = view.getWidth() / 2 + tipWidth / 2 + 10;
            System.out.println(".....");
        } else {
            int leftLayout = location[0] - tipWidth / 2 + view.getWidth() / 2;
            left = tipWidth / 2 - 10;
        }

        tipView = View.inflate(getContext(), MResource.getIdByName(context, "layout", "tip"), null);
        Button button = (Button) tipView.findViewById(MResource.getIdByName(context, "id", "edit_sheetname"));
        Button button2 = (Button) tipView.findViewById(MResource.getIdByName(context, "id", "delete_sheetname"));
        button.setOnClickListener(new EditSheetNameClickListener(this));
        button2.setOnClickListener(new DeleteSheetClickListener(this));
        showTipArrow(left);

        tipPopup = new PopupWindow(tipView, -2, -2, true);
        tipPopup.setBackgroundDrawable(new ColorDrawable(0));
        tipPopup.setOutsideTouchable(true);
        // With CENTER_HORIZONTAL the x offset counts from the centre, so -metricsY/2 plus the
        // tab's centre moves the popup over the tab; a width of 1080 and a tab centre of 350 give
        // -190. The y value places it the tab's height plus 30 px above the tab.
        tipPopup.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, -metricsY / 2 + (location[0] + view.getWidth() / 2), location[1] - view.getHeight() - 30);
        tipPopup.update();
    }

    /**
     * Hands the tab layout to the model as its focus container, then rebuilds all tabs and marks
     * the current sheet.
     */
    public void setSheetModel(SheetManager sheetModel) {
        this.sheetModel = sheetModel;
        this.sheetModel.setFocusContainer(sheetLayout);
        rebuildSheetTabs();
        setSelectSheetName(this.sheetModel.getCurrentSheetIndex());
    }

    /**
     * Sets the model to read-only, then delegates the rename and returns the model's result.
     */
    public boolean renameSheet(String newSheetName, int iSheetIndex) {
        sheetModel.setReadOnly(true);
        return sheetModel.renameSheet(newSheetName, iSheetIndex);
    }

    public void dismissTip() {
        if (tipPopup != null && tipPopup.isShowing()) {
            tipPopup.dismiss();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }

}
