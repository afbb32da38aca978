/*
 * Binds the basic tab of the print settings dialog to a shared PrintConfig: a paper-size spinner,
 * radio groups for orientation, order, quality and language, a preview image, and the OK, default
 * and cancel buttons. initViews reads each config field to set the starting state of its widget,
 * then attaches a listener that writes later changes back to the same field. updatePreview redraws
 * the preview from the config alone. resetToDefaults rewrites both the config and the widgets, so
 * it needs initViews to have run first.
 */
package com.belralin.print;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.belralin.DebugLog;
import com.belralin.docviewer.MResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Basic configuration
 *
 */
public class PrinterBasicTab {
	/**
	 * Every view and layout id in this class is resolved by name through MResource with this
	 * context.
	 */
	private Context context = null;
	/**
	 * All findViewById lookups go through this view, so it must already hold the inflated basic
	 * tab layout.
	 */
	private View rootView = null;
	Dialog dialog = null;
	WatermarkSketchPanel tab3Controller = null;

	private Spinner paperSizeSpinner = null;
	private ArrayAdapter paperSizeAdapter = null;
	private List paperSizes;
	private LinearLayout customPaperLayout = null;

	/**
	 * Stays null until initViews finds it, and updatePreview draws into it, so no preview refresh
	 * can come before initViews.
	 */
	public ImageView	preview = null;
	private RadioGroup orientGroup		= null;
	RadioButton portraitRadio			= null;
	RadioButton landscapeRadio			= null;

	private RadioGroup orderGroup		= null;
	RadioButton ordinalRadio			= null;
	RadioButton reverseRadio			= null;

	private RadioGroup qualityGroup		= null;
	RadioButton qualityLowRadio			= null;
	RadioButton qualityMidRadio			= null;
	RadioButton qualityHighRadio		= null;

	private RadioGroup languageGroup	= null;
	RadioButton xlRadio					= null;
	RadioButton pclRadio				= null;

	/**
	 * Config fields used here: pageSize holds the paper-size index, nUpOrientation the orientation
	 * (0 portrait, 1 landscape), isOrder the order (true ordinal), quality the quality level
	 * (0 low, 1 mid, 2 high) and printEmulator the language (2 XL, 0 PCL). The listeners write the
	 * same fields.
	 */
	PrintConfig common= null;

	/**
	 * Only stores references; no view is looked up until initViews.
	 */
	PrinterBasicTab(Context context, PrintConfig config, View rootView, Dialog dialog, WatermarkSketchPanel tab3Controller) {
		this.context = context;
		common = config;
		this.rootView = rootView;
		this.dialog = dialog;
		this.tab3Controller = tab3Controller;
	}

	/**
	 * Builds the list, wraps it in an adapter with separate item and drop-down layouts, then
	 * selects the stored index before the selection listener is attached.
	 */
	private void initPaperSize() {
		paperSizes = new ArrayList();
		fillPaperSizes();

		paperSizeAdapter  = new ArrayAdapter(context, MResource.getIdByName(context, "layout", "spinner_item_print"), paperSizes);

		paperSizeAdapter.setDropDownViewResource(MResource.getIdByName(context, "layout", "spinner_dropdown_item_print"));
		paperSizeSpinner = (Spinner)rootView.findViewById(MResource.getIdByName(context, "id", "ps_paper_size_spinner"));
		paperSizeSpinner.setAdapter(paperSizeAdapter);
		// The spinner position equals common.pageSize, so the list order in fillPaperSizes is the
		// stored index.
		paperSizeSpinner.setSelection(common.pageSize);
		paperSizeSpinner.setOnItemSelectedListener(new PrintTypeSpinnerListener(this));

		customPaperLayout = (LinearLayout)rootView.findViewById(MResource.getIdByName(context, "id", "ps_paper_custom_layout"));
		EditText etPaperWidth = (EditText)rootView.findViewById(MResource.getIdByName(context, "id", "ps_paper_width_edit"));

	}

