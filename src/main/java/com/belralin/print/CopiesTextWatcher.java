/*
 * Watches the copies field and lets the collate checkbox be used only while the entered count is
 * two or more; below that the box is unchecked and locked.
 */
package com.belralin.print;

import android.text.Editable;
import android.text.TextWatcher;

import com.belralin.DebugLog;

class CopiesTextWatcher implements TextWatcher {

	final PrintSetting owner;

	CopiesTextWatcher(PrintSetting printSetting) {
		owner = printSetting;
	}

	public void afterTextChanged(Editable s) {

	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		DebugLog.log("TAG", (new StringBuilder("[TextWatcher][onTextChanged]"))
				.append(s).toString());
		if (s.length() > 0) {
			// Parses the whole field, not just the changed part, so it expects digits within int
			// range, since Integer.valueOf throws otherwise; an emptied field skips this and
			// leaves collate as it was.
			Integer tmpCopies = Integer.valueOf(owner.copiesEdit
					.getText().toString());
			// collating needs at least two copies
			if (tmpCopies.intValue() < 2) {
				owner.collateCheck.setChecked(false);
				owner.collateCheck.setClickable(false);
				owner.collateCheck.setFocusable(false);
			} else {
				owner.collateCheck.setClickable(true);
				owner.collateCheck.setFocusable(true);
			}
		}
	}
}
