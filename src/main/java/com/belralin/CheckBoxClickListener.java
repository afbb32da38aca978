package com.belralin;

import android.view.View;
import android.widget.CheckBox;

/**
 * Listener for handling checkbox clicks.
 * This class re-applies the checkbox's current checked state when clicked.
 *
 */
class CheckBoxClickListener implements View.OnClickListener {
    /**
     * Reference to the enclosing class instance, providing access to its members.
     */
    final RecentFileActivity activity;

    CheckBoxClickListener(RecentFileActivity recentfileactivity){
        activity = recentfileactivity;
    }

    /**
     * Handles the click event on the checkbox.
     * This implementation sets the checkbox to the state it already has.
     */
    public void onClick(View view) {
        CheckBox checkbox = (CheckBox)view; // Get the checkbox view
        checkbox.setChecked(checkbox.isChecked()); // Re-apply the current checked state
    }
}
