/*
 * Lets a spinner drive FormulsActivity: selecting an item loads that position's function category,
 * and losing the selection calls setDefaultKeyMode with 0.
 */
package com.belralin.excel;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final FormulsActivity activity;

    SpinnerSelectionListener(FormulsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int pos, long id) {
        activity.loadFunctionsForCategory(pos);
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
        activity.setDefaultKeyMode(0);
    }
}
