/*
 * Builds and runs the print preview dialog. The first show() inflates the layout into a static
 * Dialog, sets its width from the screen and wires up the previous, next and close buttons, the
 * page seek bar and a cancel listener, all of which act back on this object. Page changes go
 * through the PrintController set by setPageNavigator. The listeners read context, navigator,
 * currentPage, lastPage, seekBar and hintDialog directly, so these fields are state shared with
 * them.
 */
package com.belralin.print;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.eg.android.RotatableSeekBar.RotatableSeekBar;
import com.belralin.docviewer.MResource;
import com.belralin.ThemedDialog;
import com.belralin.DialogBuilder;
import com.belralin.print.job.PrintController;

public class PrintPreviewDialog
{

    /**
     * The dialog is static and is reached through the class by ExitPreviewListener. Each
     * constructor sets it back to null, so a new instance builds a fresh dialog on its first
     * show().
     */
    public static Dialog dialog = null;
    private View rootView = null;
    Context context = null;
    ThemedDialog hintDialog = null;
    RotatableSeekBar seekBar = null;
    MyImageView previewImage = null;
    PrintController navigator = null;
    /**
     * Pages count from 1. NextPageListener compares the current page with lastPage to stop at the
     * end.
     */
    int lastPage = 1;
    int currentPage = 1;
    boolean readyToShow = true;
    PrintConfig common = null;
    private android.view.View.OnClickListener previousListener = new PreviousPageListener(this);
    private android.view.View.OnClickListener nextListener = new NextPageListener(this);
    private android.view.View.OnClickListener closeListener = new ExitPreviewListener(this);
    private RotatableSeekBar.OnRotatableSeekBarChangeListener seekListener = new PreviewSeekListener(this);

    PrintPreviewDialog(Context context1, PrintConfig config)
    {
        context = context1;
        common = config;
        dialog = null;
    }

    private void initButtons()
    {
        ((Button)rootView.findViewById(MResource.getIdByName(context, "id", "preview_previous"))).setOnClickListener(previousListener);
        ((Button)rootView.findViewById(MResource.getIdByName(context, "id", "preview_close"))).setOnClickListener(closeListener);
        ((Button)rootView.findViewById(MResource.getIdByName(context, "id", "preview_next"))).setOnClickListener(nextListener);
    }

    private void initPreviewImage()
    {
        previewImage = (MyImageView)rootView.findViewById(MResource.getIdByName(context, "id", "preview_image"));
    }

    private void initSeekBar()
    {
        seekBar = (RotatableSeekBar)rootView.findViewById(MResource.getIdByName(context, "id", "vSeekBar_widget"));
        // findViewById returns null when the layout has no such view, so the listener is attached
        // only when the bar exists.
        if(seekBar != null)
            seekBar.setOnRotatableSeekBarChangeListener(seekListener);
    }

    private void initViews()
    {
        initPreviewImage();
        initSeekBar();
        initButtons();
    }

    public void adjustDialogWidth()
    {
        // The context must be an Activity, because the cast is needed to reach its window manager.
        // The dialog must already exist.
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutparams = dialog.getWindow().getAttributes();
        // dialog takes 95% of the screen width
        layoutparams.width = (int)((double)display.getWidth() * 0.95D);
        dialog.getWindow().setAttributes(layoutparams);
    }

    /**
     * Shows the dialog built by show(), so show() must have run first.
     */
    public void display()
    {
        if(dialog != null);
        dialog.show();
    }

    public void setPageNavigator(PrintController controller)
    {
        navigator = controller;
    }

    /**
     * The first call builds and wires the dialog. Later calls reuse it and only clear the previous
     * preview image.
     */
    public void show()
    {
        readyToShow = true;
        if(dialog != null)
        {
            previewImage.setImageBitmap(null);
        } else
        {
            dialog = new Dialog(context, MResource.getIdByName(context, "style", "MyDialogTheme_print"));
            rootView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "preview_print"), null);
            dialog.setTitle(MResource.getIdByName(context, "string", "preview_title_print"));
            dialog.setContentView(rootView);
            // The width is set only after the content view is in place, and the views are looked
            // up only after the layout has been inflated into rootView.
            adjustDialogWidth();
            initViews();
            dialog.setOnCancelListener(new PreviewCancelListener(this));
        }
    }

    /**
     * Any earlier hint is dismissed first, so at most one hint is on screen. The hint cannot be
     * cancelled by the user, so it goes away only through the next showHint or when a page
     * listener fails.
     */
    public void showHint(String s)
    {
        if(hintDialog != null)
            hintDialog.dismiss();
        DialogBuilder dialogbuilder = new DialogBuilder(context);
        dialogbuilder.setTitle(MResource.getIdByName(context, "string", "hint")).setMessage(s).setCancelable(false);
        hintDialog = dialogbuilder.show();
    }
}
