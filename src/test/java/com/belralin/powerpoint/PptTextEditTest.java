package com.belralin.powerpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.belralin.docviewer.powerpoint.PPTObject;
import com.belralin.docviewer.powerpoint.PPTSurfaceView;
import com.belralin.docviewer.powerpoint.TextBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Job 5: typing into a text box, deleting, a new line and moving the cursor. */
@RunWith(RobolectricTestRunner.class)
public class PptTextEditTest {
    private File dir;

    @Before
    public void setUp() {
        dir = PptTestSupport.storage();
    }

    @Test
    public void typeDeleteNewLineAndMoveTheCursor() throws Exception {
        PPTActivity activity = PptTestSupport.open(PptTestSupport.deck(dir, "edit.pptx", "Hello", "Two"));
        PPTSurfaceView view = activity.surfaceView;
        PptTestSupport.editMode(activity);
        // A tap at the end of the text puts the cursor there.
        PptTestSupport.tapSlide(view, 440, 90);
        PPTObject selected = view.mdoc.getSlide(1).getCurrentSelectObject();
        assertTrue(String.valueOf(selected), selected instanceof TextBox);
        TextBox box = (TextBox) selected;
        PptTestSupport.tapSlide(view, 440, 90);

        PptTestSupport.type(activity, " world");
        assertEquals("Hello world", PptTestSupport.shown(box.getmText()));

        // Delete removes the character before the cursor.
        PptTestSupport.deleteChars(activity, 1);
        assertEquals("Hello worl", PptTestSupport.shown(box.getmText()));

        // Left moves the cursor back; typed text goes in before the last character.
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        PptTestSupport.type(activity, "X");
        assertEquals("Hello worXl", PptTestSupport.shown(box.getmText()));
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));

        // Enter starts a new paragraph.
        activity.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        PptTestSupport.type(activity, "Next");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello worXl\rNext", PptTestSupport.shown(box.getmText()));
        assertTrue(view.misNeedToBeSave);
        activity.finish();
    }
}
