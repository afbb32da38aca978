/*
 * Runs testprint's print dialog setup on a new thread, preparing a Looper first so the call has a
 * message queue.
 */
package com.belralin.print;

import android.os.Looper;

class PrintThread extends Thread
{
    final testprint owner;

    PrintThread( testprint printcommon )
    {
        super();
        owner = printcommon;
    }

    public void run()
    {
        Looper.prepare();
        owner.settings.showPrintDialogWithPages(false, 0);
        Looper.loop();
    }
}
