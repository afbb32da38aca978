/*
 * Runs on each checked change of a toggle, resetting passwordEdit's input type and then moving the
 * cursor to the end of the text.
 */
package com.belralin.network;

import android.text.InputType;
import android.widget.CompoundButton;

/**
 * Switches passwordEdit between visible and masked text.
 */
class ShowPasswordToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final ListAllFiles owner;

    ShowPasswordToggleListener(ListAllFiles o) {
        owner = o;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            owner.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            // Masking needs the text class combined with the password variation.
            owner.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // The cursor is placed after the last character, so typing continues at the end after the
        // switch.
        owner.passwordEdit.setSelection(owner.passwordEdit.getText().length());
    }

}
