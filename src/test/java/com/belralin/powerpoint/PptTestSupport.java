package com.belralin.powerpoint;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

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

    /** Storage as on a device with a card inserted; the program starts unregistered. */
    static File storage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        Constant.selectedPath = null;
        Constant.isFindMode = false;
        Constant.isNewPpt = false;
        PPTMode.mode = 0;
        File dir = new File(Environment.getExternalStorageDirectory(), "Documents");
        dir.mkdirs();
        return dir;
    }

    /** What the program's activation code writes once the program is registered. */
    static void registered() {
        RuntimeEnvironment.getApplication().getSharedPreferences("psw_info", Context.MODE_PRIVATE).edit()
                .putBoolean("isRegisterVersion", true).commit();
        Constant.isEditor = true;
        Constant.isDemoVirsion = false;
        Constant.isOpenFingerPaint = true;
        Constant.isTranslate = true;
        Constant.isReading = true;
        Constant.isPrint = true;
        Constant.isFileManage = true;
        Constant.isShowScreenShot = true;
        Constant.isPosterShow = false;
        Constant.isRegister = false;
    }

    /** A presentation (.ppt or .pptx by the name) with one text box of the given text per slide. */
    static File deck(File dir, String name, String... slides) throws Exception {
        File file = new File(dir, name);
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
        activity.findViewById(button).performClick();
        View view = activity.popupWindow.getContentView().findViewById(item);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the first text box of the slide. */
    static String firstText(PPTSlide slide) {
        for (Object obj : slide.objs) {
            if (obj instanceof com.belralin.docviewer.powerpoint.TextBox) {
                return ((com.belralin.docviewer.powerpoint.TextBox) obj).getmText();
            }
        }
        return null;
    }
}
