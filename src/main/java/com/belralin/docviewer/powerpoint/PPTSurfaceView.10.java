package com.belralin.docviewer.powerpoint;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;
import java.util.Vector;

public class PPTSurfaceView extends View implements GestureDetector.OnDoubleTapListener,
		GestureDetector.OnGestureListener, View.OnTouchListener {

	public static Context context;

	public PPTDocument mdoc = null;

	public int mcurrentSlideNumber = 1;

	PPTCursor mCursor = null;

	public boolean misNeedToBeSave = false;
	
	public boolean inserted;
	
	public Bitmap insertBitmap;
	
	public TextBox f;
	
	public boolean isaddponit;
	
	private boolean ispptautoshape;
	
	public PPTAutoShape s;
	
	public TextBox f1;
	
	PPTAutoShape newpt;
	
	PPTImage newinsertImage;


/**
 * Applies bullet cbullet to each paragraph in the selection of the selected auto shape or text
 * box. Returns early without setting isaddponit when isTmpObjEmpty reports the object empty.
 */
public void insertBullet(int cbullet){
		
		PPTObject obj = mCursor.getCurrentSelectObject();
		
		if(isTmpObjEmpty(obj)) return;
		else isaddponit=true;
		
		if (obj!=null&&(obj instanceof PPTAutoShape)) {
			s = (PPTAutoShape) obj;
				if (s.GetTxBodyId()>0) {
					s.SetTxBodyId(0);
				}	
				s.setMshapeID(0);
				s.SetUiFlag(3);
				f1 = s.getmTextBox();
				mdoc.getSlide(mcurrentSlideNumber).isContentChanged = true;
				Vector Paras = f1.getmParas();
				int startCount = f1.getselectBeginCP();
				int endCount = f1.getselectEndCP();
				if (ispptautoshape) {
					ispptautoshape = false;
				}
			
				// With both selection ends at 0, no paragraph is touched, but FormatBullet still
				// runs.
				if (startCount>0||endCount>0) {
					int end = endCount;

					// Visits positions startCount+1 through endCount; a selection 3..7 visits 4,
					// 5, 6 and 7.
					for (int i = startCount + 1; i < endCount + 1; i++) {
						PPTParaGraph para = f1.getCurrentPara(i);
						PPTCharater chara = f1.getCurrentCharater(i);
						PptxBullet	pptxBulle = para.pBullet;
						// Only paragraphs whose getNumber() exceeds 1 get a bullet; others are
						// left unchanged.
						if (para.getNumber()>1) 
						{
							if (pptxBulle==null||pptxBulle.buType==0) {
								int index = Paras.indexOf(f1.getCurrentPara(startCount+1));
								int sum = 0;								
								for (int j = 0; j < index; j++) {
									PPTParaGraph para1 = (PPTParaGraph) Paras
											.elementAt(j);
									int number = para1.getNumber();
									sum += number;
								}
					
								// Subtracting (end+1-endCount) from both sides leaves endCount <=
								// text length + 1, so each bullet-less paragraph extends end by
								// one more character; with endCount 10 and length 20, end becomes
								// 11, then 12.
								if (end+1<=f1.getmText().length()+1+(end+1-endCount)) {
									end++;									
								}					
								// sum is the getNumber() total of the paragraphs before the first
								// selected one; with totals 5 and 4, a start of 5 equals sum and
								// is kept, while any other nonzero start moves forward one.
								if (startCount==0||startCount==sum) {		
									f1.setDSelect(startCount, end);
								}
								else f1.setDSelect(startCount+1, end);		
							}
							// map the chosen bullet symbol to the bullet code stored in the paragraph
							switch (cbullet) {	
								case 0x25A0:
									f1.addParagraphBullet(Paras.indexOf(para), (char) 0x00, 0x02, 0x00, (short)0x6E, chara.getFontSize(),chara.getColor(), null, 0);
									break;
								case 0x25CF:
									f1.addParagraphBullet(Paras.indexOf(para), (char) 0x00, 0x02, 0x00, (short)0x6C, chara.getFontSize(),chara.getColor(), null, 0);
									break;
								case 0x27A2:
									f1.addParagraphBullet(Paras.indexOf(para), (char) 0x00, 0x02, 0x00, (short)0xD8, chara.getFontSize(),chara.getColor(), null, 0);
									break;
								case 0x25C6:
									f1.addParagraphBullet(Paras.indexOf(para), (char) 0x00, 0x02, 0x00, (short)0x75, chara.getFontSize(),chara.getColor(), null, 0);
									break;
								case 0x2713:
									f1.addParagraphBullet(Paras.indexOf(para), (char) 0x00, 0x02, 0x00, (short)0xFC, chara.getFontSize(),chara.getColor(), null, 0);
											break;
							}
							
						}
					}
				}
				f1.FormatBullet(false);
			
			}else if (obj!=null&&(obj instanceof TextBox)) {
				f = (TextBox) obj;
				f.setmshapeID(0);
				mdoc.getSlide(mcurrentSlideNumber).isContentChanged = true;
				Vector Paras = f.getmParas();
				int startCount = f.getselectBeginCP();
				int endCount = f.getselectEndCP();
				if (f.getselectBeginCP()>0||f.getselectEndCP()>0){
					int end = endCount;

					for (int i = startCount + 1; i < endCount+ 1; i++) {
						PPTParaGraph para = f.getCurrentPara(i);
						PPTCharater chara = f.getCurrentCharater(i);
						PptxBullet	pptxBulle = para.pBullet;
						if (para.getNumber()>1) 
						{
							if (pptxBulle==null||pptxBulle.buType==0) {
								int index = Paras.indexOf(f.getCurrentPara(startCount+1));
								int sum = 0;								
								for (int j = 0; j < index; j++) {
									PPTParaGraph para1 = (PPTParaGraph) Paras
											.elementAt(j);
									int number = para1.getNumber();
									sum += number;
								}				
								if (end+1<=f.getmText().length()+1+(end+1-endCount)) {
									end++;									
								}				
								if (startCount==0||startCount==sum) {										
									f.setDSelect(startCount, end);
								}
								else f.setDSelect(startCount+1, end);
							}
							switch (cbullet) {
								case 0x25A0:
									f.addParagraphBullet(Paras.indexOf(para), (char) 0x00, 0x02, 0x00, (short)0x6E, chara.getFontSize(),chara.getColor(), null, 0);
									break;
								case 0x25CF:
									f.addParagraphBullet(Paras.indexOf(para), (char) 0x00, 0x02, 0x00, (short)0x6C, chara.getFontSize(),chara.getColor(), null, 0);
									break;
								case 0x27A2:
									f.addParagraphBullet(Paras.indexOf(para), (char) 0x00, 0x02, 0x00, (short)0xD8, chara.getFontSize(),chara.getColor(), null, 0);
									break;
								case 0x25C6:
									f.addParagraphBullet(Paras.indexOf(para), (char) 0x00, 0x02, 0x00, (short)0x75, chara.getFontSize(),chara.getColor(), null, 0);
									break;
								case 0x2713:
									f.addParagraphBullet(Paras.indexOf(para), (char) 0x00, 0x02, 0x00, (short)0xFC, chara.getFontSize(),chara.getColor(), null, 0);
									break;
							}							
						}
					}	
				}
				f.FormatBullet(false);
									
			}
				
		// The save flag is set only when an object was selected.
		if (obj!=null) {
			misNeedToBeSave = true;
		}
	}
	
	
/**
 * Adds nothing unless inserted is set and insertBitmap is non-null.
 */
public void insertimage(String imagePath,int slideX,int slideY,int screenx,int screeny){
		
		
		WindowManager wm = ((Activity) context).getWindowManager();
		
		Display display = wm.getDefaultDisplay();
		
		int PICA_WIDTH = display.getWidth();
		int PICA_HEIGHT = display.getHeight();
		
		PPTSlide currentSlide=mdoc.getSlide(1);
		
		Rect rect = new Rect(slideX, slideY, slideX+currentSlide.getmSlideWidth(), slideY + currentSlide.getmSlideHigh());
		
		
		if (inserted) {
			
			if (insertBitmap!=null) {
				
				newinsertImage = new PPTImage();				
				
				Log.i("PPTName", "PPTName2:"+imagePath);
				
				if (rect.contains(screenx, screeny)) {
					
					// A tap inside the slide places a 300x200 image at the tap, in slide-relative
					// coordinates.
					newinsertImage.setImageInfo(screenx-slideX, screeny-slideY, screenx-slideX+300, screeny-slideY+200,
							(new String(imagePath)).getBytes(), 0, 0, getImageType(imagePath), 0, 0, (byte) 0);
					
				}else if(screenx!=0||screeny!=0){
					// Otherwise the image spans (w/2-200, h/2-150) to (w/2+100, h/2+50); on a
					// 1080x1920 display that is 340,810 to 640,1010.
					newinsertImage.setImageInfo(PICA_WIDTH/2-200, PICA_HEIGHT/2-150, PICA_WIDTH/2+100, PICA_HEIGHT/2+50,
							(new String(imagePath)).getBytes(), 0, 0, getImageType(imagePath), 0, 0, (byte) 0);
				}			
				
				
				mdoc.getSlide(mcurrentSlideNumber).getobjs().add(newinsertImage);
			}
			
		}
			
	}
	

	/**
	 * A tap inside the slide gives a 300x200 shape at the tap, with its text area inset 70 at
	 * left, right and bottom and 100 at the top. Any other nonzero tap gives a 200x150 shape
	 * ending at the display centre. A tap at (0,0) outside the slide shows a toast and adds
	 * nothing.
	 */
	public void insertnewpptautoshape(int style,int slideX,int slideY,int screenx,int screeny){
		WindowManager wm = ((Activity) context).getWindowManager();
		
		Display display = wm.getDefaultDisplay();
		
		int PICA_WIDTH = display.getWidth();
		int PICA_HEIGHT = display.getHeight();
		
		PPTSlide currentSlide=mdoc.getSlide(1);
		
		Rect rect = new Rect(slideX, slideY, slideX+currentSlide.getmSlideWidth(), slideY + currentSlide.getmSlideHigh());
		
		if (rect.contains(screenx, screeny)) {
			// The character and paragraph info calls below pass 2, the length of this placeholder.
			char[] tmp=new char[]{' ',' '};
			 newpt = new PPTAutoShape();
			newpt.addTextBoxString(tmp, 0, 0);				
			newpt.setGraphInfo(screenx-slideX, screeny-slideY, screenx-slideX+300, screeny-slideY+200, 0,style,0,(byte)0x00);
			newpt.setShapeTbRect(screenx-slideX+70, screeny-slideY+100, screenx-slideX+300-70, screeny-slideY+200-70);
			newpt.addTextBoxCharaterInfo(2, 0, 0xff00ff00, 25, -1);
			newpt.addTextBoxParaGraph(2, 0, 0, 0, 0, 1, 0, 0,0, 0);		
			new TextBlock(screenx-slideX, screeny-slideY);
		}else if(screenx!=0||screeny!=0){
			char[] tmp=new char[]{' ',' '};
			 newpt = new PPTAutoShape();
			newpt.addTextBoxString(tmp, 0, 0);				
			newpt.setGraphInfo(PICA_WIDTH/2-200, PICA_HEIGHT/2-150, PICA_WIDTH/2,
					PICA_HEIGHT/2, 0,style,0,(byte)0x00);
			newpt.setShapeTbRect(PICA_WIDTH/2-200+70, PICA_HEIGHT/2-150+70, PICA_WIDTH/2-70, PICA_HEIGHT/2-70);
			newpt.addTextBoxCharaterInfo(2, 0, 0xff00ff00, 25, -1);
			newpt.addTextBoxParaGraph(2, 0, 0, 0, 0, 1, 0, 0,0, 0); 			
			new TextBlock(PICA_WIDTH/2, PICA_HEIGHT/2);
		}else{
			 Toast.makeText(getContext(), "请选择插入位置", 2000).show();
			 return;
		}
		
		
		newpt.checkSelected(screenx, screeny);	
		
		newpt.addLineInfo(1.0F, 1, 1, 0, 0, 0);	
		
		mdoc.getSlide(mcurrentSlideNumber).getobjs().add(newpt);
	}

}
