/*
 * Toggles the delete-list bar and hides the line-space, insert, bullet list and slide bars. When
 * the bar opens, its first button is enabled or disabled according to the surface view's list.
 */
package com.belralin.powerpoint;

import android.util.Log;
import android.view.View;

import com.belralin.docviewer.powerpoint.DelteBean;
import com.pelreno.R;

class ToggleDeleteListClickListener implements View.OnClickListener {
    final PPTActivity activity;

    @Override
    public void onClick(View v) {
        if (null != activity.lineSpaceBar) {
            activity.lineSpaceBar.hidePanel();
        }
        if (null != activity.insertBar) {
            activity.insertBar.hidePanel();
        }
        if (null != activity.bulletListBar) {
            activity.bulletListBar.hidePanel();
        }
        // deleteListBar is used without a null check, so it must exist here.
        if (activity.deleteListBar.isShown()) {
            activity.deleteListBar.hidePanel();
        } else {
            activity.deleteListBar.show();
            // With at least one entry in getLists the button is enabled and shows clipup; with
            // none it is disabled and shows clipupno.
            if (activity.surfaceView.getLists().size() > 0) {
                activity.deleteListBar.getIcondlletelist01().setEnabled(true);
                activity.deleteListBar.getIcondlletelist01().setImageResource(R.drawable.clipup);
                // Element 0 is cast to DelteBean; this branch runs only when the list holds an
                // entry.
                Log.i("baichaoqun6", "mSurfaceView.getLists().size(" + ((DelteBean) activity.surfaceView.getLists().get(0)).isIsmove());
            } else {
                activity.deleteListBar.getIcondlletelist01().setEnabled(false);
                activity.deleteListBar.getIcondlletelist01().setImageResource(R.drawable.clipupno);
                Log.i("baichaoqun6", "mSurfaceView.getLists().size(" + activity.surfaceView.getLists().size());
            }
        }
        // The slide bar is hidden after the toggle, while the other bars are hidden before it.
        if (null != activity.slideBar) {
            activity.slideBar.hidePanel();
        }
    }

    ToggleDeleteListClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }
}
