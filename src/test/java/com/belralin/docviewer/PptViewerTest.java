package com.belralin.docviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.belralin.docviewer.powerpoint.PPTCreateBitmapThread;
import com.belralin.docviewer.powerpoint.PPTDocument;
import com.belralin.docviewer.powerpoint.PPTSlide;
import com.belralin.effect.AnimView;

import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.sl.usermodel.TextBox;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * Presentations in the document viewer, where the start screen's recent list and the system send
 * .ppt and .pptx files: the slides as pages, their thumbnails, the animated slide show.
 */
@RunWith(RobolectricTestRunner.class)
public class PptViewerTest {
    private ActivityController<HYFDocviewer> controller;

    @Before
    public void setUp() {
        ViewerJobsTest.useTestCard();
        Constant.g_isviewerrunning = false;
    }

    @After
    public void tearDown() {
        try {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
        } finally {
            Constant.g_isviewerrunning = false;
        }
    }

    /** A presentation (.ppt or .pptx by the name) with one text box of the given text per slide. */
    static File deck(String name, String... slides) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (SlideShow<?, ?> show = name.endsWith("x") ? new XMLSlideShow() : new HSLFSlideShow()) {
            for (String text : slides) {
                TextBox<?, ?> box = show.createSlide().createTextBox();
                box.setAnchor(new Rectangle2D.Double(50, 60, 400, 80));
                box.setText(text).setFontSize(24.0);
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                show.write(out);
            }
        }
        return file;
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** Opens the file as the start screen's recent list does, and waits until it is loaded. */
    private HYFDocviewer fromStartScreen(File file) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HYFDocviewer.class);
        intent.putExtra("filename", file.getAbsolutePath());
        intent.putExtra("FromOffReader", true);
        return opened(intent);
    }

    private HYFDocviewer opened(Intent intent) throws InterruptedException {
        controller = Robolectric.buildActivity(HYFDocviewer.class, intent).setup();
        HYFDocviewer viewer = controller.get();
        idleUntil(() -> viewer.mscreenView.isLoadFileFinish);
        return viewer;
    }

    static void toolsMenu(HYFDocviewer viewer, String entry) {
        viewer.findViewById(MResource.getIdByName(viewer, "id", "OpenInsert")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        viewer.pop.getContentView().findViewById(MResource.getIdByName(viewer, "id", entry)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pptxFromTheRecentListShowsItsSlidesAsPages() throws Exception {
        File file = deck("talk.pptx", "First slide", "Second slide", "Third slide");
        HYFDocviewer viewer = fromStartScreen(file);
        assertTrue(viewer.mscreenView.isLoadFileFinish);
        assertEquals(3, viewer.mscreenView.msumPageCount);
        toolsMenu(viewer, "view_thumbnail");
        idleUntil(() -> viewer.mscreenView.thumbs.size() == 3);
        assertEquals(View.VISIBLE, viewer.mscreenView.mThumbListView.getVisibility());
        assertEquals(3, viewer.mscreenView.mThumbListView.getAdapter().getCount());
    }

    /** The slide show's current slide, 0 when none. */
    static int slide(AnimView show) {
        return show.currentAnimPage == null ? 0 : show.currentAnimPage.getPageNum();
    }

    /**
     * Lets the show run for at most the given time, drawing the screen as the display does (the
     * show moves on when its view is drawn; Robolectric draws no frames itself), until done holds.
     */
    static void play(HYFDocviewer viewer, long millis, BooleanSupplier done) throws InterruptedException {
        android.view.View screen = viewer.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (long t = 0; t < millis && !done.getAsBoolean(); t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            screen.draw(canvas);
            Thread.sleep(30);
        }
    }

    /** Double-taps the show for its menu, and taps the entry. */
    static void showMenu(HYFDocviewer viewer, String entry) {
        long t = SystemClock.uptimeMillis();
        float x = viewer.mAnimView.getWidth() / 2f, y = viewer.mAnimView.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        long[] times = {t, t + 10, t + 100, t + 110};
        for (int i = 0; i < 4; i++) {
            viewer.dispatchTouchEvent(MotionEvent.obtain(times[i & 2], times[i], actions[i], x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(MResource.getIdByName(viewer, "id", entry)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the Play menu, picks the given kind of show and returns the show's view. */
    static AnimView startShow(HYFDocviewer viewer, String entry) {
        viewer.findViewById(MResource.getIdByName(viewer, "id", "OpenPlay")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        viewer.pop.getContentView().findViewById(MResource.getIdByName(viewer, "id", entry)).performClick();
        return viewer.mAnimView;
    }

    /** Taps the show count times in quick succession at the given share of its width. */
    static void taps(HYFDocviewer viewer, float share, int count) {
        long t = SystemClock.uptimeMillis();
        float x = viewer.mAnimView.getWidth() * share, y = viewer.mAnimView.getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            viewer.dispatchTouchEvent(MotionEvent.obtain(t + 100 * i, t + 100 * i, MotionEvent.ACTION_DOWN, x, y, 0));
            viewer.dispatchTouchEvent(MotionEvent.obtain(t + 100 * i, t + 100 * i + 10, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    @Test
    public void aShowByHandTurnsTheSlideOnATapAfterADoubleTap() throws Exception {
        HYFDocviewer viewer = fromStartScreen(deck("hand.pptx", "One", "Two", "Three"));
        AnimView show = startShow(viewer, "viewer_play_handle");
        play(viewer, 5000, () -> slide(show) == 1);
        assertEquals(1, slide(show));

        // A double tap does nothing in a show by hand; the next tap on the right half goes on.
        taps(viewer, 0.75f, 2);
        play(viewer, 1000, () -> false);
        taps(viewer, 0.75f, 1);
        play(viewer, 8000, () -> slide(show) == 2);
        assertEquals(2, slide(show));
        viewer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(show.misPptslideAnim);
    }

    @Test
    public void slideShowPlaysPausesAndStops() throws Exception {
        HYFDocviewer viewer = fromStartScreen(deck("show.pptx", "One", "Two", "Three"));
        AnimView show = startShow(viewer, "viewer_play_auto");
        play(viewer, 20000, () -> slide(show) == 2);
        assertEquals(2, slide(show));
        assertEquals(View.GONE, viewer.mscreenView.getVisibility());
        assertEquals(View.VISIBLE, show.getVisibility());

        showMenu(viewer, "pop_layout_pause_text");
        play(viewer, 8000, () -> slide(show) != 2);
        assertEquals(2, slide(show));

        showMenu(viewer, "pop_layout_stop");
        assertFalse(show.misPptslideAnim);
        assertEquals(View.GONE, show.getVisibility());
        assertEquals(View.VISIBLE, viewer.mscreenView.getVisibility());
    }

    @Test
    public void aReusedThumbnailCellRedrawsWithItsNewPage() {
        Bitmap first = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Bitmap second = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ThumbAdapter adapter = new ThumbAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(first, second)));
        View cell = adapter.getView(0, null, null);
        cell.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        cell.layout(0, 0, cell.getMeasuredWidth(), cell.getMeasuredHeight());
        cell.draw(new Canvas(Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888)));

        adapter.getView(1, cell, null);
        assertTrue(cell.findViewById(MResource.getIdByName(cell.getContext(), "id", "ivthumb")).isDirty());
    }

    @Test
    public void slideBitmapsAreMadeForPagesPastTheThird() throws Exception {
        PPTDocument doc = new PPTDocument();
        for (int i = 1; i <= 6; i++) {
            doc.addSlide(new PPTSlide(i));
        }
        PPTCreateBitmapThread maker = new PPTCreateBitmapThread(new Handler(Looper.getMainLooper()), null);
        maker.setDocument(doc);
        maker.setSizeAndScale(72, 54, 0.1f);
        maker.CreatePageBitmap(5, 6);
        maker.start();
        for (int i = 0; i < 100 && doc.getSlide(6).GetBitmap() == null; i++) {
            Thread.sleep(50);
        }
        maker.safeStop();
        assertNotNull(doc.getSlide(5).GetBitmap());
        assertNotNull(doc.getSlide(6).GetBitmap());
    }
}
