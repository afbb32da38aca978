/*
 * Dispatches clicks from the scrawl toolbar to the activity by view id. The edit button switches
 * into freehand annotation: it snapshots the slide via the surface view, binds the finger-paint
 * view to it, shows undo, redo, colour, clear and save controls and sets ISSAVEBLOCK. The view
 * button reverses this, hiding those controls and discarding the current path. The other ids
 * either call activity dialogs and undo/redo helpers or switch between pen mode (scraw_mode 1, pen
 * panel) and brush mode (scraw_mode 2, colour panel).
 */
package com.belralin.powerpoint;

import android.util.Log;
import android.view.View;
import com.pelreno.R;

class DrawModeClickListener implements View.OnClickListener {
	final PPTActivity activity;
	
	DrawModeClickListener(PPTActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.cer_btn_view:
				activity.fingerPaintButton.setVisibility(View.VISIBLE);
				activity.undoButton.setVisibility(View.GONE);
				activity.redoButton.setVisibility(View.GONE);
				activity.colorButton.setVisibility(View.GONE);
				activity.fingerPaintClearButton.setVisibility(View.GONE);
				activity.fingerPaintClearButton.setVisibility(View.GONE);
				activity.eraserPanel.setVisibility(View.GONE);
				activity.saveButton.setVisibility(View.GONE);
				activity.surfaceView.scraw_mode = 1;
				// Leaving edit mode hides the finger-paint view and clears its path, and
				// ISSAVEBLOCK is reset below, so an unsaved stroke is dropped.
				activity.fingerPaintView.hide();
				activity.colorPanel.setVisibility(View.GONE);
				activity.penPanel.setVisibility(View.GONE);
				activity.fingerPaintView.clearPath();
				activity.surfaceView.ISSAVEBLOCK = false;
				break;
			case R.id.cer_btn_edit:
				// drawScreen is raised only for the makeUpPictureForZoom call and lowered again
				// before SetFlag runs.
				activity.surfaceView.drawScreen = true;
				activity.surfaceView.makeUpPictureForZoom();
				activity.surfaceView.drawScreen = false;
				activity.surfaceView.SetFlag();
				// The finger-paint view is bound to the surface view before path counts are
				// refreshed and before it is shown at the display size read below.
				activity.fingerPaintView.setDocScreenView(activity.surfaceView);
				activity.fingerPaintButton.setVisibility(View.GONE);
				activity.updatePathCounts();
				activity.undoButton.setVisibility(View.VISIBLE);
				activity.redoButton.setVisibility(View.VISIBLE);
				activity.colorButton.setVisibility(View.VISIBLE);
				activity.fingerPaintClearButton.setVisibility(View.VISIBLE);
				activity.eraserPanel.setVisibility(View.GONE);
				activity.saveButton.setVisibility(View.VISIBLE);
				// Default-display width and height in pixels give the finger-paint view its
				// full-screen size.
				int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
				int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
				activity.fingerPaintView.show(screenWidth, screenHeight);
				activity.surfaceView.scraw_mode = 1;
				activity.colorPanel.setVisibility(View.GONE);
				activity.penPanel.setVisibility(View.VISIBLE);
				activity.fingerPaintView.clearPath();
				// ISSAVEBLOCK stays true for as long as edit mode is active; only the view button
				// resets it.
				activity.surfaceView.ISSAVEBLOCK = true;
				break;
			case R.id.cer_scrawl_transparency:
				activity.showAlphaDialog();
				break;
			case R.id.cer_scrawl_thickLine:
				activity.showStrokeWidthDialog();
				break;
			case R.id.cer_scrawl_clear:
				activity.clearDrawing();
				break;	
			case R.id.cer_linearLayout_repeal:
				// The same repealDraw serves both buttons; true comes from the repeal button and
				// false from the repeat button.
				activity.repealDraw(true);
				break;
			case R.id.cer_linearLayout_repeat:
				activity.repealDraw(false);
				break;
			case R.id.cer_scrawl_colour:
				activity.showPaintColourPicker();
				break;
			case R.id.cer_scrawl_pen:
				activity.surfaceView.scraw_mode = 1;
				activity.colorPanel.setVisibility(View.GONE);
				activity.penPanel.setVisibility(View.VISIBLE);
				activity.eraserPanel.setVisibility(View.GONE);
				break;
			case R.id.cer_scrawl_brush:	
				// Brush mode sets isModifying on the finger-paint view, while pen mode leaves that
				// flag as it is.
				activity.fingerPaintView.isModifying = true;
				activity.surfaceView.scraw_mode = 2;
				activity.colorPanel.setVisibility(View.VISIBLE);
				activity.penPanel.setVisibility(View.GONE);
				activity.eraserPanel.setVisibility(View.GONE);
				break;
			// An unrecognised id only logs and changes no state.
			default:
				Log.i("drawLayout onClick ID", "ID error");
		}
		
	}

}
