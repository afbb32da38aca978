/*
 * Pastes into the presentation through the surface view, then notifies uiHandler with message what
 * 148 and shows a toast.
 */
package com.belralin.powerpoint;

import android.os.Message;
import android.view.View;
import android.widget.Toast;
import com.pelreno.R;

class PasteSlideClickListener implements View.OnClickListener {
    final PPTActivity activity;

    PasteSlideClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View v) {
        Message message;
        // With no current slide nothing happens, neither message nor toast; getCurrentDocument
        // itself must not return null.
        if (null != PPTActivity.getCurrentDocument().getCurrentSlide()) {
            activity.surfaceView.pasteSlide();
            message = new Message();
            message.what = 148;
            activity.uiHandler.sendMessage(message);
            Toast.makeText(activity, R.string.paste, Toast.LENGTH_SHORT).show();
        }
    }
}
