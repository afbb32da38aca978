package com.belralin.powerpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.belralin.docviewer.powerpoint.PPTDocument;
import com.belralin.docviewer.powerpoint.PPTObject;
import com.belralin.docviewer.powerpoint.PPTSlide;
import com.belralin.docviewer.powerpoint.TextBox;
import com.pelreno.R;

import org.apache.poi.sl.usermodel.SlideShow;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Job 8: a new slide from its layouts, a new presentation from the raw slide layouts, copy, paste and delete slides. */
@RunWith(RobolectricTestRunner.class)
public class PptSlidesTest {
    private static final int INSERT_MENU = 2131231520;
    private File dir;

    @Before
    public void setUp() {
        dir = PptTestSupport.storage();
    }

    private static int boxes(PPTSlide slide) {
        int n = 0;
        for (PPTObject obj : slide.objs) {
            if (obj instanceof TextBox) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void newSlideFromALayoutIsSaved() throws Exception {
        PPTActivity activity = PptTestSupport.open(PptTestSupport.deck(dir, "layouts.pptx", "One", "Two"));
        PptTestSupport.editMode(activity);
        PptTestSupport.menu(activity, INSERT_MENU, 2131231453);
        PptTestSupport.menu(activity, INSERT_MENU, 2131231459);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(NewSlide.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("currentslidenum", 0));

        // The layout with a title and two columns.
        NewSlide layouts = Robolectric.buildActivity(NewSlide.class, started).setup().get();
        layouts.findViewById(R.id.three_two).performClick();
        assertTrue(layouts.isFinishing());
        shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, null);
        PptTestSupport.idle(300);

        PPTDocument doc = activity.surfaceView.mdoc;
        assertEquals(3, doc.getSlideNumber());
        assertEquals(2, activity.surfaceView.mcurrentSlideNumber);
        assertEquals(3, boxes(doc.getSlide(2)));
        assertEquals("Two", PptTestSupport.firstText(doc.getSlide(3)));

        File file = new File(dir, "layouts.pptx");
        PPTActivity again = PptTestSupport.saveAndReopen(activity, file);
        try (SlideShow<?, ?> show = PptTestSupport.read(file)) {
            assertEquals(3, show.getSlides().size());
            assertEquals(3, show.getSlides().get(1).getShapes().size());
        }
        assertEquals(3, again.surfaceView.mdoc.getSlideNumber());
        assertEquals(3, boxes(again.surfaceView.mdoc.getSlide(2)));
        assertEquals("Two", PptTestSupport.firstText(again.surfaceView.mdoc.getSlide(3)));
        again.finish();
    }

    @Test
    public void newPresentationFromTheRawLayouts() throws Exception {
        // The file explorer's "new presentation" opens the layouts with "newppt" 1.
        Intent intent = new Intent().putExtra("newppt", 1);
        // Each layout with the number of boxes on its slide.
        for (int[] button : new int[][] { { R.id.title, 1 }, { R.id.tow_title, 2 }, { R.id.three_two, 3 }, { R.id.two_two, 2 } }) {
            NewSlide layouts = Robolectric.buildActivity(NewSlide.class, intent).setup().get();
            layouts.findViewById(button[0]).performClick();
            Intent editor = shadowOf(layouts).getNextStartedActivity();
            assertEquals(PPTActivity.class.getName(), editor.getComponent().getClassName());
            File file = new File(editor.getStringExtra("filename"));
            assertTrue(file.getPath(), file.isFile());
            PPTActivity activity = PptTestSupport.open(file);
            assertEquals(1, activity.surfaceView.mdoc.getSlideNumber());
            assertEquals(button[1], boxes(activity.surfaceView.mdoc.getSlide(1)));
            activity.finish();
        }
    }

    @Test
    public void aMissingFileOffersTheLayoutsOverNoWaitingDialog() throws Exception {
        // A presentation handed over that is no longer there becomes a new one, started from a layout.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PPTActivity.class)
                .putExtra("filename", new File(dir, "gone.ppt").getPath());
        PPTActivity activity = Robolectric.buildActivity(PPTActivity.class, intent).setup().get();
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting == null || !waiting.isShowing());
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(1, started.getIntExtra("newppt", 0));

        NewSlide layouts = Robolectric.buildActivity(NewSlide.class, started).setup().get();
        layouts.findViewById(R.id.title).performClick();
        PPTActivity editor = PptTestSupport.open(new File(shadowOf(layouts).getNextStartedActivity().getStringExtra("filename")));
        assertEquals(1, editor.surfaceView.mdoc.getSlideNumber());
        assertTrue(editor.surfaceView.mdoc.getSlide(1).objs.size() > 0);
        editor.finish();
        activity.finish();
    }

    @Test
    public void copyPasteAndDeleteSlides() throws Exception {
        PPTActivity activity = PptTestSupport.open(PptTestSupport.deck(dir, "copy.pptx", "One", "Two"));
        PptTestSupport.editMode(activity);
        PPTDocument doc = activity.surfaceView.mdoc;

        // Copy slide 1 (confirmed), then paste: the copy goes in after it.
        PptTestSupport.menu(activity, INSERT_MENU, 2131231453);
        PptTestSupport.menu(activity, INSERT_MENU, 2131231460);
        tapAlert(DialogInterface.BUTTON_POSITIVE);
        PptTestSupport.menu(activity, INSERT_MENU, 2131231453);
        PptTestSupport.menu(activity, INSERT_MENU, 2131231461);
        assertEquals(3, doc.getSlideNumber());
        assertEquals("One", PptTestSupport.firstText(doc.getSlide(2)));
        assertEquals("Two", PptTestSupport.firstText(doc.getSlide(3)));
        assertTrue(activity.surfaceView.misNeedToBeSave);

        // Go to slide 3 and delete it (confirmed).
        activity.surfaceView.goPage(3);
        PptTestSupport.tapSlide(activity.surfaceView, 100, 90);
        PptTestSupport.menu(activity, INSERT_MENU, 2131231453);
        PptTestSupport.menu(activity, INSERT_MENU, 2131231462);
        tapAlert(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, doc.getSlideNumber());
        assertEquals("One", PptTestSupport.firstText(doc.getSlide(1)));
        assertEquals("One", PptTestSupport.firstText(doc.getSlide(2)));
        activity.finish();
    }

    private static void tapAlert(int which) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
