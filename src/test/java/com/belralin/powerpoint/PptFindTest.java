package com.belralin.powerpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.powerpoint.PPTSurfaceView;
import com.pelreno.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Job 11: find a word through the slides, and replace it. */
@RunWith(RobolectricTestRunner.class)
public class PptFindTest {
    private static final int TOOLS_MENU = 2131231517;
    private static final int FIND_ITEM = 2131231474;
    private File dir;

    @Before
    public void setUp() {
        dir = PptTestSupport.storage();
    }

    private static void find(PPTActivity activity, String text) {
        ((EditText) activity.findBar.findViewById(R.id.findEdit)).setText(text);
        activity.findBar.findViewById(R.id.findButton).performClick();
        PptTestSupport.idleUntil(() -> activity.findThread == null || !activity.findThread.isAlive());
        PptTestSupport.idle(300);
    }

    @Test
    public void findGoesFromMatchToMatch() throws Exception {
        PPTActivity activity = PptTestSupport.open(PptTestSupport.deck(dir, "find.pptx", "Nothing here", "hello world", "Say hello"));
        PPTSurfaceView view = activity.surfaceView;
        PptTestSupport.menu(activity, TOOLS_MENU, FIND_ITEM);
        assertTrue(Constant.isFindMode);
        assertEquals(View.VISIBLE, activity.findBar.getVisibility());

        find(activity, "hello");
        assertNotNull(view.mfindResult);
        assertEquals(2, view.mfindResult.size());
        assertEquals(2, view.mcurrentSlideNumber);
        assertTrue(activity.findBar.findViewById(R.id.findButton).isEnabled());
        activity.findBar.findViewById(R.id.findButton).performClick();
        PptTestSupport.idle(300);
        assertEquals(3, view.mcurrentSlideNumber);
        activity.finish();
    }

    @Test
    public void replaceInEditMode() throws Exception {
        PPTActivity activity = PptTestSupport.open(PptTestSupport.deck(dir, "replace.pptx", "hello world", "Say hello"));
        PptTestSupport.editMode(activity);
        PptTestSupport.menu(activity, TOOLS_MENU, FIND_ITEM);
        activity.findBar.findViewById(R.id.openReplaceButton).performClick();
        assertEquals(View.VISIBLE, activity.findBar.replaceLayout.getVisibility());
        find(activity, "hello");
        activity.findBar.replaceEdit.setText("bye");
        activity.findBar.findViewById(R.id.replaceButton).performClick();
        PptTestSupport.idle(500);
        assertEquals("bye world", PptTestSupport.firstText(activity.surfaceView.mdoc.getSlide(1)));
        assertEquals("Say hello", PptTestSupport.firstText(activity.surfaceView.mdoc.getSlide(2)));
        // The search starts again: the next replace takes the match on slide 2.
        PptTestSupport.idleUntil(() -> activity.findThread == null || !activity.findThread.isAlive());
        activity.findBar.findViewById(R.id.replaceButton).performClick();
        PptTestSupport.idle(500);
        assertEquals("Say bye", PptTestSupport.firstText(activity.surfaceView.mdoc.getSlide(2)));
        assertTrue(activity.surfaceView.misNeedToBeSave);
        activity.finish();
    }
}
