/*
 * Click handler that opens the About screen, using the owning file list activity both to build the
 * intent and to start it.
 */
package com.belralin;

import android.content.Intent;
import android.view.View;

class AboutClickListener implements View.OnClickListener{

    final HYFFileExploreGridList owner;
    AboutClickListener(HYFFileExploreGridList owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        //关于按钮绑定事件，显示关于页面
        Intent t = new Intent();
        t.setClass(owner, About.class);
        owner.startActivity(t);
    }

}
