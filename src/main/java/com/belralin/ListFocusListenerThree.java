/*
 * Gaining focus sets the owner's focusToggle to true; losing focus leaves the flag untouched.
 */
package com.belralin;

import android.view.View;

class ListFocusListenerThree  implements View.OnFocusChangeListener {

    final HYFFileExploreGridList owner;
    ListFocusListenerThree(HYFFileExploreGridList owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner.focusToggle = true;
        }
    }

}
