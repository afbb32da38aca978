/*
 * Activity for choosing a table size on a 5-by-4 grid of cell buttons and two count fields.
 * Buttons are numbered column by column: r rows and c columns match button (c - 1) * 5 + r, so 3
 * rows by 2 columns is button 8. handleSelection lights every cell up to the chosen one in both
 * directions, and onInsertClicked maps typed counts onto a button. Insert broadcasts both counts
 * and sets an OK result before finishing; cancel finishes without setting a result.
 */
package com.belralin.powerpoint;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import com.pelreno.R;

public class InsertTable extends Activity
{
	/**
	 * Copied into lastAction by onInsertClicked. It differs from activeMode, so on that path
	 * handleSelection never rewrites the count fields.
	 */
	private int initialMode = 0;
	/**
	 * Id of the grid button picked by onInsertClicked's mapping.
	 */
	int selectedResultId;
	/**
	 * Mode of the latest selection. handleSelection writes counts into the fields only when this
	 * equals activeMode.
	 */
	int lastAction;
	int activeMode = 1;
	
	private ImageButton cellButton1 =null;
	private ImageButton cellButton2 =null;
	private ImageButton cellButton3 =null;
	private ImageButton cellButton4 =null;
	private ImageButton cellButton5 =null;
	private ImageButton cellButton6 =null;
	private ImageButton cellButton7 =null;
	private ImageButton cellButton8 =null;
	private ImageButton cellButton9 =null;
	private ImageButton cellButton10 =null;
	private ImageButton cellButton11 =null;
	private ImageButton cellButton12 =null;
	private ImageButton cellButton13 =null;
	private ImageButton cellButton14 =null;
	private ImageButton cellButton15 =null;
	private ImageButton cellButton16 =null;
	private ImageButton cellButton17 =null;
	private ImageButton cellButton18 =null;
	private ImageButton cellButton19 =null;
	private ImageButton cellButton20 =null;	
	
	EditText rowCountEdit = null;
	EditText columnCountEdit = null;
	
	private Button insertButton = null;
	private Button cancelButton = null;
	
	/**
	 * Counts are compared as exact strings, so "02" or " 2" does not match "2" and falls through
	 * to the later branches.
	 */
	private String oneText = "1";
	private String twoText = "2";
	private String threeText = "3";
	private String fourText = "4";
	private String fiveText = "5";
	
	/**
	 * Grid limits used by onInsertClicked. A count above them clamps the selection to the last
	 * button of that row or column.
	 */
	private int maxColumns = 4;
	private int maxRows = 5;
	int defaultWidth = 20;
	int defaultHeight = 30;
	String defaultWidthText = "20";
	String defaultHeightText = "30";
	
	/**
	 * One listener instance serves all twenty grid buttons plus insert and cancel. It is created
	 * during construction, before onCreate has set up any views.
	 */
	View.OnClickListener clickListener = new TableCellClickListener(this);

	/**
	 * Lights the top cell of columns 1 and 2 (buttons 1 and 6), the start of every one-row
	 * selection wider than one column.
	 */
	private void highlightPreset1()
	{
		cellButton1.setImageDrawable(getResources().getDrawable(R.drawable.table_cell_highlight));
		cellButton6.setImageDrawable(getResources().getDrawable(R.drawable.table_cell_highlight));
	}
	
	/**
	 * Presets 2 to 5 build on each other: preset n lights buttons 1 to n of the first column.
	 */
	private void highlightPreset2()
	{
		cellButton1.setImageDrawable(getResources().getDrawable(R.drawable.table_cell_highlight));
		cellButton2.setImageDrawable(getResources().getDrawable(R.drawable.table_cell_highlight));
	}
	
	private void highlightPreset3()
	{
		highlightPreset2();
		cellButton3.setImageDrawable(getResources().getDrawable(R.drawable.table_cell_highlight));
	}
	
	private void highlightPreset4()
	{
		highlightPreset3();
		cellButton4.setImageDrawable(getResources().getDrawable(R.drawable.table_cell_highlight));
	}
	
	private void highlightPreset5()
	{
		highlightPreset4();
		cellButton5.setImageDrawable(getResources().getDrawable(R.drawable.table_cell_highlight));
	}
	
	/**
	 * Presets 6 to 9 do the same for the second column. Preset 6 lights buttons 6 and 7 and each
	 * later preset adds one, so preset 9 lights 6 to 10.
	 */
	private void highlightPreset6()
	{			
		cellButton6.setImageDrawable(getResources().getDrawable(R.drawable.table_cell_highlight));
		cellButton7.setImageDrawable(getResources().getDrawable(R.drawable.table_cell_highlight));
	}
	
