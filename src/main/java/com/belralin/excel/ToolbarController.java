/*
 * Holds the editor's toolbar views and switches their visibility. Views are registered after
 * construction through setToolbarView, setButtons, setInfoText and setSheetView. showToolbar
 * brings one toolbar forward and hides rival ones, and refreshToolbars rebuilds the normal layout
 * from toolbarState. showCalculateToolbar leaves normal mode for the statistics bar, whose text
 * updateCalcInfo builds from SheetEditor.getRangeInfo; resetToolbars returns to normal mode. The
 * busy flag, reported by isIdle, is set while a property toolbar or the calculate bar is up.
 */
package com.belralin.excel;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralin.ZoomToolbar;
import com.belralin.docviewer.MResource;

public class ToolbarController {

	private Context context =null;
	private RelativeLayout alignmentToolbar =null;
	private View     	   zoomToolbar      =null;
	/**
	 * Holds a ZoomToolbar, which is reset each time the zoom toolbar is shown.
	 */
	private ZoomToolbar    sheetView        =null;
	private RelativeLayout findReplaceToolbar   = null;
	private RelativeLayout fontSizeColorToolbar = null;
	private RelativeLayout managementToolbar    = null;
	private RelativeLayout gravityToolbar       = null;
	private RelativeLayout fastToolbar          = null;
	private RelativeLayout sheetNameToolbar     = null;
	private Button         leftButton           =null;
	private Button         rightButton          =null;
	private TextView infoText                   =null;
	/**
	 * Picks both the label from the menu_Calculate array and the statistic chosen in
	 * buildCalculateText.
	 */
	private int menuIndex = 0;
	private RelativeLayout calculateToolbar     = null;

	private boolean isNormalMode = true;
	/**
	 * In refreshToolbars, 1 shows the font size and color bar, 2 the alignment bar, and 3 hides
	 * the extras; 0 or any other value is idle. Within this class it is only ever set to 0.
	 */
	private byte toolbarState = 0;
	private boolean busy = false;
	

	public ToolbarController(Context context) {
		super();
		isNormalMode = true;
		toolbarState=0;
		this.context = context;
	}
	
	public void setMenuIndex(int index)
	{
		menuIndex = index;
	}
	
	/**
	 * Picks one CellPosition field by menuIndex: 0 width, 1 row, 2 width / column in integer
	 * division (width 10 and column 4 give 2), 3 height, 4 scale. Cases 0, 2, 3 and 4 return ""
	 * when column is 0, which also keeps case 2 from dividing by zero.
	 */
	private String buildCalculateText(SheetView view)
	{
		String retStr = "";
		CellPosition info = computeSelectionStats(view);
		// With row 1 or less the result is "", which updateCalcInfo replaces with placeholder
		// text.
		if(info.row>1)
		{
			// menuIndex must lie within the array, or this indexing throws.
			String[] stringArray = view.getResources().getStringArray(MResource.getIdByName(context, "array", "menu_Calculate")); 
			retStr = stringArray[menuIndex].toString() + " = ";
			switch(menuIndex)
			{
			case 0:
				if(info.column==0)
				{
					retStr =  "";
				}
				else
				{
					retStr = retStr + String.valueOf(info.width);
				}
				break;
			case 1:
				retStr = retStr+String.valueOf(info.row);
				break;
			case 2:
				if(info.column==0)
				{
					retStr =  "";
				}
				else
				{
					retStr = retStr+String.valueOf(info.width/info.column);
				}
				break;
			case 3:
				if(info.column==0)
				{
					retStr =  "";
				}
				else
				{
					retStr = retStr+String.valueOf(info.height);
				}
				break;
			case 4:
				if(info.column==0)
				{
					retStr =  "";
				}
				else
				{
					retStr = retStr+ String.valueOf(info.scale);
				}
				break;
				 
			default:
				break;
			}
		}
		return retStr;
	}
	
	private CellPosition computeSelectionStats(SheetView view)
	{
		CellPosition st ;
		SheetEditor editor = new SheetEditor();
		st = editor.getRangeInfo(view);
		return st;
	}


