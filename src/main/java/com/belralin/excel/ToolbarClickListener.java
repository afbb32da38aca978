/*
 * Dispatches each click on the handwriting toolbar by comparing the view id with ids looked up by
 * name through MResource, in one if/else chain. While Constant.isOpenFingerPaint is false, any
 * click only shows the exit dialog from AppLogger. Entering drawing pins the current orientation,
 * calls enterEditMode, links the drawing buttons into a keyboard focus ring and hides the sheet
 * tabs. Leaving drawing restores sensor orientation, commits an unfinished stroke and calls
 * exitDrawMode. The other ids toggle the eraser, switch between pen and brush with drawMode, or
 * open the colour, transparency and thickness dialogs.
 */
package com.belralin.excel;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import com.belralin.AdBannerHelper;
import com.belralin.AppLogger;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

/**
 * 工具栏中涂写功能部分的点击处理，如进入/退出涂写、撤销恢复、涂写颜色、透明度、粗细、橡皮和画笔切换。
 */

public class ToolbarClickListener implements View.OnClickListener
{

    /**
     * All state changed by this listener lives on this activity or on its sheetController.
     */
    final ExcelEditActivity activity;

	public ToolbarClickListener(ExcelEditActivity excelEditActivity) {
		this.activity = excelEditActivity;
	}

