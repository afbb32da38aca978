/*
 * Stores the clicked view's context on testprint and then starts its preview with that context
 * set.
 */
package com.belralin.print;

import android.view.View;

class OpenPreviewListener implements android.view.View.OnClickListener
{
    final testprint owner;

    OpenPreviewListener( testprint printcommon )
    {
        super();
        owner = printcommon;
    }

    public void onClick(View view)
    {
        owner.context = view.getContext();
        owner.startPreview();
    }
}
