/*
 * An activity for editing a cell's format: horizontal and vertical alignment, text, line and fill
 * colors, the fill, auto, bold and italic flags, and font size. onCreate reads a CellFormatData
 * from the intent extras and uses it to set the controls, decoding the alignment bits of
 * formatData.mmodel into spinner indexes. The color buttons, OK and Cancel get listener classes
 * that hold this dialog. colorChanged writes a picked color back into formatData according to
 * colorTarget. The activity stays in ActivityStack for its lifetime and, under some storage
 * settings, listens for media removal while it is started.
 */
package com.belralin.excel;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.belralin.ActivityStack;
import com.belralin.ColorChangeListener;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

public class cellFormatDlg extends Activity implements ColorChangeListener
{
    private Button lineColorButton;
    private Button textColorButton;
    private CheckBox boxLineCheckBox;
    private Button fillColorButton;
    /**
     * These controls and the fields below without private are package-visible, so the listener
     * classes that receive this dialog in onCreate can reach them.
     */
    EditText fontSizeEdit;
    CheckBox boldCheckBox;
    CheckBox italicCheckBox;
    CheckBox autoCheckBox;
    CheckBox fillCheckBox;
    
    /**
     * This receiver is registered in onStart and unregistered in onStop under the same condition;
     * SdCardRemovedReceiver2 is given this dialog.
     */
    private final BroadcastReceiver mediaReceiver = new SdCardRemovedReceiver2(this);

    /**
     * Each array index is the alignment index that decodeAlignment returns and encodeAlignment
     * accepts, so the order of the labels must stay as built in onCreate.
     */
    private String[] verticalLabels;
    private String[] horizontalLabels;

    Spinner horizontalSpinner;
    Spinner verticalSpinner;
    /**
     * colorChanged reads this to decide which color it updates, so it has to be set before a
     * picked color is reported.
     */
    ExcelColorTarget colorTarget;

    /**
     * The working copy of the cell format; it is read from the launching intent and updated by
     * colorChanged.
     */
    CellFormatData formatData;

    /**
     * Turns alignment bit flags into a spinner index. For type 0 the bits are tested in a fixed
     * order: 0x0008, 0x0001, 0x0002, 0x0004 and 0x0010 give 0 to 4. The first set bit wins, so
     * 0x0009 gives 0, and a value with none of these bits gives 2. For type 1, 0x0020, 0x0040 and
     * 0x0080 give 0, 1 and 2, and none of them gives 0. Any other type returns 1.
     */
    private int decodeAlignment(short alignment, int type)
    {
        int discoder = 0;
        switch (type)
        {
            case 0: // horizontal
            {
                if ((alignment & 0x0008) != 0)
                {  
                    discoder = 0;
                }
                else 
                {
                    if ((alignment & 0x0001) != 0)
                    {  
                        discoder = 1;
                    }
                    else
                    {
                        if ((alignment & 0x0002) != 0)
                        {
                            discoder = 2;
                        }
                        else
                        {
                            if ((alignment & 0x0004) != 0)
                            {
                                discoder = 3;
                            }
                            else 
                            {
                                if ((alignment & 0x0010) != 0)
                                {
                                    discoder = 4;
                                }
                                else
                                {
                                    discoder = 2;
                                }
                            }
                        }
                    }
                }
            }
                break;
            case 1: // vertical
            {
                if ((alignment & 0x0020) != 0)
                {    
                    discoder = 0;
                }
                else 
                {
                    if ((alignment & 0x0040) != 0)
                    {     
                        discoder = 1;
                    }
                    else
                    {
                        if ((alignment & 0x0080) != 0)
                        {
                            discoder = 2;
                        }                       
                    }
                }
            }
                break;
            default:
                discoder = 1;
                break;
        }
        return discoder;
    }

