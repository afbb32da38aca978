/*
 * Fills a details view for a file or folder: name, display path, size, last-modified date and
 * type. Both populate methods call localizePath first, so displayPath is ready before it is shown.
 * For a folder, accumulateSize walks every descendant and adds into the shared totalSize field,
 * which populateFolderView resets after display. countEntries adds the number of direct children
 * to the two count fields.
 */
package com.belralin;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class FileDetails {
    public File file;
    /**
     * Running sum filled by accumulateSize through addSize; it must be zero before a new folder is
     * summed.
     */
    public long totalSize = 0;
    /**
     * Counts of direct subfolders and files; countEntries adds to them without clearing them
     * first.
     */
    private int folderCount = 0, fileCount = 0;
    private String path;
    String displayPath;
    Context context;

    public FileDetails(String filePath, Context context) {
        path = filePath;
        file = new File(path);
        this.context = context;
    }

    /**
     * Counts only immediate children. A plain file or an unreadable folder makes listFiles return
     * null and leaves both counts unchanged.
     */
    private void countEntries(File folder) {
        File[] allFiles = folder.listFiles();
        if (allFiles == null) {
            return;
        }
        for (int i = 0; i < allFiles.length; i++) {
            if (allFiles[i].isDirectory()) {
                folderCount++;
            } else {
                fileCount++;
            }
        }
    }

    /**
     * Replaces the "sdcard" segment of the path with the localized label from the sdcard string
     * resource; a path without it is shown as is.
     */
    private void localizePath() {
        String fullPath = getPath();
        int pos = fullPath.indexOf("sdcard");
        if (pos != -1) {
            if (RecentFileActivity.shareEnabled) {// 延伸存储路径特殊处理.
                // Takes seven characters, e.g. "sdcard1" in "/mnt/sdcard1/x", capped at the path
                // length so a path ending in "sdcard" stays in range. Every occurrence of that
                // text becomes the label followed by RecentFileActivity.viewCount.
                int pos2 = Math.min(pos + 7, fullPath.length());
                CharSequence str = fullPath.subSequence(pos, pos2);
                String label=context.getResources().getString(MResource.getIdByName(context,
                        "string", "sdcard"));
                displayPath = fullPath.replace(str, label+RecentFileActivity.viewCount);
            } else {
                // Six characters cover exactly "sdcard", and String.replace swaps every
                // occurrence, so "/mnt/sdcard/a.doc" becomes "/mnt/" + label + "/a.doc".
                int pos2 = pos + 6;
                CharSequence str = fullPath.subSequence(pos, pos2);
                displayPath = fullPath
                        .replace(str,context.getResources().getString(MResource.getIdByName(context,"string",  "sdcard")));
            }
        } else {
            displayPath = fullPath;
        }
    }

    /**
     * Single-file variant: the size is the file's own length, not a recursive sum.
     */
    public View populateView(View view) {
        localizePath();
        TextView t = (TextView) view.findViewById(MResource.getIdByName(context,
                "id", "attrvalue_filename"));
        t.setText(this.getFileName());
        t = (TextView) view.findViewById(MResource.getIdByName(context,
                "id", "attrvalue_filepath"));
        t.setText(this.displayPath);
        t = (TextView) view.findViewById(MResource.getIdByName(context,
                "id", "attrvalue_filesize"));
        t.setText(formatSize(file.length()));
        t = (TextView) view.findViewById(MResource.getIdByName(context,
                "id", "attrvalue_filemodified"));
        t.setText(getModifiedDate());
        t = (TextView) view.findViewById(MResource.getIdByName(context,
                "id", "attrvalue_filetype"));
        t.setText(getFileType());
        return view;
    }

    public String getFileName() {
        return file.getName();
    }

    /**
     * Uses a 0.8 threshold so values near a unit boundary already switch to the larger unit. For
     * example, 900 bytes is at least 819.2 and gives "0.88K", and 900000 bytes is at least
     * 838860.8 and gives "0.86M". Zero prints as "0Byte" and 500 as "500Bytes". Nothing goes above
     * M, so 2147483648 prints as "2048M".
     */
    public String formatSize(long length) {
        String suffix = "Bytes";
        DecimalFormat df = new DecimalFormat("#.##");
        if (length >= 1048576 * 0.8) {
            suffix = "M";
            return df.format(length / 1048576.0) + suffix;
        } else if (length >= 1024 * 0.8) {
            suffix = "K";
            return df.format(length / 1024.0) + suffix;
        } else if (length == 0) {
            suffix = "Byte";
            return df.format((double) length) + suffix;
        } else {
            return df.format((double) length) + suffix;
        }
    }

    /**
     * Recurses into every subfolder and adds each plain file's length to totalSize. A null
     * argument or an unreadable folder adds nothing. The result accumulates onto whatever
     * totalSize already holds.
     */
    public void accumulateSize(File folder) {
        if (folder != null) {
            if (folder.isFile()) {
                addSize(folder.length());
            } else {
                File[] files = folder.listFiles();
                if (files == null) {
                    return;
                }
                for (int i = 0; i < files.length; i++) {
                    accumulateSize(files[i]);
                }
            }
        }
    }

    public long addSize(long size) {
        totalSize += size;
        return totalSize;
    }

    /**
     * Folder variant: the size is the recursive total, the type is the folder string resource, and
     * it also fills in the counts of direct files and subfolders.
     */
    public View populateFolderView(View view) {
        localizePath();
        TextView t = (TextView) view.findViewById(MResource.getIdByName(context,
                "id", "attrvalue_filename"));
        t.setText(this.getFileName());
        t = (TextView) view.findViewById(MResource.getIdByName(context,
                "id", "attrvalue_filepath"));
        t.setText(this.displayPath);
        accumulateSize(this.file);
        t = (TextView) view.findViewById(MResource.getIdByName(context,
                "id", "attrvalue_filesize"));
        t.setText(formatSize(totalSize));
        // Reset here so the next folder sum starts from zero instead of including this one.
        totalSize = 0;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        t = (TextView) view.findViewById(MResource.getIdByName(context,
                "id", "attrvalue_filemodified"));
        t.setText(getModifiedDate());
        t = (TextView) view.findViewById(MResource.getIdByName(context,
                "id", "attrvalue_filetype"));
        // The int overload of setText loads the string resource with that id.
        t.setText(MResource.getIdByName(context, "string", "viewer_details_folder"));

        countEntries(file);

        t = (TextView) view.findViewById(MResource.getIdByName(context,
                "id", "attrvalue_containsfile"));
        t.setText(String.valueOf(fileCount));

        t = (TextView) view.findViewById(MResource.getIdByName(context,
                "id", "attrvalue_containsfold"));
        t.setText(String.valueOf(folderCount));
        return view;
    }

    public String getPath() {
        return file.getPath();
    }

    /**
     * Uses Constant.docType's result as an index into the name table, where index 0 is the empty
     * entry.
     */
    public String getFileType() {
        String[] fileTypes = {"", "MS Word", "MS Excel", "MS Powerpoint",
                "Adobe PDF", "Text", "MS PPS", "PNG", "JPEG", "BMP", "EMF",
                "WMF", "TIP", "GIF", "EPUB", "CHM", "HTML"};
        int docType = 0;
        docType = Constant.docType(file.getName());

        // A PPS flag set in Constant overrides the detected type with the MS PPS entry at index 6.
        if (Constant.isPpsFile) {
            docType = 6;
        }
        // type 17 has no entry of its own and is shown as Powerpoint
        if (docType == 17) {
            docType = 3;
        }
        return fileTypes[docType];
    }

    /**
     * lastModified is milliseconds since the epoch, formatted as year-month-day; a missing file
     * gives 0, which formats as the epoch date in the device time zone.
     */
    public String getModifiedDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(file.lastModified());
    }
}
