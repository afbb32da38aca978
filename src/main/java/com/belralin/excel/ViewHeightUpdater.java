/*
 * Runnable that copies the root view's current height into the activity's rootViewHeight field
 * when it runs; before layout, that height is 0.
 */
package com.belralin.excel;

class ViewHeightUpdater implements Runnable
{
  final ExcelEditActivity activity;

  ViewHeightUpdater(ExcelEditActivity excelEditActivity)
  {
    activity = excelEditActivity;
  }

  public void run()
  {
    activity.rootViewHeight = activity.rootView.getHeight();
  }
}