    /**
     * Reverses decodeAlignment for single flags by turning a spinner index into one alignment bit.
     * For example, horizontal index 3 gives 0x0004, and decodeAlignment(0x0004, 0) gives 3 again.
     * Vertical indexes outside 0 to 2 become 0x0020, and a type other than 0 or 1 returns 0.
     */
    private short encodeAlignment(int alignment, int type)
    {
        // unknown horizontal choices fall back to 0x0008
        int encoder = 0x0008;
        switch (type)
        {
            case 0: // horizontal
            {
                switch (alignment)
                {
                    case 0:
                        encoder = 0x0008;
                        break;
                    case 1:
                        encoder = 0x0001;
                        break;
                    case 2:
                        encoder = 0x0002;
                        break;
                    case 3:
                        encoder = 0x0004;
                        break;
                    case 4:
                        encoder = 0x0010;
                        break;
                    // Indexes 5 and 6 have no spinner label, since horizontalLabels holds five
                    // entries, and they keep the 0x0008 starting value.
                    case 5:
                        break;
                    case 6:
                        break;
                    default:
                        break;
                }
            }
                break;
            case 1: // vertical
            {
                switch (alignment)
                {
                    case 0:
                    {
                        encoder = 0x0020;
                        break;
                    }
                    case 1:
                    {
                        encoder = 0x0040;
                        break;
                    }
                    case 2:
                    {
                        encoder = 0x0080;
                        break;
                    }
                    default:
                    {
                        encoder = 0x0020;
                        break;
                    }
                }
            }
                break;
            default:
                encoder = 0;
                break;
        }
        return (short) encoder;
    }

    // Lets the button listeners, which live outside this class, reach encodeAlignment.
    static short encodeAlignmentOf(cellFormatDlg dialog, int alignment, int type)
    {
        return dialog.encodeAlignment(alignment, type);
    }

