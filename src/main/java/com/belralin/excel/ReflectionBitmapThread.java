/*
 * Renders the sheet on a background thread into a fixed 555x822 white bitmap and saves it as a PNG
 * at path. It then reads that file back and builds a taller image: the page, a thin divider, and a
 * mirrored copy of the page's lower half that fades out. This image overwrites the same file. The
 * rendered page is kept in the owner's bufferBitmap and the decoded copy in its cachedBitmap, so
 * both stay reachable from SheetView after the thread ends. Exceptions after allocation are only
 * printed, so the file keeps whatever the last completed write put there.
 */
package com.belralin.excel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.Log;
import android.widget.Toast;

import java.io.FileOutputStream;

class ReflectionBitmapThread extends Thread {
    private Bitmap reflectionBitmap;
    private final String path;
    final SheetView owner;


    ReflectionBitmapThread(SheetView owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void run() {
        super.run();

        System.gc();
        try {
            // The size is fixed whatever the sheet's extent; drawing outside the bitmap is clipped
            // by the canvas.
            owner.bufferBitmap = Bitmap.createBitmap(555, 822, Bitmap.Config.ARGB_4444);
        } catch (OutOfMemoryError e) {
            // A toast must be shown from the UI thread, so it is posted to the view instead of
            // being shown from this thread.
            owner.post(new Runnable() {
                public void run() {
                    Toast.makeText(owner.appContext, "error", 2000).show();
                }
            });
            Log.e("error", e.getMessage());
            return;
        }
        Canvas c = new Canvas(owner.bufferBitmap);
        c.drawColor(-1);//设置背景色为白色
        owner.drawCellsForPrint(c);//绘制工作Sheet

        try {
            FileOutputStream fos = new FileOutputStream(path);
            if (owner.bufferBitmap != null) {
                owner.bufferBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                if (owner.bufferBitmap.isRecycled()) {
                    owner.bufferBitmap.recycle();
                }
            }
            fos.close();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;

            // The file just written is decoded again as the source for the reflection;
            // inSampleSize 1 keeps full resolution.
            owner.cachedBitmap = BitmapFactory.decodeFile(path, options);

            int width = owner.cachedBitmap.getWidth();
            int height = owner.cachedBitmap.getHeight();

            //复制获取下半部分图片，为倒立倒图
            Matrix matrix = new Matrix();
            // A vertical flip: with height 822 the lower 411 rows are copied upside down, so the
            // reflection starts with the page's bottom edge.
            matrix.preScale(1, -1);
            try {
                reflectionBitmap = Bitmap.createBitmap(owner.cachedBitmap, 0, height / 2, width, height / 2,
                        matrix, false);
            } catch (OutOfMemoryError e) {

                e.printStackTrace();

                if (reflectionBitmap != null) {
                    if (!reflectionBitmap.isRecycled()) {
                        reflectionBitmap.recycle();
                    }
                }
                System.gc();
                reflectionBitmap = Bitmap.createBitmap(owner.cachedBitmap, 0, height / 2, width, height / 2,
                        matrix, false);

            }

            Bitmap bitmapWithReflection;
            try {
                // Room for the page plus half its height: 822 + 411 = 1233 rows.
                bitmapWithReflection = Bitmap.createBitmap(width, height / 2 + height, Bitmap.Config.ARGB_4444);
                System.gc();
                Log.i("getView", "bitmapWithReflection run");
            } catch (OutOfMemoryError e) {
                Log.i("bitmap OutOfMemoryError", "catch bitmap.recycle");
                bitmapWithReflection = Bitmap.createBitmap(width, height / 2 + height, Bitmap.Config.ARGB_4444);
                e.getStackTrace();
            }


            Canvas canvas = new Canvas(bitmapWithReflection);
            canvas.drawBitmap(owner.cachedBitmap, 0, 0, null);
            //分割线
            Paint defaultPaint = new Paint();
            // A default Paint draws opaque black, giving a 2-pixel line just below the page at
            // rows 822 and 823.
            canvas.drawRect(0, height, width, height + 2, defaultPaint);

            canvas.drawBitmap(reflectionBitmap, 0, height + 2, null);

            // 倒影
            Paint paint = new Paint();
            // Alpha goes from 0x70 at the page's bottom edge down to 0 at the bottom of the image,
            // and is clamped beyond that.
            LinearGradient shader = new LinearGradient(0, owner.cachedBitmap.getHeight(), 0, bitmapWithReflection.getHeight() + 2,
                    0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP);
            // With DST_IN, the pixels already drawn keep only the gradient's alpha. The divider
            // and the reflection fade from partly visible to transparent, while the page above is
            // untouched.
            paint.setShader(shader);
            // Set the Transfer mode to be porter duff and destination in
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // Draw a rectangle using the paint with our linear gradient
            canvas.drawRect(0, height, width, bitmapWithReflection.getHeight() + 2, paint);

            // Reopening the same path overwrites the plain page with the combined image.
            fos = new FileOutputStream(path);
            bitmapWithReflection.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
