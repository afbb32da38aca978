/*
 * Forwards a click to testprint's settings by calling printIfValid, which decides what happens
 * next.
 */
package com.belralin.print;

import android.view.View;

class PreviewInitListener implements android.view.View.OnClickListener
{
    final testprint owner;

    PreviewInitListener( testprint printcommon )
    {
        super();
        owner = printcommon;
    }

    public void onClick(View view)
    {
        owner.settings.printIfValid();
    }
}
