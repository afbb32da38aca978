package com.belralin.docviewer.powerpoint;

import static org.junit.Assert.*;

import org.apache.poi.sl.usermodel.ShapeType;
import org.apache.poi.xslf.usermodel.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ScratchRoundTripTest {
    @Test
    public void roundTrip() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "pptscratch");
        dir.mkdirs();
        File f = new File(dir, "a.pptx");
        try (XMLSlideShow show = new XMLSlideShow()) {
            XSLFSlide s = show.createSlide();
            XSLFTextBox tb = s.createTextBox();
            tb.setAnchor(new Rectangle2D.Double(50, 60, 300, 80));
            XSLFTextRun r = tb.setText("Hello world");
            r.setBold(true); r.setFontSize(24.0);
            tb.addNewTextParagraph().addNewTextRun().setText("Second");
            XSLFAutoShape sh = s.createAutoShape();
            sh.setShapeType(ShapeType.ELLIPSE);
            sh.setAnchor(new Rectangle2D.Double(100, 200, 150, 100));
            sh.setFillColor(Color.RED);
            show.createSlide().createTextBox().setText("Page two");
            try (FileOutputStream out = new FileOutputStream(f)) { show.write(out); }
        }
        PPTDocument doc = new PPTDocument();
        assertEquals(0, doc.Read_openDocument(f.getPath(), null));
        doc.Read_getFontNames();
        assertEquals(2, doc.Read_getSlideNumber());
        for (int i = 1; i <= 2; i++) {
            PPTSlide slide = doc.Read_BeginSlide(i);
            while (doc.Read_Element(slide)) {}
            doc.Read_EndSlide(i);
        }
        PPTSlide s1 = doc.getSlide(1);
        System.out.println("objs " + s1.objs.size() + " w=" + s1.mSlideWidth);
        for (PPTObject o : s1.objs) System.out.println(o.getClass().getSimpleName() + " " + o.mposx + "," + o.mposy + " " + o.mwidth + "x" + o.mhigh + (o instanceof TextBox ? " '" + ((TextBox) o).getmText() + "'" : ""));
        TextBox t = (TextBox) s1.objs.get(0);
        assertEquals("Hello world\rSecond", t.getmText());
        File out = new File(dir, "b.ppt");
        assertEquals(0, doc.Write_openDocument(out.getPath()));
        for (int i = 1; i <= 2; i++) {
            doc.Write_BeginSlide(i);
            for (PPTObject o : doc.getSlide(i).objs) assertTrue(doc.Write_Element(doc.getSlide(i), o));
            doc.Write_EndSlide(i);
        }
        assertEquals(0, doc.Write_saveDocument());
        doc.Write_closeDocument();
        PPTDocument doc2 = new PPTDocument();
        assertEquals(0, doc2.Read_openDocument(out.getPath(), null));
        assertEquals(2, doc2.Read_getSlideNumber());
        PPTSlide slide = doc2.Read_BeginSlide(1);
        while (doc2.Read_Element(slide)) {}
        for (PPTObject o : slide.objs) System.out.println("2: " + o.getClass().getSimpleName() + " " + o.mposx + "," + o.mposy + " " + o.mwidth + "x" + o.mhigh + (o instanceof TextBox ? " '" + ((TextBox) o).getmText() + "'" : ""));
        assertEquals("Hello world\rSecond", ((TextBox) slide.objs.get(0)).getmText());
    }
}
