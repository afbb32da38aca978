package com.belralin.powerpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.belralin.docviewer.powerpoint.PPTCharater;
import com.belralin.docviewer.powerpoint.PPTParaGraph;
import com.belralin.docviewer.powerpoint.PptxBullet;
import com.belralin.docviewer.powerpoint.PPTSurfaceView;
import com.belralin.docviewer.powerpoint.TextBox;
import com.pelreno.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.sl.usermodel.TextRun;
import org.apache.poi.sl.usermodel.TextShape;

import java.io.File;

/** Job 6: bold, italic, underline, size, colour, alignment, line spacing, bullets. */
@RunWith(RobolectricTestRunner.class)
public class PptFormatTest {
    private static final int FONT_MENU = 2131231523;
    private File dir;

    @Before
    public void setUp() {
        dir = PptTestSupport.storage();
    }

    /** Opens the deck in edit mode with all the text of the first box selected. */
    private PPTActivity openSelected(String name) throws Exception {
        PPTActivity activity = PptTestSupport.open(PptTestSupport.deck(dir, name, "Hello world"));
        PptTestSupport.editMode(activity);
        PptTestSupport.tapSlide(activity.surfaceView, 100, 90);
        PptTestSupport.doubleTapSlide(activity.surfaceView, 100, 90);
        TextBox box = box(activity);
        assertEquals(0, box.getselectBeginCP());
        assertEquals(box.getmText().length(), box.getselectEndCP());
        return activity;
    }

    private static TextBox box(PPTActivity activity) {
        return (TextBox) activity.surfaceView.mdoc.getSlide(1).objs.get(0);
    }

    private static PPTCharater run(PPTActivity activity) {
        return (PPTCharater) box(activity).getmCas().get(0);
    }

    @Test
    public void boldItalicUnderlineAndSizeAreSaved() throws Exception {
        PPTActivity activity = openSelected("styles.ppt");
        PptTestSupport.menu(activity, FONT_MENU, 2131231031);
        assertEquals(1, run(activity).getFlag() & 1);
        PptTestSupport.menu(activity, FONT_MENU, 2131231987);
        assertEquals(2, run(activity).getFlag() & 2);
        PptTestSupport.menu(activity, FONT_MENU, 2131231032);
        assertEquals(4, run(activity).getFlag() & 4);
        assertTrue(activity.surfaceView.misNeedToBeSave);

        // Size: the size row opens the list of sizes; 36 pt.
        PptTestSupport.menu(activity, FONT_MENU, 2131231988);
        PptTestSupport.tapListRow(activity, 2131232017, "36.0pt");
        assertEquals(36, run(activity).getFontSize());

        // Bold again turns it off.
        PptTestSupport.menu(activity, FONT_MENU, 2131231031);
        assertEquals(0, run(activity).getFlag() & 1);

        File file = new File(dir, "styles.ppt");
        PPTActivity again = PptTestSupport.saveAndReopen(activity, file);
        assertEquals(6, run(again).getFlag());
        assertEquals(36, run(again).getFontSize());
        try (SlideShow<?, ?> show = PptTestSupport.read(file)) {
            TextRun saved = ((TextShape<?, ?>) show.getSlides().get(0).getShapes().get(0)).getTextParagraphs().get(0).getTextRuns().get(0);
            assertTrue(saved.isItalic() && saved.isUnderlined() && !saved.isBold());
            assertEquals(36.0, saved.getFontSize(), 0);
            assertEquals("Georgia", saved.getFontFamily());
        }
        again.finish();
    }

    @Test
    public void customSizeThatIsNoNumberIsAskedAgain() throws Exception {
        PPTActivity activity = openSelected("custom.ppt");
        float before = run(activity).getFontSize();
        PptTestSupport.menu(activity, FONT_MENU, 2131231988);
        PptTestSupport.tapListRow(activity, 2131232017, activity.getString(R.string.custom));
        android.app.Dialog asked = ShadowDialog.getLatestDialog();
        ((EditText) asked.findViewById(R.id.page_input)).setText(".");
        PptTestSupport.tapDialogButton(R.string.ppt_ok);
        // A new dialog asks again with the warning, and the size stays.
        assertNotEquals(asked, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, run(activity).getFontSize(), 0);
        activity.finish();
    }

    @Test
    public void colourFromThePicker() throws Exception {
        PPTActivity activity = openSelected("colour.pptx");
        int before = run(activity).getColor();
        PptTestSupport.menu(activity, FONT_MENU, 2131231990);
        View picker = activity.popupWindow.getContentView().findViewById(2131231054);
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, picker.getWidth() / 3f, picker.getHeight() / 2f, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, picker.getWidth() / 3f, picker.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(before, run(activity).getColor());
        activity.finish();
    }

    @Test
    public void bulletGlyphsOfAPpt() throws Exception {
        // In a .ppt the bullet is a glyph in front of the paragraph; "none" takes it out again.
        PPTActivity activity = openSelected("glyphs.ppt");
        PptTestSupport.menu(activity, FONT_MENU, 2131231528);
        assertEquals("\u25CFHello world", PptTestSupport.shown(box(activity).getmText()));
        PptTestSupport.idle(1000);
        PptTestSupport.menu(activity, FONT_MENU, 2131231527);
        assertEquals("Hello world", PptTestSupport.shown(box(activity).getmText()));
        activity.finish();
    }

    @Test
    public void alignmentSpacingAndBullets() throws Exception {
        PPTActivity activity = openSelected("para.pptx");
        PptTestSupport.menu(activity, FONT_MENU, 2131231993);
        assertEquals(1, ((PPTParaGraph) box(activity).getmParas().get(0)).getflag());
        PptTestSupport.menu(activity, FONT_MENU, 2131231994);
        assertEquals(2, ((PPTParaGraph) box(activity).getmParas().get(0)).getflag());

        // Line spacing: one step each way from where the text was.
        int spacing = run(activity).getLineSpaceCount();
        PptTestSupport.menu(activity, FONT_MENU, 2131232014);
        assertTrue(run(activity).isLinespaceflag());
        assertEquals(spacing - 1, run(activity).getLineSpaceCount());
        PptTestSupport.menu(activity, FONT_MENU, 2131232015);
        assertEquals(spacing, run(activity).getLineSpaceCount());

        // Bullets of a pptx are paragraph bullets.
        PptTestSupport.menu(activity, FONT_MENU, 2131231528);
        PPTParaGraph bulleted = (PPTParaGraph) box(activity).getmParas().get(0);
        assertNotNull(bulleted.pBullet);
        assertEquals(PptxBullet.BUT_CHAR, bulleted.pBullet.buType);
        activity.finish();
    }
}
