/*
 * Holds one picture shape on a slide and draws it. setImageInfo, setCropRect and addLineInfo
 * record its position, size, rotation, flip, crop and outline, and draw paints the bitmap into the
 * shape rectangle. When no bitmap is held, draw calls CreateBitmap, which first reads only the
 * image bounds. It then decodes directly through makeBitmap, or starts DecodeBitmapThread and
 * waits for it when a sample size above 1 is needed. The static mOpt options and the mCancel flag
 * are shared by every instance, so setExit can stop a decode in progress, and the Bitmap form of
 * setImageInfo resets both after a cancel.
 */
package com.belralin.docviewer.powerpoint;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.belralin.docviewer.BitmapManager;
import com.belralin.docviewer.Constant;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PPTImage extends PPTFill implements Cloneable {
    /**
     * Crop edges as fractions of the original image, used only when Constant.TypeEx is 30;
     * setCropRect fills them and draw turns them into a sub-bitmap.
     */
    public float shpwbottom;
    public float shpwleft;
    public float shpwright;
    public float shpwtop;
    /**
     * Decode options shared by all instances; CreateBitmap replaces them, DecodeBitmapThread
     * creates them when null, and setExit cancels through them.
     */
    public static BitmapFactory.Options mOpt;
    /**
     * Set by setExit; DecodeBitmapThread skips its second decode while it is true, and
     * setImageInfo with a Bitmap clears it.
     */
    public static boolean mCancel;
    /**
     * Clip rectangle in canvas coordinates, applied in draw when non-empty; in TypeEx 30 mode it
     * stays empty and the shpw fields are used instead.
     */
    private Rect cropRect;
    private String imageName;
    private LineInfo mlineInfo;
    /**
     * Package-private so DecodeBitmapThread can store its result through owner.
     */
    Bitmap mbitmap;
    /**
     * In TypeEx 30 mode this holds the cropped and flipped copy of mbitmap that draw paints.
     */
    private Bitmap bit;
    private int mimageID;
    private int mimageType;
    private byte mshapeFlip;
    private int mshapeID;
    private int mplaceType;
    private int uiFlag;
    /**
     * Marks a limit passed to the sample-size helpers as absent.
     */
    private static final int UNCONSTRAINED = -1;

    /**
     * lowerBound is the smallest whole factor that brings the pixel count under maxNumOfPixels,
     * and upperBound is the largest factor that keeps the shorter side at least minSideLength. For
     * a 4000x3000 image with a 2097152-pixel budget: 12,000,000 / 2097152 ≈ 5.72, its square root
     * ≈ 2.39, ceil gives 3. With no side limit upperBound is 128, so 3 is returned.
     */
    private static int computeInitialSampleSize(BitmapFactory.Options options,
            int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;

        int lowerBound = (maxNumOfPixels == UNCONSTRAINED) ? 1 : (int) Math
                .ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == UNCONSTRAINED) ? 128 : (int) Math
                .min(Math.floor(w / minSideLength),
                        Math.floor(h / minSideLength));

        // When the side limit would shrink the image less than the pixel budget demands, the pixel
        // budget wins.
        if (upperBound < lowerBound) {
            return lowerBound;
        }

        if ((maxNumOfPixels == UNCONSTRAINED) && (minSideLength == UNCONSTRAINED)) {
            return 1;
        } else if (minSideLength == UNCONSTRAINED) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * Rounds the initial factor up to a power of two when it is 8 or less, and otherwise up to a
     * multiple of 8. For example 3 becomes 4, while 10 gives (10 + 7) / 8 * 8 = 16.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength,
            int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);

        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }
    /**
     * Decodes in two passes on the given options, which it mutates so the caller sees the final
     * sample size. It returns null for a null path or options, unreadable bounds, an oversized
     * result or a failed retry. An OutOfMemoryError on the real decode is retried once with the
     * sample size raised by one.
     */
    public static Bitmap makeBitmap(String pathName, int minSideLength,
            int maxNumOfPixels, BitmapFactory.Options opt) {
        Log.i("PPTImage", "makeBitmap : path = " + pathName);
        Bitmap b = null;
        if (pathName != null) {
            File f = new File(pathName);
            if (opt != null) {
                try {
                    // try to get necessary parameters to perform real bitmap
                    // decode, such as height and width of original picture,
                    // memory size it requires to store the picture.
                    opt.inJustDecodeBounds = true;
                    opt.inSampleSize = 1;
                    BitmapManager.instance().decodeFile(f, opt);
                    // original picture dimension
                    int origWidth = opt.outWidth;
                    int origHeight = opt.outHeight;

                    // BitmapFactory reports -1 dimensions when the bounds pass could not read the
                    // file.
                    if (origWidth == -1 || origHeight == -1) {
                        return null;
                    }

                    // Memory amount it requires to save the picture
                    int requiredMem = origWidth * origHeight * 4;

                    // Compute Sample size based on parameters read above.
                    opt.inSampleSize = computeSampleSize(opt, minSideLength,
                            maxNumOfPixels);
                    opt.inJustDecodeBounds = false;
                    opt.inDither = true;
                    opt.inPreferredConfig = null;

                    Log.d("PPTImage", "Sample size is: " + opt.inSampleSize);
                    Log.d("PPTImage", "Original  picture dimension is: "
                            + opt.outWidth + ", " + opt.outHeight);
                    // Both axes shrink by the sample size, so memory drops by its square. For
                    // 4000x3000 at sample 4: 48,000,000 / 16 = 3,000,000 bytes, under the 4 MiB
                    // limit, so it decodes.
                    requiredMem = requiredMem
                            / (opt.inSampleSize * opt.inSampleSize);
                    // Rejects only when the sample is already above 2 and the estimate still
                    // exceeds 4 MiB; at sample 1 or 2 a decode is always attempted.
                    if (requiredMem > (4 * 1024 * 1024) && opt.inSampleSize > 2) {
                        Log.e("PPTImage",
                                "Picture which requires at least "
                                        + requiredMem / 1024 / 1024
                                        + "M memory is too large to be decoded. Bypassed.");
                        return null;
                    }
                    opt.inPurgeable = true;
                    try {
                        // Set by reflection because the field is not public API; any reflection
                        // failure only prints a trace and decoding goes on.
                        BitmapFactory.Options.class.getField("inNativeAlloc")
                                .setBoolean(opt, true);
                    } catch (IllegalArgumentException e1) {
                        e1.printStackTrace();
                    } catch (SecurityException e1) {
                        e1.printStackTrace();
                    } catch (IllegalAccessException e1) {
                        e1.printStackTrace();
                    } catch (NoSuchFieldException e1) {
                        e1.printStackTrace();
                    }
                    b = BitmapManager.instance().decodeFile(f, opt);
                } catch (OutOfMemoryError e) {
                    Log.e("PPTImage",
                            "Got oom exception when retry the 2nd time,options.inSampleSize= "
                                    + opt.inSampleSize + " minSideLength = "
                                    + minSideLength + " maxNumOfPixels ="
                                    + maxNumOfPixels, e);
                    if (null != b) {
                        b.recycle();
                    }
                    b = null;
                    System.gc();
                    try {
                        // Retry with one step more downsampling; a second failure leaves b null.
                        opt.inSampleSize++;
                        opt.inJustDecodeBounds = false;
                        opt.inDither = true;
                        opt.inPreferredConfig = null;
                        b = BitmapManager.instance().decodeFile(f, opt);
                    } catch (OutOfMemoryError e2) {
                        Log.e("PPTImage", "Image too large to be displayed.");
                        if (null != b) {
                            b.recycle();
                        }
                        b = null;
                        System.gc();
                    } catch (IOException e2) {
                        Log.e("PPTImage", "IO error encountered when decoding image" + pathName);
                        if (null != b) {
                            b.recycle();
                        }
                        b = null;
                        System.gc();
                    }
                } catch (IOException e) {
                    Log.e("PPTImage", "IO error encountered when decoding image" + pathName);
                    if (null != b) {
                        b.recycle();
                    }
                    b = null;
                    System.gc();
                }
                Log.i("PPTImage","makeBitmap : end ");
            }
        }

        return b;
    }

    /**
     * The parameter is the cancel flag. When it is true, the shared options are asked to abort
     * whatever decode is using them.
     */
    public static void setExit(boolean vibrate) {
        BitmapFactory.Options opt = mOpt;
        mCancel = vibrate;
        if (opt != null && vibrate) {
            opt.requestCancelDecode();
        }
    }
    
    public PPTImage() {
        this.imageName = null;
        this.mlineInfo = null;
        this.cropRect = null;
        this.mbitmap = null;
        this.bit = null;
        this.mshapeFlip = 0;
        this.mimageType = 0;
        this.mshapeID = 0;
        this.mimageID = 0;
        this.mplaceType = 0;

        // Type code this class gives image shapes in its PPTFill base.
        this.type = 6;
        this.shpwleft = 0.0f;
        this.shpwbottom = 0.0f;
        this.shpwright = 0.0f;
        this.shpwtop = 0.0f;
        this.imageName = null;
        this.uiFlag = 0;
    }
    
    public int GetUiFlag(){
        return this.uiFlag;
    }
    
    public void SetUiFlag(int uiFlag){
        this.uiFlag = uiFlag;
    }
    
    /**
     * Shared across instances; createtempic uses and increments it to give each written file a new
     * index.
     */
    static int count = 0;

    public Bitmap getBitmap() {
        return this.mbitmap;
    }

    /**
     * Decodes the file, writes the result as a quality-100 JPEG beside it with "_tmp.jpg"
     * appended, frees that bitmap, then decodes the JPEG at sample 1 and deletes it. The final
     * bitmap, or null, goes into owner.mbitmap. run works on the shared mOpt.
     */
    class DecodeBitmapThread extends Thread {
        final PPTImage owner;
        private final String TAG;
        private String mfileName;
        private int mminSideLength;
        private int mmaxNumOfPixels;

        public DecodeBitmapThread(PPTImage image, String fileName,
                int minSideLength, int maxNumOfPixels, BitmapFactory.Options options) {
            this.owner = image;
            this.TAG = "DecodeBitmapThread";
            this.mfileName = fileName;
            this.mminSideLength = minSideLength;
            this.mmaxNumOfPixels = maxNumOfPixels;
        }

        @Override
        public synchronized void run() {
            Bitmap temp = null;
            BitmapFactory.Options tOpt = mOpt;
            Log.i("DecodeBitmapThread", "Decoding in thread!");
            if (tOpt == null) {
                tOpt = new BitmapFactory.Options();
                mOpt = tOpt;
            }
            tOpt.inSampleSize = 4;
            try {
                temp = makeBitmap(this.mfileName, this.mminSideLength,
                        this.mmaxNumOfPixels, tOpt);
            } catch (Exception e) {
                if (null != temp) {
                    temp.recycle();
                }
                temp = null;
                tOpt.inSampleSize = 8;
                temp = makeBitmap(this.mfileName, this.mminSideLength,
                        this.mmaxNumOfPixels, tOpt);
            }
            Log.i("DecodeBitmapThread", "makeBitmap done!");
            if (temp != null) {
                try {
                    FileOutputStream stream = null;
                    File file = new File(this.mfileName);
                    String tmpPath = file.getPath() + "_tmp.jpg";
                    stream = new FileOutputStream(tmpPath);
                    if (stream != null) {
                        temp.compress(Bitmap.CompressFormat.JPEG, 100,
                                stream);
                        stream.close();
                    }
                    if (null != temp) {
                        temp.recycle();
                        temp = null;
                    }
                    System.gc();
                    Log.i("DecodeBitmapThread", "compress done!");
                    // After a cancel, temp was already recycled and set to null above, so the
                    // owner receives no bitmap.
                    if (!mCancel) {
                        // The JPEG is already reduced, so it is read back at full size.
                        tOpt.inSampleSize = 1;
                        File tPhoto = new File(tmpPath);
                        temp = BitmapManager.instance().decodeFile(tPhoto, tOpt);
                        if (tPhoto.exists()) {
                            tPhoto.delete();
                        }
                        Log.i("DecodeBitmapThread", "decodeByteArray done!");
                    }
                } catch (OutOfMemoryError e) {
                    Log.e(TAG, e.getMessage());
                    if (null != temp) {
                        temp.recycle();
                    }
                    temp = null;
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                    if (null != temp) {
                        temp.recycle();
                    }
                    temp = null;
                }

            }

            // CreateBitmap reads this after join returns.
            this.owner.mbitmap = temp;
        }

    }

    public Rect getcropRect() {
        return this.cropRect;
    }

    /**
     * Copies the default-charset bytes of imageName into bx and returns their count. It copies
     * only when bx is strictly longer, otherwise it writes nothing and returns 0. No terminator is
     * written, and imageName must be set.
     */
    public int getimageName(byte[] bx) {
        Log.i("load image begin", imageName);
        byte[] tempByte = imageName.getBytes();
        int len = tempByte.length;
        if (bx.length > len) {
            for (int i = 0; i < len; i++) {
                bx[i] = tempByte[i];
            }
            return len;
        }
        return 0;
    }

    public String getimageName() {
        return this.imageName;
    }

    public int getmimageID() {
        return this.mimageID;
    }

    public int getmimageType() {
        return this.mimageType;
    }

    public LineInfo getmlineInfo() {
        return this.mlineInfo;
    }

    public int getmplaceType() {
        return this.mplaceType;
    }

    public byte getmshapeFlip() {
        return this.mshapeFlip;
    }

    public int getmshapeID() {
        return this.mshapeID;
    }

    /**
     * Creates the line record on first use; later calls overwrite it. Mode, pattern and arrow
     * values are narrowed to byte, so values outside -128..127 wrap.
     */
    public void addLineInfo(float linewidth, int linemode, int linePattern,
            int lineStart, int lineEnd, int lineColor) {
        if (this.mlineInfo == null) {
            this.mlineInfo = new LineInfo();
        }
        this.mlineInfo.linewidth = linewidth;
        this.mlineInfo.linemode = (byte) linemode;
        this.mlineInfo.linePattern = (byte) linePattern;
        this.mlineInfo.lineColor = lineColor;
        this.mlineInfo.lineStart = (byte) lineStart;
        this.mlineInfo.lineEnd = (byte) lineEnd;
    }

    /**
     * In TypeEx 30 mode the arguments are fractions in units of 1/100000, so 25000 becomes 0.25 in
     * a shpw field and cropRect is left untouched. Otherwise they are stored as the clip rectangle
     * in canvas coordinates.
     */
    public void setCropRect(int left, int top, int right,
            int bottom) {
        if (this.cropRect == null) {
            this.cropRect = new Rect();
        }
        if (30 == Constant.TypeEx) {
            this.shpwtop = (top * 1.0f / 100000.0f);
            this.shpwleft = (left * 1.0f / 100000.0f);
            this.shpwbottom = (bottom * 1.0f / 100000.0f);
            this.shpwright = (right * 1.0f / 100000.0f);
            return;
        }
        this.cropRect.left = left;
        this.cropRect.right = right;
        this.cropRect.top = top;
        this.cropRect.bottom = bottom;
    }

    /**
     * ex and ey are end coordinates, so width is ex - sx. data holds the image path bytes, turned
     * into imageName with the default charset. CreateBitmap later decodes from that path.
     */
    public void setImageInfo(int sx, int sy, int ex, int ey, byte[] data,
            int shapeid, int imageid, int imageType, int rorate,
            int placetype, byte flip) {
        this.mposx = sx;
        this.mposy = sy;
        this.mwidth = (ex - sx);
        this.mhigh = (ey - sy);
        this.mshapeID = shapeid;
        this.mimageID = imageid;
        this.mimageType = imageType;
        this.mrorate = rorate;
        this.mrorate_c = this.mrorate;
        this.mplaceType = placetype;
        this.mshapeFlip = flip;
        this.shapeRect.set(this.mposx, this.mposy, this.mposx + this.mwidth,
                this.mposy + this.mhigh);
        if (data != null) {
            try {
                this.imageName = new String(data);
            } catch (NullPointerException e1) {
                this.imageName = null;
                Log.i("program=", e1.getLocalizedMessage());
            }

        }
        this.mrorate = rorate;
    }

    /**
     * Takes a ready bitmap, so draw will not decode one. Also clears a pending cancel and gives
     * the shared options a fresh object.
     */
    public void setImageInfo(int sx, int sy, int ex, int ey, Bitmap bit,
            int shapeid, int imageid, int imageType, int rorate,
            int placetype, byte flip) {
        this.mposx = sx;
        this.mposy = sy;
        this.mwidth = (ex - sx);
        this.mhigh = (ey - sy);
        this.mshapeID = shapeid;
        this.mimageID = imageid;
        this.mimageType = imageType;
        this.mrorate = rorate;
        this.mrorate_c = this.mrorate;
        this.mplaceType = placetype;
        this.mshapeFlip = flip;
        this.shapeRect.set(this.mposx, this.mposy, this.mposx + this.mwidth,
                this.mposy + this.mhigh);
        if (bit != null) {
            try {
                this.mbitmap = bit;
            } catch (NullPointerException e1) {
            }
        }
        this.mrorate = rorate;
        if (mCancel) {
            mCancel = false;
            mOpt = null;
            mOpt = new BitmapFactory.Options();           
        }
    }

    /**
     * Reads the bounds, then picks a sample size of pixels / 1048576 + 1 when above 1048576
     * pixels. For 2000x1500: 3,000,000 / 1048576 = 2, plus 1 gives 3, so the thread path runs with
     * a 2097152-pixel budget. Smaller images go to makeBitmap with a 1048576-pixel budget. If
     * bounds cannot be read, mbitmap stays null and draw calls this again next time.
     */
    public void CreateBitmap(){
        if(this.imageName == null){
            this.imageName = null;
        }
        mOpt = new BitmapFactory.Options();
        BitmapFactory.Options options = mOpt;
        if (options == null){
            options = new BitmapFactory.Options();
            mOpt = options;
        }
        
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        try{
            BitmapFactory.decodeFile(this.imageName, options);
        }
        catch(OutOfMemoryError e)
        {
            try{
                // This sample size stays in options, so a later successful bounds read sends the
                // image down the thread path.
                options.inSampleSize = 8;
                BitmapFactory.decodeFile(this.imageName, options);
            }
            catch(OutOfMemoryError ee)
            {
            }
        }
        int height = options.outHeight;
        int width = options.outWidth;
        
        if (height <= 0 || width <= 0) {
            System.out.println("This is not picture");
            return;
        }
        
        
        options.inJustDecodeBounds = false;
        long imagesize = height * width;
        if (imagesize > 1048576) {
            options.inSampleSize = (int) (imagesize / 1048576);
            options.inSampleSize++;
        }
        
        if (options.inSampleSize > 1) {
            DecodeBitmapThread cDecodeBitmapThread = new DecodeBitmapThread(
                    this, imageName,
                    UNCONSTRAINED, 2097152,
                    options);
            try {
                cDecodeBitmapThread.start();
                // join blocks until run has stored its result, so the next read sees it.
                cDecodeBitmapThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // owner is this instance, so this re-reads the field the thread set.
            this.mbitmap = cDecodeBitmapThread.owner.mbitmap;
        } else {
            options.inDither = true;
            this.mbitmap = makeBitmap(imageName, -1,
                    1048576, options);
        }
        
        
        
    }
    

    /**
     * Rebuilds both rectangles and reads the original image size on every call, because the
     * fractional crop needs it. Steps run inside save/restore: selection boxes, clip, lazy decode,
     * rotation, then drawing. Rotation turns about the shape center, for example mposx 100 and
     * mwidth 50 give (200 + 50) / 2 = 125. While rotating or selected, the angle used is 0.
     */
    public void draw(Canvas c, Paint p) {
        shapeRect.set(mposx, mposy, mposx + mwidth, mposy + mhigh);
        tmpshapeRect.set(sposx, sposy, sposx + swidth, sposy + shigh);

        int orgimageh;
        int orgimagew;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageName, opts);
        orgimagew = opts.outWidth;
        orgimageh = opts.outHeight;
        c.save();
        if (this.isSelect == true) {
            drawSelectBox(c, this.shapeRect, 1);
            drawSelectBox(c, this.tmpshapeRect, 0);

        }

        if ((this.cropRect != null) && (!this.cropRect.isEmpty())){
            c.clipRect(this.cropRect);
        }
        if (this.mbitmap == null){
            CreateBitmap();
        }

        if (this.mbitmap != null) {
            int rml = 0;
            Log.i("image_rotate", "image_rotate:" + this.mrorate);
            if (this.mrorate != 0) {
                rml = (this.mposx * 2 + this.mwidth) / 2;
                int tmb = (this.mposy * 2 + this.mhigh) / 2;
                if (((this.isRotate == true))) {
                    c.rotate(0, rml, tmb);
                } else if (this.isSelect == true) {
                    c.rotate(0, rml, tmb);
                } else {
                    c.rotate(this.mrorate, rml, tmb);
                }

            }

            Paint pNormal = new Paint();
            pNormal.setColor(Color.WHITE);

            if (30 == Constant.TypeEx) {
                bit = mbitmap;
                Matrix mtx = new Matrix();

                // w1 and h1 map original pixels to decoded pixels. For a 2000-wide original
                // decoded to 500, w1 is 0.25. With shpwleft 0.1 and shpwright 0.2, x = 2000 * 0.1
                // * 0.25 = 50 and the right edge is 2000 * 0.8 * 0.25 = 400, giving width 350.
                if ((shpwleft > 0.0f) || (shpwbottom > 0.0f)
                        || (shpwright > 0.0f) || (shpwtop > 0.0f)) {
                    int imgw = mbitmap.getWidth();
                    int imgh = mbitmap.getHeight();
                    float w1 = (imgw * 1.0f) / (orgimagew * 1.0f);
                    float h1 = (imgh * 1.0f) / (orgimageh * 1.0f);
                    imgw = (int) (orgimagew * shpwleft * w1);
                    rml = (int) (orgimagew * (1.0 - shpwright) * w1);
                    imgh = (int) (orgimageh * shpwtop * h1);
                    int tmb = (int) (orgimageh * (1.0 - shpwbottom) * h1);
                    bit = Bitmap.createBitmap(mbitmap, imgw, imgh, Math.abs(imgw
                            - rml), Math.abs(imgh - tmb), mtx, false);
                }
                // Flip 1 mirrors horizontally, 2 vertically, and 3 both. mtx was still identity
                // during the crop above.
                if (this.mshapeFlip == 1) {
                    mtx.postScale(-1f, 1f);
                } else if (this.mshapeFlip == 2) {
                    mtx.postScale(1f, -1f);
                } else if (this.mshapeFlip == 3) {
                    mtx.postScale(-1f, 1f);
                    mtx.postScale(1f, -1f);
                }
                if (this.mshapeFlip != 0)
                    bit = Bitmap.createBitmap(bit, 0, 0,
                             bit.getWidth(),  bit.getHeight(), mtx, false);
                if (bit != null)
                    c.drawBitmap(bit, null, shapeRect, pNormal);
                // While editing, moving or rotating, a translucent copy is also drawn at the
                // temporary rectangle as a preview.
                if ((this.isEdit || this.isMove || this.isRotate)) {
                    pNormal.setAlpha(80);
                    if (bit != null)
                        c.drawBitmap(bit, null, tmpshapeRect, pNormal);
                }
            } else {

                if (mbitmap != null)
                     c.drawBitmap(mbitmap, null, shapeRect, pNormal);
                if ((this.isEdit || this.isMove || this.isRotate)) {
                    pNormal.setAlpha(80);
                    if( mbitmap != null )
                        c.drawBitmap(mbitmap, null, tmpshapeRect, pNormal);

                }
            }
        }
        c.restore();
        return;
    }

    /**
     * Gives the copy its own crop rectangle and line record; bitmap references are shared with the
     * copy.
     */
    public Object clone() throws CloneNotSupportedException {
        Object newImage = super.clone();
        if (cropRect != null) {
            ((PPTImage) newImage).cropRect = new Rect(cropRect);
        }
        if (mlineInfo != null) {
            Object lineInfo = mlineInfo.clone();
            ((PPTImage) newImage).mlineInfo = (LineInfo) lineInfo;
        }
        return newImage;
    }

    public boolean setSingleTapSelect(int x, int y) {
        return this.checkSelected(x, y);
    }
    
    public void setMshapeID(int shapeid)
    {
        this.mshapeID = shapeid;
    }
    
    /**
     * Draws bit at the origin of a 1024x768 RGB_565 canvas, clipping anything larger. The result
     * is written as a quality-50 JPEG named with the shared count under the .ppteditor folder of
     * the root directory.
     */
    public void createtempic(Bitmap bit)
    {
        if(bit != null)
        {
            Bitmap b = Bitmap.createBitmap(1024, 768,
                    Bitmap.Config.RGB_565);
            Canvas c = new Canvas(b);
            Paint p = new Paint();
            c.drawBitmap(bit, new Matrix(), p);
            File h = new File(Constant.getRootdir()+"/.ppteditor/img" + count++ + ".jpeg");
            FileOutputStream fs = null;
            try
            {
                fs = new FileOutputStream(h);
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
            if(b!=null && fs!=null)
            {
                b.compress(Bitmap.CompressFormat.JPEG, 50, fs);
            }
        }
    }
}
