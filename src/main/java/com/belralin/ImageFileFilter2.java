/*
 * A listing filter that keeps readable folders and readable files whose lowercased name ends in
 * .png, .jpg, .bmp, .emf or .wmf. Unreadable entries are logged and rejected.
 */
package com.belralin;

import java.io.File;
import java.io.FileFilter;

class ImageFileFilter2 implements FileFilter {
    ImageFileFilter2(PictureBrowser picturebrowser) {
        browser = picturebrowser;
    }

    @Override
    public boolean accept(File file) {
        // Serves as a flag: 0 rejects, 1 accepts, and the method returns whether it is nonzero.
        int i = 0;
        if (!file.canRead()) {
            Logger.log("PictureBrowser", file + "can not read");
        } else if (file.isDirectory()) {
            i = 1;
        } else {
            // The name is lowercased once here, so "Scan.JPG" matches ".jpg"; a file such as
            // "a.gif" leaves the flag at 0.
            String fileName = file.getName().toLowerCase();
            if (fileName.toLowerCase().endsWith(".png") ||
                    fileName.toLowerCase().endsWith(".jpg"))
                i = 1;
            if (fileName.toLowerCase().endsWith(".bmp") ||
                    fileName.toLowerCase().endsWith(".emf") ||
                    fileName.toLowerCase().endsWith(".wmf"))
                i = 1;
        }
        return i != 0;
    }

    final PictureBrowser browser;
}
