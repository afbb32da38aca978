/*
 * Collects a title, a message, up to three buttons and an optional body view, then builds a themed
 * dialog from layout resources looked up by name. create() chooses a button row from the button
 * texts that are set and attaches click classes that call back into this builder's listeners. When
 * no listener and no body view is set, it adds a progress view instead. show() stores the built
 * dialog in a static slot, and dismiss() later closes whatever dialog is in that slot. Some state
 * survives between create() calls, including the body layout, the content view and a cleared
 * message.
 */
package com.belralin;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralin.docviewer.MResource;

public class DialogBuilder {

	private String message;
	private String title;
	private String positiveText;
	private String negativeText;
	private String neutralText;

	/**
	 * Body view placed in ll_body. It is set by setContentView or inflated by create() as the
	 * progress view, and it is kept for later calls.
	 */
	private View progressView;
	private Context context;
	private boolean cancelable = true;
	private boolean canceledOnTouchOutside  = true;
	/**
	 * Same object as context, cast once at construction and used to size the dialog from the
	 * display.
	 */
	private Activity activity;
	/**
	 * Body height in pixels for the no-message path; 0 keeps WRAP_CONTENT.
	 */
	private int contentHeight;
	
	/**
	 * Assigned by create() only in the layouts that use them, so they may be null or still refer
	 * to views from an earlier create().
	 */
	public Button cancelButton;
	public Button positiveButton;
	public Button neutralButton;

	/**
	 * Body container of the last created dialog, kept so the next create() can empty it first.
	 */
	LinearLayout bodyLayout;

	/**
	 * 0 means keep the layout's color. The color is applied only when a message and a body view
	 * are both present.
	 */
	private int messageColor;
	private OnCancelListener cancelListener;
	/**
	 * The click classes read these when a button is pressed, not when the dialog is built, so
	 * replacing a listener after create() changes what existing buttons call.
	 */
	OnClickListener positiveListener;
	OnClickListener negativeListener;
	OnClickListener neutralListener;
	/**
	 * A Gravity value for the message text; 0 leaves the layout's gravity.
	 */
	private int gravity;
	/** Whether a button click also dismisses the dialog; by default the listeners do it. */
	boolean autoDismiss = false;
	
	public DialogBuilder(Context context) {
		this.context = context;
		// The context must be an Activity, or this cast throws ClassCastException.
		activity = (Activity) context;
	}

	public DialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public DialogBuilder setTitle(int title) {
		// The cast needs an unstyled string resource: getText returns a styled CharSequence for
		// styled text, which is not a String. The same holds for every setter that takes a
		// resource id.
		this.title = (String) context.getText(title);
		return this;
	}

	public DialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	public DialogBuilder setMessage(int message) {
		this.message = (String) context.getText(message);
		return this;
	}

	/**
	 * A null listener still shows the button, but the button gets no click handler and does not
	 * count as a listener in create()'s progress-view check.
	 */
	public DialogBuilder setPositiveButton(int id, OnClickListener onPositive) {
		positiveText = (String) context.getText(id);
		positiveListener = onPositive;
		return this;
	}

	public DialogBuilder setNegativeButton(int id, OnClickListener onNegative) {
		negativeText = (String) context.getText(id);
		negativeListener = onNegative;
		return this;
	}

	public DialogBuilder setNeutralButton(int id, OnClickListener onNeutral) {
		neutralText = (String) context.getText(id);
		neutralListener = onNeutral;
		return this;
	}

	/**
	 * Closes the dialog in the static slot, which is the last one shown by any builder and not
	 * necessarily this one's. Before any show() the slot is null.
	 */
	public ThemedDialog dismiss() {

		ThemedDialog.currentDialog.dismiss();
		return ThemedDialog.currentDialog;
	}

