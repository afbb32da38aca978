/*
 * Second click handler with the same behavior: every click starts the About activity from the
 * owning file list activity.
 */
package com.belralin;

import android.content.Intent;
import android.view.View;

class AboutClickListenerTwo implements View.OnClickListener{

    final HYFFileExploreGridList owner;

    AboutClickListenerTwo(HYFFileExploreGridList owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent t = new Intent();
        t.setClass(owner, About.class);
        owner.startActivity(t);

    }

}
