package com.belralin.powerpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import com.pelreno.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import org.apache.poi.sl.usermodel.PictureShape;
import org.apache.poi.sl.usermodel.Shape;
import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.sl.usermodel.TextShape;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** Job 12: save, save as, the exit prompts, and reopening shows what was saved. */
@RunWith(RobolectricTestRunner.class)
public class PptSaveTest {
    private static final int FILE_MENU = 2131231511;
    private static final int SAVE_AS_ITEM = 2131231925;
    private File dir;

    @Before
    public void setUp() {
        dir = PptTestSupport.storage();
    }

    /** Opens the file in edit mode and types the text at the end of the first box. */
    private static PPTActivity openAndType(File file, String text) {
        PPTActivity activity = PptTestSupport.open(file);
        PptTestSupport.editMode(activity);
        PptTestSupport.tapSlide(activity.surfaceView, 440, 90);
        PptTestSupport.tapSlide(activity.surfaceView, 440, 90);
        PptTestSupport.type(activity, text);
        return activity;
    }

    private static void tapAlert(int which) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typeMoveSaveAndReopenAPptAndAPptx() throws Exception {
        for (String name : new String[] { "keep.ppt", "keep.pptx" }) {
            File file = PptTestSupport.deck(dir, name, true, "Hello", "Two");
            PPTActivity activity = openAndType(file, " saved");
            // The shape without text is dragged 100 to the right and 50 down.
            PptObjectsTest.drag(activity.surfaceView, 150, 250, 250, 300);
            PPTActivity again = PptTestSupport.saveAndReopen(activity, file);
            try (SlideShow<?, ?> show = PptTestSupport.read(file)) {
                List<? extends Shape<?, ?>> shapes = show.getSlides().get(0).getShapes();
                assertEquals("Hello saved", ((TextShape<?, ?>) shapes.get(0)).getText());
                assertEquals(180, shapes.get(1).getAnchor().getX(), 3);
                assertEquals(250, shapes.get(1).getAnchor().getY(), 3);
                assertTrue(shapes.get(2) instanceof PictureShape);
                assertEquals("Two", ((TextShape<?, ?>) show.getSlides().get(1).getShapes().get(0)).getText());
            }
            assertEquals("Hello saved", PptTestSupport.firstText(again.surfaceView.mdoc.getSlide(1)));
            assertEquals(3, again.surfaceView.mdoc.getSlide(1).objs.size());
            again.finish();
        }
    }

    @Test
    public void saveAsANewName() throws Exception {
        File file = PptTestSupport.deck(dir, "first.ppt", "Hello");
        PPTActivity activity = openAndType(file, " again");
        PptTestSupport.menu(activity, FILE_MENU, SAVE_AS_ITEM);
        ((EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.nameEdit)).setText("second");
        PptTestSupport.tapDialogButton(R.string.Ok);
        File copy = new File(dir, "second.ppt");
        PptTestSupport.idleUntil(copy::isFile);
        PptTestSupport.idle(500);
        assertEquals(Arrays.asList("Hello again"), PptTestSupport.texts(copy));
        assertEquals(Arrays.asList("Hello"), PptTestSupport.texts(file));
        activity.finish();
    }

    @Test
    public void saveAsAnExistingNameWithATrailingSpaceAsksFirst() throws Exception {
        File taken = PptTestSupport.deck(dir, "taken.ppt", "Keep");
        PPTActivity activity = openAndType(PptTestSupport.deck(dir, "draft.ppt", "Hello"), " again");
        PptTestSupport.menu(activity, FILE_MENU, SAVE_AS_ITEM);
        ((EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.nameEdit)).setText("taken.ppt ");
        PptTestSupport.tapDialogButton(R.string.Ok);
        PptTestSupport.idle(500);
        assertEquals(activity.getString(R.string.dialog_save),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(Arrays.asList("Keep"), PptTestSupport.texts(taken));
        activity.finish();
    }

    @Test
    public void backAsksBeforeLeavingChanges() throws Exception {
        File file = PptTestSupport.deck(dir, "asks.ppt", "Hello");
        PPTActivity activity = openAndType(file, " lost");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // "Cancel" stays in the editor; asked again, "don't save" leaves the file as it was.
        tapAlert(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(!activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        tapAlert(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(activity.isFinishing());
        assertEquals(Arrays.asList("Hello"), PptTestSupport.texts(file));
    }
}
