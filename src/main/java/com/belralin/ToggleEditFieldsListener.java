package com.belralin;

import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

/**
 * Listener for toggling the FTP editable fields.
 * <p>
 * This class responds to the anonymous login checkbox being checked or unchecked.
 * If anonymous login is enabled, the two fields are disabled, lose focus and
 * get black hints. Otherwise, they are re-enabled with grey hints.
 */
class ToggleEditFieldsListener implements CompoundButton.OnCheckedChangeListener {

    /** Reference to the enclosing activity. */
    final RecentFileActivity activity;

    /** Reference to the field where the FTP host address is entered. */
    private final EditText hostEdit;

    /** Reference to the field where the FTP port is entered. */
    private final EditText portEdit;

    /** Reference to the checkbox indicating if anonymous login is desired. */
    private final CheckBox anonymousEdit;

    /**
     * Constructor to initialize references to the host and port input fields,
     * and the anonymous login checkbox.
     *
     * @param activity       the parent activity
     * @param hostEditText   the EditText used for FTP host input
     * @param portEditText   the EditText used for FTP port input
     * @param anonymousCheckBox the checkbox to toggle anonymous login
     */
    ToggleEditFieldsListener(RecentFileActivity activity, EditText hostEditText, EditText portEditText, CheckBox anonymousCheckBox){
    	this.activity = activity;
    	hostEdit = hostEditText;
        portEdit = portEditText;
        anonymousEdit = anonymousCheckBox;
    }

    /**
     * Called when the anonymous login switch is toggled.
     * <p>
     * If anonymous login is enabled, the fields are disabled and
     * their hints turn black. If disabled, they are re-enabled with
     * a grey hint.
     *
     * @param compoundbutton  the checkbox being toggled
     * @param checked         the new checked state
     */
    public void onCheckedChanged(CompoundButton compoundbutton, boolean checked) {
        hostEdit.setEnabled(!checked);
        portEdit.setEnabled(!checked);
        anonymousEdit.setChecked(checked);

        if (checked) {
            // If anonymous login is chosen, remove focus and use black hints
            hostEdit.clearFocus();
            hostEdit.setHintTextColor(Color.BLACK);
            portEdit.clearFocus();
            portEdit.setHintTextColor(Color.BLACK);
        } else {
            // Restore gray hint colors
            hostEdit.setHintTextColor(Color.GRAY);
            portEdit.setHintTextColor(Color.GRAY);
        }
    }
}