	private void highlightPreset7()
	{
		highlightPreset6();
		cellButton8.setImageDrawable(getResources().getDrawable(R.drawable.table_cell_highlight));
	}
	
	private void highlightPreset8()
	{
		highlightPreset7();
		cellButton9.setImageDrawable(getResources().getDrawable(R.drawable.table_cell_highlight));
	}
	
	private void highlightPreset9()
	{
		highlightPreset8();
		cellButton10.setImageDrawable(getResources().getDrawable(R.drawable.table_cell_highlight));
	}
	
	/**
	 * Presets 10 to 13 cover the third column: preset 10 lights 11 and 12, and preset 13 lights 11
	 * to 15.
	 */
	private void highlightPreset10()
	{
		cellButton11.setImageDrawable(getResources().getDrawable(R.drawable.table_cell_highlight));
		cellButton12.setImageDrawable(getResources().getDrawable(R.drawable.table_cell_highlight));
	}
	
	private void highlightPreset11()
	{
		highlightPreset10();
		cellButton13.setImageDrawable(getResources().getDrawable(R.drawable.table_cell_highlight));
	}
	
	private void highlightPreset12()
	{
		highlightPreset11();
		cellButton14.setImageDrawable(getResources().getDrawable(R.drawable.table_cell_highlight));
	}
	
	private void highlightPreset13()
	{
		highlightPreset12();
		cellButton15.setImageDrawable(getResources().getDrawable(R.drawable.table_cell_highlight));
	}
	
	/**
	 * Presets 14 to 17 cover the fourth column, ending with 16 to 20 lit.
	 */
	private void highlightPreset14()
	{
		cellButton16.setImageDrawable(getResources().getDrawable(R.drawable.table_cell_highlight));
		cellButton17.setImageDrawable(getResources().getDrawable(R.drawable.table_cell_highlight));
	}
	
	private void highlightPreset15()
	{
		highlightPreset14();
		cellButton18.setImageDrawable(getResources().getDrawable(R.drawable.table_cell_highlight));
	}
	
	private void highlightPreset16()
	{
		highlightPreset15();
		cellButton19.setImageDrawable(getResources().getDrawable(R.drawable.table_cell_highlight));
	}
	
	private void highlightPreset17()
	{
		highlightPreset16();
		cellButton20.setImageDrawable(getResources().getDrawable(R.drawable.table_cell_highlight));
	}
	

	public String readText(EditText et)
	{
		String outString = et.getText().toString();
		return outString;
	}
	
	/**
	 * Turns a count into an int for the over-limit checks. A digit string too long for int, such
	 * as "99999999999", becomes Integer.MAX_VALUE, so it still counts as over the limit. Other
	 * unparsable text, such as "abc", becomes 0 and never exceeds a limit. Signed text like "-3"
	 * parses normally to -3.
	 */
	private int parseCount(String text)
	{
		try
		{
			return Integer.parseInt(text);
		}
		catch (NumberFormatException e)
		{
			return text.matches("\\d+") ? Integer.MAX_VALUE : 0;
		}
	}
	
