package com.belralin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Decodes one downscaled thumbnail off the UI thread and posts it to the row's ImageView.
 */
class ThumbnailLoader extends Thread {
    /**
     * Created together with the loader, so the handler binds to the constructing thread's Looper.
     * That is the thread running getView.
     */
    Handler handler = new ThumbnailHandler(this);

    public ThumbnailLoader(ThumbnailGrid thumbnailgrid, String s, int i, int j, ImageView imageview) {
        grid = thumbnailgrid;
        path = s;
        size = i;
        position = j;
        imageView = imageview;
        slots = thumbnailgrid.thumbnails;
    }

    @Override
    public void run() {
        if (path != null) {
            // Recreates the slots if they were cleared, sized to the current adapter.
            if (grid.thumbnails == null) {
                grid.thumbnails = new Bitmap[grid.adapter.getCount()];
            }
            Message message = new Message();
            message.what = 1;
            System.out.println(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image dimensions and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // Converts size from dp to pixels: 36 dp at density 2.0 gives 72 px.
            size = (int) (0.5F + (float) size * grid.context.getResources().getDisplayMetrics().density);
            int j;
            // The sample size is the longer side divided by the target, truncated. A 1000x600
            // image at 72 px gives 13. Results below 1 become 1.
            if (options.outHeight > options.outWidth)
                j = (int) ((float) options.outHeight / (float) size);
            else
                j = (int) ((float) options.outWidth / (float) size);
            options.inSampleSize = j >= 1 ? j : 1;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            // A file that cannot be decoded leaves its slot empty, and the type icon stays in
            // place. So does a loader whose folder was changed meanwhile: its row is gone.
            if (bitmap == null || slots != grid.thumbnails) {
                return;
            }
            // position must be a valid index into thumbnails.
            slots[position] = bitmap;
            List<Object> list = new ArrayList<Object>();
            list.add(bitmap);
            list.add(imageView);
            message.obj = list;
            handler.sendMessage(message);
            super.run();
        }
    }

    final ThumbnailGrid grid;
    String path;
    int size;
    int position;
    ImageView imageView;
    /** The slots of the folder this loader was started for; changeFolder replaces them. */
    final Bitmap[] slots;
}
