package com.belralin.powerpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belralin.ColorPickerView;
import com.belralin.docviewer.powerpoint.PPTSurfaceView;
import com.pelreno.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Job 10: free drawing with pen and eraser, its colour, width and transparency, undo, redo, clear. */
@RunWith(RobolectricTestRunner.class)
public class PptDrawingTest {
    private File dir;

    @Before
    public void setUp() {
        dir = PptTestSupport.storage();
    }

    private static void tap(PPTActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A stroke with the finger across the slide, in slide units. */
    private static void stroke(PPTActivity activity, float fromX, float fromY, float toX, float toY) {
        PPTSurfaceView view = activity.surfaceView;
        View paper = activity.fingerPaintView;
        float z = view.getZoom();
        long t = SystemClock.uptimeMillis();
        float x0 = view.pos.x + fromX * z, y0 = view.pos.y + fromY * z;
        float x1 = view.pos.x + toX * z, y1 = view.pos.y + toY * z;
        paper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 8; i++) {
            paper.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 8, y0 + (y1 - y0) * i / 8, 0));
        }
        paper.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String undoCount(PPTActivity activity) {
        return ((TextView) activity.findViewById(R.id.cer_btn_repeal_num)).getText().toString().replace(" ", "");
    }

    private static String redoCount(PPTActivity activity) {
        return ((TextView) activity.findViewById(R.id.cer_btn_repeat_num)).getText().toString().replace(" ", "");
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void penColourWidthTransparencyUndoRedoEraserAndClear() throws Exception {
        PptTestSupport.registered();
        PPTActivity activity = PptTestSupport.open(PptTestSupport.deck(dir, "draw.pptx", "One", "Two"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cer_btn_edit).getVisibility());
        tap(activity, R.id.cer_btn_edit);
        assertTrue(activity.surfaceView.ISSAVEBLOCK);
        assertEquals(View.VISIBLE, activity.fingerPaintView.getVisibility());

        // Colour from the picker.
        int colour = activity.fingerPaintView.getPaintColour();
        tap(activity, R.id.cer_scrawl_colour);
        Dialog picker = ShadowDialog.getLatestDialog();
        ColorPickerView colours = find(picker.getWindow().getDecorView(), ColorPickerView.class);
        long t = SystemClock.uptimeMillis();
        colours.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, colours.getWidth() / 4f, colours.getHeight() / 3f, 0));
        colours.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, colours.getWidth() / 4f, colours.getHeight() / 3f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(colour, activity.fingerPaintView.getPaintColour());

        // Width and transparency from their sliders.
        tap(activity, R.id.cer_scrawl_thickLine);
        SeekBar width = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), SeekBar.class);
        width.setProgress(8);
        assertEquals(4, activity.fingerPaintView.getPaintStrokeWidth());
        ShadowDialog.getLatestDialog().dismiss();
        tap(activity, R.id.cer_scrawl_transparency);
        AlertDialog alpha = (AlertDialog) ShadowDialog.getLatestDialog();
        find(alpha.getWindow().getDecorView(), SeekBar.class).setProgress(120);
        assertEquals(120, activity.fingerPaintView.getPaintAlpha());
        alpha.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Two strokes; undo one, redo it.
        stroke(activity, 100, 200, 400, 300);
        stroke(activity, 100, 350, 400, 380);
        assertEquals("(2)", undoCount(activity));
        tap(activity, R.id.cer_linearLayout_repeal);
        assertEquals("(1)", undoCount(activity));
        assertEquals("(1)", redoCount(activity));
        tap(activity, R.id.cer_linearLayout_repeat);
        assertEquals("(2)", undoCount(activity));

        // The eraser, then clear.
        tap(activity, R.id.cer_scrawl_brush);
        assertEquals(2, activity.surfaceView.scraw_mode);
        stroke(activity, 100, 200, 400, 300);
        tap(activity, R.id.cer_scrawl_pen);
        assertEquals(1, activity.surfaceView.scraw_mode);
        tap(activity, R.id.cer_scrawl_clear);
        assertEquals("(0)", undoCount(activity));

        // Back to viewing: the stroke stays where it was drawn.
        stroke(activity, 100, 200, 400, 300);
        tap(activity, R.id.cer_btn_view);
        assertFalse(activity.surfaceView.ISSAVEBLOCK);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cer_btn_edit).getVisibility());
        assertNotEquals(Color.WHITE, PptTestSupport.drawnAt(activity, 250, 250));
        activity.finish();
    }
}