	/**
	 * Maps the typed counts to a grid button and redraws the highlights. If either field is empty,
	 * it only clears all highlights.
	 */
	public void onInsertClicked()
	{		
		if(!TextUtils.isEmpty(columnCountEdit.getText()) && !TextUtils.isEmpty(rowCountEdit.getText()))
		{
			// On this path lastAction holds initialMode, so handleSelection only redraws and
			// leaves the typed text alone instead of overwriting it with the exact count strings.
			lastAction = initialMode;
			
			// Exact matches come first: rows "1" to "5" with columns "1" to "4" select button
			// (column - 1) * 5 + rows.
			if((readText(rowCountEdit).equals(oneText)) && (readText(columnCountEdit).equals(oneText)))
			{
				selectedResultId = R.id.cell_button1;
			}
			else if((readText(rowCountEdit).equals(twoText)) && (readText(columnCountEdit).equals(oneText)))
			{
				selectedResultId = R.id.cell_button2;
			}
			else if((readText(rowCountEdit).equals(threeText)) && (readText(columnCountEdit).equals(oneText)))
			{
				selectedResultId = R.id.cell_button3;
			}
			
			else if((readText(rowCountEdit).equals(fourText)) && (readText(columnCountEdit).equals(oneText)))
			{
				selectedResultId = R.id.cell_button4;
			}
			else if((readText(rowCountEdit).equals(fiveText)) && (readText(columnCountEdit).equals(oneText)))
			{
				selectedResultId = R.id.cell_button5;
			}				
			else if((readText(rowCountEdit).equals(oneText)) && (readText(columnCountEdit).equals(twoText)))
			{
				selectedResultId = R.id.cell_button6;
			}
			else if((readText(rowCountEdit).equals(twoText)) && (readText(columnCountEdit).equals(twoText)))
			{
				selectedResultId = R.id.cell_button7;
			}
			else if((readText(rowCountEdit).equals(threeText)) && (readText(columnCountEdit).equals(twoText)))				{
				selectedResultId = R.id.cell_button8;
			}
			else if((readText(rowCountEdit).equals(fourText)) && (readText(columnCountEdit).equals(twoText)))
			{
				selectedResultId = R.id.cell_button9;
			}
			else if((readText(rowCountEdit).equals(fiveText)) && (readText(columnCountEdit).equals(twoText)))
			{
				selectedResultId = R.id.cell_button10;
			}
			else if((readText(rowCountEdit).equals(oneText)) && (readText(columnCountEdit).equals(threeText)))
			{
				selectedResultId = R.id.cell_button11;
			}
			else if((readText(rowCountEdit).equals(twoText)) && (readText(columnCountEdit).equals(threeText)))
			{
				selectedResultId = R.id.cell_button12;
			}
			else if((readText(rowCountEdit).equals(threeText)) && (readText(columnCountEdit).equals(threeText)))
			{
				selectedResultId = R.id.cell_button13;
			}
			else if((readText(rowCountEdit).equals(fourText)) && (readText(columnCountEdit).equals(threeText)))
			{
				selectedResultId = R.id.cell_button14;
			}
			else if((readText(rowCountEdit).equals(fiveText)) && (readText(columnCountEdit).equals(threeText)))
			{
				selectedResultId = R.id.cell_button15;
			}
			else if((readText(rowCountEdit).equals(oneText)) && (readText(columnCountEdit).equals(fourText)))
			{
				selectedResultId = R.id.cell_button16;
			}
			else if((readText(rowCountEdit).equals(twoText)) && (readText(columnCountEdit).equals(fourText)))
			{
				selectedResultId = R.id.cell_button17;
			}
			else if((readText(rowCountEdit).equals(threeText)) && (readText(columnCountEdit).equals(fourText)))
			{
				selectedResultId = R.id.cell_button18;
			}
			else if((readText(rowCountEdit).equals(fourText)) && (readText(columnCountEdit).equals(fourText)))
			{
				selectedResultId = R.id.cell_button19;
			}
			else if((readText(rowCountEdit).equals(fiveText)) && (readText(columnCountEdit).equals(fourText)))
			{
				selectedResultId = R.id.cell_button20;
			}
			else if((readText(columnCountEdit).equals(oneText)) && (parseCount(readText(rowCountEdit)) > maxRows))
			{
				selectedResultId = R.id.cell_button5;
			}
			else if((readText(columnCountEdit).equals(twoText)) && (parseCount(readText(rowCountEdit)) > maxRows))
			{
				selectedResultId = R.id.cell_button10;
			}
			else if((readText(columnCountEdit).equals(threeText)) && (parseCount(readText(rowCountEdit)) > maxRows))
			{
				selectedResultId = R.id.cell_button15;
			}
			else if((readText(columnCountEdit).equals(fourText)) && (parseCount(readText(rowCountEdit)) > maxRows))
			{
				selectedResultId = R.id.cell_button20;
			}
			
			else if((readText(rowCountEdit).equals(oneText)) && (parseCount(readText(columnCountEdit)) > maxColumns))
			{
				selectedResultId = R.id.cell_button16;
			}
			else if((readText(rowCountEdit).equals(twoText)) && (parseCount(readText(columnCountEdit)) > maxColumns))
			{
				selectedResultId = R.id.cell_button17;
			}
			else if((readText(rowCountEdit).equals(threeText)) && (parseCount(readText(columnCountEdit)) > maxColumns))
			{
				selectedResultId = R.id.cell_button18;
			}
			else if((readText(rowCountEdit).equals(fourText)) && (parseCount(readText(columnCountEdit)) > maxColumns))
			{
				selectedResultId = R.id.cell_button19;
			}
			
			else if((readText(rowCountEdit).equals(fiveText)) && (parseCount(readText(columnCountEdit)) > maxColumns))
			{
				selectedResultId = R.id.cell_button20;
			}			
			else
			{
				selectedResultId = R.id.cell_button20;
			}
			
			handleSelection(selectedResultId, lastAction);
		}
		else
		{
			resetHighlights();
		}
	}		
	
