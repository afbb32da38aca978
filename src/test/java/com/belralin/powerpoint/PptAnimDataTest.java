package com.belralin.powerpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;

import com.belralin.docviewer.DocScreenView;
import com.belralin.docviewer.HYFDocviewer;
import com.belralin.effect.AnimPage;
import com.belralin.effect.AnimView;
import com.belralin.effect.PPTSlideAnimSelector;

import org.apache.poi.hslf.record.RecordTypes;
import org.apache.poi.hslf.record.SSSlideInfoAtom;
import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.xmlbeans.XmlCursor;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import hyfviewer.PptNative;

/**
 * Job 4, its data: the slide show's animation data that the viewer's AnimView reads from
 * DocScreenView.animData, made from the presentation's transitions (the viewer's document
 * loader hands it over; the show itself draws the viewer's rendered pages).
 */
@RunWith(RobolectricTestRunner.class)
public class PptAnimDataTest {
    private File dir;

    @Before
    public void setUp() {
        dir = PptTestSupport.storage();
    }

    /** The viewer's slide show view over a document view holding the data, read as the show starts. */
    private static AnimView read(byte[] data) {
        HYFDocviewer viewer = Robolectric.buildActivity(HYFDocviewer.class).get();
        DocScreenView screen = new DocScreenView(viewer, viewer, new Handler(Looper.getMainLooper()),
                new GestureDetector.SimpleOnGestureListener());
        screen.animData = data;
        AnimView show = new AnimView(viewer, screen);
        show.misPptslideAnim = true;
        show.initData();
        return show;
    }

    @Test
    public void pptxTransitionsAndTimings() throws Exception {
        File file = new File(dir, "show.pptx");
        try (XMLSlideShow show = new XMLSlideShow()) {
            transition(show.createSlide(), "<p:fade/>", " spd=\"slow\" advTm=\"3000\"");
            transition(show.createSlide(), "<p:cover dir=\"r\"/>", "");
            show.createSlide();
            try (FileOutputStream out = new FileOutputStream(file)) {
                show.write(out);
            }
        }
        byte[] data = PptNative.animData(file.getPath());
        assertNotNull(data);
        AnimView show = read(data);
        assertEquals(3, show.animPages.size());
        AnimPage first = show.animPages.get(0);
        assertEquals((7 << 8) | 1, first.getAnimType());
        assertTrue(first.isAutoSlide);
        assertEquals(3000, first.delay);
        assertEquals(1000, first.duration);
        AnimPage second = show.animPages.get(1);
        assertEquals((5 << 8) | 3, second.getAnimType());
        assertEquals(PPTSlideAnimSelector.PPTEFFECT_BETWEEN_COVER_FROM_LEFT, PPTSlideAnimSelector.setBetweenAnimIn(second.getAnimType()));
        assertFalse(second.isAutoSlide);
        assertEquals(0, show.animPages.get(2).getAnimType());
    }

    @Test
    public void pptTransitions() throws Exception {
        File file = new File(dir, "show.ppt");
        try (HSLFSlideShow show = new HSLFSlideShow()) {
            HSLFSlide slide = show.createSlide();
            SSSlideInfoAtom info = new SSSlideInfoAtom();
            info.setEffectType((short) 5);
            info.setEffectDirection((short) 0);
            info.setSlideTime(2000);
            info.setEffectTransitionFlagByBit(SSSlideInfoAtom.AUTO_ADVANCE_BIT, true);
            slide.getSheetContainer().addChildAfter(info,
                    slide.getSheetContainer().findFirstOfType(RecordTypes.SlideAtom.typeID));
            show.createSlide();
            try (FileOutputStream out = new FileOutputStream(file)) {
                show.write(out);
            }
        }
        AnimView show = read(PptNative.animData(file.getPath()));
        assertEquals(2, show.animPages.size());
        assertEquals(PPTSlideAnimSelector.PPTEFFECT_BETWEEN_DISSOLVE,
                PPTSlideAnimSelector.setBetweenAnimIn(show.animPages.get(0).getAnimType()));
        assertTrue(show.animPages.get(0).isAutoSlide);
        assertEquals(2000, show.animPages.get(0).delay);
    }

    /** Puts a p:transition with the effect into the slide, after its shape tree. */
    private static void transition(XSLFSlide slide, String effect, String attributes) throws Exception {
        String xml = "<p:transition xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\""
                + attributes + ">" + effect.replace("<p:", "<p:").replace("/>", " xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\"/>") + "</p:transition>";
        org.apache.xmlbeans.XmlObject parsed = org.apache.xmlbeans.XmlObject.Factory.parse(xml);
        XmlCursor from = parsed.newCursor();
        from.toFirstChild();
        XmlCursor to = slide.getXmlObject().newCursor();
        to.toEndToken();
        from.copyXml(to);
        from.dispose();
        to.dispose();
    }
}
