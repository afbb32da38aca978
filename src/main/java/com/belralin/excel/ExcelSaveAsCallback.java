/*
 * Drives save-as for the spreadsheet editor. startSaveAsActivity opens the SaveAsFile picker for a
 * result, and saveAsed checks the chosen path, adds an .xls extension when it is missing and asks
 * before overwriting an existing file. saveFile records the path on the activity, claims loadState
 * for writing, runs a save task on a new thread and shows an OpenFileProgress dialog that shares
 * that loadState. OverwriteConfirmListener reads savedPath back from this object, so saveAsed sets
 * it before the overwrite dialog can appear.
 */
package com.belralin.excel;

import android.app.AlertDialog;
import android.content.Intent;

import com.belralin.DebugLog;
import com.belralin.SaveAsCallback;
import com.belralin.SaveAsFile;
import com.belralin.docviewer.MResource;

import java.io.File;

class ExcelSaveAsCallback implements SaveAsCallback
{

    final ExcelEditActivity saveAsHandler;
    private ExcelEditActivity host = null;
    private boolean openFile = false;
    /**
     * Path chosen in saveAsed after trimming and extension fixing; OverwriteConfirmListener passes
     * it back to saveFile.
     */
    String savedPath = null;

    /**
     * The first activity holds the paths, tasks and progress. The second hosts dialogs and
     * prompts. openFile selects reopeningSaveTask or saveTask.
     */
    ExcelSaveAsCallback(ExcelEditActivity activity, ExcelEditActivity activityInstance, boolean value)
    {
        saveAsHandler = activity;
        host = activityInstance;
        openFile = value;
    }

    /**
     * Returns the text after the last slash, or the whole string when there is no slash, since
     * lastIndexOf then gives -1 and substring starts at 0. For example, "/sdcard/a.xls" gives
     * "a.xls" and "/sdcard/" gives an empty string.
     */
    private String getFileName(String pathName)
    {
        int startIndex = pathName.lastIndexOf("/");
        return pathName.substring(startIndex + 1, pathName.length());
    }

    final void saveFile(final String path)
    {
        // Both path fields and the title text change before the write is claimed, so they show the
        // new path even when tryBeginWrite fails.
        saveAsHandler.lastFilePath = path;
        saveAsHandler.currentFilePath = path;
        File file = new File(saveAsHandler.lastFilePath);

        saveAsHandler.fileNameText.setText(getFileName(saveAsHandler.lastFilePath));

        DebugLog.log("writeFileInSaveFile", "begin");
            // When tryBeginWrite returns false, no thread starts and no progress dialog is shown.
            if (saveAsHandler.loadState.tryBeginWrite())
            {
                // openFile selects reopeningSaveTask over saveTask, and either task runs off the
                // UI thread.
                if (openFile)
                {
                    new Thread(null, saveAsHandler.reopeningSaveTask, "test thread").start();
                }
                else
                {
                    new Thread(null, saveAsHandler.saveTask, "test thread").start();
                }
                // The progress dialog uses host as its context and watches the same loadState as
                // the task.
                saveAsHandler.openProgress = new OpenFileProgress(host, saveAsHandler.loadState);
                saveAsHandler.openProgress.setCancelled(false);
                saveAsHandler.openProgress.showDialog();
            }

        saveAsHandler.fileNameText.setText(getFileName(saveAsHandler.currentFilePath));
    }

    @Override
    public void saveAsCanceled()
    {
        DebugLog.log("saveAsCanceled", "cancel save ");
    }

    @Override
    public void saveAsed(final String path)
    {
        savedPath = path;
        // A null path, or one that ends in a slash and so has an empty file name, shows message 19
        // and nothing is saved.
        if (savedPath == null)
        {
            host.showMessageById(19);
        }
        else if (getFileName(savedPath).length() == 0)
        {
            host.showMessageById(19);
        }
        else
        {
            {

                File savedFile = new File(savedPath);
                // A directory path shows message 10 instead of saving.
                if (savedFile.isDirectory())
                {
                    host.showMessageById(10);
                }
                else
                {
                    savedPath = saveAsHandler.trimTrailingSpaces(savedPath);
                    // Compares the last four characters without regard to case, so "Book.XLS" is
                    // kept as it is while "Book" becomes "Book.xls".
                    if (!savedPath.substring(savedPath.length() - 4).equalsIgnoreCase(".xls"))
                    {
                        savedPath += ".xls";
                        // savedFile is rebuilt so that the exists check below tests the name with
                        // the extension added.
                        savedFile = new File(savedPath);
                    }

                    // For an existing file, OK in the dialog calls saveFile with savedPath and
                    // Cancel does nothing.
                    if (savedFile.exists())
                    {
                        new AlertDialog.Builder(host)
                                .setIcon(
                                        MResource.getIdByName(saveAsHandler.getApplication(), "drawable",
                                                "icon_dialog_question_del"))
                                .setTitle(
                                        MResource.getIdByName(saveAsHandler.getApplication(), "string",
                                                "wordeditor_file_exists"))
                                .setMessage(
                                        MResource.getIdByName(saveAsHandler.getApplication(), "string",
                                                "wordeditor_file_exists_message"))
                                .setPositiveButton(
                                        MResource.getIdByName(saveAsHandler.getApplication(), "string",
                                                "alert_dialog_ok"), new OverwriteConfirmListener(this))
                                .setNegativeButton(
                                        MResource.getIdByName(saveAsHandler.getApplication(), "string",
                                                "alert_dialog_cancel"), new OverwriteCancelListener(this)).show();

                    }
                    else
                    {
                        // For a new file, the controller switches to sheet 0 and receives the path
                        // through applyRefImage before the save starts.
                        saveAsHandler.sheetController.switchSheet(0);
                        saveAsHandler.sheetController.applyRefImage(savedPath);
                        saveFile(savedPath);
                    }
                }
            }
        }
    }

    @Override
    public void startSaveAsActivity(String lastPathName, String typedFileName)
    {

        Intent intent = new Intent(host, SaveAsFile.class);

        intent.putExtra("LastPathName", lastPathName);
        intent.putExtra("typedSaveAsFileName", typedFileName);
        intent.putExtra("isExcel", "excel");
        intent.putExtra("openFile", openFile);
        // The picker's result returns to the activity under request code 3000, carrying the last
        // path, the typed name, an excel marker and openFile.
        saveAsHandler.startActivityForResult(intent, 3000);
    }
    
}
