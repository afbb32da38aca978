package com.belralin.powerpoint;

import com.belralin.docviewer.powerpoint.PPTSurfaceView;

public class FontDialogListener   {

	private PPTSurfaceView surfaceView;
	private String mFontSize=null;

	FontDialogListener(PPTSurfaceView  view){		
		
		surfaceView =view;		
	}
	
	/**
	 * Applies the size only when it lies in 8..72 inclusive. Null, empty, unreadable or out-of-range
	 * input returns false and changes nothing.
	 */
	public boolean  onOkClick(String  fontsize) {
		boolean  type=false;
		mFontSize=fontsize;
		if(mFontSize!=null && mFontSize.length()>0){
			float size;
			try{
				size = getFontSize();
			}catch(NumberFormatException e){
				return false;
			}
			if(size>72 || size <8){
				type=false;
			}else{
				SetFontSizeToCellData(size);
				type=true;
			}
		}
		return type;
	}

	public void onCancelClick() {
	}

	public float getFontSize(){
		return Float.parseFloat(mFontSize);
	}

	public void SetFontSizeToCellData(float size) {
		surfaceView.setFontSizeImp(size);
	}
	
}
