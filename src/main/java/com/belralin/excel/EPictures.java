/*
 * Represents an image placed in a sheet through anchor cells, offsets and a display size, with the
 * image held as a Bitmap or loaded lazily from a file path. getBitmap decodes the path on first
 * use, fills a zero width or height from the decoded image, and passes the image to drawImage of
 * the GraphDrawer base. BeginPictrues and EndPictures form a pair. The first opens a Picture
 * recording of the display size and passes its canvas and a new Paint to setCanvas and setPainter.
 * The second draws the bitmap into that size and clears the canvas.
 */
package com.belralin.excel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;

import com.belralin.DebugLog;

/**
 * desc:表格中图片对象，继承自可进行绘制图形的基类。图片的存储可以是存储的路径，也可以是byte字节
 */
public class EPictures extends GraphDrawer {
    public byte m_type = 0; //图片类型
    public int m_offsetBeginy = 0;//图片在表格中所在行的偏移
    public int m_offsetBeginx = 0;//图片在表格中所在列的偏移
    public int m_offsetEndy = 0;//图片在表格中所在行的偏移
    public int m_offsetEndx = 0;//图片在表格中所在列的偏移
    public int m_leftColumn = 0; //anchor0 图片的左上角的列号
    public int m_topRow = 0; //anchor0 图片的左上角的行号
    public int m_rightColumn = 0; //anchor0 图片的右下角的列号
    public int m_bottomRow = 0; //anchor0 图片的右下角的行号
    public int m_zindex = 0;
    public int m_width;//图片宽,最终要显示图片的宽度
    public int m_hight;//图片高,最终要显示图片的高度
    public int m_ifx = -1;

    private Bitmap mBitmapPicture = null;
    private Picture mpicture = null;
    private String mPath = null;//图片路径

    public EPictures() {
        super();
        m_width = 0;
        m_hight = 0;
        m_ifx = -1;
    }

    /**
     * Shares the source's Bitmap and copies only the size and path; anchors, offsets and z-index
     * keep their defaults, and m_ifx is reset to -1.
     */
    public EPictures(EPictures epciture) {
        super();
        this.mBitmapPicture = epciture.mBitmapPicture;//使用的是同一个图片对象
        m_ifx = -1;
        m_width = epciture.m_width;
        m_hight = epciture.m_hight;
        this.mPath = epciture.mPath;
    }

    public void BeginPictrues() {
        DebugLog.log("m_width", String.valueOf(m_width));
        DebugLog.log("m_hight", String.valueOf(m_hight));
        DebugLog.log(" BeginPictrues", "BeginPictrues");
        mpicture = new Picture();
        Paint paint = new Paint();
        // m_width and m_hight must be set before this call, since they fix the recording size.
        Canvas newcanvas = mpicture.beginRecording(m_width, m_hight);
        setPainter(paint);
        setCanvas(newcanvas);
        DebugLog.log(" BeginPictrues", "endPictrues");
    }

    /**
     * Expects BeginPictrues to have run and a bitmap to be loaded, for example through getBitmap;
     * the bitmap is scaled into the rectangle from 0,0 to m_width,m_hight.
     */
    public void EndPictures() {
        Rect rect = new Rect(0, 0, m_width, m_hight);
        mcanvas.drawBitmap(mBitmapPicture, null, rect, mpainter);
        DebugLog.log(" EndPictures", "EndPictures");
        clearCanvas();
    }

    public Bitmap getBitmap() {
        // With neither a bitmap nor a non-empty path there is nothing to load.
        if (mBitmapPicture == null && (mPath == null || mPath.length() == 0)) {
            return null;
        }

        if (mBitmapPicture == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inSampleSize = 4;
            try {
                mBitmapPicture = BitmapFactory.decodeFile(mPath);
            } catch (OutOfMemoryError e) {
                DebugLog.error("error", e.getMessage());
                return null;
            }
            if (mBitmapPicture == null) {
                DebugLog.log("load image error", "errrr");
                return null;
            }
            // A zero size means the image's own size is used; a preset size is kept and passed to
            // drawImage.
            if (m_width == 0) {
                m_width = mBitmapPicture.getWidth();
            }
            if (m_hight == 0) {
                m_hight = mBitmapPicture.getHeight();
            }
            this.drawImage(mBitmapPicture, 0, 0, m_width, m_hight);
            if ((mBitmapPicture != null) && (mBitmapPicture.isRecycled())) {
                mBitmapPicture.recycle();
                mBitmapPicture = null;
            }
        }
        return mBitmapPicture;
    }

    public int getImagePath(byte[] bufimagePath) {
        DebugLog.log("load image begin", mPath);
        // Requires mPath to be set; getBytes encodes with the platform default charset.
        byte[] temppath = mPath.getBytes();
        int nlen = 0;
        // Copies only when the buffer is strictly longer than the path bytes; otherwise nothing is
        // copied and 0 is returned. For example, a 10-byte path needs a buffer of at least 11
        // bytes.
        if (bufimagePath.length > temppath.length) {
            for (; nlen < temppath.length; ++nlen) {
                bufimagePath[nlen] = temppath[nlen];
            }
        }
        return nlen;
    }

    public String getImagePath() {
        return mPath;
    }

    public String getPath() {
        return mPath;
    }

    public void setImagePath(String Path) {
        this.mPath = Path;
    }

    public void setImagePath(byte[] temppath) {
        // Decodes with the platform default charset, the same one getImagePath(byte[]) encodes
        // with.
        this.mPath = new String(temppath);
    }

}