	/**
	 * Every type except zoom is cast to RelativeLayout. The management toolbar becomes visible as
	 * soon as it is registered.
	 */
	public void setToolbarView(View view,ToolbarType type)
	{
		switch(type)
		{
		case em_Alignment_toolbar:
			alignmentToolbar = (RelativeLayout) view;

			break;
		case em_Zoom_toolbar:
			zoomToolbar = view;
			break;
		case em_FindReplace_toolbar:
			findReplaceToolbar = (RelativeLayout) view;
			break;
		case em_FontSizeColor_toolbar:
			fontSizeColorToolbar = (RelativeLayout) view;
			break;
		case em_Mangement_toolbar:
			managementToolbar = (RelativeLayout)view;
			managementToolbar.setVisibility(View.VISIBLE);
			break;
		case em_Gravity_toolbar:
			gravityToolbar = (RelativeLayout)view;
			break;
		case em_Calculate_toolBar:		
			calculateToolbar = (RelativeLayout)view;
			break;
		case em_Fast_toolBar:
			fastToolbar = (RelativeLayout)view;
			break;
		case em_sheetName_toobar:
			sheetNameToolbar = (RelativeLayout)view;
			break;
		default:
			break;

		}

	}
	
	public void setButtons(Button leftBtn,Button rightBtn)
	{
		leftButton = leftBtn;
		rightButton =rightBtn;

	}
	
	public void setInfoText(TextView view)
	{
		infoText = view;
	}
	
	public void showToolbar(ToolbarType type)
	{
		switch(type)
		{
		case em_Alignment_toolbar:
			if(alignmentToolbar!=null)
			{
				alignmentToolbar.setVisibility(View.VISIBLE);
				alignmentToolbar.bringToFront();

				
			}
			if(zoomToolbar!=null)
			{
				zoomToolbar.setVisibility(View.GONE);
			}
			if(findReplaceToolbar!=null)
			{
				findReplaceToolbar.setVisibility(View.GONE);
			}
			if(fontSizeColorToolbar!=null)
			{
				fontSizeColorToolbar.setVisibility(View.GONE);
			}
			break;
		case em_Zoom_toolbar:
			if(zoomToolbar!=null)
			{
				// Zoom is skipped when toolbarState is 1 or 2, when zoom and sheetView are both
				// already visible, or when find/replace is visible. The break leaves the whole
				// switch, so the other toolbars keep their state. findReplaceToolbar is read
				// without a null check, and sheetView is read whenever the zoom toolbar is
				// visible.
				if( toolbarState==1 
				 || toolbarState==2
				 || (zoomToolbar.getVisibility()==View.VISIBLE&&sheetView.getVisibility()==View.VISIBLE)
				 || findReplaceToolbar.getVisibility()==View.VISIBLE
				 )
				{
					break;
				}
				zoomToolbar.setVisibility(View.VISIBLE);
				zoomToolbar.bringToFront();
				if(sheetView!=null)
				{
					// Resetting sheetView after showing zoom starts each zoom session from its
					// reset state.
					sheetView.reset();
				}
			}
			if(alignmentToolbar!=null)
			{
				alignmentToolbar.setVisibility(View.GONE);
			}
			if(findReplaceToolbar!=null)
			{
				findReplaceToolbar.setVisibility(View.GONE);
			}
			if(fontSizeColorToolbar!=null)
			{
				fontSizeColorToolbar.setVisibility(View.GONE);
			}
			break;
		case em_FindReplace_toolbar:
			if(alignmentToolbar!=null)
			{
				alignmentToolbar.setVisibility(View.GONE);
			}
			if(zoomToolbar!=null)
			{
			}
			if(gravityToolbar!=null)
			{
				gravityToolbar.setVisibility(View.GONE);
			}

			if(findReplaceToolbar!=null)
			{
				findReplaceToolbar.setVisibility(View.VISIBLE);
				findReplaceToolbar.bringToFront();

			}
			if(fontSizeColorToolbar!=null)
			{
				fontSizeColorToolbar.setVisibility(View.GONE);
			}
			break;
		case em_FontSizeColor_toolbar:
			if(alignmentToolbar!=null)
			{
				alignmentToolbar.setVisibility(View.GONE);
			}
			if(zoomToolbar!=null)
			{
				zoomToolbar.setVisibility(View.GONE);
			}
			if(findReplaceToolbar!=null)
			{
				findReplaceToolbar.setVisibility(View.GONE);
			}
			if(fontSizeColorToolbar!=null)
			{
				fontSizeColorToolbar.setVisibility(View.VISIBLE);
				fontSizeColorToolbar.bringToFront();

			}
			break;
		case em_Mangement_toolbar:
			if(managementToolbar!=null)
			{
				managementToolbar.setVisibility(View.VISIBLE);
				managementToolbar.bringToFront();
				// The gravity toolbar is shown alongside management without a null check, and the
				// state returns to idle.
				gravityToolbar.setVisibility(View.VISIBLE);
				gravityToolbar.bringToFront();
				toolbarState=0;

			}

			break;
		case em_Gravity_toolbar:
			// Both the gravity and sheet-name toolbars must be registered before this case runs.
			gravityToolbar.setVisibility(View.VISIBLE);
			gravityToolbar.bringToFront();
			sheetNameToolbar.bringToFront();
			break;
		default:
			break;
		}

	}
	