	/**
	 * The order here is the stored index: A4 0, A3 1, A5 2, LETTER 3, LEGAL 4, B5 5, EXECUTIVE 6.
	 * A pageSize of 3 selects LETTER, and the 0 written by resetToDefaults is A4. Inserting or
	 * reordering entries changes what every saved index means.
	 */
	private void fillPaperSizes() {
		paperSizes.add("A4");
		paperSizes.add("A3");
		paperSizes.add("A5");
		paperSizes.add("LETTER");
		paperSizes.add("LEGAL");
		paperSizes.add("B5");
		paperSizes.add("EXECUTIVE");
	}

	/**
	 * The group is checked from the config before its listener is attached, so this first check
	 * does not run OrientationChangeListener; the preview is drawn directly instead.
	 */
	private void initOrientation(){
		orientGroup = (RadioGroup)rootView.findViewById(MResource.getIdByName(context, "id", "ps_orient_radiogroup"));
		portraitRadio = (RadioButton)rootView.findViewById(MResource.getIdByName(context, "id", "ps_portrait_radio"));
		landscapeRadio = (RadioButton)rootView.findViewById(MResource.getIdByName(context, "id", "ps_landscape_radio"));

		// Any nonzero nUpOrientation shows as landscape.
		if (common.nUpOrientation == 0)
			orientGroup.check(MResource.getIdByName(context, "id", "ps_portrait_radio"));
		else
			orientGroup.check(MResource.getIdByName(context, "id", "ps_landscape_radio"));

		// Needs preview to be set, which is why initViews finds it before calling this method.
		updatePreview();
		orientGroup.setOnCheckedChangeListener(orientListener);
	}

	private void initOrder(){
		orderGroup = (RadioGroup)rootView.findViewById(MResource.getIdByName(context, "id", "ps_order_radiogroup"));
		ordinalRadio = (RadioButton)rootView.findViewById(MResource.getIdByName(context, "id", "ps_ordinal_radio"));
		reverseRadio = (RadioButton)rootView.findViewById(MResource.getIdByName(context, "id", "ps_reverse_radio"));

		// isOrder true checks the ordinal radio; false checks the reverse radio.
		if (common.isOrder)
			orderGroup.check(MResource.getIdByName(context, "id", "ps_ordinal_radio"));
		else
			orderGroup.check(MResource.getIdByName(context, "id", "ps_reverse_radio"));

		orderGroup.setOnCheckedChangeListener(orderListener);
	}

	private void initQuality(){
		qualityGroup = (RadioGroup)rootView.findViewById(MResource.getIdByName(context, "id", "ps_quality_radiogroup"));
		qualityLowRadio = (RadioButton)rootView.findViewById(MResource.getIdByName(context, "id", "ps_quality_low_radio"));
		qualityMidRadio = (RadioButton)rootView.findViewById(MResource.getIdByName(context, "id", "ps_quality_mid_radio"));
		qualityHighRadio = (RadioButton)rootView.findViewById(MResource.getIdByName(context, "id", "ps_quality_high_radio"));

		// A quality outside 0 to 2 matches none of these branches and leaves every quality radio
		// unchecked.
		if (common.quality == 0)
			qualityGroup.check(MResource.getIdByName(context, "id", "ps_quality_low_radio"));
		else if (common.quality == 1)
			qualityGroup.check(MResource.getIdByName(context, "id", "ps_quality_mid_radio"));
		else if (common.quality == 2)
			qualityGroup.check(MResource.getIdByName(context, "id", "ps_quality_high_radio"));

		qualityGroup.setOnCheckedChangeListener(qualityListener);
	}

