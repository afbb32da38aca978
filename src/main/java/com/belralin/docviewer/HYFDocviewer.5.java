package com.belralin.docviewer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;
import com.belralin.AdBannerHelper;
import com.belralin.ColorChangeListener;
import com.belralin.DebugLog;
import com.belralin.DialogBuilder;
import com.belralin.OnMenuSelectListener;
import com.belralin.print.PrintSetting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HYFDocviewer extends Activity implements ColorChangeListener,OnMenuSelectListener{	
	
	LinearLayout drawLayout;
	LinearLayout mRepealLayout;
	private TextView mRepealNum;
	private LinearLayout mRepeatLayout;
	private TextView mRepeatNum;
	LinearLayout mScrawlBrushMode;
	private LinearLayout mScrawlClear;
	private LinearLayout mScrawlColour;
	LinearLayout mScrawlPenMode;
	LinearLayout mScrawlTransparency;
	private LinearLayout mScrawlthickLine;
	private RelativeLayout root;
	View slideAnimBar;
	private SeekBar transparency;
	public  DocScreenView mscreenView = null;
	View drawButton = null;
	View readButton = null;
	private PointF mdownPos = new PointF();
	int mprevMsg;
	int mTotalPageCount;
	PptSlideBar mpptslidebar;
	RelativeLayout mroot;
	boolean mexistContextMenu;
	private boolean mpenDownInSelectionCurL;
	private boolean mpenDownInSelectionCurR;
	PrintSetting mprintsetting;
	boolean morientation;
	
	/**
	 * Handles a move while editing a selection. getPenRegion gives a bit set: 1 top, 2 bottom, 4
	 * left, 8 right, so 5 means top and left. Each edge event works in fixed 16 px steps. When
	 * getMoveDistance reports room to move, the content scrolls and the box and anchor shift with
	 * it. Otherwise the box grows toward that edge.
	 */
	protected void OnTouchEventEditActionMove(MotionEvent event)
	{
		DebugLog.log("HYFDocviewer__OnTouchEventEditActionMove" , event.toString());
		int  edgeFlag = getPenRegion((int)event.getX(), (int)event.getY());		
		RectF disRect = new RectF();
		switch (edgeFlag) {
		
		case 0: // inside the selection: drag the selection cursors
			// Both axes must change by more than 1 px, so a purely horizontal or purely vertical
			// move of the selection cursors is ignored.
			if(Math.abs(mdownPos.x - event.getX())>1
					&&Math.abs(mdownPos.y  - event.getY())>1)//判断point down and move position
			{
				if(mpenDownInSelectionCurL)
				{
					float nleft =  mscreenView.mBoxRect.left -(mdownPos.x-event.getX());
					float ntop = mscreenView.mBoxRect.top -(mdownPos.y-event.getY());
						// The anchor moves to the current point, so each move event applies only
						// the change since the previous event, not the total since the finger went
						// down.
						mdownPos.set(event.getX(),event.getY());
						
						// Keeps the top at least 2 px above the bottom. Example: bottom 100 and a
						// computed top of 105 gives a top of 98.
						if(ntop > mscreenView.mBoxRect.bottom - 2)
							ntop = mscreenView.mBoxRect.bottom - 2;
						mscreenView.mOriRect.left = nleft;
						mscreenView.mOriRect.top = ntop;
						// If the dragged left edge passes the right edge, the two swap roles: the
						// old right becomes the new left and the drag position becomes the new
						// right, so the box stays ordered. The right edge must be written before
						// the left edge is overwritten below.
						float tmp = nleft;
						if(nleft > mscreenView.mBoxRect.right)
						{
							tmp = mscreenView.mBoxRect.right;
							mscreenView.mBoxRect.right = nleft;				
						}
						
						// invalidate only schedules a redraw, so the box values written after it
						// are the ones drawn.
						mscreenView.mbDrawBox = false;
						mscreenView.invalidate();
						
						mscreenView.mBoxRect.left = tmp ;
						mscreenView.mBoxRect.top = ntop;
						
						mscreenView.adjustSelection(mscreenView.mBoxRect);						
				}
				if(mpenDownInSelectionCurR)
				{
					float nright =  mscreenView.mBoxRect.right -(mdownPos.x-event.getX());
					float nbottom = mscreenView.mBoxRect.bottom -(mdownPos.y-event.getY());
					
						mdownPos.set(event.getX(),event.getY());
						
						// Keeps the bottom at least 2 px below the top, mirroring the clamp on the
						// left cursor.
						if(nbottom < mscreenView.mBoxRect.top + 2)
							nbottom = mscreenView.mBoxRect.top + 2;
						mscreenView.mOriRect.right = nright;
						mscreenView.mOriRect.bottom = nbottom;
						// Mirror of the left-cursor swap. If the dragged right edge passes the
						// left edge, the old left becomes the new right, and the left edge must be
						// written first.
						float tmp = nright;
						if(nright < mscreenView.mBoxRect.left)
						{
							tmp = mscreenView.mBoxRect.left;
							mscreenView.mBoxRect.left = nright;										
						}							
						
						mscreenView.mbDrawBox = false;
						mscreenView.invalidate();
						
						mscreenView.mBoxRect.right = tmp ;
						mscreenView.mBoxRect.bottom = nbottom;
						
						mscreenView.adjustSelection(mscreenView.mBoxRect);						
				}
				
				// The context menu is registered only once. mexistContextMenu stays true after the
				// first registration.
				mscreenView.misSelScreen = true;
				mscreenView.doSelect();
				mscreenView.invalidate();
				if(!mexistContextMenu)
				{
					registerForContextMenu(mscreenView);
				}
				
				mexistContextMenu = true;
			}
			break;
		case 1: // top edge
				Log.i("OnTouchEventEditActionMove:", "edgeFlag = EDGE_TOP");
				// sort() puts left at or below right and top at or below bottom before any edge is
				// adjusted by name.
				mscreenView.mBoxRect.sort();
				mscreenView.getMoveDistance(disRect);
				if(disRect.top>0)
				{
					// The box, mOriRect and the anchor are all shifted by the same 16 px as the
					// content, so they stay lined up with the text that has scrolled under them.
					mscreenView.mBoxRect.bottom += 16;
					mscreenView.mOriRect.bottom += 16;
					OnTouchEventEditMoveText(0,16);
					mdownPos.offset(0, 16);	//change down Point pos
				}
				else
				{
					mscreenView.mBoxRect.top -= 16;
					mscreenView.mOriRect.top -= 16;
					
					mscreenView.adjustSelection(mscreenView.mBoxRect);	
					
					mscreenView.invalidate();
				}
			break;
		case 2: // bottom edge
				Log.i("OnTouchEventEditActionMove:", "edgeFlag = EDGE_BOTTOM");
				mscreenView.mBoxRect.sort();
				mscreenView.getMoveDistance(disRect);
				if(disRect.bottom>0)
				{
					mscreenView.mBoxRect.top -= 16;
					mscreenView.mOriRect.top -= 16;
					OnTouchEventEditMoveText(0,-16);
					mdownPos.offset(0,-16);		//change down Point pos
				}
				else
				{
					mscreenView.mBoxRect.bottom += 16;
					mscreenView.mOriRect.bottom += 16;
					
					mscreenView.adjustSelection(mscreenView.mBoxRect);	
					
					mscreenView.invalidate();
				}
		break;
		case 4: // left edge
				Log.i("OnTouchEventEditActionMove:", "edgeFlag = EDGE_LEFT");
				mscreenView.mBoxRect.sort();
				mscreenView.getMoveDistance(disRect);
				if(disRect.left>0)
				{
					if(mpenDownInSelectionCurR)
					{
						mscreenView.mBoxRect.left+=16;
						mscreenView.mOriRect.left+=16;
					}else
					{
						mscreenView.mBoxRect.right += 16;
						mscreenView.mOriRect.right += 16;
					}
					OnTouchEventEditMoveText(16,0);
					mdownPos.offset(16, 0);	//change down Point pos
				}
				else
				{
					if(mpenDownInSelectionCurR)
					{
						mscreenView.mBoxRect.left-=16;
						mscreenView.mOriRect.left-=16;
					}
					else
					{
						mscreenView.mBoxRect.left -= 16;
						mscreenView.mOriRect.left -= 16;
					}
					
					mscreenView.adjustSelection(mscreenView.mBoxRect);	
					
					mscreenView.invalidate();
				}		
				Log.i("scale", "scale_disRect=" + disRect);
				Log.i("scale", "scale_mBoxRect=" + mscreenView.mBoxRect);
				Log.i("scale", "scale_mOriRect=" + mscreenView.mOriRect);
			
			break;
		case 5: // top and left edges
				Log.i("OnTouchEventEditActionMove:", "edgeFlag = EDGE_TOP | EDGE_LEFT");
				mscreenView.mBoxRect.sort();
				mscreenView.getMoveDistance(disRect);
				if(disRect.left>0||disRect.top>0)
				{
					mscreenView.mBoxRect.bottom += 16;
					mscreenView.mBoxRect.right += 16;
					mscreenView.mOriRect.bottom += 16;
					mscreenView.mOriRect.right += 16;
					OnTouchEventEditMoveText(16,16);
					mdownPos.offset(16, 16);								
				}
				else
				{
					mscreenView.mBoxRect.top -= 16;
					mscreenView.mBoxRect.left -= 16;
					mscreenView.mOriRect.top -= 16;
					mscreenView.mOriRect.left -= 16;
					mscreenView.adjustSelection(mscreenView.mBoxRect);	
					
					mscreenView.invalidate();
				}
			break;
		case 6: // bottom and left edges
				Log.i("OnTouchEventEditActionMove:", "edgeFlag = EDGE_BOTTOM | EDGE_LEFT");
				mscreenView.mBoxRect.sort();
				mscreenView.getMoveDistance(disRect);
				if(disRect.left>0||disRect.bottom>0)
				{
					mscreenView.mBoxRect.top -= 16;
					mscreenView.mBoxRect.right += 16;
					mscreenView.mOriRect.top -= 16;
					mscreenView.mOriRect.right += 16;
					OnTouchEventEditMoveText(16,-16);
					mdownPos.offset(16,  -16);								
				}
				else
				{
					mscreenView.mBoxRect.bottom += 16;
					mscreenView.mBoxRect.left -= 16;
					mscreenView.mOriRect.bottom += 16;
					mscreenView.mOriRect.left -= 16;
					mscreenView.adjustSelection(mscreenView.mBoxRect);	
					
					mscreenView.invalidate();
				}
			break;
		case 8: // right edge
				Log.i("OnTouchEventEditActionMove:", "edgeFlag = EDGE_RIGHT");
				mscreenView.mBoxRect.sort();
				mscreenView.getMoveDistance(disRect);
				if(disRect.right>0)
				{					          
					   if(mpenDownInSelectionCurL)   
					   {                           
						   mscreenView.mBoxRect.right -= 16;
						   mscreenView.mOriRect.right -= 16;
					   }
					   else{
						   mscreenView.mBoxRect.left -= 16;
						   mscreenView.mOriRect.left -= 16;
					   }
					OnTouchEventEditMoveText(-16,0);
					mdownPos.offset(-16, 0);	//change down Point pos
				}
				else
				{
					if(mpenDownInSelectionCurL)
					{
						mscreenView.mBoxRect.left += 16;
						mscreenView.mOriRect.left += 16;
					}
					else
					{
						mscreenView.mBoxRect.right+=16;
						mscreenView.mOriRect.right+=16;
					}
					
					mscreenView.adjustSelection(mscreenView.mBoxRect);	
					
					mscreenView.invalidate();
				}
			break;
		case 9: // top and right edges
				Log.i("OnTouchEventEditActionMove:", "edgeFlag = EDGE_TOP | EDGE_RIGHT");
				mscreenView.mBoxRect.sort();
				mscreenView.getMoveDistance(disRect);
				if(disRect.right>0||disRect.top>0)
				{
					mscreenView.mBoxRect.bottom += 16;
					mscreenView.mBoxRect.left -= 16;
					mscreenView.mOriRect.bottom += 16;
					mscreenView.mOriRect.left -= 16;
					OnTouchEventEditMoveText(-16,16);
					mdownPos.offset(-16, 16);				
				}
				else
				{
					mscreenView.mBoxRect.top -= 16;
					mscreenView.mBoxRect.right += 16;
					mscreenView.mOriRect.top -= 16;
					mscreenView.mOriRect.right += 16;
					mscreenView.adjustSelection(mscreenView.mBoxRect);	
					
					mscreenView.invalidate();
				}
			break;
		case 10: // bottom and right edges
				Log.i("OnTouchEventEditActionMove:", "edgeFlag = EDGE_BOTTOM | EDGE_RIGHT");
				mscreenView.mBoxRect.sort();
				mscreenView.getMoveDistance(disRect);
				if(disRect.right>0||disRect.bottom>0)
				{
					mscreenView.mBoxRect.top -= 16;
					mscreenView.mBoxRect.left -= 16;
					mscreenView.mOriRect.top -= 16;
					mscreenView.mOriRect.left -= 16;
					OnTouchEventEditMoveText(-16,-16);
					mdownPos.offset(-16, -16);								
				}
				else
				{
					mscreenView.mBoxRect.bottom  += 16;
					mscreenView.mBoxRect.right += 16;
					mscreenView.mOriRect.bottom  += 16;
					mscreenView.mOriRect.right += 16;
					mscreenView.adjustSelection(mscreenView.mBoxRect);	
					
					mscreenView.invalidate();
				}
			break;		
		default:
			break;
		}
	} 
	
    
    /**
     * Finishes an edit gesture. A move of more than 3 px on both axes counts as a selection.
     * Anything smaller is treated as a tap and brings back the on-screen controls. contentUp
     * always runs, and the page is refreshed afterwards if needed.
     */
    protected void OnTouchEventEditActionUp(MotionEvent event){		    	
    	DebugLog.log("HYFDocviewer__OnTouchEventEditActionUp" , event.toString());    	
    	mscreenView.selectInWhichPage(mdownPos);
    	if (!mscreenView.misPptslide) {
    		boolean misFinding = mscreenView.misFinding;
    	}
    	
    	mscreenView.mbDrawBox = false;
    	// The drag threshold here is 3 px, while the move handler uses 1 px.
    	if(!mscreenView.misSelScreen || !mpenDownInSelectionCurL)
    	{
    		if(Math.abs(mdownPos.x - event.getX()) > 3
    				&&Math.abs(mdownPos.y  - event.getY())>3)//判断point down and move position
    		{
    			
    			mscreenView.misSelScreen = true;		    			    			
    			mscreenView.doSelect();	
    			mscreenView.invalidate();		    			
    			if(!mexistContextMenu)
    			{
    				registerForContextMenu(mscreenView);
    			}
    			
    			mexistContextMenu = true;

    		}
    		else
    		{
    			showOnScreenControls();
    		}		    			
    	}
    	contentUp(event);
    	
    	if(mscreenView.isrefreshPage())
    	{
    		mscreenView.refreshPage();
    	}
    }
    /**
     * The float offsets are truncated toward zero before the content is moved. This method always
     * returns true.
     */
    protected boolean OnTouchEventEditMoveText(float dx , float dy){
		
    	int movex = (int)dx;
		int movey = (int)dy;
		mscreenView.moveContent(movex, movey, false);

		showOnScreenControls();
		return true;
	}
    
    /////////////////////open_print_dlg////////////////
	public void ToastMsg(int Id)
	{
		AdBannerHelper.makeToast(this,Id, null).show();		
	}
	
	public void OpenPrintSetting()
	{
		// report at least one page
		if(mTotalPageCount < 1)
			mTotalPageCount = 1;
		mprintsetting.showPrintDialogWithPages(false, mTotalPageCount);
	}
	
	/**
	 * Always returns the path TmpFilePath/iOut.png, whether or not the page was written there. For
	 * an image document, the current bitmap is written as a PNG. PNG is lossless, so the quality
	 * value 100 has no effect.
	 */
	public String RequirePrintData(int[] iBegin, int iCount, int iOut, int[] plen, int iSize)
	{
		String TmpFilePath = Constant.TmpFilePath+"/"+String.valueOf(iOut)+".png";
		File file=new File(TmpFilePath);
		if(Constant.isImageFile){
			try {
				FileOutputStream out = new FileOutputStream(file);
				if (mscreenView.m_Bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
					out.flush();
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else{
			try {
				mscreenView.mpagePictures.loadPintPagePicture(iOut, iBegin);
			} catch (HVException e) {
				e.printStackTrace();
			}
		}
		return new StringBuilder(String.valueOf(Constant.TmpFilePath)).append("/").append(iOut).append(".png").toString();
	}
	
	public void SDCardRemoved(){
		}
	
	/**
	 * Ignores both arguments and returns the cached page count.
	 */
	public int RequireTotalPageNumber(int[] iEnd, int iTotal){
		return 	mTotalPageCount;
	}
/////////////////////line mode////////////////////////////////////
    public void changeScrawlThickLine(){
    	
			LayoutInflater factory = LayoutInflater
			.from(HYFDocviewer.this);
			final View textEntryView = factory
			.inflate(MResource.getIdByName(getApplication(), "layout", "thickline_degrees"),null);
			transparency = (SeekBar)textEntryView.findViewById(MResource.getIdByName(getApplication(), "id", "thickLine_bar"));
			transparency.setProgressDrawable(this.getResources()
					.getDrawable(MResource.getIdByName(getApplication(), "drawable", "thickline_bg")));
			// The slider runs from 0 to 100 in both modes. Outside mode 2 it is the stroke width
			// times 5, so a width of 4 shows as 20 and the full bar means a width of 20.
			if( mscreenView.scraw_mode == 2 ){
				transparency.setMax(100);
				int value = (int) (Constant.multiple_flag * 5);
				transparency.setProgress(value);
			}else{
				transparency.setMax(100);
				if(Constant.isSdkVersionTwo){
					transparency.setProgress(mscreenView.mfingerPaint_hyf.getPaintStrokeWidth()*5);
				}else{
					transparency.setProgress(mscreenView.mfingerPaint.getPaintStrokeWidth()*5);
				}
				
			}
			transparency.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
				
				public void onStartTrackingTouch(SeekBar seekBar) {
				}
				
				// Changes are applied when the finger leaves the slider, so Cancel does not undo
				// them.
				public void onStopTrackingTouch(SeekBar seekBar) {
					if(mscreenView.scraw_mode != 2){
					if(Constant.isSdkVersionTwo){
						mscreenView.mfingerPaint_hyf.setPaintStrokeWidth((float)seekBar.getProgress()/5);
					}else{
						mscreenView.mfingerPaint.setPaintStrokeWidth((float)seekBar.getProgress()/5);
					}
					}else{
						// Mode 2 uses integer division for the stroke and a fraction for the
						// multiplier. Example: a progress of 35 gives a stroke of 3 and a
						// multiplier of 0.35.
						mscreenView.mfingerPaint_Man.setmStrokeWidth((int)(seekBar.getProgress()/10));
						mscreenView.mfingerPaint_Man.setMultipleFlag((float)seekBar.getProgress() / 100);
					}
				}
				
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					// Only mode 2 previews live while the slider moves. Other modes apply their
					// change only on release.
					if(mscreenView.scraw_mode == 2){
						mscreenView.multiple_curr  = (float)progress/100;
						mscreenView.invalidate();
					}
				}
			});
			DialogBuilder builder = new DialogBuilder(this);
			builder
					.setTitle(
						MResource.getIdByName(getApplication(), "string", "viewer_thickLine"))
					.setContentView(textEntryView)
					.setPositiveButton(
						MResource.getIdByName(getApplication(), "string", "alert_dialog_ok"),
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
									mscreenView.misscraw = true;
									finishScrawlMode();
								}
					})
					.setNegativeButton(
						MResource.getIdByName(getApplication(), "string", "alert_dialog_cancel"),
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
								}
					});
		    builder.show();
    }

	///////////////////transparency////////////////////////////////
	public void changeScrawlTransparency(){
		// Change transparency
			LayoutInflater factory = LayoutInflater.from(HYFDocviewer.this);
			final View textEntryView = factory.inflate(MResource.getIdByName(getApplication(), "layout", "transparentd_degree"), null);
			transparency = (SeekBar) textEntryView
					.findViewById(MResource.getIdByName(getApplication(), "id", "transparency_bar"));
			transparency.setProgressDrawable(this.getResources()
					.getDrawable(MResource.getIdByName(getApplication(), "drawable", "thickline_bg")));
			// The slider value is the paint alpha itself. As with line width, the value is applied
			// on release, so Cancel keeps it.
			if(Constant.isSdkVersionTwo){
				transparency.setProgress(mscreenView.mfingerPaint_hyf.getPaintAlpha());
			}else{
				transparency.setProgress(mscreenView.mfingerPaint.getPaintAlpha());
			}
			transparency
					.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

					public void onStopTrackingTouch(
							SeekBar seekBar) {
						if(Constant.isSdkVersionTwo){
							mscreenView.mfingerPaint_hyf.setPaintAlpha(seekBar.getProgress());
						}else{
							mscreenView.mfingerPaint.setPaintAlpha(seekBar.getProgress());
						}		
						
					}

					public void onStartTrackingTouch(
							SeekBar seekBar) {
						
					}
					
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						
					}
				});
			new AlertDialog.Builder(this)
					.setTitle(
						MResource.getIdByName(getApplication(), "string", "viewer_transparency"))
					.setView(textEntryView)
					.setPositiveButton(
						MResource.getIdByName(getApplication(), "string", "alert_dialog_ok"),
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
									finishScrawlMode();
								}
							})
					.setNegativeButton(
						MResource.getIdByName(getApplication(), "string", "alert_dialog_cancel"),
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
								}
							}).create().show();
		
	}
	   /**
	    * Clears the drawing and resets both counters shown on screen to zero.
	    */
	   public void clearFingerPaintNum(){
		   mscreenView.clearDocumentFreeDrawDate();
		   if( Constant.isSdkVersionTwo ){
			   mscreenView.mfingerPaint_hyf.eraseBitmap();
		   }else{
			   mscreenView.mfingerPaint.eraseBitmap();
		   }
		   mRepealNum.setText("(0)");
		   mRepeatNum.setText("(0)");
		   mscreenView.invalidate();
	   }
	   public void closeFreeDraw(){
		   	if( Constant.isSdkVersionTwo ){
		   		mscreenView.mfingerPaint_hyf.hide();
		   	}else{
		   		mscreenView.mfingerPaint.hide();
		   	}
			mScrawlPenMode.setVisibility(View.GONE);
			mScrawlBrushMode.setVisibility(View.GONE);
			readButton.setVisibility(View.GONE);
			drawButton.setVisibility(View.VISIBLE);
			// The draw layout is hidden only for document types 14, 15 and 16.
			if((Constant.docType == 15)
					||(Constant.docType == 14)
					||(Constant.docType == 16)){
				drawLayout.setVisibility(View.GONE);
			}
			mRepealLayout.setVisibility(View.GONE);
			mRepeatLayout.setVisibility(View.GONE);
			mScrawlColour.setVisibility(View.GONE);
			mScrawlClear.setVisibility(View.GONE);
			mScrawlTransparency.setVisibility(View.GONE);
			mScrawlthickLine.setVisibility(View.GONE);		
			mscreenView.closeFreeDraw();
	    }
	   public void btnClick(LinearLayout button){
		   button.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					addLastCancelNum();
					clearFingerPaintNum();
					// The text rectangles are captured before the bitmap is released, because the
					// highlights are redrawn onto the freshly decoded background. The notes for
					// the current page are then removed and saved.
					if(mscreenView.m_Bitmap != null){
						HVRect[] mpRects = mscreenView.textRect;
						mscreenView.m_Bitmap.recycle();
						mscreenView.m_Bitmap = null;
						mscreenView.m_Bitmap = BitmapFactory.decodeFile(Constant.TmpFilePath+"/"
								+ Constant.mBackgroundFilename);
						if(mscreenView.lastShowBlack){
							mscreenView.showTextHighlight(mpRects, mscreenView.m_Bitmap, true);
						}
						mscreenView.m_Bitmap.recycle();
						mscreenView.m_Bitmap = null;
						if(Constant.docType == Constant.PDFType)
							mscreenView.mBackgound = null;
						mpFileNoteFactory.removeFileNote(mscreenView.mPageIndex);
						mpFileNoteFactory.saveNoteToTxtFile();
						clearFingerPaintNum();
					}else{
					    mscreenView.m_Bitmap =null;
					    mpFileNoteFactory.removeFileNote(mscreenView.mPageIndex);
					    mpFileNoteFactory.saveNoteToTxtFile();
					    clearFingerPaintNum();
					}
					mscreenView.closeStamp();
					Toast.makeText(getApplicationContext(), MResource.getIdByName(getApplication(), "string", "clear_score_success"),
							Toast.LENGTH_SHORT).show();
				}
			});  
	    }
	   // Measures width and height needed to show the file name and the message, wrapping lines wider than 400px.
	   public int[] caclRectWidth(String file,String messag) {
			int length = 0;
			char enterFlag = '\n';
			Paint textPaint = new Paint();
			textPaint.setTextSize(25.0F);
			// An empty message still gives one empty line, so the height never drops below two
			// line heights plus 100.
			String[] mshow = messag.trim().split(enterFlag + "");
			List<String> str = new ArrayList<String>();
			for (int j = 0; j < file.length(); j++) {
				char ch = file.charAt(j);
				float[] widths = new float[1];
				textPaint.getTextWidths(ch + "", widths);
				float widthLimit = widths[0];
				widthLimit = (float) Math.ceil(widthLimit);
				length = length + (int) widthLimit;
			}
			for (int i = 0; i < mshow.length; i++) {
				int ps = mshow[i].trim().length();
				int width = 0;
				int heigth = 0;
				for (int j = 0; j < ps; j++) {
					char ch = mshow[i].charAt(j);
					float[] widths = new float[1];
					textPaint.getTextWidths(ch + "", widths);
					float widthLimit = widths[0];
					widthLimit = (float) Math.ceil(widthLimit);
					width = width + (int) widthLimit;
					// Records the index of the first character that pushes the width past 400, so
					// that character starts the second piece. A line is split at most once. If the
					// first character alone exceeds 400, the index is 0 and no split happens.
					if (width > 400) {
						if (heigth == 0)
							heigth = j;
					}
				}
				if (length < width)
					length = width;
				if (heigth > 0) {
					str.add(mshow[i].trim().substring(0, heigth));
					str.add(mshow[i].trim().substring(heigth));
					// Any split line forces the width to 450, replacing the widest width found so
					// far.
					length = 450;
				} else
					str.add(mshow[i]);
			}
			Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
			int height = ((int) Math.ceil(fontMetrics.descent - fontMetrics.top) + 4) * (str.size() + 1) + 70;
			length = length + 100;
			return new int[] { length, height + 30 };
		}
	   public void cleanMsgType()
	    {
	    	// Resets the remembered message type to 0.
	    	mprevMsg = 0;
	    }
		public void View_Gone(View view){
			
			view.setVisibility(View.GONE);
			
		}
		public void View_Show(View view){
			
			view.setVisibility(View.VISIBLE);
			
		}
		public void View_Go(View view){
			// Hidden in read mode and shown otherwise.
			if(mscreenView.ISREAD){
				view.setVisibility(View.GONE);
			}else
				view.setVisibility(View.VISIBLE);
			
		}
		public void addSlideBarByLocation(boolean orientationMode)
		{
		        // Any existing bar is removed first, so only one is attached. It goes on the right
		        // edge, centred vertically, when the argument is true, and along the bottom,
		        // centred horizontally, otherwise.
		        if(mpptslidebar != null)
		            root.removeView(mpptslidebar);
		        mpptslidebar = (PptSlideBar) getPptSlideBar(morientation);
		        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
		                RelativeLayout.LayoutParams.WRAP_CONTENT);
		        if(orientationMode)
		        {
		            p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		            p.addRule(RelativeLayout.CENTER_VERTICAL);
		        }  
		        else
		        {
		            p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		            p.addRule(RelativeLayout.CENTER_HORIZONTAL);
		        }
		        root.addView(mpptslidebar, p);
		        if(orientationMode)
		        {
		            // The button is rotated only after the bar has been added to the layout.
		            mpptslidebar.rotateButton();
		        }
		}
		
		public void addSlideAnimBar(int HPadding)
		{
			// Replaces any earlier bar. The padding is applied equally to the left and right, and
			// the new bar starts hidden.
			if(slideAnimBar != null)
				mroot.removeView(slideAnimBar);
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			slideAnimBar = inflater.inflate(MResource.getIdByName(getApplication(), "layout", "anim_view_controler"), null);
			int top = slideAnimBar.getPaddingTop();
			int bottom = slideAnimBar.getPaddingBottom();
			slideAnimBar.setPadding(HPadding, top, HPadding, bottom);
			RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
			layoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
			mroot.addView(slideAnimBar, layoutParam);
			slideAnimBar.setVisibility(View.GONE);
		}
}
