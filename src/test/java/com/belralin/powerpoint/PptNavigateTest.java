package com.belralin.powerpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belralin.BookmarkActivity;
import com.belralin.BookmarkManager;
import com.belralin.docviewer.powerpoint.PPTSurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Job 2: next, previous and go to slide from the page bar; zoom from the menu and by pinching; fling. */
@RunWith(RobolectricTestRunner.class)
public class PptNavigateTest {
    private File dir;

    @Before
    public void setUp() {
        dir = PptTestSupport.storage();
    }

    @Test
    public void pageBarStepsAndJumps() throws Exception {
        PPTActivity activity = PptTestSupport.open(PptTestSupport.deck(dir, "nav.pptx", "One", "Two", "Three"));
        PPTSurfaceView view = activity.surfaceView;
        // Tools menu, then "page": the page bar shows "1/3".
        PptTestSupport.menu(activity, 2131231517, 2131231476);
        assertEquals(View.VISIBLE, activity.quickToolbar.getVisibility());
        assertEquals("1/3", activity.quickToolbar.mPageNumber.getText().toString());

        activity.quickToolbar.findViewById(com.pelreno.R.id.ppttoolbar_go_right).performClick();
        PptTestSupport.idle(500);
        assertEquals(2, view.mcurrentSlideNumber);

        activity.quickToolbar.mPageNumber.setText("3");
        activity.quickToolbar.findViewById(com.pelreno.R.id.ppttoolbar_go_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, view.mcurrentSlideNumber);

        activity.quickToolbar.findViewById(com.pelreno.R.id.ppttoolbar_go_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, view.mcurrentSlideNumber);
        activity.finish();
    }

    @Test
    public void bookmarkGoesToItsSlide() throws Exception {
        BookmarkActivity.bookmarks = new BookmarkManager();
        PPTActivity activity = PptTestSupport.open(PptTestSupport.deck(dir, "marks.pptx", "One", "Two", "Three"));
        PPTSurfaceView view = activity.surfaceView;
        // On slide 2, Tools > add bookmark, named in its dialog; then back to slide 1.
        view.goPage(2);
        PptTestSupport.menu(activity, 2131231517, 2131231471);
        activity.inputDialog.getInputEditText().setText("Second slide");
        PptTestSupport.tapDialogButton(com.pelreno.R.string.ok);
        view.goPage(1);
        PptTestSupport.idleUntil(() -> view.mCurPicture.m_pagenum == 1);

        // Tools > bookmarks, and a tap on the bookmark.
        PptTestSupport.menu(activity, 2131231517, 2131231470);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        BookmarkActivity marks = Robolectric.buildActivity(BookmarkActivity.class, started).setup().get();
        marks.onChildClick(marks.getExpandableListView(), null, 0, 0, 0);
        shadowOf(activity).receiveResult(started, shadowOf(marks).getResultCode(), shadowOf(marks).getResultIntent());
        PptTestSupport.idleUntil(() -> view.mCurPicture.m_pagenum == 2);
        assertEquals(2, view.mcurrentSlideNumber);
        assertEquals(2, view.mCurPicture.m_pagenum);
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("Bookmark Second slide", ((TextView) toast.findViewById(com.pelreno.R.id.message)).getText().toString());
        activity.finish();
    }

    @Test
    public void zoomFromMenuAndPinch() throws Exception {
        PPTActivity activity = PptTestSupport.open(PptTestSupport.deck(dir, "zoom.pptx", "One", "Two"));
        PPTSurfaceView view = activity.surfaceView;
        float fit = view.getMinZoom();

        // The zoom list of the view menu is offered in edit mode.
        activity.findViewById(2131231505).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PptTestSupport.menu(activity, 2131231514, 2131231493);
        ListView list = (ListView) activity.popupWindow.getContentView().findViewById(2131231503);
        int half = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if ("150%".equals(((TextView) row.findViewById(com.pelreno.R.id.checkname)).getText().toString())) {
                half = i;
            }
        }
        assertTrue(half >= 0);
        list.performItemClick(list.getChildAt(half), half, half);
        PptTestSupport.idle(500);
        assertEquals(fit * 1.5f, view.getZoom(), 0.01f);

        // Pinching out zooms in further; pinching in past the fitted size snaps back to the fit.
        pinch(view, 200, 300);
        PptTestSupport.idle(300);
        assertTrue("zoom " + view.getZoom(), view.getZoom() > fit * 1.5f);
        pinch(view, 400, 40);
        PptTestSupport.idle(300);
        assertEquals(view.mZoom_Min, view.getZoom(), 0.0001f);
        activity.finish();
    }

    @Test
    public void flingScrollsTheSlides() throws Exception {
        PPTActivity activity = PptTestSupport.open(PptTestSupport.deck(dir, "fling.pptx", "One", "Two", "Three"));
        PPTSurfaceView view = activity.surfaceView;
        int y = view.pos.y;
        long t = SystemClock.uptimeMillis();
        int x = view.getWidth() / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 600, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 600 - i * 100, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 200, 0));
        PptTestSupport.idle(500);
        assertNotNull("a fling was started", view.mflingRun);
        assertNotEquals(y, view.pos.y);
        activity.finish();
    }

    /** Two fingers moving from the first gap to the second, around the middle of the view. */
    static void pinch(View view, int fromGap, int toGap) {
        int cx = view.getWidth() / 2;
        int cy = view.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, props,
                coords(cx - fromGap / 2, cy, cx + fromGap / 2, cy), 0, 0, 1, 1, 0, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props,
                coords(cx - fromGap / 2, cy, cx + fromGap / 2, cy), 0, 0, 1, 1, 0, 0, 0, 0));
        for (int i = 1; i <= 5; i++) {
            int gap = fromGap + (toGap - fromGap) * i / 5;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 + i * 20, MotionEvent.ACTION_MOVE, 2, props,
                    coords(cx - gap / 2, cy, cx + gap / 2, cy), 0, 0, 1, 1, 0, 0, 0, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 130, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props,
                coords(cx - toGap / 2, cy, cx + toGap / 2, cy), 0, 0, 1, 1, 0, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 140, MotionEvent.ACTION_UP, 1, props,
                coords(cx - toGap / 2, cy, cx + toGap / 2, cy), 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static MotionEvent.PointerCoords[] coords(float x0, float y0, float x1, float y1) {
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[2];
        c[0] = new MotionEvent.PointerCoords();
        c[0].x = x0;
        c[0].y = y0;
        c[0].pressure = 1;
        c[0].size = 1;
        c[1] = new MotionEvent.PointerCoords();
        c[1].x = x1;
        c[1].y = y1;
        c[1].pressure = 1;
        c[1].size = 1;
        return c;
    }
}
