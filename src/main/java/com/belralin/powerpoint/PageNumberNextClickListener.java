/*
 * Reads the quick toolbar's page number field and either steps forward one slide or jumps to the
 * typed slide.
 */
package com.belralin.powerpoint;

import android.view.View;
import android.widget.Toast;
import com.pelreno.R;

class PageNumberNextClickListener implements View.OnClickListener {
    final PPTActivity activity;

    PageNumberNextClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View v) {
        int number;
        try {
            // Text such as "3/10" keeps the part before the slash, giving 3; "/10", an empty field
            // or letters fail to parse, so a toast is shown and nothing moves.
            if (activity.quickToolbar.mPageNumber.getText().toString().contains("/")) {
                number = Integer.parseInt(activity.quickToolbar.mPageNumber.getText().toString().split("/", -1)[0].trim());
            } else {
                number = Integer.parseInt(activity.quickToolbar.mPageNumber.getText().toString().trim());
            }
        } catch (NumberFormatException e) {
            Toast.makeText(activity, R.string.pageerror, Toast.LENGTH_SHORT).show();
            return;
        }
        // If the field still shows the current slide, the click means next: after nextPage the
        // field is rewritten with the bare new number, dropping any "/10" part. Otherwise the
        // typed number goes to goPage, with no range check here.
        if (number == activity.surfaceView.mcurrentSlideNumber) {
            activity.surfaceView.nextPage();
            activity.quickToolbar.mPageNumber.setText(activity.surfaceView.mcurrentSlideNumber + "");
        } else {
            activity.surfaceView.goPage(number);
        }
    }
}
