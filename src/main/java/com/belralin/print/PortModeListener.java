/*
 * Switches the start and end page fields between all-pages and page-range modes as the radio
 * selection changes, also setting owner.common.useDiscovery true for all pages and false for a
 * range; any other checked id changes nothing.
 */
package com.belralin.print;

import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioGroup;

class PortModeListener implements RadioGroup.OnCheckedChangeListener {

	final PrintSetting owner;

	PortModeListener(PrintSetting printSetting) {
		owner = printSetting;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {

		if (checkedId == owner.allPagesRadio.getId()) {
			owner.common.useDiscovery = true;
			owner.startPageEdit.setEnabled(false);
			owner.startPageEdit.setClickable(false);
			owner.startPageEdit.setFocusable(false);
			// TYPE_NULL keeps the soft keyboard from opening, so a disabled page field takes no
			// typing even if it gets focus.
			owner.startPageEdit
					.setInputType(EditorInfo.TYPE_NULL);
			owner.endPageEdit.setEnabled(false);
			owner.endPageEdit.setClickable(false);
			owner.endPageEdit.setFocusable(false);
			owner.endPageEdit
					.setInputType(EditorInfo.TYPE_NULL);
		} else if (checkedId == owner.pageRangeRadio.getId()) {
			owner.common.useDiscovery = false;
			owner.startPageEdit.setEnabled(true);
			owner.startPageEdit.setClickable(true);
			owner.startPageEdit.setFocusable(true);
			// setFocusable(false) in the all-pages branch also clears touch-mode focusability, so
			// it has to be restored here for a tap to focus the field.
			owner.startPageEdit.setFocusableInTouchMode(true);
			owner.startPageEdit
					.setInputType(InputType.TYPE_CLASS_NUMBER);
			owner.endPageEdit.setEnabled(true);
			owner.endPageEdit.setClickable(true);
			owner.endPageEdit.setFocusable(true);
			owner.endPageEdit.setFocusableInTouchMode(true);
			owner.endPageEdit
					.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
	}
}
