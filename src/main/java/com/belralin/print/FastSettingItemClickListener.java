/*
 * Handles a tap on a saved fast-setting entry by reading the entry's text, refreshing the list,
 * selecting that setting by name and opening its action menu.
 */
package com.belralin.print;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belralin.DebugLog;

class FastSettingItemClickListener implements AdapterView.OnItemClickListener {
    final PrintSetting owner;

    FastSettingItemClickListener(PrintSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row view must be a TextView, because its text is cast to String and used as the
        // setting name.
        CharSequence selectedFastSetting = ((TextView) view).getText();
        DebugLog.debug("PrintSetting", "[fastSetting_itemClickListener] " + selectedFastSetting + " is clicked");
        this.owner.loadFastSettingList();
        this.owner.selectFastSetting((String) selectedFastSetting);
        this.owner.showFastSettingMenu();
    }
}