	/**
	 * An exception from show() is printed and swallowed; the dialog stays stored and is still
	 * returned.
	 */
	public ThemedDialog show() {
		ThemedDialog.currentDialog = create();

		try {
			ThemedDialog.currentDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ThemedDialog.currentDialog;
	}

	/**
	 * Each call builds a new dialog from the builder's current fields; it neither shows the dialog
	 * nor stores it in currentDialog.
	 */
	public ThemedDialog create() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final ThemedDialog dialog = new ThemedDialog(context, MResource
				.getIdByName(context, "style", "Theme_Light_Dialog"));

		View layout = inflater.inflate(MResource.getIdByName(context, "layout",
				"dialog_frame"), null);

		// Without a title, the layout's own title text is left as it is.
		if (title != null) {
			((TextView) layout.findViewById(MResource.getIdByName(context, "id",
					"tv_dialog_title"))).setText(title);

		}

		ViewGroup viewGroup = (ViewGroup) layout.findViewById(MResource
				.getIdByName(context, "id", "ll_dialog_viewgroup"));
		viewGroup.addView(inflater.inflate(MResource.getIdByName(context,
				"layout", "dialog_content"), null));
		// All three texts set: uses the btn_ok1, btn_neutral and btn_cancel1 views, and leaves
		// each row's visibility as the layout defines it.
		if (positiveText != null && negativeText != null && neutralText != null) {
			positiveButton = ((Button) layout.findViewById(MResource
					.getIdByName(context, "id", "btn_ok1")));
			positiveButton.setText(positiveText);
			positiveButton.requestFocus();
			if (positiveListener != null) {
				positiveButton.setOnClickListener(new OkButtonListener(this,dialog));
			}

			neutralButton = (Button) layout.findViewById(MResource.getIdByName(
					context, "id", "btn_neutral"));
			neutralButton.setText(neutralText);

			if (neutralListener != null) {
				neutralButton.setOnClickListener(new NeutralButtonListener(this,dialog));
			}

			cancelButton = (Button) layout.findViewById(MResource.getIdByName(
					context, "id", "btn_cancel1"));
			cancelButton.setText(negativeText);
			if (negativeListener != null) {
				cancelButton.setOnClickListener(new CancelButtonListener(this,dialog));
			}
		}

		else if (positiveText != null && negativeText != null) {

			layout.findViewById(
					MResource.getIdByName(context, "id", "ll_three_button"))
					.setVisibility(View.GONE);
			layout.findViewById(
					MResource.getIdByName(context, "id", "ll_two_button"))
					.setVisibility(View.VISIBLE);
			layout.findViewById(
					MResource.getIdByName(context, "id", "ll_one_button"))
					.setVisibility(View.GONE);

			positiveButton = ((Button) layout.findViewById(MResource
					.getIdByName(context, "id", "btn_ok")));
			positiveButton.setText(positiveText);
			positiveButton.requestFocus();
			if (positiveListener != null) {
				positiveButton.setOnClickListener(new TwoButtonOkListener(this,dialog));
			}

			cancelButton = (Button) layout.findViewById(MResource.getIdByName(
					context, "id", "btn_cancel"));
			cancelButton.setText(negativeText);
			if (negativeListener != null) {
				cancelButton.setOnClickListener(new TwoButtonCancelListener(this,dialog));
			}

		} else if (positiveText != null && neutralText != null) {

			layout.findViewById(
					MResource.getIdByName(context, "id", "ll_three_button"))
					.setVisibility(View.GONE);
			layout.findViewById(
					MResource.getIdByName(context, "id", "ll_two_button"))
					.setVisibility(View.VISIBLE);
			layout.findViewById(
					MResource.getIdByName(context, "id", "ll_one_button"))
					.setVisibility(View.GONE);
			
			positiveButton = ((Button) layout.findViewById(MResource
					.getIdByName(context, "id", "btn_ok")));
			positiveButton.setText(positiveText);
			positiveButton.requestFocus();
			if (positiveListener != null) {
				positiveButton.setOnClickListener(new OkButtonAltListener(this,dialog));
			}

			neutralButton = (Button) layout.findViewById(MResource.getIdByName(
					context, "id", "btn_cancel"));
			neutralButton.setText(neutralText);
			if (neutralListener != null) {
				neutralButton.setOnClickListener(new NeutralAltButtonListener(this,dialog));
			}

		} else if (negativeText != null && neutralText != null) {

			layout.findViewById(
					MResource.getIdByName(context, "id", "ll_three_button"))
					.setVisibility(View.GONE);
			layout.findViewById(
					MResource.getIdByName(context, "id", "ll_two_button"))
					.setVisibility(View.VISIBLE);
			layout.findViewById(
					MResource.getIdByName(context, "id", "ll_one_button"))
					.setVisibility(View.GONE);
			neutralButton = ((Button) layout.findViewById(MResource
					.getIdByName(context, "id", "btn_ok")));
			neutralButton.requestFocus();
			neutralButton.setText(neutralText);

			if (neutralListener != null) {
				neutralButton.setOnClickListener(new NeutralButtonAltListener(this,dialog));
			}

			cancelButton = (Button) layout.findViewById(MResource.getIdByName(
					context, "id", "btn_cancel"));
			cancelButton.setText(negativeText);
			if (negativeListener != null) {

				cancelButton.setOnClickListener(new CancelButtonAltListener(this,dialog));
			}

		} else if (positiveText == null && negativeText == null
				&& neutralText == null) {
			layout.findViewById(
					MResource.getIdByName(context, "id", "ll_three_button"))
					.setVisibility(View.GONE);
			layout.findViewById(
					MResource.getIdByName(context, "id", "ll_two_button"))
					.setVisibility(View.GONE);

			layout.findViewById(
					MResource.getIdByName(context, "id", "ll_one_button"))
					.setVisibility(View.GONE);
		}

		else {
			// Exactly one text remains. The single button shows that text and gets the first
			// non-null listener in positive, negative, neutral order.
			layout.findViewById(
					MResource.getIdByName(context, "id", "ll_three_button"))
					.setVisibility(View.GONE);
			layout.findViewById(
					MResource.getIdByName(context, "id", "ll_two_button"))
					.setVisibility(View.GONE);

			layout.findViewById(
					MResource.getIdByName(context, "id", "ll_one_button"))
					.setVisibility(View.VISIBLE);
			Button btnOne = (Button) layout.findViewById(MResource.getIdByName(
					context, "id", "btn_one"));
			btnOne.requestFocus();
			if (positiveText != null) {
				btnOne.setText(positiveText);
			} else if (negativeText != null) {
				btnOne.setText(negativeText);
			} else if (neutralText != null) {
				btnOne.setText(neutralText);
			}

			if (positiveListener != null) {
				btnOne.setOnClickListener(new SingleButtonPositiveListener(this,dialog));
			} else if (negativeListener != null) {
				btnOne.setOnClickListener(new SingleButtonNegativeListener(this,dialog));
			} else if (neutralListener != null) {
				btnOne.setOnClickListener(new SingleButtonNeutralListener(this,dialog));
			}

		}
		// no buttons at all: show a progress view instead
		if (negativeListener == null && neutralListener == null
				&& positiveListener == null && progressView == null) {
			// The test is on listeners, not texts, and a caller's own content view blocks it. The
			// inflated view is stored in progressView, so later create() calls reuse it.
			progressView = inflater.inflate(MResource.getIdByName(context,
					"layout", "progress_dialog"), null);
			TextView tv = (TextView) progressView.findViewById(MResource
					.getIdByName(context, "id", "tv_progress"));

			if (message != null && message.trim().length() > 0) {
				tv.setText(message);
			} else {
				tv.setText(MResource.getIdByName(context, "string", "pel_wait"));
			}

			// Clearing message moves its text into the progress view, so the blocks below take the
			// no-message path. The message stays cleared on the builder.
			message = null;
		}
		// Message plus a body view: the message goes into tv_message, and the body view is added
		// to ll_body with a 15-pixel bottom margin.
		if (progressView != null && message != null) {
			TextView tv_message = (TextView) layout.findViewById(MResource
					.getIdByName(context, "id", "tv_message"));
			if (this.gravity != 0) {
				tv_message.setGravity(gravity);
			}
			tv_message.setText(message);
			if (this.messageColor != 0) {
				tv_message.setTextColor(messageColor);
			}

			// Empties the previous dialog's body so a reused view loses its parent; addView throws
			// IllegalStateException for a child that still has one.
			if (bodyLayout != null) {
				bodyLayout.removeAllViews();
			}

			bodyLayout = (LinearLayout) layout.findViewById(MResource
					.getIdByName(context, "id", "ll_body"));
			LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			layoutParam.setMargins(0, 0, 0, 15);
			bodyLayout.addView(progressView, layoutParam);

		}

		if (message != null) {
			TextView tv_message = (TextView) layout.findViewById(MResource
					.getIdByName(context, "id", "tv_message"));
			if (this.gravity != 0) {
				tv_message.setGravity(gravity);
			}
			tv_message.setText(message);
		} else if (progressView != null) {

			// No message but a body view: the view fills ll_body with 15-pixel margins on every
			// side.
			if (bodyLayout != null) {
				bodyLayout.removeAllViews();
			}
			bodyLayout = (LinearLayout) layout.findViewById(MResource
					.getIdByName(context, "id", "ll_body"));
			bodyLayout.removeAllViews();

			 LinearLayout.LayoutParams layoutParam = new
			 LinearLayout.LayoutParams(
			 LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			 // A nonzero contentHeight fixes the body height in pixels.
			 if(contentHeight !=0)
			 {
				 layoutParam = new
						 LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, contentHeight);
			 }
			 layoutParam.setMargins(15, 15, 15, 15);
			bodyLayout.addView(progressView, layoutParam);
		}
		
		if(activity !=null)
		{
			try {
				WindowManager wm = (WindowManager) activity.getWindowManager();
				 int w = 0;

				 // dialog width is five sixths of the screen's short side
				 int screenOrientation = activity.getResources().getConfiguration().orientation;
				 if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
				 w = wm.getDefaultDisplay().getHeight();
				 
				 } else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
					 w = wm.getDefaultDisplay().getWidth();
				 }

				 // Integer math: a 720-pixel side gives 720 * 5 = 3600, then / 6 = 600 pixels of
				 // dialog width.
				 w = (int) ( w * 5 / 6);
				 dialog.setContentView(
						layout,
					 new LayoutParams((int) (w),
					 LayoutParams.WRAP_CONTENT));
			} catch (Exception e) {
				 // If reading the display fails, the dialog falls back to full width.
				 dialog.setContentView(layout,
						 new LayoutParams(LayoutParams.MATCH_PARENT,
						 LayoutParams.WRAP_CONTENT));
			}

		}
		else {
			dialog.setContentView(layout,
					new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
		}
		
		// Copied into the dialog at create time, so calling setCancelable afterwards affects only
		// dialogs built later.
		dialog.setCancelable(cancelable);

		dialog.setCanceledOnTouchOutside(canceledOnTouchOutside );
		
		
		dialog.setOnCancelListener(cancelListener);

		return dialog;
	}

	public DialogBuilder setMessageColor(int textColor) {
		messageColor = textColor;
		return this;
	}


	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		
	}

	public void setCanceledOnTouchOutside(boolean cancelable) {
		this.canceledOnTouchOutside = cancelable;
		
	}
	public DialogBuilder setOnCancelListener(OnCancelListener listener) {
		cancelListener = listener;
		return this;
	}

	/**
	 * With a body view set, create() does not add the progress view, even when no button listener
	 * is set.
	 */
	public DialogBuilder setContentView(View view) {
		progressView = view;
		return this;
	}

	public DialogBuilder setAutoDismiss(boolean autoDismiss) {
		this.autoDismiss = autoDismiss;
		return this;
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
		
	}

}
