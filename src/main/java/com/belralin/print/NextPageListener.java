/*
 * Moves the print preview forward one page. On the last page it only shows a toast. Otherwise it
 * shows a parsing hint, asks the navigator for the next page and, on success, stores the new page
 * and moves the seek bar to match.
 */
package com.belralin.print;

import android.view.View;
import android.widget.Toast;

import com.belralin.docviewer.MResource;

class NextPageListener implements android.view.View.OnClickListener
{
    final PrintPreviewDialog owner;

    NextPageListener( PrintPreviewDialog printpreviewdialog )
    {
        super();
        owner = printpreviewdialog;
    }

    public void onClick(View view)
    {
        int i = owner.navigator.getCurrentPage();
        // With lastPage 5 and page 5 showing, only the "last page" toast appears and the navigator
        // is not called.
        if(i == owner.lastPage)
        {
            Toast.makeText(owner.context, owner.context.getString(MResource.getIdByName(owner.context, "string", "last_page_print")), 0).show();
        } else
        {
            PrintPreviewDialog printpreviewdialog = owner;
            StringBuilder stringbuilder = (new StringBuilder(" Parsing Page ")).append(i + 1);
            String s = (new StringBuilder(String.valueOf(stringbuilder.toString()))).append("...").toString();
            printpreviewdialog.showHint(s);
            if(owner.navigator.nextPage())
            {
                owner.currentPage = owner.navigator.getCurrentPage();
                // The seek bar counts from zero while pages count from 1, so page 3 sets progress
                // 2.
                owner.seekBar.setProgress(-1 + owner.currentPage);
            } else
            {
                owner.common.showToast(owner.context, "nextBtnListener error??", 0);
                // The hint is dismissed here only on failure, after the error toast.
                if(owner.hintDialog != null)
                    owner.hintDialog.dismiss();
            }
        }
    }
}