    /**
     * The picked color is shown as the button background and is also stored in the matching
     * formatData field. An enum value not listed here leaves both unchanged.
     */
    @Override
    public void colorChanged(int color)
    {
        switch (colorTarget)
        {
            case en_TextColor:
            {
                textColorButton.setBackgroundColor(color);
                formatData.mCharColor = color;
                break;
            }
            case en_LineColor:
            {
                lineColorButton.setBackgroundColor(color);
                formatData.mlineColor = color;
                break;
            }
            case en_BoxColor:
            {
                fillColorButton.setBackgroundColor(color);
                formatData.mFillColor = color;
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // This is paired with removeActivity in onDestroy, which keeps the stack entry tied to
        // this activity's lifetime.
        ActivityStack.getInstance().pushActivity(this);
        
        setContentView(MResource.getIdByName(this, "layout", "excel_cellformat"));

        verticalLabels = new String[3];
        verticalLabels[0] = getResources().getString(MResource.getIdByName(this, "string", "excel_format_vtop"));
        verticalLabels[1] = getResources().getString(MResource.getIdByName(this, "string", "excel_format_vcenter"));
        verticalLabels[2] = getResources().getString(MResource.getIdByName(this, "string", "excel_format_vbottom"));

        horizontalLabels = new String[5];
        horizontalLabels[0] = getResources().getString(MResource.getIdByName(this, "string", "excel_format_always"));
        horizontalLabels[1] = getResources().getString(MResource.getIdByName(this, "string", "excel_format_left"));
        horizontalLabels[2] = getResources().getString(MResource.getIdByName(this, "string", "excel_format_center"));
        horizontalLabels[3] = getResources().getString(MResource.getIdByName(this, "string", "excel_format_right"));
        horizontalLabels[4] = getResources().getString(MResource.getIdByName(this, "string", "excel_format_centerarossslection"));

        formatData = new CellFormatData();
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // formatData must be filled before the controls are set up, because the initial values
        // below come from it.
        formatData.readBundleData(extras);

        horizontalSpinner = (Spinner) findViewById(MResource.getIdByName(this, "id", "SpinnerHorizontal"));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, horizontalLabels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        horizontalSpinner.setAdapter(adapter);
        horizontalSpinner.setPrompt(getResources().getString(MResource.getIdByName(this, "string", "excel_format_halignmentslection")));        	
        // Horizontal and vertical alignment share mmodel; each spinner decodes its own bits from
        // that same value.
        horizontalSpinner.setSelection(decodeAlignment(formatData.mmodel, 0));

        verticalSpinner = (Spinner) findViewById(MResource.getIdByName(this, "id", "SpinnerVertical"));
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, verticalLabels);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        verticalSpinner.setAdapter(adapter2);
        verticalSpinner.setPrompt(getResources().getString(MResource.getIdByName(this, "string", "excel_format_valignmentslection")));        	
        verticalSpinner.setSelection(decodeAlignment(formatData.mmodel, 1));

        textColorButton = (Button) findViewById(MResource.getIdByName(cellFormatDlg.this,
                "id", "ButtonTextColor")); 
        textColorButton.setBackgroundColor(formatData.mCharColor);

        lineColorButton = (Button) findViewById(MResource.getIdByName(cellFormatDlg.this,
                "id", "ButtonLineColor"));
        lineColorButton.setBackgroundColor(formatData.mlineColor);

        boxLineCheckBox = (CheckBox) findViewById(MResource.getIdByName(cellFormatDlg.this,
                "id", "CheckBoxBoxLine")); 
        fillColorButton = (Button) findViewById(MResource.getIdByName(cellFormatDlg.this,
                "id", "ButtonFillColor"));       
        fillColorButton.setBackgroundColor(formatData.mFillColor);

        fillCheckBox = (CheckBox) findViewById(MResource.getIdByName(cellFormatDlg.this,
                "id", "CheckBoxFillColor"));
        fillCheckBox.setChecked(formatData.bfill);

        Button okButton = (Button) findViewById(MResource.getIdByName(cellFormatDlg.this,
                "id", "ButtonOK"));

        Button cancelButton = (Button) findViewById(MResource.getIdByName(cellFormatDlg.this,
                "id", "ButtonCancel"));

        autoCheckBox = (CheckBox) findViewById(MResource.getIdByName(cellFormatDlg.this,
                "id", "AutoCheckBox"));
        autoCheckBox.setChecked(formatData.mAuto);
        
        boldCheckBox = (CheckBox) findViewById(MResource.getIdByName(cellFormatDlg.this,
                "id", "BlodCheckBox"));
        boldCheckBox.setChecked(formatData.mBlod);

        italicCheckBox = (CheckBox) findViewById(MResource.getIdByName(cellFormatDlg.this,
                "id", "ItalicCheckBox"));
        italicCheckBox.setChecked(formatData.mItalic);

        fontSizeEdit = (EditText) findViewById(MResource.getIdByName(cellFormatDlg.this,
                "id", "Editfontsize"));
        // The font size is shown as decimal text; for example, 11 becomes "11".
        fontSizeEdit.setText(String.valueOf(formatData.mfontsize));
        
        // Each listener receives this dialog itself and not individual views.
        textColorButton.setOnClickListener(new TextColorClickListener(this));

        lineColorButton.setOnClickListener(new LineColorClickListener(this));

        fillColorButton.setOnClickListener(new FillColorClickListener2(this));

        okButton.setOnClickListener(new OkClickListener(this));

        cancelButton.setOnClickListener(new CancelClickListener(this));
    }
    
	@Override
	protected void onDestroy()
	{
		ActivityStack.getInstance().removeActivity(this);
		super.onDestroy();
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // The result code 0 is Activity.RESULT_CANCELED, and it is returned with the
                // original intent before the dialog finishes. Returning true stops any further
                // handling of the key.
                this.setResult(0, this.getIntent());
                this.finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    };
    
	
	@Override
	protected void onStart() {
		super.onStart();
		// The receiver is registered only when the selected path is "/sdcard" and appStyle is not
		// 3, or when the availability check on Constant returns false.
		if (("/sdcard".equals(Constant.selectedPath) && 3 != Constant.appStyle) 
		|| !Constant.isAigoSdcard2Available())
		{
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
			filter.addAction(Intent.ACTION_MEDIA_EJECT);
			filter.addAction(Intent.ACTION_MEDIA_REMOVED);
			filter.addAction(android.content.Intent.ACTION_MEDIA_BAD_REMOVAL);
			// Media broadcasts carry a file URI, and an IntentFilter without a data scheme does
			// not match intents that have data, so the "file" scheme is needed for the receiver to
			// fire.
			filter.addDataScheme("file");
			registerReceiver(mediaReceiver, filter);
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// This repeats the onStart test, so the unregister call pairs with the registration made
		// there.
		if (("/sdcard".equals(Constant.selectedPath) && 3 != Constant.appStyle) 
		|| !Constant.isAigoSdcard2Available())
		{
			unregisterReceiver(mediaReceiver);
		}
	}
}
