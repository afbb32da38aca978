/*
 * Moves the print preview back one page. On page 1 it only shows a toast. Otherwise it shows a
 * parsing hint naming the target page, asks the navigator for the previous page and, on success,
 * stores the page and moves the seek bar.
 */
package com.belralin.print;

import android.view.View;
import android.widget.Toast;

import com.belralin.docviewer.MResource;

class PreviousPageListener implements android.view.View.OnClickListener
{
    final PrintPreviewDialog owner;

    PreviousPageListener( PrintPreviewDialog printpreviewdialog )
    {
        super();
        owner = printpreviewdialog;
    }

    public void onClick(View view)
    {
        int i = owner.navigator.getCurrentPage();
        if(i == 1)
        {
            Toast.makeText(owner.context, owner.context.getString(MResource.getIdByName(owner.context, "string", "first_page_print")), 0).show();
        } else
        {
            PrintPreviewDialog printpreviewdialog = owner;
            // From page 4 the hint reads " Parsing Page 3...".
            StringBuilder stringbuilder = (new StringBuilder(" Parsing Page ")).append(i - 1);
            String s = (new StringBuilder(String.valueOf(stringbuilder.toString()))).append("...").toString();
            printpreviewdialog.showHint(s);
            if(owner.navigator.previousPage())
            {
                owner.currentPage = owner.navigator.getCurrentPage();
                // The bar counts from zero, so page 3 sets progress 2.
                owner.seekBar.setProgress(-1 + owner.currentPage);
            } else
            {
                owner.common.showToast(owner.context, "previousBtnListener error??", 0);
                // The hint is dismissed here only when navigation fails.
                if(owner.hintDialog != null)
                    owner.hintDialog.dismiss();
            }
        }
    }
}
