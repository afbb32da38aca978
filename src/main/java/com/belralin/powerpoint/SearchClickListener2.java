/*
 * Starts or continues a text search in the presentation when the find button is pressed. The
 * button is disabled and relabeled, the text is read from findBar, and a null or empty text only
 * shows a prompt. A text that differs from the one stored on the surface view drops the old
 * results and starts a fresh FindThread, which replaces the one held in activity.findThread. The
 * same text, with results already held, steps to the next match through findNext. The soft
 * keyboard is then hidden.
 */
package com.belralin.powerpoint;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belralin.docviewer.powerpoint.FindThread;
import com.belralin.docviewer.powerpoint.PPTSurfaceView;

import java.util.Objects;
import com.pelreno.R;

class SearchClickListener2 implements View.OnClickListener{
    final PPTActivity activity;

    SearchClickListener2(PPTActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // This method never re-enables the button; in the handler, codes 39, 140 and 142 put it
        // back.
        activity.findBar.findButton.setEnabled(false);
        activity.findBar.findButton.setText(R.string.viewer_find_searchBar_btnFinding);
        activity.findInProgress = false;
        String findText = activity.findBar.getFindText();
        activity.textModeOn = false;
        if (findText != null && findText.length() != 0) {
            // A new search shows its first match itself (FindThread.setFindContext).
            boolean searching = false;
            // getFindText holds the text of the previous press. When it differs and results exist,
            // they are cleared from the activity and the surface view and mfindResult is set to
            // null, so the next block starts a search. For example, cat followed by dog clears
            // cat's results and starts a thread for dog.
            if (!findText.equals(activity.surfaceView.getFindText())
                    && activity.surfaceView.mfindResult != null) {
                activity.clearFindResults();
                activity.surfaceView.mfindResult.clear();
                activity.surfaceView.mfindResult = null;
            }
            // A null mfindResult means no results are held, so a new FindThread is started.
            if (activity.surfaceView.mfindResult == null) {
                if (activity.findThread != null) {
                    // A finished thread only gets safeStop before it is replaced, while a live one
                    // is also interrupted; either way activity.findThread ends up holding only the
                    // new thread.
                    if (activity.findThread.isAlive() == false) {
                        activity.findThread.safeStop();
                        activity.findThread = new FindThread(
                                Objects.requireNonNull(activity.surfaceView), findText);
                        activity.findThread.start();
                        searching = true;
                    } else {
                        activity.findThread.safeStop();
                        activity.findThread.interrupt();
                        activity.findThread = null;
                        activity.findThread = new FindThread(
                                Objects.requireNonNull(activity.surfaceView), findText);
                        activity.findThread.start();
                        searching = true;
                    }
                } else {
                    activity.findThread = new FindThread(
                            Objects.requireNonNull(activity.surfaceView), findText);
                    activity.findThread.start();
                    searching = true;
                }
                // mfindResult is read from getMfindResult right after the thread starts; if that
                // is non-null, the next press with the same text skips this block and calls
                // findNext.
                activity.surfaceView.mfindResult = activity.surfaceView.getMfindResult();
            } else if (!findText.equals(activity.surfaceView.getFindText())) {
                activity.clearFindResults();
                activity.surfaceView.mfindResult.clear();
                activity.surfaceView.mfindResult = null;
                if (activity.findThread != null) {
                    if (activity.findThread.isAlive() == false) {
                        activity.findThread.safeStop();
                        activity.findThread.interrupt();
                        activity.findThread = null;
                        activity.findThread = new FindThread(
                                Objects.requireNonNull(activity.surfaceView), findText);
                        activity.findThread.start();
                        searching = true;
                    } else {
                        activity.findThread.safeStop();
                        activity.findThread.interrupt();
                        activity.findThread = null;
                        activity.findThread = new FindThread(
                                Objects.requireNonNull(activity.surfaceView), findText);
                        activity.findThread.start();
                        searching = true;
                    }
                } else {
                    activity.findThread = new FindThread(
                            Objects.requireNonNull(activity.surfaceView), findText);
                    activity.findThread.start();
                    searching = true;
                }
            }
            // The searched text is kept, so the next press with the same text steps to the next
            // match instead of searching again.
            activity.surfaceView.setFindText(findText);
            // searching stays false only when results were already held for the same text, for
            // example on a second press for cat while cat's results exist.
            if (!searching) {
                activity.findNext();
            }
            // input_method is the input method service name; the keyboard is hidden only while the
            // manager reports being active.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(activity.findBar.getWindowToken(), 0);
            }
        } else {
            // A null or empty text leaves the existing results and any running thread as they are
            // and only shows the prompt.
            activity.surfaceView.showMessage(R.string.ppt_enter_find_text);
        }
    }
}
