package com.belralin.powerpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belralin.LicenceTestSupport;
import com.belralin.RegistrationDialog;
import com.belralin.ScreenShot;
import com.belralin.docviewer.powerpoint.PPTSurfaceView;
import com.pelreno.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.util.Arrays;

/** Job 13: read aloud, translate, screenshot, print and file details as the menus offer them, behind their purchase checks. */
@RunWith(RobolectricTestRunner.class)
public class PptExtrasTest {
    private static final int TOOLS_MENU = 2131231517;
    private static final int FILE_MENU = 2131231511;
    private static final int READ = 2131231479;
    private static final int TRANSLATE = 2131231472;
    private static final int SCREENSHOT = 2131231482;
    private static final int PRINT = 2131231929;
    private static final int DETAILS = 2131231923;
    private File dir;

    @Before
    public void setUp() {
        dir = PptTestSupport.storage();
    }

    private static View popupItem(PPTActivity activity, int button, int item) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.popupWindow.getContentView().findViewById(item);
    }

    @Test
    public void unregisteredMenusLeaveThemOut() throws Exception {
        PPTActivity activity = PptTestSupport.open(PptTestSupport.deck(dir, "plain.pptx", "One"));
        assertEquals(View.GONE, activity.findViewById(R.id.cer_btn_edit).getVisibility());
        assertEquals(View.GONE, popupItem(activity, TOOLS_MENU, READ).getVisibility());
        assertEquals(View.GONE, activity.popupWindow.getContentView().findViewById(TRANSLATE).getVisibility());
        assertEquals(View.GONE, activity.popupWindow.getContentView().findViewById(SCREENSHOT).getVisibility());
        activity.popupWindow.dismiss();
        assertEquals(View.GONE, popupItem(activity, FILE_MENU, PRINT).getVisibility());
        activity.popupWindow.dismiss();
        activity.finish();
    }

    @Test
    public void registeredButNotBoughtAsksToBuy() throws Exception {
        LicenceTestSupport.payAsActivationDoes();
        PPTActivity activity = PptTestSupport.open(PptTestSupport.deck(dir, "buy.pptx", "One"));
        View read = popupItem(activity, TOOLS_MENU, READ);
        assertEquals(View.VISIBLE, read.getVisibility());
        read.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RegistrationDialog);
        assertFalse(activity.surfaceView.mIsReading);
        ShadowDialog.getLatestDialog().dismiss();

        activity.popupWindow.getContentView().findViewById(SCREENSHOT).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RegistrationDialog);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        activity.finish();
    }

    @Test
    public void readAloudSpeaksEachSlideAndStopsAtTheEnd() throws Exception {
        PptTestSupport.registered();
        PPTActivity activity = PptTestSupport.open(PptTestSupport.deck(dir, "read.pptx", "Good morning", "Thank you"));
        PptTestSupport.menu(activity, TOOLS_MENU, READ);
        PptTestSupport.idleUntil(() -> !activity.surfaceView.mIsReading);
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals(Arrays.asList("Good morning", "Thank you"), speech.getSpokenTextList());
        assertEquals(2, activity.surfaceView.mcurrentSlideNumber);
        activity.finish();
    }

    @Test
    public void boughtFunctionsRun() throws Exception {
        PptTestSupport.registered();
        PPTActivity activity = PptTestSupport.open(PptTestSupport.deck(dir, "bought.pptx", "One"));

        // Translate turns the word-translation mode on and off.
        PptTestSupport.menu(activity, TOOLS_MENU, TRANSLATE);
        assertTrue(PPTSurfaceView.misOpenTranslate);
        PptTestSupport.menu(activity, TOOLS_MENU, TRANSLATE);
        assertFalse(PPTSurfaceView.misOpenTranslate);

        // Screenshot opens the screenshot screen.
        PptTestSupport.menu(activity, TOOLS_MENU, SCREENSHOT);
        Intent shot = shadowOf(activity).getNextStartedActivity();
        assertNotNull(shot);
        assertEquals(ScreenShot.class.getName(), shot.getComponent().getClassName());

        // Print is offered in the file menu; file details show the file.
        assertEquals(View.VISIBLE, popupItem(activity, FILE_MENU, PRINT).getVisibility());
        activity.popupWindow.getContentView().findViewById(DETAILS).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog details = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(details);
        assertTrue(details.isShowing());
        activity.finish();
    }
}
