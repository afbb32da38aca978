/*
 * Holds a set of print settings: printer connection details, page and n-up layout, and background
 * and watermark options, with each layout, background and watermark option paired with a default*
 * field. applyDefaults copies the 22 defaults into the current fields and saveDefaults copies them
 * back, so restoring or remembering a choice is one call each. getPaperLayoutDrawable maps the
 * current n-up options to a preview image id. The dialog and toast helpers inflate layouts and
 * find every resource by name through MResource, using the stored context for those lookups.
 */
package com.belralin.print;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.belralin.docviewer.MResource;

public class PrintConfig {
	/**
	 * Used only for MResource lookups; the dialog and toast themselves are built on the context
	 * passed to each call.
	 */
	private Context mContext;

	public final double[] pageRatios = { 1.4458598, 1.4273127, 1.4246824,
			1.3063725, 1.6740196, 1.1896813, 1.4703328, 1.4458598 };
	public boolean isColor = true;

	public int printerState = 1;
	public String printerAddress = null;
	// printer connection paramaters
	public int port = 9100;
	public boolean discovered = false;
	public String printerDescription = null;
	public String makeModel = null;
	public String deviceId = null;
	public String deviceLocation = null;
	/**
	 * PortModeListener writes this: true while all pages is chosen, false for a page range.
	 */
	public boolean useDiscovery = true;
	// printing controls
	public int[] pageList = null;
	public int rangePageCount = 1;
	// paper size, orientation, order of pages
	public byte colorMode = 1;
	public byte printEmulator = 2;
	public byte quality = 2;
	public byte pageSize = 0;
	public byte mirror = 0;
	public byte nUp = 1;
	/**
	 * copyCount and collate have no default* twin, so applyDefaults and saveDefaults leave them
	 * alone; collate is set by CollateCheckListener.
	 */
	public int copyCount = 1;
	public boolean collate = false;
	// for n-up
	public byte nUpOrder = 0;
	public byte nUpBorder = 0;
	public byte nUpOrientation = 0;

	public boolean isOrder = true;
	// background settings
	// background name
	public String bgName = null;
	// background full name
	public String bgFullName = null;

	public byte bgFitPage = 1;

	public boolean bgFirstOnly = false;

	public boolean bgEnable = false;

	public String wmFullName = null;

	public byte wmPageSize = 0;

	public int wmPenWidthLevel = 2;

	public int wmPenColor = Color.RED;

	public int wmTextSizeLevel = 0;
	public int wmTextColor = Color.RED;

	public int wmTextAngle = 0;

	/**
	 * Default twins of the layout, background and watermark settings; each starts equal to its
	 * current counterpart above.
	 */
	public byte defaultColorMode = 1;
	public byte defaultPrintEmulator = 2;
	public byte defaultQuality = 2;
	public byte defaultPageSize = 0;
	public byte defaultMirror = 0;
	public byte defaultNUp = 1;
	public byte defaultNUpOrder = 0;
	public byte defaultNUpBorder = 0;
	public byte defaultNUpOrientation = 0;
	public boolean defaultIsOrder = true;
	public String defaultBgName = null;

	public String defaultBgFullName = null;

	public byte defaultBgFitPage = 1;

	public boolean defaultBgFirstOnly = false;

	public boolean defaultBgEnable = false;

	public String defaultWmFullName = null;

	public byte defaultWmPageSize = 0;

	public int defaultWmPenWidthLevel = 2;

	public int defaultWmPenColor = Color.RED;

	public int defaultWmTextSizeLevel = 0;
	public int defaultWmTextColor = Color.RED;

	public int defaultWmTextAngle = 0;