	/**
	 * Central dispatcher, keyed by view id, for the grid buttons and the insert and cancel
	 * buttons. Each grid case first clears every highlight, then lights the rectangle from button
	 * 1 to the chosen cell. It writes the matching counts into the fields only when lastAction
	 * equals activeMode. Ids not listed fall through the switch with no effect.
	 */
	public void handleSelection(int aselectedResultId, int atag)
	{
		switch(aselectedResultId)
		{
			case R.id.cell_button1:
				resetHighlights();
				cellButton1.setImageDrawable(getResources().getDrawable(R.drawable.table_cell_highlight));
				
				if(lastAction == activeMode)
				{
					setSizeFields(oneText, oneText);
				}
				break;
			case R.id.cell_button2:
				resetHighlights();
				highlightPreset2();
				
				if(lastAction == activeMode)
				{
					setSizeFields(twoText, oneText);
				}
				break;
			case R.id.cell_button3:
				resetHighlights();
				highlightPreset3();
				
				if(lastAction == activeMode)
				{
					setSizeFields(threeText, oneText);
				}
				break;
			case R.id.cell_button4:
				resetHighlights();
				highlightPreset4();
				
				if(lastAction == activeMode)
				{
					setSizeFields(fourText, oneText);
				}
				break;
			case R.id.cell_button5:
				resetHighlights();
				highlightPreset5();
				
				if(lastAction == activeMode)
				{
					setSizeFields(fiveText, oneText);
				}
				break;
			// Button 6 is 1 row by 2 columns, so preset 1 (buttons 1 and 6) is enough. Cases 11
			// and 16 extend the same top row to 3 and 4 columns.
			case R.id.cell_button6:
				resetHighlights();
				highlightPreset1();
				
				if(lastAction == activeMode)
				{
					setSizeFields(oneText, twoText);
				}
				break;
			// Two by two: preset 2 (buttons 1 and 2) plus preset 6 (6 and 7). The later cases
			// stack one column preset per column the same way.
			case R.id.cell_button7:
				resetHighlights();
				highlightPreset2();
				highlightPreset6();
				
				if(lastAction == activeMode)
				{
					setSizeFields(twoText, twoText);
				}
				break;
			case R.id.cell_button8:			
				resetHighlights();
				highlightPreset3();
				highlightPreset7();
				
				if(lastAction == activeMode)
				{
					setSizeFields(threeText, twoText);
				}
				break;
			case R.id.cell_button9:
				resetHighlights();
				highlightPreset4();
				highlightPreset8();
				
				if(lastAction == activeMode)
				{
					setSizeFields(fourText, twoText);
				}
				break;
			case R.id.cell_button10:
				resetHighlights();
				highlightPreset5();
				highlightPreset9();
				
				if(lastAction == activeMode)
				{
					setSizeFields(fiveText, twoText);
				}
				break;
			case R.id.cell_button11:
				resetHighlights();
				highlightPreset1();
				cellButton11.setImageDrawable(getResources().getDrawable(R.drawable.table_cell_highlight));
				
				if(lastAction == activeMode)
				{
					setSizeFields(oneText, threeText);
				}
				break;
			case R.id.cell_button12:
				resetHighlights();
				highlightPreset2();
				highlightPreset6();
				highlightPreset10();
				
				if(lastAction == activeMode)
				{
					setSizeFields(twoText, threeText);
				}
				break;
			case R.id.cell_button13:
				resetHighlights();
				highlightPreset3();
				highlightPreset7();
				highlightPreset11();
				
				if(lastAction == activeMode)
				{
					setSizeFields(threeText, threeText);
				}
				break;
			case R.id.cell_button14:
				resetHighlights();
				highlightPreset4();
				highlightPreset8();
				highlightPreset12();
				
				if(lastAction == activeMode)
				{
					setSizeFields(fourText, threeText);
				}
				break;
			case R.id.cell_button15:
				resetHighlights();
				highlightPreset5();
				highlightPreset9();
				highlightPreset13();
				
				if(lastAction == activeMode)
				{
					setSizeFields(fiveText, threeText);
				}
				break;
			case R.id.cell_button16:
				resetHighlights();
				highlightPreset1();
				cellButton11.setImageDrawable(getResources().getDrawable(R.drawable.table_cell_highlight));
				cellButton16.setImageDrawable(getResources().getDrawable(R.drawable.table_cell_highlight));
				
				if(lastAction == activeMode)
				{
					setSizeFields(oneText, fourText);
				}
				break;			
			case R.id.cell_button17:
				resetHighlights();
				highlightPreset2();
				highlightPreset6();
				highlightPreset10();
				highlightPreset14();
				
				if(lastAction == activeMode)
				{
					setSizeFields(twoText, fourText);
				}
				break;
			case R.id.cell_button18:
				resetHighlights();
				highlightPreset3();
				highlightPreset7();
				highlightPreset11();
				highlightPreset15();
				
				if(lastAction == activeMode)
				{
					setSizeFields(threeText, fourText);
				}
				break;
			case R.id.cell_button19:
				resetHighlights();
				highlightPreset4();
				highlightPreset8();
				highlightPreset12();
				highlightPreset16();
				
				if(lastAction == activeMode)
				{
					setSizeFields(fourText, fourText);
				}
				break;
			// Full grid: presets 5, 9, 13 and 17 together light all twenty buttons.
			case R.id.cell_button20:
				resetHighlights();
				highlightPreset5();
				highlightPreset9();
				highlightPreset13();
				highlightPreset17();
				
				if(lastAction == activeMode)
				{
					setSizeFields(fiveText, fourText);
				}
				break;
			// When both fields are filled, insert broadcasts the row and column text under
			// returnmEtext01 and returnmEtext02. It returns OK to the caller with only the row
			// text in the result bundle. With either field empty no result is set, so the caller
			// gets the default canceled result.
			case R.id.insert_button:
				if (!TextUtils.isEmpty(columnCountEdit.getText()) && !TextUtils.isEmpty(rowCountEdit.getText()))
				{
					String returnmEtext01 = readText(rowCountEdit);
					String returnmEtext02 = readText(columnCountEdit);
					Log.i("returnmEtext01", returnmEtext01);
					Log.i("returnmEtext02", returnmEtext02);
					Intent intent = new Intent();				
					// The class set on the result intent does not decide who receives it;
					// setResult delivers to whichever activity started this one.
					intent.setClass(InsertTable.this, PPTActivity.class);
					
					Intent intentInstertTable = new Intent("com.brisaria.action.INSERT_TABLE");
					intentInstertTable.putExtra("returnmEtext01", returnmEtext01);
					intentInstertTable.putExtra("returnmEtext02", returnmEtext02);
					sendBroadcast(intentInstertTable);

					Bundle bundle = new Bundle();
					bundle.putString("returnmEtext01", returnmEtext01);
					intent.putExtras(bundle);
					this.setResult(RESULT_OK, intent);
				}
				// Finishes whether or not the fields were filled.
				this.finish();
				break;
			// No result is set, so the caller sees the canceled default.
			case R.id.cancel_button:
				this.finish();
				break;
		}

	}
	
