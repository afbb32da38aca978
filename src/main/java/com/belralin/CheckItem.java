/*
 * Mutable row data for CheckLineAdapter: label, check state and icon resource.
 */
package com.belralin;

public class CheckItem {

	public CheckItem() {
		title = null;
		checked = false;
		iconRes = 0;
	}

	public String title;
	public boolean checked;
	public int iconRes;
}
