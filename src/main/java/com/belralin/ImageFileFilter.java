/*
 * Accepts every directory, so folders stay browsable, and only those files whose lowercased name
 * ends in .png, .jpg, .bmp, .emf or .wmf. "A.PNG" passes; "a.gif" is rejected.
 */
package com.belralin;

import java.io.File;
import java.io.FileFilter;

class ImageFileFilter implements FileFilter {
    final GridViewPictureBrowser owner;
    ImageFileFilter(GridViewPictureBrowser owner) {
        this.owner = owner;
    }
    @Override
    public boolean accept(File f) {
        if (!f.isDirectory()) {
            String name = f.getName().toLowerCase();
            if (name.toLowerCase().endsWith(".png") || name.toLowerCase().endsWith(".jpg")
                    || name.toLowerCase().endsWith(".bmp")
                    || name.toLowerCase().endsWith(".emf")
                    || name.toLowerCase().endsWith(".wmf"))
                return true;
            else
                return false;
        } else
            return true;
    }
}
