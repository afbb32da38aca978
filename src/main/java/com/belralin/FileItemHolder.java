package com.belralin;

import android.graphics.Bitmap;

class FileItemHolder {
    final BackgroundQueue queue;
    BitmapLoadCallback info;
    Bitmap thumbnail;
    String path;
    int type;

    FileItemHolder(BackgroundQueue backgroundqueue){
        queue = backgroundqueue;
    }
}