	private void initLanguage(){
		languageGroup = (RadioGroup)rootView.findViewById(MResource.getIdByName(context, "id", "ps_language_radiogroup"));
		xlRadio = (RadioButton)rootView.findViewById(MResource.getIdByName(context, "id", "ps_xl_radio"));
		pclRadio = (RadioButton)rootView.findViewById(MResource.getIdByName(context, "id", "ps_pcl_radio"));

		// Only 2 (XL) and 0 (PCL) are mapped; any other printEmulator leaves both radios
		// unchecked.
		if (common.printEmulator == 2)
			languageGroup.check(MResource.getIdByName(context, "id", "ps_xl_radio"));
		else if (common.printEmulator == 0)
			languageGroup.check(MResource.getIdByName(context, "id", "ps_pcl_radio"));

		languageGroup.setOnCheckedChangeListener(languageListener);
	}

	private void initButtons() {
		Button btnOk = (Button)rootView.findViewById(MResource.getIdByName(context, "id", "ps_ok"));
		btnOk.setOnClickListener(okListener);

		Button btnDefault = (Button)rootView.findViewById(MResource.getIdByName(context, "id", "ps_default"));
		btnDefault.setOnClickListener(defaultListener);

		Button btnCancel = (Button)rootView.findViewById(MResource.getIdByName(context, "id", "ps_cancel"));
		btnCancel.setOnClickListener(cancelListener);
	}

	/**
	 * Field initializers run before the constructor body, so these listeners exist from
	 * construction but are attached only by the init methods that initViews calls.
	 */
	private RadioGroup.OnCheckedChangeListener orientListener =  new  OrientationChangeListener(this);

	private RadioGroup.OnCheckedChangeListener orderListener = new OrderRadioListener(this);

	private RadioGroup.OnCheckedChangeListener qualityListener = new QualityRadioListener(this);

	private RadioGroup.OnCheckedChangeListener languageListener = new LanguageRadioListener(this);

	private View.OnClickListener cancelListener = new PrinterCancelClickListener(this);

	private View.OnClickListener okListener = new PrinterOkClickListener(this);

	private View.OnClickListener defaultListener = new PrinterReloadClickListener(this);

	/* Reset print settings to default */
	final void resetToDefaults() {
		// The config is written before the widgets change. The listeners are already attached, so
		// a check() that changes the selection fires its listener; for orientation, that writes 0
		// again and redraws the preview. The spinner and groups are null until initViews, so this
		// must run after it.
		common.pageSize 	= 0;
		common.nUpOrientation 	= 0;
		common.isOrder = true;
		common.quality 	= 2;
		common.printEmulator = 2;

		paperSizeSpinner.setSelection(common.pageSize);

		orientGroup.check(MResource.getIdByName(context, "id", "ps_portrait_radio"));
		orderGroup.check(MResource.getIdByName(context, "id", "ps_ordinal_radio"));
		qualityGroup.check(MResource.getIdByName(context, "id", "ps_quality_high_radio"));
		languageGroup.check(MResource.getIdByName(context, "id", "ps_xl_radio"));

		// The preview size is only logged here; it reads 0 for a view that has not been laid out
		// yet.
		int w = preview.getWidth();
		int h = preview.getHeight();
		DebugLog.log("PrinterSettingTab1", "tab1_image w = " + w);
		DebugLog.log("PrinterSettingTab1", "tab1_image h = " + h);
	}

	/**
	 * The preview is looked up first because initOrientation calls updatePreview. The other
	 * sections each read and bind their own config field.
	 */
	public void initViews() { 
		preview = (ImageView)rootView.findViewById(MResource.getIdByName(context, "id", "ps_image"));
		initPaperSize();
		initOrientation();
		initOrder();
		initQuality();
		initLanguage();
		initButtons();
	}

	/**
	 * The drawable id comes from PrintConfig alone, so callers must update the config before
	 * calling, as OrientationChangeListener does.
	 */
	public void updatePreview() {
		int resId = common.getPaperLayoutDrawable();
		preview.setImageResource(resId);
	}
}
