/*
 * Dialog that collects a target path and export settings, then either converts the open document
 * to PDF or saves an image copy, depending on Constant.isImageFile. onCreate reads the source path
 * from the host activity's intent, proposes a target, and wires the seek bars and buttons to small
 * listener classes that write back into this dialog's package-visible fields. Pressing OK reads
 * those fields, checks the extension and calls convertFile, which may first ask to create a
 * missing directory or to confirm overwriting; the work itself is handed to
 * ExcelEditActivity.convertPdf or to HYFDocviewer.excConvert or saveImageFile.
 */
package com.belralin;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.HYFDocviewer;
import com.belralin.docviewer.MResource;
import com.belralin.excel.ExcelEditActivity;

import java.io.File;

public class ConvertDialog extends Dialog implements android.view.View.OnClickListener {

	/**
	 * The host activity, cast to HYFDocviewer or ExcelEditActivity according to docType here and
	 * Constant.docType in onClick.
	 */
	Context context;
	HYFDocviewer docViewer;
	ExcelEditActivity excelActivity;

	/**
	 * Passed to SaveAsDialog so that a path picked there is written into targetPath.
	 */
	PathChangedListener pathListener = new ConvertPathListener(this);

	/**
	 * 2 selects the ExcelEditActivity host and 4 the HYFDocviewer host; any other value leaves
	 * both null, and onCreate then throws when it reads the intent.
	 */
	int docType;

	private EditText originPath;
	EditText targetPath;
	private TextView titleView;
	private Button selectButton;
	private Button okButton;
	private Button cancelButton;
	private LinearLayout resolutionLayout;
	private LinearLayout qualityLayout;
	private LinearLayout rgbLayout;
    private LayoutInflater layoutInflater;

	/**
	 * The source path from the intent, plus the target as a full path and its file-name part; the
	 * listener classes read these fields directly.
	 */
	String sourceFilename;
	String targetFileName;
	String targetFilePath;
	private String targetDir;

	TextView resolutionView;
	TextView qualityView;
	SeekBar resolutionSeekBar;
	SeekBar qualitySeekBar;
	private RadioGroup rgbGroup;

	/**
	 * Label texts captured on OK and parsed with Integer.valueOf when the conversion starts.
	 */
	public String resolution;
	public String quality;
	public int checkedRadioId;
	/**
	 * Chosen from the radio group on OK and passed unchanged to the PDF converters.
	 */
	public int colorMode;

	private String fixedKey = "458";
	private Intent intent;

	SaveAsDialog saveAsDialog;
	/**
	 * One builder reused for both the create-directory prompt and the overwrite prompt.
	 */
	public DialogBuilder dialogBuilder;

