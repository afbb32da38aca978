/*
 * Background thread that deletes the non-XML plain files directly inside one folder, selected by
 * NonXmlFileFilter. It records a "tempfile" flag in the named private preferences: false before
 * deleting and true once done, so a reader can tell that a cleanup did not finish. running is true
 * while deletion is in progress; if the folder does not exist, the flag stays false and running
 * stays true.
 */
package com.belralin;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public class TempFileCleaner extends Thread {
    private Context context = null;
    public boolean running = false;
    private boolean cleaning = false;
    private String folderPath;
    private String prefsName;

    public TempFileCleaner(Context context, String folderPath, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
        this.folderPath = folderPath;
    }

    public synchronized void run() {
        if (context == null)
            return;
        SharedPreferences preference = context.getSharedPreferences(
                prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor pfe = preference.edit();
        pfe.putBoolean("tempfile", false);
        // commit writes synchronously, so the false flag is stored before any file is removed.
        pfe.commit();

        running = true;
        Logger.log("FileExp Clean File", "Begin");

        File temp = new File(folderPath);
        if (temp.exists()) {
            // Subfolders are neither deleted nor descended into.
            File[] deleteFiles = temp.listFiles(new NonXmlFileFilter(this));
            for (int i = 0; i < deleteFiles.length; i++) {
                deleteFiles[i].delete();
            }
            Logger.log("FileExp Clean File", "End");

            pfe.putBoolean("tempfile", true);
            pfe.commit();
            running = false;
        }
    }
}
