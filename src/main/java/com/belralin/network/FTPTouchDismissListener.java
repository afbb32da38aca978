/*
 * Ends a drag when the finger lifts. It detaches the touch listener from both grids and removes
 * floatView from the window. Returning false leaves the event to the view's own handling.
 */
package com.belralin.network;

import android.view.MotionEvent;
import android.view.View;

class FTPTouchDismissListener implements View.OnTouchListener {

    final FTPActivity owner;

    FTPTouchDismissListener(FTPActivity o) {
        owner = o;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            owner.serverGrid.setOnTouchListener(null);
            owner.clientGrid.setOnTouchListener(null);
            // floatView is nulled after removal, so a later ACTION_UP does not call removeView on
            // a view already removed.
            if (owner.floatView != null) {
                owner.windowManager.removeView(owner.floatView);
                owner.floatView = null;
            }
        }
        return false;
    }
}
