/*
 * Table cell click handler: stores the clicked view's id and the table's current active mode as
 * the last action, then passes both to the table's handleSelection.
 */
package com.belralin.powerpoint;

import android.view.View;

class TableCellClickListener implements View.OnClickListener {
	final InsertTable owner;

	TableCellClickListener(InsertTable table) {
		owner = table;
	}

	@Override
	public void onClick(View v) {
		owner.selectedResultId = v.getId();
		owner.lastAction = owner.activeMode;
		owner.handleSelection(owner.selectedResultId, owner.lastAction);
	}
}
