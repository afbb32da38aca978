/*
 * A dialog that passes each selected menu item, together with itself, to a listener before the
 * normal handling. setSelector must be called first, or a menu selection dereferences null.
 */
package com.belralin;

import android.app.Dialog;
import android.content.Context;
import android.view.MenuItem;

public class MenuDialog extends Dialog {
	
	private OnMenuSelectListener selector;
	protected MenuDialog(Context context, int theme) {
		super(context, theme);
	}
	
	public void setSelector(OnMenuSelectListener selector)
	{
		this.selector = selector;
	}

    @Override
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		selector.select(item, this);
		return super.onMenuItemSelected(featureId, item);
	}

}