    /**
     * Ids are looked up again on every click; a view whose id matches none of the branches gets no
     * action.
     */
    public void onClick(View v)
    {
    	
    	// With finger painting off, every button, including the one that leaves drawing, only
    	// shows the exit dialog.
    	if(Constant.isOpenFingerPaint==false) {

            AppLogger.createExitDialog(activity, activity.uiHandler ).show();
			
			return ;
		}
        int id = v.getId();
        if (id == MResource.getIdByName(activity.getApplicationContext(), "id", "cer_btn_edit1"))// 按下开始涂写的按钮设置
        {
            // titleNoteImage is hidden only outside normal-screen mode, and the exit branch shows
            // it again under the same condition.
            if (!activity.normalScreen)
            {
                activity.titleNoteImage.setVisibility(View.GONE);
            }
            activity.drawModeSwitched = true;
            // drawing is true only while sendPageToPrint runs and is reset right after, so it is
            // false again when enterEditMode is called.
            activity.sheetController.drawing = true;
            activity.getCurrentSheet().sendPageToPrint();
            activity.sheetController.drawing = false;
            
            // Pins the orientation the device has at this moment, so rotating while drawing does
            // not change the layout; any other orientation value leaves the request as it was.
            if (activity.getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE)//横屏
            {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  
            }
            else if(activity.getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT)//竖屏
            {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  
            }  
            
            if (Constant.isShowPrompt)
            {
                AdBannerHelper.makeToast(activity, MResource.getIdByName(activity, "string",
                        "Handwritten_mode"), null).show();
            }
            activity.enterEditMode();
            // 设置焦点顺序
            activity.viewModeButton.requestFocus();
            // Keyboard focus forms a ring: view button, brush, undo, redo, colour, thickness and
            // back to the view button, with Left following the same ring backwards; Up from the
            // view button and Down from thickness link those two directly.
            activity.viewModeButton.setNextFocusUpId(MResource.getIdByName(activity, "id", "cer_scrawl_thickLine"));
            activity.scrawlThickLineLayout.setNextFocusDownId(MResource.getIdByName(activity, "id", "cer_btn_view1"));

            activity.viewModeButton.setNextFocusLeftId(MResource.getIdByName(activity, "id", "cer_scrawl_thickLine"));
            activity.viewModeButton.setNextFocusRightId(MResource.getIdByName(activity, "id", "cer_scrawl_brush"));

            activity.scrawlBrushLayout.setNextFocusLeftId(MResource.getIdByName(activity, "id", "cer_btn_view1"));
            activity.scrawlBrushLayout.setNextFocusRightId(MResource.getIdByName(activity, "id",
                    "cer_linearLayout_repeal"));

            activity.repealLayout.setNextFocusLeftId(MResource.getIdByName(activity, "id", "cer_scrawl_brush"));
            activity.repealLayout.setNextFocusRightId(MResource.getIdByName(activity, "id",
                    "cer_linearLayout_repeat"));

            activity.repeatLayout.setNextFocusLeftId(MResource.getIdByName(activity, "id",
                    "cer_linearLayout_repeal"));
            activity.repeatLayout.setNextFocusRightId(MResource.getIdByName(activity, "id", "cer_scrawl_colour"));

            activity.scrawlColourLayout.setNextFocusLeftId(MResource.getIdByName(activity, "id",
                    "cer_linearLayout_repeat"));
            activity.scrawlColourLayout
                    .setNextFocusRightId(MResource.getIdByName(activity, "id", "cer_scrawl_thickLine"));

            activity.scrawlThickLineLayout
                    .setNextFocusLeftId(MResource.getIdByName(activity, "id", "cer_scrawl_colour"));
            activity.scrawlThickLineLayout.setNextFocusRightId(MResource.getIdByName(activity, "id", "cer_btn_view1"));
            // 去掉sheet按钮
            activity.sheetNameLayout.setVisibility(View.GONE);

        }
        else if (id == MResource.getIdByName(activity, "id", "cer_btn_view1"))// 按下停止涂写的按钮设置
        {
            if (!activity.normalScreen)
            {
                activity.titleNoteImage.setVisibility(View.VISIBLE);
            }
            // drawModeSwitched is set on both entering and leaving drawing.
            activity.drawModeSwitched = true;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);// 退出涂写就，方向改为传感器，由传感器采集数据判断屏幕方向
            if (Constant.isShowPrompt)// 浏览模式
            {
                AdBannerHelper.makeToast(activity, MResource.getIdByName(activity, "string",
                        "Browse_mode"), null).show();
            }

            // A stroke still in progress is committed before exitDrawMode runs; the SDK flag picks
            // freeDraw, checked through isDrawing, or legacyFreeDraw, checked through
            // pendingStroke.
            if (Constant.isSdkVersionTwo)
            {
                if (activity.sheetController.freeDraw.isDrawing)
                {
                    activity.sheetController.freeDraw.commitStroke();
                }
            }
            else if (activity.sheetController.legacyFreeDraw.pendingStroke)
            {
                activity.sheetController.legacyFreeDraw.commitStroke();
            }
            activity.exitDrawMode();
         
            // 恢复sheet按钮
            if (activity.findReplaceBar != null && !activity.findReplaceBar.isShown())
            {
                // The sheet tabs return only when findReplaceBar exists and is not showing, so
                // they stay hidden while the find bar is up.
                activity.sheetNameLayout.setVisibility(View.VISIBLE);
            }
            // Focus moves back to the edit button, mirroring the move to the view button on entry.
            activity.editModeButton.requestFocus();
        }
        else if (id == MResource.getIdByName(activity, "id", "cer_linearLayout_repeal"))// 涂写中，点击撤销的操作
        {
            activity.repealOrRepeat(true);
        }
        else if (id == MResource.getIdByName(activity, "id", "cer_linearLayout_repeat"))//点击恢复
        {
            activity.repealOrRepeat(false);
        }
        else if (id == MResource.getIdByName(activity, "id", "cer_scrawl_colour"))//点击选择涂写颜色
        {
            activity.showColorPicker();
        }
        else if (id == MResource.getIdByName(activity, "id", "cer_scrawl_transparency"))//点击选择透明度选项
        {
            activity.showTransparencyDialog();
        }
        else if (id == MResource.getIdByName(activity, "id", "cer_scrawl_thickLine"))//点击设置粗细的部分。
        {
            activity.showThickLineDialog();
        }
        else if (id == MResource.getIdByName(activity, "id", "cer_scrawl_openRubber"))//打开橡皮
        {
            // The open and close eraser buttons swap visibility so only one shows at a time, and
            // focus moves to the one now visible so D-pad users stay on the control.
            activity.scrawlCloseRubberLayout.setVisibility(View.VISIBLE);
            activity.scrawlOpenRubberLayout.setVisibility(View.GONE);
            activity.scrawlCloseRubberLayout.requestFocus();
            if (Constant.isSdkVersionTwo)
            {
                // eraserOn is set on the same free-draw view that the SDK flag selects elsewhere.
                activity.sheetController.freeDraw.eraserOn = true;
            }
            else
            {
                activity.sheetController.legacyFreeDraw.eraserOn = true;
            }
        }
        else if (id == MResource.getIdByName(activity, "id", "cer_scrawl_closeRubber"))//关闭橡皮
        {
            activity.scrawlCloseRubberLayout.setVisibility(View.GONE);
            activity.scrawlOpenRubberLayout.setVisibility(View.VISIBLE);
            activity.scrawlOpenRubberLayout.requestFocus();
            if (Constant.isSdkVersionTwo)
            {
                activity.sheetController.freeDraw.eraserOn = false;
            }
            else
            {
                activity.sheetController.legacyFreeDraw.eraserOn = false;
            }
        }
        else if (id == MResource.getIdByName(activity, "id", "cer_scrawl_clear"))//清除页面的所有
        {
            activity.clearAllDraw();
        }
        else if (id == MResource.getIdByName(activity, "id", "cer_scrawl_pen"))// 把涂写设置成画笔
        {
            // Pen sets drawMode to 1 and brush sets 2; each button selects its own mode and shows
            // the other one in its place.
            activity.sheetController.drawMode = 1;
            activity.scrawlPenLayout.setVisibility(View.GONE);
            activity.scrawlBrushLayout.setVisibility(View.VISIBLE);
            activity.scrawlBrushLayout.requestFocus();
            // 去掉透明设置
            activity.scrawlTransparencyLayout.setVisibility(View.GONE);
            // 设置焦点顺序
            activity.viewModeButton.setNextFocusRightId(MResource.getIdByName(activity, "id", "cer_scrawl_brush"));
            activity.scrawlBrushLayout.setNextFocusLeftId(MResource.getIdByName(activity, "id", "cer_btn_view1"));
            activity.scrawlBrushLayout.setNextFocusRightId(MResource.getIdByName(activity, "id",
                    "cer_linearLayout_repeal"));
            activity.repealLayout.setNextFocusLeftId(MResource.getIdByName(activity, "id", "cer_scrawl_brush"));
        }
        else if (id == MResource.getIdByName(activity, "id", "cer_scrawl_brush"))// 把涂写设置成画笔
        {
            activity.sheetController.drawMode = 2;
            if (Constant.isSdkVersionTwo)
            {

                // Only the brush branch sets brushOn on the active free-draw view.
                activity.sheetController.freeDraw.brushOn = true;

            }
            else
            {

                activity.sheetController.legacyFreeDraw.brushOn = true;

            }
            activity.scrawlPenLayout.setVisibility(View.VISIBLE);
            activity.scrawlPenLayout.requestFocus();
            activity.scrawlBrushLayout.setVisibility(View.GONE);
            // 设置焦点顺序
            activity.viewModeButton.setNextFocusRightId(MResource.getIdByName(activity, "id", "cer_scrawl_pen"));
            activity.scrawlPenLayout.setNextFocusLeftId(MResource.getIdByName(activity, "id", "cer_btn_view1"));
            activity.scrawlPenLayout.setNextFocusRightId(MResource.getIdByName(activity, "id",
                    "cer_linearLayout_repeal"));
            // The transparency option is hidden after switching to either pen or brush.
            activity.repealLayout.setNextFocusLeftId(MResource.getIdByName(activity, "id", "cer_scrawl_pen"));
            // 去掉透明设置
            activity.scrawlTransparencyLayout.setVisibility(View.GONE);

            if (Constant.isSdkVersionTwo)
            {
                // Forces the free-draw view to redraw after switching to brush.
                activity.sheetController.freeDraw.invalidate();
            }
            else
            {
                activity.sheetController.legacyFreeDraw.invalidate();
            }
        }

    }
}