	/**
	 * setText triggers the row and column watchers attached in onCreate, just as typing would.
	 */
	public void setSizeFields(String row, String column)
	{
		rowCountEdit.setText(row);
		columnCountEdit.setText(column);
	}
	
	/**
	 * Returns all twenty buttons to the plain cell drawable. Each grid case calls this before
	 * lighting its own rectangle, so no earlier selection lingers.
	 */
	public void resetHighlights()
	{
		cellButton1.setImageDrawable(getResources().getDrawable(R.drawable.table_cell));
		cellButton2.setImageDrawable(getResources().getDrawable(R.drawable.table_cell));
		cellButton3.setImageDrawable(getResources().getDrawable(R.drawable.table_cell));
		cellButton4.setImageDrawable(getResources().getDrawable(R.drawable.table_cell));
		cellButton5.setImageDrawable(getResources().getDrawable(R.drawable.table_cell));
		cellButton6.setImageDrawable(getResources().getDrawable(R.drawable.table_cell));
		cellButton7.setImageDrawable(getResources().getDrawable(R.drawable.table_cell));
		cellButton8.setImageDrawable(getResources().getDrawable(R.drawable.table_cell));
		cellButton9.setImageDrawable(getResources().getDrawable(R.drawable.table_cell));
		cellButton10.setImageDrawable(getResources().getDrawable(R.drawable.table_cell));
		cellButton11.setImageDrawable(getResources().getDrawable(R.drawable.table_cell));
		cellButton12.setImageDrawable(getResources().getDrawable(R.drawable.table_cell));
		cellButton13.setImageDrawable(getResources().getDrawable(R.drawable.table_cell));
		cellButton14.setImageDrawable(getResources().getDrawable(R.drawable.table_cell));
		cellButton15.setImageDrawable(getResources().getDrawable(R.drawable.table_cell));
		cellButton16.setImageDrawable(getResources().getDrawable(R.drawable.table_cell));
		cellButton17.setImageDrawable(getResources().getDrawable(R.drawable.table_cell));
		cellButton18.setImageDrawable(getResources().getDrawable(R.drawable.table_cell));
		cellButton19.setImageDrawable(getResources().getDrawable(R.drawable.table_cell));
		cellButton20.setImageDrawable(getResources().getDrawable(R.drawable.table_cell));
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Inflates the layout and finds the grid, the count fields and the insert and cancel buttons.
	 * It wires them all to the shared listener, puts a watcher on each count field, and starts at
	 * a 2-by-2 selection.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Must come before the findViewById calls below, which return null until a layout is set.
		setContentView(R.layout.insert_table);
		
		cellButton1 = (ImageButton)findViewById(R.id.cell_button1);
		cellButton2 = (ImageButton)findViewById(R.id.cell_button2);
		cellButton3 = (ImageButton)findViewById(R.id.cell_button3);
		cellButton4 = (ImageButton)findViewById(R.id.cell_button4);
		cellButton5 = (ImageButton)findViewById(R.id.cell_button5);
		cellButton6 = (ImageButton)findViewById(R.id.cell_button6);
		cellButton7 = (ImageButton)findViewById(R.id.cell_button7);
		cellButton8 = (ImageButton)findViewById(R.id.cell_button8);
		cellButton9 = (ImageButton)findViewById(R.id.cell_button9);
		cellButton10 = (ImageButton)findViewById(R.id.cell_button10);
		cellButton11 = (ImageButton)findViewById(R.id.cell_button11);
		cellButton12 = (ImageButton)findViewById(R.id.cell_button12);
		cellButton13 = (ImageButton)findViewById(R.id.cell_button13);
		cellButton14 = (ImageButton)findViewById(R.id.cell_button14);
		cellButton15 = (ImageButton)findViewById(R.id.cell_button15);
		cellButton16 = (ImageButton)findViewById(R.id.cell_button16);
		cellButton17 = (ImageButton)findViewById(R.id.cell_button17);
		cellButton18 = (ImageButton)findViewById(R.id.cell_button18);
		cellButton19 = (ImageButton)findViewById(R.id.cell_button19);
		cellButton20 = (ImageButton)findViewById(R.id.cell_button20);
		
		rowCountEdit = (EditText)findViewById(R.id.row_count);
		columnCountEdit = (EditText)findViewById(R.id.column_count);
		
		insertButton = (Button)findViewById(R.id.insert_button);
		insertButton.setOnClickListener(clickListener);
		
		cancelButton = (Button)findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(clickListener);
		
		// The watchers are attached before setSizeFields at the end, so the initial "2" texts
		// already pass through them.
		rowCountEdit.addTextChangedListener(new RowCountWatcher(this));
		
		columnCountEdit.addTextChangedListener(new ColumnCountWatcher(this));
		
		cellButton1.setOnClickListener(clickListener);
		cellButton2.setOnClickListener(clickListener);
		cellButton3.setOnClickListener(clickListener);
		cellButton4.setOnClickListener(clickListener);
		cellButton5.setOnClickListener(clickListener);
		cellButton6.setOnClickListener(clickListener);
		cellButton7.setOnClickListener(clickListener);
		cellButton8.setOnClickListener(clickListener);
		cellButton9.setOnClickListener(clickListener);
		cellButton10.setOnClickListener(clickListener);
		cellButton11.setOnClickListener(clickListener);
		cellButton12.setOnClickListener(clickListener);
		cellButton13.setOnClickListener(clickListener);
		cellButton14.setOnClickListener(clickListener);
		cellButton15.setOnClickListener(clickListener);
		cellButton16.setOnClickListener(clickListener);
		cellButton17.setOnClickListener(clickListener);
		cellButton18.setOnClickListener(clickListener);
		cellButton19.setOnClickListener(clickListener);
		cellButton20.setOnClickListener(clickListener);
		
		setTitle(R.string.insert_table);
		
		// Default selection: presets 2 and 6 light buttons 1, 2, 6 and 7, which matches the 2 and
		// 2 written next.
		highlightPreset2();
		highlightPreset6();
		
		setSizeFields(twoText, twoText);
	}
}
