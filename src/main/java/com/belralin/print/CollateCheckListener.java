/*
 * Keeps the collate preview image and owner.common.collate in step with the collate checkbox. It
 * reads owner.collateCheck directly rather than the isChecked argument: checked shows
 * collate_on_print and sets true, unchecked shows collate_off_print and sets false.
 */
package com.belralin.print;

import android.widget.CompoundButton;

import com.belralin.docviewer.MResource;

class CollateCheckListener implements CompoundButton.OnCheckedChangeListener {

	final PrintSetting owner;

	CollateCheckListener(PrintSetting printSetting) {
		owner = printSetting;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (owner.collateCheck.isChecked()) {
			owner.collateImage.setImageResource(MResource.getIdByName(owner.context,
					"drawable", "collate_on_print"));
			owner.common.collate = true;
		} else {
			owner.collateImage.setImageResource(MResource.getIdByName(owner.context,
					"drawable", "collate_off_print"));
			owner.common.collate = false;
		}
	}
}
