/*
 * Dispatches messages posted to the presentation activity by their what code, running each action
 * on the thread of the Looper the handler was built on. Most codes are handed unchanged to
 * activity.handleStatus. The rest act directly on the activity's views and flags, on the surface
 * view, and on the shared static state in Constant, PPTActivity.currentDocument and
 * PPTSurfaceView.pptLoadFinish. Codes 38 and 34 complete a save, 43, 148 and 149 end loading and
 * build pages, and 39, 140 and 142 give the find button back.
 */
package com.belralin.powerpoint;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.belralin.AdBannerHelper;
import com.belralin.MyApplication;
import com.belralin.RecentFileStore;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;
import com.belralin.docviewer.powerpoint.PPTSurfaceView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import com.pelreno.R;

class PPTMessageHandler extends Handler {
    final PPTActivity activity;

    /**
     * The implicit super() call uses Handler's no-argument constructor, which binds to the Looper
     * of the constructing thread, so the handler has to be created on a thread that has one, such
     * as the main thread.
     */
    PPTMessageHandler(PPTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message inputMessage) {
        switch (inputMessage.what) {
        // Each case that only calls handleStatus passes the same code it matched, so handleStatus
        // sees exactly the value the sender posted.
        case 4:
            activity.handleStatus(4);
            break;

        case 5:
            activity.handleStatus(5);
            break;

        case 9:
            activity.handleStatus(9);
            break;

        case 10:
            activity.handleStatus(10);
            break;

        case 11:
            activity.handleStatus(11);
            break;

        case 12:
            activity.handleStatus(12);
            break;

        case 14:
            activity.handleStatus(14);
            break;

        case 29:
            activity.handleStatus(29);
            break;

        case 36:
            activity.handleStatus(36);
            break;

        case 37:
            activity.handleStatus(37);
            break;

        case 38:
            // When Constant.TypeEx is 30 the save ends here: dialog id 3 is dismissed, the save
            // thread is stopped and the activity finishes, with no file copy, no toast and no
            // check of saving.
            if (30 == Constant.TypeEx) {
                activity.dismissDialog(3);
                activity.stopSaveThread();
                activity.finish();
            } else {
                activity.progressDialog.dismiss();
                // saved starts true, so only a missing temp file or an IOException in the copy
                // suppresses the finish toast; a new presentation or a document without pending
                // changes still gets it.
                boolean saved = true;

                // A new presentation only has its document closed and isNewPpt cleared; nothing is
                // copied.
                if (Constant.isNewPpt) {
                    PPTActivity.currentDocument.Read_closeDocument();
                    Constant.isNewPpt = false;
                } else {
                    // The copy happens only when the surface view reports unsaved changes, and the
                    // shared document is closed before the file at Constant.fileName is replaced.
                    if (activity.surfaceView.misNeedToBeSave) {

                        PPTActivity.currentDocument.Read_closeDocument();
                        File dstFile = new File(Constant.fileName);
                        String tempPath=null;
                        if(Constant.TypeEx==30)
                        {
                            tempPath = "" + Constant.Tmp_Path + "/linshi.pptx";
                        }else{
                            tempPath = "" + Constant.Tmp_Path + "/linshi.ppt";
                        }
                        // Copy the temporary saved file over the original document
                        File file=new File(tempPath);
                        // Without a temp file the original is left untouched and saved becomes
                        // false.
                        if(file.exists())
                        {
                            try {
                                // The data is first written to a sibling named fileName plus .tmp,
                                // so the original is deleted only after the whole copy has
                                // finished without an IOException.
                                File outFile = new File(Constant.fileName + ".tmp");
                                FileInputStream fileInputStream = new FileInputStream(tempPath);
                                BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
                                FileOutputStream fileOutputStream = new FileOutputStream(outFile);
                                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                                // The buffer is sized to the whole temp file and is at least 1
                                // byte, because read on a zero-length array returns 0 rather than
                                // -1 and the loop would never end; for a 0-byte temp file the
                                // first read returns -1 and an empty .tmp is written.
                                byte buffer[] = new byte[(int) Math.max(file.length(), 1)];
                                int count = 0;
                                while ((count = bufferedInputStream.read(buffer)) != -1) {
                                    bufferedOutputStream.write(buffer, 0, count);
                                }
                                bufferedOutputStream.flush();
                                bufferedInputStream.close();
                                bufferedOutputStream.close();
                                fileOutputStream.close();
                                fileInputStream.close();
                                if(dstFile.exists())
                                {
                                    dstFile.delete();
                                }
                                // renameTo reports failure only by returning false, so that
                                // failure is turned into an IOException to reach the same saved =
                                // false path.
                                if (!outFile.renameTo(dstFile)) {
                                    throw new IOException("rename failed");
                                }
                            } catch (IOException e) {
                                saved = false;
                                e.printStackTrace();
                            }
                        } else {
                            saved = false;
                        }
                    }
                }

                if (saved) {
                    AdBannerHelper.makeToast(activity, R.string.viewer_toast_save_finish, null).show();
                }

                // In the saving state the surface view's file is closed and the activity finishes,
                // after the toast has been shown.
                if (activity.saving) {
                    activity.surfaceView.CloseFile();
                    activity.finish();
                }
            }

            break;

        case 39:
            activity.handleStatus(39);
            // After handleStatus(39) the find button is re-enabled and its label is reset from the
            // finding text.
            activity.findBar.findButton.setEnabled(true);
            activity.findBar.findButton.setText(R.string.viewer_find_searchBar_btnFind);
            break;

        case 40:
            activity.handleStatus(40);
            break;

        case 41:
            activity.handleStatus(41);
            break;

        case 42:
            activity.handleStatus(42);
            break;

        case 43:
            // Code 43 ends loading like 149 but never calls createPage; with a null surface view
            // it does nothing.
            if (activity.surfaceView != null) {
                activity.dismissDialog(3);
                // The loading dialog is gone, so Back asks about changes again instead of leaving.
                activity.waitShown = false;
                // pptLoadFinish is static on PPTSurfaceView, so it marks loading done for the
                // class as a whole, not only for this activity's view.
                PPTSurfaceView.pptLoadFinish = true;
                activity.setProgressBarIndeterminateVisibility(false);
            }

            break;

        case 44:
            activity.handleStatus(44);
            break;

        case 55:
            ((MyApplication) activity.getApplication()).setCachedBitmap(activity.surfaceView.saveScreenshot());
            break;

        case 105:
            // Codes 105 and 106 only relabel serverLabel and log; they do not start or stop
            // anything themselves.
            activity.serverLabel.setText(activity.getResources().getString(R.string.connect_close));
            Log.d("transfer", "HYFDocviewer close server");
            break;

        case 106:
            activity.serverLabel.setText(activity.getResources().getString(R.string.connect_open));
            Log.d("transfer", "HYFDocviewer open server");
            break;

        case 107:
            activity.surfaceView.invalidate();
            break;

        case 111:
            activity.exitSlideShow();
            break;

        case 114:
            activity.captureBitmapForSend();
            break;

        case 140:
            if (activity.findThread != null) {
                // Code 140 stops the search thread if one is held, then gives the find button
                // back.
                activity.findThread.safeStop();
            }

            activity.findBar.findButton.setEnabled(true);
            activity.findBar.findButton.setText(R.string.viewer_find_searchBar_btnFind);
            break;

        case 141:
            activity.pendingOpen = false;
            break;

        case 142:
            activity.findBar.findButton.setEnabled(true);
            // Unlike 39 and 140, code 142 looks its label up by resource name through MResource
            // with the static activityContext, and it uses a different string name from those
            // cases.
            activity.findBar.findButton.setText(MResource.getIdByName(PPTActivity.activityContext, "string", "viewer_search_btn_find"));
            break;

        case 143:
            // Codes 143 and 144 only change visibility when needed: topBar is shown only if
            // hidden, and quickToolbar is hidden only if visible.
            if (!activity.topBar.isShown()) {
                activity.topBar.setVisibility(View.VISIBLE);
            }

            break;

        case 144:
            if (activity.quickToolbar.getVisibility() == View.VISIBLE) {
                activity.quickToolbar.setVisibility(View.GONE);
            }

            break;

        case 145:
            activity.findBar.setVisibility(View.VISIBLE);
            break;

        case 146:
            activity.updatePathCounts();
            break;

        case 147:
            activity.handleStatus(147);
            break;

        case 148:
            if (activity.surfaceView != null) {
                activity.surfaceView.setcanStartOperate(true);
                // Each 148 lets the surface view accept operations and counts one more page in
                // mpagenum.
                activity.surfaceView.mpagenum++;
                // Only the third 148 sets extraFlag and builds pages at the screen width; the
                // fourth and later ones skip this because mpagenum is then above 3.
                if (activity.surfaceView.mpagenum == 3) {
                    activity.extraFlag=true;
                    int width = activity.getWindowManager().getDefaultDisplay().getWidth();
                    activity.surfaceView.createPage(width);

                }
            }
            break;

        case 149:
            if (activity.surfaceView != null) {
                activity.dismissDialog(3);
                // The loading dialog is gone, so Back asks about changes again instead of leaving.
                activity.waitShown = false;
                PPTSurfaceView.pptLoadFinish = true;
                Log.w("PPT--MSG", "LoadDocument finished");
                activity.setProgressBarIndeterminateVisibility(false);
                // createPage runs here only if extraFlag is still false. For example, if loading
                // ends after two 148 messages, pages are built at this point.
                if(!activity.extraFlag)
                {
                    int width = activity.getWindowManager().getDefaultDisplay().getWidth();
                    activity.surfaceView.createPage(width);
                }
            }
            break;

        case 150:
            activity.newSlideAtStart();
            break;
        // Codes 20, 33 and 141 each only clear one activity flag: defaultFlag, bookmarkPending and
        // pendingOpen.
        case 20:
            activity.defaultFlag=false;
            break;
        case  33:
            activity.bookmarkPending=false;
            break;
        case 30:
            activity.handleStatus(30);
            break;

        case 34:
            if (Constant.TypeEx == 30) {
                // Code 34 also completes a save; for TypeEx 30 it hands over to saveAs and does
                // nothing else.
                activity.saveAs();
            } else {
                if (Constant.isNewPpt) {
                    PPTActivity.currentDocument.Read_closeDocument();
                    Constant.isNewPpt = false;
                }
                // In the saving state the recent-file image is saved and fileName is recorded
                // through RecentFileStore with 0 before the activity finishes below.
                if (activity.saving) {
                    activity.saveRecentFileImage();
                    RecentFileStore rfs = new RecentFileStore();
                    rfs.addRecentFile(Constant.fileName, 0);
                    rfs.saveFiles();
                }
                activity.progressDialog.dismiss();
                // Clearing misNeedToBeSave means that a later 38 skips the temp-file copy until
                // something sets the flag again.
                activity.surfaceView.misNeedToBeSave = false;

                AdBannerHelper.makeToast(activity, R.string.viewer_toast_save_finish, null).show();

                // This path finishes the activity without calling CloseFile on the surface view,
                // unlike 38.
                if (activity.saving) {
                    activity.finish();
                }
            }

            break;
        // Any other code is dropped without action.
        default:
            break;
    }

    }
}
