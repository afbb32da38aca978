/*
 * When the view gains focus, sets the owner's focusToggle to true; losing focus changes nothing.
 */
package com.belralin;

import android.view.View;

class ListFocusListenerFour implements View.OnFocusChangeListener {
    final HYFFileExploreGridList owner;
    ListFocusListenerFour(HYFFileExploreGridList owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner.focusToggle = true;
        }
    }
}
