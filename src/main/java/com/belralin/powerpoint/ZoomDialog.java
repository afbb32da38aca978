package com.belralin.powerpoint;

import android.app.AlertDialog;
import android.content.Context;

import com.belralin.excel.ExcelEditActivity;
import com.pelreno.R;

/**
 * A dialog for choosing the zoom rate.
 */
public class ZoomDialog {
	/*
	 * zoom rates
	 */
	final float[] zoomLevels = new float[] { 1.0f, 1.5f, 2.0f, 2.5f, 3.0f,
			3.5f, 4.0f };
	/**
	 * The builder.
	 */
	private AlertDialog.Builder builder = null;

	/**
	 * The dialog.
	 */
	AlertDialog dialog = null;

	/**
	 * The PPT activity.
	 */
	PPTActivity activity = null;

	/** The EXCEL and Word edit activity. */
	private ExcelEditActivity excelActivity = null;

	/**
	 * The selected index.
	 */
	int selectedIndex = 0;

	/**
	 * The mode.
	 */
	int mode = 0;

	private Context context = null;

	/**
	 * Instantiates a new zoom dialog.
	 *
	 * @param activity
	 *            the activity
	 */
	public ZoomDialog(PPTActivity activity) {
		this.activity = activity;
		this.context = activity;
		// Mode 2 makes ZoomChoiceListener apply the chosen zoom to activity.
		mode = 2;

	}

	/**
	 * Show
	 * 
	 * @param currentZoom
	 *            current zoomed value
	 */
	public void showZoomDialog(float currentZoom) {
		CharSequence[] str = new CharSequence[zoomLevels.length];
		int select = 0;
		for (int i = 0; i < zoomLevels.length; i++) {
			// Labels are whole percentages, e.g. 1.5 gives "150%".
			str[i] = String.valueOf((int) (zoomLevels[i] * 100)) + "%";
			// Levels are 0.5 apart, so at most one lies within 0.1. With no match, the first item
			// (100%) stays checked.
			if (Math.abs(currentZoom - zoomLevels[i]) <= 0.1) {
				select = i;
			}
		}
		builder = new AlertDialog.Builder(context)
				.setTitle(R.string.zoomDialog_title)
				.setNegativeButton(R.string.zoomDialog_cancel, new ZoomCancelListener(this));
		builder.setSingleChoiceItems(str, select, new ZoomChoiceListener(this));
		// The dialog is kept so the choice listener can dismiss it.
		dialog = builder.show();
	}
}
