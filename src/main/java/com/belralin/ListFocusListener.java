/*
 * Sets the owner's focusToggle when the view gains focus; losing focus leaves the flag as it is.
 */
package com.belralin;

import android.view.View;

class ListFocusListener implements View.OnFocusChangeListener{

    final HYFFileExploreGridList owner;
    ListFocusListener(HYFFileExploreGridList owner) {
        this.owner = owner;
    }

    //焦点改变
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner.focusToggle = true;
        }

    }

}
