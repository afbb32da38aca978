package com.belralin.powerpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.pelreno.R;

public class SwitchView extends LinearLayout {
	/**
	 * The edit text.
	 * */
	protected EditText editText = null;

	protected PPTActivity activity = null;

	/**
	 * Instantiates a new switch view.
	 *
	 * @param context
	 *            the context
	 */
	public SwitchView(Context context) {
		super(context);

		// The context must be a PPTActivity, or this cast throws.
		activity = (PPTActivity) context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is true, so findViewById on this view reaches nameEdit1.
		inflater.inflate(R.layout.full_screen_editview, this, true);

		editText = (EditText) findViewById(R.id.nameEdit1);
	}

	/**
	 * Shows an animation and sets the visibility.
	 *
	 * @param visible
	 *            the visible
	 * @param start
	 *            the start
	 * @param end
	 *            the end
	 */
	private void animateVisibility(int visible, float start, float end) {
		// The visibility is set at once while the 500 ms fade runs.
		AlphaAnimation animation = new AlphaAnimation(start, end);

		animation.setDuration(500);
		this.startAnimation(animation);
		this.setVisibility(visible);

	}

	/**
	 * The Method for Showed EditView Layout；
	 */
	public void show() {
		animateVisibility(View.VISIBLE, 0f, 1f);
	}

	/**
	 * Sets a callback to be invoked when the switch view is clicked.
	 */
	public void setOnSwitchClickListener(OnClickListener listener) {
		// The listener goes on the edit text, so taps on the field trigger it.
		if (editText != null)
			editText.setOnClickListener(listener);
	}

}