	public void setSheetView(ZoomToolbar view)
	{
		sheetView = view;
	}
	
	public void setButtonsEnabled(boolean isEnabled)
	{
		if(leftButton!=null)
		{
			leftButton.setEnabled(isEnabled);
		}
		if(rightButton!=null)
		{
			rightButton.setEnabled(isEnabled);
		}
	}


    public boolean isIdle()
    {
    	return !busy;
    }
	
	/**
	 * Returns true whenever the calculate bar is registered and not INVISIBLE; a GONE bar also
	 * passes. The text is written only when infoText is set, and an empty result shows placeholder
	 * text instead.
	 */
	public boolean updateCalcInfo(SheetView view)
	{
		boolean retVal = false;
		if(calculateToolbar!=null && calculateToolbar.getVisibility() != View.INVISIBLE)
		{			
			if(infoText!=null)
			{
				String infoStr = buildCalculateText(view);	
				System.out.println("tom"+infoStr+"tomwood");
				if(infoStr.length()>0)
				{
					infoText.setText(infoStr);
				}
				else
				{
					infoText.setText("test infomation");
				}
			}
			retVal = true;
		}
		return retVal;

	}
	
	public void refreshToolbars()
	{
		// Normal mode forces management, gravity and sheet-name visible, so all three must be
		// registered first.
		if (isNormalMode)
		{
			managementToolbar.setVisibility(View.VISIBLE);
			managementToolbar.bringToFront();

			gravityToolbar.setVisibility(View.VISIBLE);
			gravityToolbar.bringToFront();
			sheetNameToolbar.setVisibility(View.VISIBLE);
			sheetNameToolbar.bringToFront();
			switch (toolbarState)
			{
			case 0: // idle
			default:
				busy = false;
				break;

			case 2: // cell property
				showToolbar(ToolbarType.em_Alignment_toolbar);
				busy = true;
				break;
			case 1:
				showToolbar(ToolbarType.em_FontSizeColor_toolbar);
				busy = true;
				break;
			case 3:
				hideToolbars(false);
				busy = false;
				break;
			}

		}
		else 
		{
			// Outside normal mode, the forced hide also removes management and gravity.
			hideToolbars(true);
		}
		
	}
	
	/**
	 * Always hides the alignment, find/replace, font, fast and calculate bars. isForce also hides
	 * management and gravity and resets toolbarState. The sheet-name bar is always brought to the
	 * front, so it must be registered.
	 */
	public void hideToolbars(boolean isForce)
	{
		if(alignmentToolbar!=null)
		{
			alignmentToolbar.setVisibility(View.GONE);
		}
		if(zoomToolbar!=null)
		{
		}
		if(findReplaceToolbar!=null)
		{
			findReplaceToolbar.setVisibility(View.GONE);
		}

		if(fontSizeColorToolbar!=null)
		{
			fontSizeColorToolbar.setVisibility(View.GONE);
		}

		if(fastToolbar!=null)
		{
			fastToolbar.setVisibility(View.GONE);
		}

		if(calculateToolbar!=null)
		{
			calculateToolbar.setVisibility(View.GONE);
		}

		if(managementToolbar!=null && isForce)
		{
			managementToolbar.setVisibility(View.GONE);
			if(gravityToolbar!=null && gravityToolbar.getVisibility() == View.VISIBLE)
			{
				gravityToolbar.setVisibility(View.GONE);
			}
			toolbarState=0;

		}

		sheetNameToolbar.setVisibility(View.VISIBLE);
		sheetNameToolbar.bringToFront();

	}

	public void showCalculateToolbar()
	{
		// Hides everything before clearing isNormalMode, so a later refreshToolbars keeps the
		// normal bars hidden until resetToolbars runs. busy is set only when a calculate bar is
		// registered.
		hideToolbars(true);
		isNormalMode = false;
		if(calculateToolbar!=null)
		{
			calculateToolbar.setVisibility(View.VISIBLE);
			calculateToolbar.bringToFront();
			busy = true;
		}		
	}
	
	public void setBusy(boolean isBusy)
	{
		busy = isBusy;
	}
	
	/**
	 * Leaves calculate mode, then lets refreshToolbars restore the normal bars from toolbarState.
	 */
	public void resetToolbars()
	{
		if(calculateToolbar!=null && calculateToolbar.getVisibility() == View.VISIBLE)
		{
			calculateToolbar.setVisibility(View.GONE);
		}
		isNormalMode = true; 
		busy = false;
		refreshToolbars();
	}

}
