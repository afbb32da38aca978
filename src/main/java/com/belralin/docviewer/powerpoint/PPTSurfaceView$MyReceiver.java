package com.belralin.docviewer.powerpoint;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import com.belralin.docviewer.Constant;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Handles the insert broadcasts for an image, text box, table or shape on the current slide. Every
 * action first clears the selection and the text cursor.
 */
public class PPTSurfaceView$MyReceiver extends BroadcastReceiver {
    final PPTSurfaceView surfaceView;

    public PPTSurfaceView$MyReceiver(final PPTSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        // The context is cast to Activity, so this receiver must be registered with an Activity.
        final Display defaultDisplay = ((Activity)context).getWindowManager().getDefaultDisplay();
        final int width = defaultDisplay.getWidth();
        final int height = defaultDisplay.getHeight();
        final PPTSlide slide = this.surfaceView.mdoc.getSlide(1);
        // Slide bounds on screen use slide 1's size at the current scroll offset pos. This size is
        // applied to whichever slide is current.
        final Rect rect = new Rect(this.surfaceView.pos.x, this.surfaceView.pos.y, slide.getmSlideWidth() + this.surfaceView.pos.x, slide.getmSlideHigh() + this.surfaceView.pos.y);
        this.surfaceView.cancelAllSelect();
        this.surfaceView.mdoc.getSlide(this.surfaceView.mcurrentSlideNumber).cancelCursorInTextBox();
        if ("com.brisaria.action.INSERT_IMAGE_FORM_FILE".equals(action)) {
            // Shape extra 1 gives a 100x100 image with no deletion record. Otherwise the image is
            // 300x200 and is recorded below.
            if (intent.getIntExtra("shape", 0) == 1) {
                if (!this.surfaceView.inserted && this.surfaceView.insertBitmap != null) {
                    final PPTImage image = new PPTImage();
                    final String mPicturename = this.surfaceView.mPicturename;
                    Log.i("PPTName", "PPTName2:" + mPicturename);
                    // A tap inside the slide anchors the image there, converted to slide
                    // coordinates by subtracting pos. A tap outside places it near screen centre.
                    // A tap at (0,0) counts as none and leaves the image info unset.
                    if (rect.contains(this.surfaceView.mdownpos.x, this.surfaceView.mdownpos.y)) {
                        image.setImageInfo(this.surfaceView.mdownpos.x - this.surfaceView.pos.x, this.surfaceView.mdownpos.y - this.surfaceView.pos.y, this.surfaceView.mdownpos.x - this.surfaceView.pos.x + 100, this.surfaceView.mdownpos.y - this.surfaceView.pos.y + 100, new String(mPicturename).getBytes(), 0, 0, this.surfaceView.getImageType(mPicturename), 0, 0, (byte)0);
                    }
                    else if (this.surfaceView.mdownpos.x != 0 || this.surfaceView.mdownpos.y != 0) {
                        image.setImageInfo(width / 2 - 200, height / 2 - 150, width / 2 - 100, height / 2 - 50, new String(mPicturename).getBytes(), 0, 0, this.surfaceView.getImageType(mPicturename), 0, 0, (byte)0);
                    }
                    this.surfaceView.mdoc.getSlide(this.surfaceView.mcurrentSlideNumber).getobjs().add(image);
                    this.surfaceView.mdoc.getSlide(this.surfaceView.mcurrentSlideNumber).isContentChanged = true;
                    this.surfaceView.misNeedToBeSave = true;
                }
            }
            else if (!this.surfaceView.inserted && this.surfaceView.insertBitmap != null) {
                final PPTImage image = new PPTImage();
                final String mPicturename = this.surfaceView.mPicturename;
                Log.i("PPTName", "PPTName2:" + mPicturename);
                if (rect.contains(this.surfaceView.mdownpos.x, this.surfaceView.mdownpos.y)) {
                    image.setImageInfo(this.surfaceView.mdownpos.x - this.surfaceView.pos.x, this.surfaceView.mdownpos.y - this.surfaceView.pos.y, this.surfaceView.mdownpos.x - this.surfaceView.pos.x + 300, this.surfaceView.mdownpos.y - this.surfaceView.pos.y + 200, new String(mPicturename).getBytes(), 0, 0, this.surfaceView.getImageType(mPicturename), 0, 0, (byte)0);
                }
                else if (this.surfaceView.mdownpos.x != 0 || this.surfaceView.mdownpos.y != 0) {
                    image.setImageInfo(width / 2 - 200, height / 2 - 150, width / 2 + 100, height / 2 + 50, new String(mPicturename).getBytes(), 0, 0, this.surfaceView.getImageType(mPicturename), 0, 0, (byte)0);
                }
                this.surfaceView.mdoc.getSlide(this.surfaceView.mcurrentSlideNumber).getobjs().add(image);
                this.surfaceView.mdoc.getSlide(this.surfaceView.mcurrentSlideNumber).isContentChanged = true;
                this.surfaceView.misNeedToBeSave = true;
                // Records the insertion for later deletion. The DelteBean holds the object,
                // picture name, scroll offset and tap position, and goes into both lists and
                // lists3.
                this.surfaceView.listobject = new ArrayList<>();
                this.surfaceView.listobject.add(image);
                this.surfaceView.del = new DelteBean();
                this.surfaceView.del.setObject(image);
                this.surfaceView.del.setPicturename(mPicturename);
                this.surfaceView.del.setPosx(this.surfaceView.pos.x);
                this.surfaceView.del.setKeshanchu(1);
                this.surfaceView.del.setPosy(this.surfaceView.pos.y);
                this.surfaceView.del.setMdownposx(this.surfaceView.mdownpos.x);
                this.surfaceView.del.setMdownposy(this.surfaceView.mdownpos.y);
                this.surfaceView.lists.add(this.surfaceView.del);
                this.surfaceView.lists3.add(this.surfaceView.del);
            }
            // Set even when no image was added, which stops further image inserts while it stays
            // true.
            this.surfaceView.inserted = true;
        }
        else if ("com.brisaria.action.INSERT_TEXTBOX".equals(action)) {
            TextBox box = null;
            TextBlock block = null;
            if (rect.contains(this.surfaceView.mdownpos.x, this.surfaceView.mdownpos.y)) {
                box = new TextBox(new char[] { ' ', ' ' }, 0, this.surfaceView.mdownpos.x - this.surfaceView.pos.x, this.surfaceView.mdownpos.y - this.surfaceView.pos.y, this.surfaceView.mdownpos.x - this.surfaceView.pos.x + 300, this.surfaceView.mdownpos.y - this.surfaceView.pos.y + 200, 0.0f, 0, 0, 0);
                block = new TextBlock(this.surfaceView.mdownpos.x, this.surfaceView.mdownpos.y);
            }
            else if (this.surfaceView.mdownpos.x != 0 || this.surfaceView.mdownpos.y != 0) {
                box = new TextBox(new char[] { ' ', ' ' }, 0, width / 2 - 200, height / 2 - 150, width / 2, height / 2, 0.0f, 0, 0, 0);
                block = new TextBlock(width / 2, height / 2);
            }
            // The text box gets one line holding one block at the anchor, plus default character
            // and paragraph info.
            final Line line = new Line(true);
            line.addBlock(block);
            final Vector lines = new Vector<>();
            lines.add(line);
            box.setLines(lines);
            box.addCharaterInf(2, 0, 0, 20, -1);
            box.addParaGraph(2, 0, 0, 0, 0, 1, 5, 0, 0, 0);
            box.checkSelected(this.surfaceView.mdownpos.x, this.surfaceView.mdownpos.y - 1);
            this.surfaceView.mdoc.getSlide(this.surfaceView.mcurrentSlideNumber).getobjs().add(box);
            this.surfaceView.mdoc.getSlide(this.surfaceView.mcurrentSlideNumber).isContentChanged = true;
            this.surfaceView.misNeedToBeSave = true;
            this.surfaceView.listobject = new ArrayList<>();
            this.surfaceView.listobject.add(box);
            this.surfaceView.del = new DelteBean();
            this.surfaceView.del.setObject(box);
            this.surfaceView.del.setPosx(this.surfaceView.pos.x);
            this.surfaceView.del.setPosy(this.surfaceView.pos.y);
            this.surfaceView.del.setKeshanchu(1);
            this.surfaceView.del.setMdownposx(this.surfaceView.mdownpos.x);
            this.surfaceView.del.setMdownposy(this.surfaceView.mdownpos.y);
            this.surfaceView.lists.add(this.surfaceView.del);
            this.surfaceView.lists3.add(this.surfaceView.del);
            // Leaves the same flag state as a shape insert.
            this.surfaceView.setfontsize = true;
            this.surfaceView.setfontcolor = true;
            this.surfaceView.setflag = true;
            this.surfaceView.setfontflag = true;
            this.surfaceView.setondown = true;
            this.surfaceView.secondsetcolor = false;
            this.surfaceView.secondsetflag = false;
            this.surfaceView.secondsetfontsize = false;
            this.surfaceView.secondsetsflag = false;
            this.surfaceView.inserted = true;
        }
        else if ("com.brisaria.action.INSERT_TABLE".equals(action)) {
            TextBox tableBox = null;
            char[] charArray = new char[2];
            charArray[0] = ' ';
            charArray[1] = ' ';
            if (rect.contains(this.surfaceView.mdownpos.x, this.surfaceView.mdownpos.y)) {
                tableBox = new TextBox(charArray, 0, this.surfaceView.mdownpos.x - this.surfaceView.pos.x, this.surfaceView.mdownpos.y - this.surfaceView.pos.y, this.surfaceView.mdownpos.x - this.surfaceView.pos.x + 400, this.surfaceView.mdownpos.y - this.surfaceView.pos.y + 200, 0.0f, 0, 0, 0);
            }
            else if (this.surfaceView.mdownpos.x != 0 || this.surfaceView.mdownpos.y != 0) {
                tableBox = new TextBox(charArray, 0, width / 2 - 200, height / 2 - 150, width / 2, height / 2, 0.0f, 0, 0, 0);
                tableBox.addLineInfo(3.0f, 1, 1, 0, 0, 0);
            }
            else {
                // No tap was recorded, so nothing is inserted.
                Toast.makeText(this.surfaceView.getContext(), "\u8bf7\u9009\u62e9\u63d2\u5165\u4f4d\u7f6e", 2000).show();
                return;
            }
            // Column and row counts come from two string extras. Integer.parseInt throws
            // NumberFormatException for null as well as non-numeric text, and both return before
            // anything is added.
            final int columns;
            final int rows;
            try {
                columns = Integer.parseInt(intent.getStringExtra("returnmEtext01"));
                rows = Integer.parseInt(intent.getStringExtra("returnmEtext02"));
            }
            catch (NumberFormatException e) {
                return;
            }
            // Each cell must be at least 1 px, so counts above the inner size (mwidth-2, mhigh-2)
            // are rejected.
            if (columns <= 0 || rows <= 0 || columns > tableBox.mwidth - 2 || rows > tableBox.mhigh - 2) {
                return;
            }
            // The outer box is added to the slide before its cells, gets numid as its id, and has
            // that id recorded in listid.
            tableBox.checkSelected(this.surfaceView.mdownpos.x, this.surfaceView.mdownpos.y);
            tableBox.addLineInfo(1.0f, 1, 1, 0, 0, 0);
            tableBox.id = this.surfaceView.numid;
            tableBox.setSelect();
            this.surfaceView.listid.add(this.surfaceView.numid);
            this.surfaceView.mdoc.getSlide(this.surfaceView.mcurrentSlideNumber).getobjs().add(tableBox);
            // Cells tile a 2 px inset. For example, an inner width of 398 with 4 columns gives 99
            // px cells, and the 2 px remainder stays empty at the right.
            final int cellWidth = (tableBox.mwidth - 2) / columns;
            final int cellHeight = (tableBox.mhigh - 2) / rows;
            final int mposx = tableBox.mposx;
            final int mposy = tableBox.mposy;
            Vector objs = null;
            // With TypeEx 30 the slide's object list is fetched once and reused. Otherwise it is
            // fetched per cell. Both paths add to the same slide.
            if (30 == Constant.TypeEx) {
                objs = this.surfaceView.mdoc.getSlide(this.surfaceView.mcurrentSlideNumber).getobjs();
            }
            for (int i = 0; i < rows; ++i) {
                for (int j = 0; j < columns; ++j) {
                    final TextBox cell = new TextBox(charArray, 0, mposx + 2 + j * cellWidth, mposy + 2 + i * cellHeight, mposx + 2 + (j + 1) * cellWidth, mposy + 2 + (i + 1) * cellHeight, 0.0f, 0, 0, 0);
                    cell.addLineInfo(1.0f, 1, 1, 0, 0, 0);
                    final TextBlock cellBlock = new TextBlock(mposx + 2 + j * cellWidth, mposy + 2 + i * cellHeight);
                    final Line cellLine = new Line(true);
                    cellLine.addBlock(cellBlock);
                    final Vector cellLines = new Vector<>();
                    cellLines.add(cellLine);
                    cell.setLines(cellLines);
                    cell.addCharaterInf(2, 0, 0, 20, -1);
                    cell.addParaGraph(2, 0, 0, 0, 0, 1, 0, 0, 0, 0);
                    cell.checkSelected(this.surfaceView.mdownpos.x, this.surfaceView.mdownpos.y);
                    cell.setSelect();
                    if (30 == Constant.TypeEx) {
                        objs.add(cell);
                    }
                    else {
                        this.surfaceView.mdoc.getSlide(this.surfaceView.mcurrentSlideNumber).getobjs().add(cell);
                    }
                    // Each cell is recorded in listtext as its own one-item list.
                    final ArrayList cellList = new ArrayList<>();
                    cellList.add(cell);
                    this.surfaceView.listtext.add(cellList);
                }
            }
            this.surfaceView.mdoc.getSlide(this.surfaceView.mcurrentSlideNumber).isContentChanged = true;
            this.surfaceView.misNeedToBeSave = true;
            this.surfaceView.inserted = true;
        }
        else if ("com.brisaria.action.INSERT_RECT".equals(action)) {
            this.surfaceView.insertshape(intent.getIntExtra("shapetype", 0));
            this.surfaceView.setfontsize = true;
            this.surfaceView.setfontcolor = true;
            this.surfaceView.setflag = true;
            this.surfaceView.setfontflag = true;
            this.surfaceView.setondown = true;
            this.surfaceView.secondsetcolor = false;
            this.surfaceView.secondsetflag = false;
            this.surfaceView.secondsetfontsize = false;
            this.surfaceView.secondsetsflag = false;
            this.surfaceView.inserted = true;
        }
    }
}
