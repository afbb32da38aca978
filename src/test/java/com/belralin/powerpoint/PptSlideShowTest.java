package com.belralin.powerpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.belralin.docviewer.powerpoint.PPTSurfaceView;
import com.pelreno.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Job 3: the slide show inside the editor, automatic and by hand, with its interval and transition; stop. */
@RunWith(RobolectricTestRunner.class)
public class PptSlideShowTest {
    private File dir;

    @Before
    public void setUp() {
        dir = PptTestSupport.storage();
    }

    @Test
    public void automaticShowAdvancesWithTheChosenTransition() throws Exception {
        PPTActivity activity = PptTestSupport.open(PptTestSupport.deck(dir, "show.pptx", "One", "Two", "Three"));
        PPTSurfaceView view = activity.surfaceView;
        // View menu: interval 5 s, transition "sideways".
        PptTestSupport.menu(activity, 2131231514, 2131231496);
        PptTestSupport.tapListRow(activity, 2131231503, "5s");
        assertEquals(5000, view.getPPTInterval());
        PptTestSupport.menu(activity, 2131231514, 2131231497);
        PptTestSupport.tapListRow(activity, 2131231503, activity.getString(R.string.ppt_effect_sideways));
        assertEquals(PPTSurfaceView.PPT_SLIDE_HORZ, view.getSlideEffect());

        // View menu, slide show: automatic is preselected; start.
        PptTestSupport.menu(activity, 2131231514, 2131231413);
        PptTestSupport.tapDialogButton(R.string.ppt_slideshow_start);
        assertTrue(view.misPptslide);
        assertEquals(1, view.mcurrentSlideNumber);

        PptTestSupport.idle(3000);
        assertEquals("no change before the interval", 1, view.mcurrentSlideNumber);
        PptTestSupport.idleUntil(() -> view.mcurrentSlideNumber == 2);
        assertEquals(2, view.mcurrentSlideNumber);
        Animation transition = PptTestSupport.field(view, "mCurrentAnimation");
        assertTrue(String.valueOf(transition), transition instanceof TranslateAnimation);

        // A tap stops the automatic show.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view.misPptslide);
        PptTestSupport.idle(5500);
        assertEquals(2, view.mcurrentSlideNumber);
        activity.finish();
    }

    @Test
    public void manualShowStepsWithItsBarAndStops() throws Exception {
        PPTActivity activity = PptTestSupport.open(PptTestSupport.deck(dir, "hand.pptx", "One", "Two", "Three"));
        PPTSurfaceView view = activity.surfaceView;
        PptTestSupport.menu(activity, 2131231514, 2131231497);
        PptTestSupport.tapListRow(activity, 2131231503, activity.getString(R.string.ppt_effect_fade));
        assertEquals(PPTSurfaceView.PPT_SLIDE_FADE, view.getSlideEffect());

        // Slide show by hand: the "off" choice of the dialog, then start; the slide bar appears.
        PptTestSupport.menu(activity, 2131231514, 2131231413);
        View dialogView = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(2131231467);
        dialogView.performClick();
        PptTestSupport.tapDialogButton(R.string.ppt_slideshow_start);
        assertTrue(view.misPptslide);
        View bar = activity.findViewById(R.id.viewer_ppt_slide_right);
        assertTrue(bar.isShown());

        bar.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, view.mcurrentSlideNumber);
        Animation transition = PptTestSupport.field(view, "mCurrentAnimation");
        assertTrue(String.valueOf(transition), transition instanceof AlphaAnimation);

        activity.findViewById(R.id.viewer_ppt_slide_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, view.mcurrentSlideNumber);

        activity.findViewById(R.id.viewer_ppt_slide_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view.misPptslide);
        activity.finish();
    }
}