	/**
	 * Construction only stores and casts the host; the views are built later, in onCreate.
	 */
	public ConvertDialog(Context context, int docType, int feature) {
		super(context);
		this.context = context;
		this.docType = docType;
		if (this.docType == 4) {
			docViewer = (HYFDocviewer) this.context;
		} else if (this.docType == 2) {
			excelActivity = (ExcelEditActivity) this.context;

		}
		dialogBuilder=new DialogBuilder(this.context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the content view is set, because Android rejects window features
		// requested after content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		WindowManager wm = getWindow().getWindowManager();
		android.view.WindowManager.LayoutParams layoutParam = new android.view.WindowManager.LayoutParams();

		// Integer division comes first: a 1080-pixel-wide display gives 1080/4*3 = 810, which the
		// next line caps at 800, while 1001 pixels gives 250*3 = 750.
		layoutParam.width = wm.getDefaultDisplay().getWidth() / 4 * 3;
		layoutParam.width = layoutParam.width > 800 ? 800 : layoutParam.width;
		layoutParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		layoutInflater = getLayoutInflater();
		LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(
				MResource.getIdByName(context, "layout", "convert"), null);
		// Passing layoutParam here applies the computed width with a wrap-content height.
		getWindow().setContentView(linearLayout, layoutParam);
		getWindow().setBackgroundDrawableResource(
				MResource.getIdByName(context, "drawable", "office_dialog_bg"));

		if (docType == 4) {
			intent = docViewer.getIntent();
		} else if (docType == 2) {
			intent = excelActivity.getIntent();
		}

		// The host's intent must carry a filename extra, since the path handling below
		// dereferences it.
		sourceFilename = intent.getStringExtra("filename");
		originPath = (EditText) findViewById(MResource.getIdByName(context, "id", "convert_origin_path"));
		originPath.setText(sourceFilename);

		targetPath = (EditText) findViewById(MResource.getIdByName(context, "id", "convert_target_path"));

		titleView = (TextView) findViewById(MResource.getIdByName(context, "id", "title"));

		// letztes "." nach links rechts abtrennen, pdf-extension anfügen
		if (!Constant.isImageFile) {
			// Documents default to the source path with a .pdf extension; images default to the
			// source path itself, so leaving an image target unchanged leads to the overwrite
			// prompt.
			titleView.setText(MResource.getIdByName(context, "string", "convert"));
			targetFilePath = toPdfFileName(sourceFilename);
		} else {
			titleView.setText(MResource.getIdByName(context, "string", "saveas"));
			targetFilePath = sourceFilename;
		}

		targetPath.setText(targetFilePath);
		// Split at the last slash: /sdcard/docs/a.pdf gives the directory /sdcard/docs/ and the
		// name a.pdf; a path with no slash gives an empty directory and the whole string as the
		// name.
		targetDir = targetFilePath.substring(0,
				targetFilePath.lastIndexOf("/") + 1);
		targetFileName = targetFilePath.substring(
				targetFilePath.lastIndexOf("/") + 1,
				targetFilePath.length());

		selectButton = (Button) findViewById(MResource.getIdByName(context, "id", "convert_select"));
		selectButton.setOnClickListener(new SelectButtonListener(this));

		okButton = (Button) this.findViewById(MResource.getIdByName(context, "id", "convert_ok"));
		okButton.setOnClickListener(this);

		cancelButton = (Button) findViewById(MResource.getIdByName(context, "id", "convert_cancel"));
		cancelButton.setOnClickListener(this);

		resolutionLayout = (LinearLayout) findViewById(MResource.getIdByName(context, "id", "lin_res"));
		qualityLayout = (LinearLayout) findViewById(MResource.getIdByName(context, "id", "lin_qua"));
		rgbLayout = (LinearLayout) findViewById(MResource.getIdByName(context, "id", "lin_rgb"));
		resolutionView = (TextView) findViewById(MResource.getIdByName(context, "id", "convert_resolution"));
		qualityView = (TextView) findViewById(MResource.getIdByName(context, "id", "convert_quality"));

		resolutionSeekBar = (SeekBar) findViewById(MResource.getIdByName(context, "id", "convert_seekBar_resolution"));
		resolutionSeekBar.setProgressDrawable(context.getResources().getDrawable(
				MResource.getIdByName(context, "drawable", "thickline_bg")));

		// The label is set by hand because the seek listener is attached only afterwards, so this
		// setProgress call triggers no label update.
		resolutionSeekBar.setProgress(24);
		resolutionView.setText("96");

		resolutionSeekBar.setOnSeekBarChangeListener(new ResolutionSeekListener(this));

		qualitySeekBar = (SeekBar) this.findViewById(MResource.getIdByName(context, "id", "convert_seekBar_quality"));
		qualitySeekBar.setProgressDrawable(context.getResources().getDrawable(
				MResource.getIdByName(context, "drawable", "thickline_bg")));

		// Quality starts at 85, and its label is copied from the bar for the same reason.
		qualitySeekBar.setProgress(85);
		qualityView.setText(""+ qualitySeekBar.getProgress());
		qualitySeekBar.setOnSeekBarChangeListener(new QualitySeekListener(this));

		rgbGroup = (RadioGroup) findViewById(MResource.getIdByName(context, "id", "convert_rgb"));

		// Images skip the resolution, quality and colour options; quality uses INVISIBLE, which
		// keeps its space, while the others use GONE.
		if (Constant.isImageFile) {
			resolutionLayout.setVisibility(View.GONE);
			qualityLayout.setVisibility(View.INVISIBLE);
			rgbLayout.setVisibility(View.GONE);
			rgbGroup.setVisibility(View.GONE);
		}

	}

	/**
	 * Replaces everything after the last dot with the pdf extension.
	 * 
	 * @param path
	 * @return path: for example: /sdcard/abc.doc.docx returns
	 *         /sdcard/abc.doc.pdf
	 */
	public String toPdfFileName(String path) {

		// The path must contain a dot: with none, lastIndexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException.
		String targetFilePath;

		int lastDotTarget = path.lastIndexOf(".");
		targetFilePath = path.substring(0, lastDotTarget) + ".pdf";
		return targetFilePath;
	}

	/**
	 * Handles the ok and cancel buttons.
	 */
	@Override
	public void onClick(View v) {
		// The buttons are told apart by comparing the view id with ids resolved by name at click
		// time.
		int viewId = v.getId();

		if (viewId == MResource.getIdByName(context, "id", "convert_cancel")) {
			// Cancel clears the static drawConvertPdf flag and releases any orientation lock
			// before closing.
			HYFDocviewer.drawConvertPdf = false;

			// The cast follows the global Constant.docType, not this dialog's docType, so that
			// value must match the host's actual class or the cast throws.
			if (Constant.docType == 2) {
				((ExcelEditActivity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			} else {
				((HYFDocviewer) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			}
			dismiss();

		} else if (viewId == MResource.getIdByName(context, "id", "convert_ok")) {
			// OK releases the orientation lock first, so the lock is released even when the checks
			// below reject the path.
			if (Constant.docType == 2) {
				((ExcelEditActivity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			} else {
				((HYFDocviewer) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			}
			// The edited path is read again and split again, since the user or SaveAsDialog may
			// have changed it after onCreate.
			targetFilePath = targetPath.getText().toString();

			targetDir = targetFilePath.substring(0, targetFilePath.lastIndexOf("/") + 1);
			targetFileName = targetFilePath.substring(targetFilePath.lastIndexOf("/") + 1, targetFilePath.length());
			resolution = resolutionView.getText().toString();
			quality = qualityView.getText().toString();

			// color mode passed on to the PDF writer
			checkedRadioId = rgbGroup.getCheckedRadioButtonId();
			// radio0 maps to 5, radio1 to 8 and radio2 to 4; with nothing checked the id is -1 and
			// the value falls back to 8, the same as radio1.
			if (checkedRadioId == MResource.getIdByName(context, "id", "radio0"))
				colorMode = 5;
			else if (checkedRadioId == MResource.getIdByName(context, "id", "radio1"))
				colorMode = 8;
			else if (checkedRadioId == MResource.getIdByName(context, "id", "radio2"))
				colorMode = 4;
			else
				colorMode = 8;

			// This space-free copy serves only to reject blank paths; the extension test below
			// still uses the original path, so "   " is rejected while "a b.pdf" passes.
			String str = targetFilePath.replaceAll(" ", "");

			int lastposition = targetFilePath.lastIndexOf(".");
			// Rejecting a path without any dot guarantees that lastposition is at least 0 for the
			// substring calls below.
			if (str == null || str.equals("") || lastposition == -1) {
				ToastHelper.getInstance(context).showRes(MResource.getIdByName(context, "string", "invalidpath_or_no_file_format"));
				
			} else {
				// An image save must keep the source's extension, compared case-insensitively:
				// source b.JPG with target c.jpg passes, while target c.png is refused. The source
				// name must also contain a dot here.
				if (Constant.isImageFile) {
					String originPathString = targetFilePath.substring(
							lastposition, targetFilePath.length());
					String tmppathfilename = sourceFilename.substring(sourceFilename.lastIndexOf("."), 
							sourceFilename.length());
					if (originPathString.toLowerCase().equals(tmppathfilename.toLowerCase())) {

						convertFile();
					} else {
						ToastHelper.getInstance(context).showRes(MResource.getIdByName(context, "string", "original_picture_format_different"));
						
					}
				} else {
					String originPathString = targetFilePath.substring(
							lastposition, targetFilePath.length());
					// A document must target the .pdf extension in any letter case, so out.PDF is
					// accepted and out.txt is refused.
					if (originPathString.toLowerCase().equals(".pdf")) {

						convertFile();
					} else {
						ToastHelper.getInstance(context).showRes(MResource.getIdByName(context, "string", "pdf_save_pdf_file"));
					}
				}
			}
		}
	}

	/**
	 * The checks run in order: empty directory, empty file name, missing directory, existing file;
	 * the work starts at once only for a new file in an existing directory.
	 */
	private void convertFile() {

		File dir = new File(targetDir);

		if (targetDir == null || targetDir.equals("")) {

			ToastHelper.getInstance(context).showText("目录不能为空");
		} else if (targetFileName == null || targetFileName.equals("")) {
			ToastHelper.getInstance(context).showText("文件名不正确");
		} else if (!dir.exists()) {

			// This branch only asks to create the directory; the dialog stays open, and the user
			// must press OK again to convert after CreateDirListener has run.
			dialogBuilder
					.setTitle("提示")
					.setMessage("目录不存在,将创建新目录")
					.setPositiveButton(
							MResource.getIdByName(context, "string", "exit_ok"),
							new CreateDirListener(this, dir))
					.setNegativeButton(
							MResource.getIdByName(context, "string", "exit_cancel"),
							new CancelClickListener2(this));

			dialogBuilder.show();
		} else {
			File targetFile = new File(targetFilePath);

			if (targetFileName != null) {
				// This dialog is dismissed before the overwrite prompt; OverwriteCancelListener2
				// shows it again, and OverwriteOkListener2 starts the same work as the branch
				// below.
				if (targetFile.exists()) {
					dismiss();
					dialogBuilder
							.setTitle(
									MResource.getIdByName(context, "string",
											"hint"))
							.setMessage(
									MResource.getIdByName(context, "string", "wordeditor_file_exists_message"))
							.setPositiveButton(
									MResource.getIdByName(context, "string",
											"exit_ok"),
									new OverwriteOkListener2(this))
							.setNegativeButton(
									MResource.getIdByName(context, "string",
											"exit_cancel"),
									new OverwriteCancelListener2(this));

					dialogBuilder.show();
				} else {

					// Integer.valueOf throws NumberFormatException unless the labels hold integer
					// text, such as the seek listeners write.
					if (docType == 2) {
						excelActivity.convertPdf(targetFilePath,
								Integer.valueOf(resolution),
								Integer.valueOf(quality), colorMode);
					} else {

						if (!Constant.isImageFile) {
							docViewer.excConvert(
									targetFilePath,
									MResource.getIdByName(context, "string", "converting"),
									Integer.valueOf(resolution),
									Integer.valueOf(quality), colorMode);
						} else {
							// For images the work is a single saveImageFile call; resolution,
							// quality and colorMode are not passed.
							docViewer.saveImageFile(targetFilePath, true);
						}
					}
					// The dialog closes as soon as the hand-off call returns.
					dismiss();
				}

			} else {
				ToastHelper.getInstance(context).showRes(MResource.getIdByName(context, "string", "empty_file_name"));
			}
		}

	}

}