	/**
	 * Reassigns the connection fields and every default* field to the values their declarations
	 * already give, so each new object starts from the same state; the current layout, background
	 * and watermark fields rely on their initializers alone.
	 */
	public PrintConfig(Context mContext) {
		super();
		this.mContext = mContext;
		isColor = true;
		printerState = 1;
		printerAddress = null;

		// printer connection paramaters
		port = 9100;
		discovered = false;
		printerDescription = null;
		makeModel = null;
		deviceId = null;
		deviceLocation = null;
		useDiscovery = true;
		// printing controls
		pageList = null;
		rangePageCount = 1;
		// paper size, orientation, order of pages
		defaultColorMode = 1;
		defaultPrintEmulator = 2;
		defaultQuality = 2;
		defaultPageSize = 0;
		defaultMirror = 0;
		defaultNUp = 1;
		defaultNUpOrder = 0;
		defaultNUpBorder = 0;
		defaultNUpOrientation = 0;
		defaultIsOrder = true;
		defaultBgName = null;
		defaultBgFullName = null;
		defaultBgFitPage = 1;
		defaultBgFirstOnly = false;
		defaultBgEnable = false;
		defaultWmFullName = null;
		defaultWmPageSize = 0;
		defaultWmPenWidthLevel = 2;
		defaultWmPenColor = Color.RED;
		defaultWmTextSizeLevel = 0;
		defaultWmTextColor = Color.RED;
		defaultWmTextAngle = 0;
	}

	/**
	 * Copies the 22 default* values into the current settings; a setting added to this class needs
	 * a line here, in saveDefaults and in the constructor to stay covered.
	 */
	public void applyDefaults() {
		colorMode = defaultColorMode;
		printEmulator = defaultPrintEmulator;
		quality = defaultQuality;
		pageSize = defaultPageSize;
		mirror = defaultMirror;
		nUp = defaultNUp;
		nUpOrder = defaultNUpOrder;
		nUpBorder = defaultNUpBorder;
		nUpOrientation = defaultNUpOrientation;
		isOrder = defaultIsOrder;
		bgName = defaultBgName;
		bgFullName = defaultBgFullName;
		bgFitPage = defaultBgFitPage;
		bgFirstOnly = defaultBgFirstOnly;
		bgEnable = defaultBgEnable;
		wmFullName = defaultWmFullName;
		wmPageSize = defaultWmPageSize;
		wmPenWidthLevel = defaultWmPenWidthLevel;
		wmPenColor = defaultWmPenColor;
		wmTextSizeLevel = defaultWmTextSizeLevel;
		wmTextColor = defaultWmTextColor;
		wmTextAngle = defaultWmTextAngle;
	}

	/**
	 * resIdStr is a string resource id, since it goes to TextView.setText(int); the layout, text
	 * view, dialog style and button are all found by name through MResource.
	 */
	public void showOkDialog(Context context, int resIdStr) {
		LayoutInflater factory = LayoutInflater.from(context);
		View okView = factory.inflate(MResource.getIdByName(mContext, "layout",
				"dlg_ok_print"), null);
		TextView okDlgTextView = (TextView) okView.findViewById(MResource
				.getIdByName(mContext, "id", "ok_dlg_text"));
		// setTextSize(float) takes scaled pixels, so 20 follows the user's font-size setting.
		okDlgTextView.setTextSize(20);
		okDlgTextView.setText(resIdStr);
		Dialog okDlg = new Dialog(context, MResource.getIdByName(mContext,
				"style", "dialog_print"));
		okDlg.setContentView(okView);
		Button okBtn = (Button) okView.findViewById(MResource.getIdByName(
				mContext, "id", "ok_dlg_ok"));
		okBtn.setOnClickListener(new DialogDismissListener2(this, okDlg));
		okDlg.show();
	}

