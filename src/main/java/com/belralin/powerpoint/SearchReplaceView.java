package com.belralin.powerpoint;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;
import com.pelreno.R;

/**
 * The find field is hard-capped at 32 characters. The replace field only warns at that length.
 */
public class SearchReplaceView extends LinearLayout {
	protected Button findButton = null;

	/** The find edit. */
	protected EditText findEdit = null;

	/** The mode group. */
	protected RadioGroup modeGroup = null;

	/** The close button. */
	protected Button closeButton = null;
	protected Button openReplaceButton = null;

	/** The Replace close button. */
	protected Button closeReplaceButton = null;
	protected CheckBox caseBox = null;
	protected CheckBox optionBox = null;

	/** The search text. */
	private String searchText = "";

	private boolean flagOne = true;
	private boolean checkedFlag = false;
	private boolean forwardFlag = true;
	/**
	 * Set when the direction differs from the previous toggleDirection call. Cleared by
	 * consumeChanged or reset.
	 */
	private boolean changedFlag = false;

	/** The max length. */
	private final int maxLength = 32;
	/**
	 * The Toast Show.
	 * */
	Toast toast = null;
	/**
	 * The context.
	 * */
	Context context = null;

	/**
	 * Instantiates a new searchBox.
	 * 
	 * @param context
	 *            the context
	 */
	public SearchReplaceView(Context context) {
		super(context);

		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is true, so the inflated children belong to this layout and findViewById on
		// it finds them.
		inflater.inflate(R.layout.search_bar_view, this, true);

		findButton = (Button) findViewById(R.id.findButton);
		findEdit = (EditText) findViewById(R.id.findEdit);
		modeGroup = (RadioGroup) findViewById(R.id.modeGroup);
		closeButton = (Button) findViewById(R.id.closeButton);
		caseBox = (CheckBox) findViewById(R.id.caseBox);

		closeReplaceButton = (Button) findViewById(R.id.closeReplaceButton);
		optionBox = (CheckBox) findViewById(R.id.optionBox);
		openReplaceButton = (Button) findViewById(R.id.openReplaceButton);

		// Field initializers declared further down, such as replaceLayout = null, run right after
		// super() and before this body, so these assignments stand.
		replaceLayout = (LinearLayout) findViewById(R.id.replaceLayout);
		replaceButton = (Button) findViewById(R.id.replaceButton);
		replaceEdit = (EditText) findViewById(R.id.replaceEdit);

		// No length filter is set here, so the replace text can grow past 32 characters with a
		// toast on each change.
		replaceEdit.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				lastReplaceText = s.toString();
				if (s.length() >= maxLength)// the max length is 32
				{
					showMaxLengthToast();
				}
			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			public void afterTextChanged(Editable s) {

			}
		});
		// The filter length matches maxLength.
		findEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(32) });

		findEdit.addTextChangedListener(new SearchTextWatcher(this));
	}

	private String lastReplaceText = "";

	/** The last text of the find edit. */
	String lastText = null;

	/**
	 * Show animation.
	 * 
	 * @param visible
	 *            the visible
	 * @param start
	 *            the start
	 * @param end
	 *            the end
	 */
	private void animateVisibility(int visible, float start, float end) {
		AlphaAnimation animation = new AlphaAnimation(start, end);

		animation.setDuration(500);
		this.startAnimation(animation);
		this.setVisibility(visible);
	}

	final void showMaxLengthToast() {
		// The previous toast is cancelled so repeated keystrokes at the limit do not queue a row
		// of toasts.
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(context, R.string.max_length, 2000);
		toast.show();
	}

	/**
	 * Method for Hide SearchView Layout； When the caller calls the hide
	 * Search layout, the content of the search box is also cleared.
	 */
	public void hide() {
		// Clearing the text goes through the find watcher. The length is 0, so no toast is shown.
		animateVisibility(View.GONE, 1, 0);
		setContents("");
	}

	/**
	 * Returns whether the forward direction is selected and records a change
	 * of direction.
	 * */
	public boolean toggleDirection() {
		// Returns true for forward. changedFlag is only raised on a real change of direction.
		boolean result = false;
		if (modeGroup.getCheckedRadioButtonId() == R.id.forwardButton) {
			if (!forwardFlag)
				changedFlag = true;

			forwardFlag = true;
			result = true;
		} else {
			if (forwardFlag)
				changedFlag = true;

			forwardFlag = false;
			result = false;
		}
		return result;
	}

	/**
	 * Get the current content of the Search Box.
	 */
	public String getFindText() {
		return findEdit.getText().toString();
	}

	public String getReplaceText() {
		return replaceEdit.getText().toString();
	}

	/**
	 * return Whether the findFlag is checked.
	 */
	public boolean isFlagChecked() {
		return checkedFlag;
	}

	/**
	 * Returns the changed flag and clears it.
	 */
	public boolean consumeChanged() {
		// Read-and-clear, so each change is reported once.
		boolean result = changedFlag;
		changedFlag = false;
		return result;
	}

	/**
	 * Reset all interior changed the marker bit to the default value.
	 */
	public void reset() {
		searchText = "";
		flagOne = true;
		checkedFlag = false;
		forwardFlag = true;
		changedFlag = false;
	}

	/**
	 * Returns whether the replace button is clickable.
	 */
	public boolean getReplaceClickableState() {
		return replaceButton.isClickable();
	}

	public LinearLayout replaceLayout = null;
	protected Button replaceButton = null;
	public EditText replaceEdit = null;

	/**
	 * Shows the option box.
	 */
	public void showCaseBox() {
		optionBox.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the case box.
	 */
	public void hideCaseBox() {
		caseBox.setVisibility(View.GONE);
	}

	public void hideOpenReplace() {
		openReplaceButton.setVisibility(View.GONE);
	}

	public void showOpenReplace() {
		openReplaceButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Update checked status of option box.
	 */
	public boolean updateCheckedState() {
		// isFlagChecked returns this cached value until the next call here or to reset.
		checkedFlag = optionBox.isChecked();
		return checkedFlag;
	}

	/**
	 * Hides the direction radio buttons and the option box.
	 */

	public void hideReplaceOptions() {
		modeGroup.setVisibility(View.GONE);
		optionBox.setVisibility(View.GONE);
	}

	/**
	 * Shows the direction radio buttons and the option box.
	 */

	public void showReplaceOptions() {
		modeGroup.setVisibility(View.VISIBLE);
		optionBox.setVisibility(View.VISIBLE);
	}

	/**
	 * Sets the content of the search box.
	 */
	public void setContents(String str) {
		this.findEdit.setText(str);
	}

	/**
	 * Sets the findbutton is available or not.
	 */
	public void setFindable(boolean findable) {
		findButton.setEnabled(findable);
	}

	/**
	 * Sets a callback to be invoked when the Close button is clicked.
	 */
	public void setOnCloseClickListener(OnClickListener listener) {
		if (closeButton != null)
			closeButton.setOnClickListener(listener);
	}

	/**
	 * Sets a callback to be invoked when the CLoseReplace button is clicked.
	 */
	public void setOnCloseReplaceClickListener(OnClickListener listener) {
		if (closeReplaceButton != null)
			closeReplaceButton.setOnClickListener(listener);
	}

	/**
	 * Sets a callback to be invoked when the Find button is clicked.
	 */
	public void setOnFindClickListener(OnClickListener listener) {
		if (findButton != null)
			findButton.setOnClickListener(listener);
	}

	/**
	 * Sets a callback to be invoked when the openReplace button is clicked.
	 */
	public void setOnOpenReplaceClickListener(OnClickListener listener) {
		if (openReplaceButton != null)
			openReplaceButton.setOnClickListener(listener);
	}

	/**
	 * Sets a callback to be invoked when the Replace button is clicked.
	 */
	public void setOnReplaceClickListener(OnClickListener listener) {
		if (replaceButton != null)
			replaceButton.setOnClickListener(listener);
	}

	/**
	 * Sets the content of the replace box.
	 */
	public void setReplaceContents(String str) {
		this.replaceEdit.setText(str);
	}

	/**
	 * Sets whether the replace button is clickable.
	 */
	public void setReplaceIsClickable(boolean isClickable) {

		// Clickability, not the enabled state, is changed here, and getReplaceClickableState reads
		// the same property.
		this.replaceButton.setClickable(isClickable);
	}
}
