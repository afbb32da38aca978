package com.belralin.powerpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.belralin.docviewer.powerpoint.PPTObject;
import com.belralin.docviewer.powerpoint.PPTSlide;
import com.belralin.docviewer.powerpoint.PPTSurfaceView;
import com.belralin.docviewer.powerpoint.TextBox;
import com.pelreno.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Job 9: copy, cut, paste, delete, move, rotate and resize an object; undo a delete. */
@RunWith(RobolectricTestRunner.class)
public class PptObjectsTest {
    private File dir;

    @Before
    public void setUp() {
        dir = PptTestSupport.storage();
    }

    private static List<TextBox> shown(PPTActivity activity) {
        List<TextBox> out = new ArrayList<>();
        PPTSlide slide = activity.surfaceView.mdoc.getSlide(1);
        for (PPTObject obj : slide.objs) {
            if (obj instanceof TextBox && !obj.isDeleted && !obj.isCut) {
                out.add((TextBox) obj);
            }
        }
        return out;
    }

    /** A finger drag in slide units, with moves in between. */
    static void drag(PPTSurfaceView view, float fromX, float fromY, float toX, float toY) {
        float z = view.getZoom();
        float x0 = view.pos.x + fromX * z, y0 = view.pos.y + fromY * z;
        float x1 = view.pos.x + toX * z, y1 = view.pos.y + toY * z;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 6; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40 * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 6, y0 + (y1 - y0) * i / 6, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 280, MotionEvent.ACTION_UP, x1, y1, 0));
        PptTestSupport.idle(300);
    }

    /** A long press on the selected object opens its menu; taps the item with the text. */
    static void contextMenu(PPTActivity activity, String item) {
        activity.surfaceView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("context menu", menu);
        ListView list = menu.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    @Test
    public void moveResizeAndRotate() throws Exception {
        PPTActivity activity = PptTestSupport.open(PptTestSupport.deck(dir, "move.pptx", "Box"));
        PptTestSupport.editMode(activity);
        TextBox box = shown(activity).get(0);
        int x = box.mposx, y = box.mposy, w = box.mwidth, h = box.mhigh;

        drag(activity.surfaceView, x + 40, y + 30, x + 140, y + 90);
        assertEquals(x + 100, box.mposx, 3);
        assertEquals(y + 60, box.mposy, 3);
        assertTrue(activity.surfaceView.misNeedToBeSave);

        // The bottom-right handle resizes.
        drag(activity.surfaceView, box.mposx + w - 4, box.mposy + h - 4, box.mposx + w + 56, box.mposy + h + 36);
        assertEquals(w + 60, box.mwidth, 3);
        assertEquals(h + 40, box.mhigh, 3);

        // The handle above the top edge rotates.
        float cx = box.mposx + box.mwidth / 2f;
        drag(activity.surfaceView, cx, box.mposy - 30, box.mposx + box.mwidth + 60, box.mposy + box.mhigh / 2f);
        assertNotEquals(0f, box.mrorate, 0.5f);
        activity.finish();
    }

    @Test
    public void copyCutPasteDeleteAndUndo() throws Exception {
        PPTActivity activity = PptTestSupport.open(PptTestSupport.deck(dir, "objects.pptx", "Box"));
        PptTestSupport.editMode(activity);
        String[] items = activity.getResources().getStringArray(R.array.menu_pptedit);
        TextBox box = shown(activity).get(0);

        // Copy, then paste at a tapped place: a second box with the same text.
        PptTestSupport.tapSlide(activity.surfaceView, box.mposx + 20, box.mposy + 20);
        contextMenu(activity, items[1]);
        PptTestSupport.tapSlide(activity.surfaceView, box.mposx + 20, box.mposy + 20);
        PptTestSupport.tapSlide(activity.surfaceView, 300, 400);
        PptTestSupport.tapSlide(activity.surfaceView, box.mposx + 20, box.mposy + 20);
        contextMenu(activity, items[2]);
        assertEquals(2, shown(activity).size());
        assertEquals(box.getmText(), shown(activity).get(1).getmText());

        // Cut hides the box until it is pasted.
        TextBox copy = shown(activity).get(1);
        PptTestSupport.tapSlide(activity.surfaceView, copy.mposx + 20, copy.mposy + 20);
        contextMenu(activity, items[0]);
        assertEquals(1, shown(activity).size());

        // Delete asks again: Cancel undoes the delete, OK takes the box off the slide.
        PptTestSupport.tapSlide(activity.surfaceView, box.mposx + 20, box.mposy + 20);
        contextMenu(activity, items[3]);
        assertTrue(box.isDeleted);
        assertEquals(0, shown(activity).size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(box.isDeleted);
        assertEquals(1, shown(activity).size());

        PptTestSupport.tapSlide(activity.surfaceView, box.mposx + 20, box.mposy + 20);
        contextMenu(activity, items[3]);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.surfaceView.mdoc.getSlide(1).objs.contains(box));
        activity.finish();
    }
}