	/**
	 * lengthId goes straight to Toast.setDuration, so pass Toast.LENGTH_SHORT or
	 * Toast.LENGTH_LONG; the toast shows the custom toast_layout_print view centred vertically.
	 */
	public void showToast(Context context, String content, int lengthId) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View toastView = inflater.inflate(MResource.getIdByName(mContext,
				"layout", "toast_layout_print"), null);
		TextView textView = (TextView) toastView.findViewById(MResource
				.getIdByName(mContext, "id", "toast_text"));
		textView.setText(content);

		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(lengthId);
		toast.setView(toastView);
		toast.show();
	}

	/**
	 * Treats null and "" alike; a string of spaces counts as not empty.
	 */
	public boolean isEmpty(String string) {
		return (string == null || string.length() == 0);
	}

	/**
	 * The reverse of applyDefaults over the same 22 fields, so the current choice becomes what the
	 * next applyDefaults restores.
	 */
	public void saveDefaults() {
		defaultColorMode = colorMode;
		defaultPrintEmulator = printEmulator;
		defaultQuality = quality;
		defaultPageSize = pageSize;
		defaultMirror = mirror;
		defaultNUp = nUp;
		defaultNUpOrder = nUpOrder;
		defaultNUpBorder = nUpBorder;
		defaultNUpOrientation = nUpOrientation;
		defaultIsOrder = isOrder;
		defaultBgName = bgName;
		defaultBgFullName = bgFullName;
		defaultBgFitPage = bgFitPage;
		defaultBgFirstOnly = bgFirstOnly;
		defaultBgEnable = bgEnable;
		defaultWmFullName = wmFullName;
		defaultWmPageSize = wmPageSize;
		defaultWmPenWidthLevel = wmPenWidthLevel;
		defaultWmPenColor = wmPenColor;
		defaultWmTextSizeLevel = wmTextSizeLevel;
		defaultWmTextColor = wmTextColor;
		defaultWmTextAngle = wmTextAngle;
	}

	// preview drawable for the current n-up layout
	public int getPaperLayoutDrawable() {
		// nUpOrientation 1 picks landscape art and any other value portrait; nUpBorder 1 picks the
		// _border variant and any other value the plain one. Example: nUp 4, nUpOrder 2,
		// orientation 0, border 1 gives n4up_portrait_3_border_print, as image numbers run one
		// above the zero-based order.
		switch (nUp) {
		case 1:
			// One-up ignores nUpOrder and nUpBorder entirely.
			if (nUpOrientation == 1)
				return MResource.getIdByName(mContext, "drawable",
						"n1up_landscape_print");
			else
				return MResource.getIdByName(mContext, "drawable",
						"n1up_portrait_print");
		case 2:
			// For 2-up, orders 0 and 1 share art and so do 2 and 3. In landscape all four orders
			// give the same landscape images.
			switch (nUpOrder) {
			case 0:
			case 1:
				if (nUpOrientation == 1) {
					if (nUpBorder == 1)
						return MResource.getIdByName(mContext, "drawable",
								"n2up_landscape_1_border_print");
					else
						return MResource.getIdByName(mContext, "drawable",
								"n2up_landscape_1_print");
				} else {
					if (nUpBorder == 1)
						return MResource.getIdByName(mContext, "drawable",
								"n2up_portrait_1_border_print");
					else
						return MResource.getIdByName(mContext, "drawable",
								"n2up_portrait_1_print");
				}
			case 2:
			case 3:
				if (nUpOrientation == 1) {
					if (nUpBorder == 1)
						return MResource.getIdByName(mContext, "drawable",
								"n2up_landscape_1_border_print");
					else
						return MResource.getIdByName(mContext, "drawable",
								"n2up_landscape_1_print");
				} else {
					if (nUpBorder == 1)
						return MResource.getIdByName(mContext, "drawable",
								"n2up_portrait_2_border_print");
					else
						return MResource.getIdByName(mContext, "drawable",
								"n2up_portrait_2_print");
				}
			}
		case 4:
			// For 4-up and 8-up, each nUpOrder value from 0 to 3 has its own numbered image.
			switch (nUpOrder) {
			case 0:
				if (nUpOrientation == 1) {
					if (nUpBorder == 1)
						return MResource.getIdByName(mContext, "drawable",
								"n4up_landscape_1_border_print");
					else
						return MResource.getIdByName(mContext, "drawable",
								"n4up_landscape_1_print");
				} else {
					if (nUpBorder == 1)
						return MResource.getIdByName(mContext, "drawable",
								"n4up_portrait_1_border_print");
					else
						return MResource.getIdByName(mContext, "drawable",
								"n4up_portrait_1_print");
				}
			case 1:
				if (nUpOrientation == 1) {
					if (nUpBorder == 1)
						return MResource.getIdByName(mContext, "drawable",
								"n4up_landscape_2_border_print");
					else
						return MResource.getIdByName(mContext, "drawable",
								"n4up_landscape_2_print");
				} else {
					if (nUpBorder == 1)
						return MResource.getIdByName(mContext, "drawable",
								"n4up_portrait_2_border_print");
					else
						return MResource.getIdByName(mContext, "drawable",
								"n4up_portrait_2_print");
				}
			case 2:
				if (nUpOrientation == 1) {
					if (nUpBorder == 1)
						return MResource.getIdByName(mContext, "drawable",
								"n4up_landscape_3_border_print");
					else
						return MResource.getIdByName(mContext, "drawable",
								"n4up_landscape_3_print");
				} else {
					if (nUpBorder == 1)
						return MResource.getIdByName(mContext, "drawable",
								"n4up_portrait_3_border_print");
					else
						return MResource.getIdByName(mContext, "drawable",
								"n4up_portrait_3_print");
				}
			case 3:
				if (nUpOrientation == 1) {
					if (nUpBorder == 1)
						return MResource.getIdByName(mContext, "drawable",
								"n4up_landscape_4_border_print");
					else
						return MResource.getIdByName(mContext, "drawable",
								"n4up_landscape_4_print");
				} else {
					if (nUpBorder == 1)
						return MResource.getIdByName(mContext, "drawable",
								"n4up_portrait_4_border_print");
					else
						return MResource.getIdByName(mContext, "drawable",
								"n4up_portrait_4_print");
				}
			}
		// Same scheme as 4-up: order 0 to 3 maps to n8up image 1 to 4, landscape when
		// nUpOrientation is 1.
		case 8:
			switch (nUpOrder) {
			case 0:
				if (nUpOrientation == 1) {
					if (nUpBorder == 1)
						return MResource.getIdByName(mContext, "drawable",
								"n8up_landscape_1_border_print");
					else
						return MResource.getIdByName(mContext, "drawable",
								"n8up_landscape_1_print");
				} else {
					if (nUpBorder == 1)
						return MResource.getIdByName(mContext, "drawable",
								"n8up_portrait_1_border_print");
					else
						return MResource.getIdByName(mContext, "drawable",
								"n8up_portrait_1_print");
				}
			case 1:
				if (nUpOrientation == 1) {
					if (nUpBorder == 1)
						return MResource.getIdByName(mContext, "drawable",
								"n8up_landscape_2_border_print");
					else
						return MResource.getIdByName(mContext, "drawable",
								"n8up_landscape_2_print");
				} else {
					if (nUpBorder == 1)
						return MResource.getIdByName(mContext, "drawable",
								"n8up_portrait_2_border_print");
					else
						return MResource.getIdByName(mContext, "drawable",
								"n8up_portrait_2_print");
				}
			case 2:
				if (nUpOrientation == 1) {
					if (nUpBorder == 1)
						return MResource.getIdByName(mContext, "drawable",
								"n8up_landscape_3_border_print");
					else
						return MResource.getIdByName(mContext, "drawable",
								"n8up_landscape_3_print");
				} else {
					if (nUpBorder == 1)
						return MResource.getIdByName(mContext, "drawable",
								"n8up_portrait_3_border_print");
					else
						return MResource.getIdByName(mContext, "drawable",
								"n8up_portrait_3_print");
				}
			case 3:
				if (nUpOrientation == 1) {
					if (nUpBorder == 1)
						return MResource.getIdByName(mContext, "drawable",
								"n8up_landscape_4_border_print");
					else
						return MResource.getIdByName(mContext, "drawable",
								"n8up_landscape_4_print");
				} else {
					if (nUpBorder == 1)
						return MResource.getIdByName(mContext, "drawable",
								"n8up_portrait_4_border_print");
					else
						return MResource.getIdByName(mContext, "drawable",
								"n8up_portrait_4_print");
				}
			}
		}
		// Reached for any nUp other than 1, 2, 4 or 8, such as 3, and for an nUpOrder outside 0 to
		// 3 under 2-, 4- or 8-up, which drops out of the inner switches.
		return MResource.getIdByName(mContext, "drawable",
				"normal_landscape_print");
	}
}
