package com.belralin.powerpoint;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.belralin.LicenceTestSupport;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.powerpoint.PPTMode;
import com.belralin.docviewer.powerpoint.PPTSlide;
import com.belralin.docviewer.powerpoint.PPTSurfaceView;

import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.sl.usermodel.TextBox;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Presentations made for the tests, and the steps a user takes to open and use them. */
final class PptTestSupport {
    private PptTestSupport() {
    }

    /** Storage as on a device with a card inserted; the program starts unregistered, in its trial. */
    static File storage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        Constant.selectedPath = null;
        Constant.isFindMode = false;
        Constant.isNewPpt = false;
        Constant.TypeEx = 0;
        PPTMode.mode = 0;
        LicenceTestSupport.resetLicence();
        File dir = new File(Environment.getExternalStorageDirectory(), "Documents");
        dir.mkdirs();
        return dir;
    }

    /** What the program's activation code writes once the program is registered and its functions bought. */
    static void registered() {
        LicenceTestSupport.payAsActivationDoes("tts", "translation", "screenshot", "remote", "note");
    }

    /** A presentation (.ppt or .pptx by the name) with one text box of the given text per slide, in Georgia. */
    static File deck(File dir, String name, String... slides) throws Exception {
        return deck(dir, name, false, slides);
    }

    /**
     * As deck, and each slide also holds a blue ellipse without text at (80, 200, 150 x 100) and a
     * red picture at (400, 250, 180 x 120).
     */
    static File deck(File dir, String name, boolean shapes, String... slides) throws Exception {
        File file = new File(dir, name);
        try (SlideShow<?, ?> show = name.endsWith("x") ? new XMLSlideShow() : new HSLFSlideShow()) {
            java.awt.image.BufferedImage red = new java.awt.image.BufferedImage(60, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = red.createGraphics();
            g.setColor(java.awt.Color.RED);
            g.fillRect(0, 0, 60, 40);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(red, "png", png);
            for (String text : slides) {
                org.apache.poi.sl.usermodel.Slide<?, ?> slide = show.createSlide();
                TextBox<?, ?> box = slide.createTextBox();
                box.setAnchor(new Rectangle2D.Double(50, 60, 400, 80));
                org.apache.poi.sl.usermodel.TextRun run = box.setText(text);
                run.setFontSize(24.0);
                run.setFontFamily("Georgia");
                if (shapes) {
                    org.apache.poi.sl.usermodel.AutoShape<?, ?> shape = slide.createAutoShape();
                    shape.setShapeType(org.apache.poi.sl.usermodel.ShapeType.ELLIPSE);
                    shape.setAnchor(new Rectangle2D.Double(80, 200, 150, 100));
                    shape.setFillColor(java.awt.Color.BLUE);
                    slide.createPicture(show.addPicture(png.toByteArray(), org.apache.poi.sl.usermodel.PictureData.PictureType.PNG))
                            .setAnchor(new Rectangle2D.Double(400, 250, 180, 120));
                }
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                show.write(out);
            }
        }
        return file;
    }

    /** The file read by POI, independently of the editor. */
    static SlideShow<?, ?> read(File file) throws Exception {
        try (FileInputStream in = new FileInputStream(file)) {
            return org.apache.poi.sl.usermodel.SlideShowFactory.create(in);
        }
    }

    /** File > Save (a .pptx asks first, then the editor closes), and the saved file opened again. */
    static PPTActivity saveAndReopen(PPTActivity activity, File file) {
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
        }
        menu(activity, 2131231511, 2131231924);
        if (file.getName().endsWith("x")) {
            ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog())
                    .getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
            idleUntil(activity::isFinishing);
        } else {
            idleUntil(() -> !activity.progressDialog.isShowing());
        }
        activity.finish();
        return open(file);
    }

    /** The colour drawn on the screen at the point of the current slide given in slide units. */
    static int drawnAt(PPTActivity activity, float slideX, float slideY) {
        PPTSurfaceView view = activity.surfaceView;
        android.graphics.Bitmap screen = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(screen));
        return screen.getPixel((int) (view.pos.x + slideX * view.getZoom()), (int) (view.pos.y + slideY * view.getZoom()));
    }

    /** The texts of every slide of the file, as POI reads them. */
    static List<String> texts(File file) throws Exception {
        List<String> out = new ArrayList<>();
        try (FileInputStream in = new FileInputStream(file);
                SlideShow<?, ?> show = org.apache.poi.sl.usermodel.SlideShowFactory.create(in)) {
            for (org.apache.poi.sl.usermodel.Slide<?, ?> slide : show.getSlides()) {
                for (Object shape : slide.getShapes()) {
                    if (shape instanceof org.apache.poi.sl.usermodel.TextShape) {
                        out.add(((org.apache.poi.sl.usermodel.TextShape<?, ?>) shape).getText());
                    }
                }
            }
        }
        return out;
    }

    /** Opens the file in the editor as the file explorer does, and waits until it is shown. */
    static PPTActivity open(File file) {
        PPTSurfaceView.pptLoadFinish = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PPTActivity.class);
        intent.putExtra("filename", file.getPath());
        PPTActivity activity = Robolectric.buildActivity(PPTActivity.class, intent).setup().get();
        idleUntil(() -> PPTSurfaceView.pptLoadFinish && activity.surfaceView.mCurPicture.m_pagepic != null);
        return activity;
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper for about the given time, letting timers and background threads run. */
    static void idle(int millis) {
        for (int i = 0; i < millis / 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a title-bar menu button, then the item of the menu it opens. */
    static void menu(PPTActivity activity, int button, int item) {
        // A menu still open from the last tap (the font menu stays open) is used as it is.
        if (activity.popupWindow == null || !activity.popupWindow.isShowing()
                || activity.popupWindow.getContentView().findViewById(item) == null) {
            activity.findViewById(button).performClick();
        }
        View view = activity.popupWindow.getContentView().findViewById(item);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns on edit mode with the title bar's edit button. */
    static void editMode(PPTActivity activity) {
        activity.findViewById(2131231505).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger tap on the point of the current slide given in slide units. */
    static void tapSlide(PPTSurfaceView view, float slideX, float slideY) {
        float x = view.pos.x + slideX * view.getZoom();
        float y = view.pos.y + slideY * view.getZoom();
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 30, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle(400);
    }

    /** Two quick finger taps on the point of the current slide given in slide units. */
    static void doubleTapSlide(PPTSurfaceView view, float slideX, float slideY) {
        float x = view.pos.x + slideX * view.getZoom();
        float y = view.pos.y + slideY * view.getZoom();
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 30, android.view.MotionEvent.ACTION_UP, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t + 100, t + 100, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t + 100, t + 130, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle(400);
    }

    /** Types the text as the keyboard does, into the editor's hidden input field. */
    static void type(PPTActivity activity, String text) {
        activity.textInput.append(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The keyboard's delete key, pressed the given number of times. */
    static void deleteChars(PPTActivity activity, int count) {
        for (int i = 0; i < count; i++) {
            android.text.Editable text = activity.textInput.getText();
            text.delete(text.length() - 1, text.length());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown button with the text of the string resource in the dialog shown last. */
    static void tapDialogButton(int text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        String label = RuntimeEnvironment.getApplication().getString(text);
        android.widget.Button button = findButton(dialog.getWindow().getDecorView(), label);
        if (button == null) {
            throw new AssertionError("no button " + label);
        }
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static android.widget.Button findButton(View view, String label) {
        if (view instanceof android.widget.Button && view.isShown()
                && label.contentEquals(((android.widget.Button) view).getText())) {
            return (android.widget.Button) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.Button found = findButton(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row of the popup list that shows the text. */
    static void tapListRow(PPTActivity activity, int listId, String text) {
        android.widget.ListView list = (android.widget.ListView) activity.popupWindow.getContentView().findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text.equals(((android.widget.TextView) row.findViewById(com.pelreno.R.id.checkname)).getText().toString())) {
                list.performItemClick(row, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The text of a box without the '\r' that ends its last paragraph. */
    static String shown(String text) {
        return text != null && text.endsWith("\r") ? text.substring(0, text.length() - 1) : text;
    }

    /** A field of the program's object that the tests only look at. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the first text box of the slide, without the mark that ends its last paragraph. */
    static String firstText(PPTSlide slide) {
        for (Object obj : slide.objs) {
            if (obj instanceof com.belralin.docviewer.powerpoint.TextBox) {
                return shown(((com.belralin.docviewer.powerpoint.TextBox) obj).getmText());
            }
        }
        return null;
    }
}
