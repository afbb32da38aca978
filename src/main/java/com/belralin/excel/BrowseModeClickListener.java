/*
 * Handles the button that leaves handwriting mode while drawing is on, and leaves the document
 * while it is off. Leaving drawing recycles the legacy bitmap, returns orientation to the sensor,
 * commits a stroke still in progress and calls exitDrawMode. Leaving the document either shows the
 * conversion prompt or releases the drawing bitmap and then runs stopReadWrite followed by
 * confirmExitIfChanged.
 */
package com.belralin.excel;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.belralin.AdBannerHelper;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

class BrowseModeClickListener implements View.OnClickListener
{

    final ExcelEditActivity activity;

    BrowseModeClickListener(ExcelEditActivity activitys)
    {
        activity = activitys;

    }

    @Override
    public void onClick(View v)
    {// 两个功能
        // 1、这个按钮启动涂写的时候，为退出涂写功能
        // 2、这个按钮在未启动涂写的时候，为退出文档功能

        if (activity.sheetController.drawing && !Constant.isSdkVersionTwo)// 涂写已启动
        {
            activity.sheetController.legacyFreeDraw.suppressDraw = true;
            activity.sheetController.legacyFreeDraw.recycle();
            // Entering drawing pins the orientation in ToolbarClickListener, so leaving it hands
            // orientation back to the sensor.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            if (Constant.isShowPrompt)
            {
                AdBannerHelper.makeToast(activity, MResource.getIdByName(activity.getApplication(),
                        "string", "Browse_mode"), null).show();
            }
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

            // The flag is raised before exitDrawMode runs, matching the enter and exit paths in
            // ToolbarClickListener.
            activity.drawModeSwitched = true;
            activity.exitDrawMode();
            activity.editModeButton.requestFocus();
        }
        else if (!activity.sheetController.drawing) // 涂写未启动
        {
            // When drawIsNull is true the conversion prompt is shown and the document stays open;
            // otherwise the bitmap is freed before stopReadWrite and the exit check run.
            if (activity.sheetController.drawDocument.drawIsNull()) // 判断是否有无没有保存的数据而弹框
            {
                activity.showConvertPrompt();
            }
            else
            {
                if (Constant.isSdkVersionTwo)
                {
                    activity.sheetController.freeDraw.releaseBitmap();
                }
                else
                {
                    activity.sheetController.legacyFreeDraw.recycle();
                }
                activity.stopReadWrite();
                activity.confirmExitIfChanged();
            }
        }
        else
        {
            // Reached only when drawing is on under the newer SDK path, where this button does not
            // leave drawing mode; a hint is shown instead.
            activity.showExitCurrentBrushHint();
        }
    }
    
}
