/*
 * Sets the owner's focusToggle to true whenever the view gains focus and leaves it alone when
 * focus is lost.
 */
package com.belralin;

import android.view.View;

class ListFocusListenerTwo  implements View.OnFocusChangeListener{

    final HYFFileExploreGridList owner;
    ListFocusListenerTwo(HYFFileExploreGridList owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        //焦点改变
        if (hasFocus) {
            owner.focusToggle = true;
        }
    }

}
