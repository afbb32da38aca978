package com.belralin.docviewer.powerpoint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;
import com.belralin.docviewer.MResource;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class PPTSurfaceView extends View implements  GestureDetector.OnDoubleTapListener,GestureDetector.OnGestureListener,View.OnTouchListener {
	Handler mhandler;
	public boolean mIsReading=false;
	public static Context context;
	private PPTSlide slide;
	public PPTDocument mdoc = null;
	public int mcurrentSlideNumber=1;
	public float mZoom = 1.0f;
	public Point mdownpos=new Point(0,0);;// 记录触摸点
	PPTCursor mCursor = null;
	public boolean misNeedToBeSave = false;
	private float minzoom = 1.0f;
	private float maxzoom = 1.0f;
	public int mpptIntervalSeconds = 5000;
	public int mslideEffect = 1;
	public List mfindResult;
	public TextBox selectedTextBox;
	public boolean isaddponit;
	private boolean ispptautoshape;
	public PPTAutoShape autoShape;
	public TextBox autoShapeTextBox;
	private ArrayList  list2;
    ArrayList lists;
    private ArrayList lists2;
    private String findtext;
    private ArrayList listradd;

	/**
	 * Removes bullets across the selected range of the current auto shape or text box and marks
	 * the slide as changed. Needs mCursor and mdoc to be set.
	 */
	public void delteBullet(){
		PPTObject tmpObj=mCursor.getCurrentSelectObject();
		if(!isTmpObjEmpty(tmpObj)){
			isaddponit=true;
			if (tmpObj!=null) {
					if(tmpObj instanceof PPTAutoShape){
						autoShape=(PPTAutoShape)tmpObj;
						if(autoShape.GetTxBodyId()>0){
							autoShape.SetTxBodyId(0);
						}
						autoShape.setMshapeID(0);
						autoShape.SetTxBodyId(0);
						autoShape.SetUiFlag(3);
						mdoc.getSlide(mcurrentSlideNumber).isContentChanged=true;
						autoShapeTextBox=autoShape.getmTextBox();
						Vector vector=autoShapeTextBox.getmParas();
						int begin=autoShapeTextBox.getselectBeginCP();
						int end=autoShapeTextBox.getselectEndCP();

						// The flag is cleared once an auto shape has been handled here.
						if(ispptautoshape){
							ispptautoshape=false;
						}
						//有选中范围时
						if(begin>0||end>0){
							// Walks the character positions strictly between begin and end. Each
							// successful delBullet lowers end, which also narrows this loop.
							for(int i=begin+1;i<end;i++){
								PPTParaGraph para=autoShapeTextBox.getCurrentPara(i);
								// Paragraphs whose getNumber() is 1 or less are left untouched.
								if(para.getNumber()>1){
									PptxBullet bullet=para.pBullet;
									int pos=vector.indexOf(para);
									PPTParaGraph paraend=autoShapeTextBox.getCurrentPara(begin+1);
									int pposition=vector.indexOf(paraend);
									int pptPosition1=0;
									// pptPosition1 sums getNumber() of every paragraph before the
									// one holding begin+1. For example, with earlier paragraphs of
									// 4 and 6 it is 10. When begin is 0 or lands exactly on that
									// sum, the selection keeps its start; otherwise the start
									// moves back by one.
									for(int t=0;t<pposition;t++){
										PPTParaGraph tempParagraph= (PPTParaGraph) vector.elementAt(t);
										pptPosition1+=tempParagraph.getNumber();
									}
									boolean k=autoShapeTextBox.delBullet(pos,bullet);
									if(k){
										// A removed bullet shortens the selection by one position,
										// so the end is pulled in to match.
										end--;
										if(begin==0||begin==pptPosition1){
											autoShapeTextBox.setDSelect(begin, end);
										}
										else {
											autoShapeTextBox.setDSelect(begin-1, end);
										}
									}
									// This runs for every paragraph that passed the getNumber()
									// check, whether or not delBullet reported a change.
									autoShapeTextBox.addParagraphBullet(pos, (char) 0,0,0,(short) 0,0,0,null,0);
								}
							}
						}
						// Runs even when nothing is selected, so the box is always reformatted
						// once a shape or text box is the selection.
						autoShapeTextBox.FormatBullet(false);
					}
					else if(tmpObj instanceof TextBox){
				        selectedTextBox=(TextBox)tmpObj;
                        selectedTextBox.setmshapeID(0);
                        mdoc.getSlide(mcurrentSlideNumber).isContentChanged=true;
                        Vector vector=selectedTextBox.getmParas();
                        int begin=selectedTextBox.getselectBeginCP();
                        int end=selectedTextBox.getselectEndCP();
                        //有选中范围时
                        if(selectedTextBox.getselectBeginCP()>0||selectedTextBox.getselectEndCP()>0){
                            for(int i=begin+1;i<end;i++){
                                PPTParaGraph para=selectedTextBox.getCurrentPara(i);
                                if(para.getNumber()>1){
                                    PptxBullet bullet=para.pBullet;
                                    int pos=vector.indexOf(para);
                                    PPTParaGraph paraend=selectedTextBox.getCurrentPara(begin+1);
                                    int pposition=vector.indexOf(paraend);
                                    int pptPosition1=0;
                                    for(int t=0;t<pposition;t++){
                                        PPTParaGraph tempParagraph= (PPTParaGraph) vector.elementAt(t);
                                        pptPosition1+=tempParagraph.getNumber();
                                    }
                                    boolean k=selectedTextBox.delBullet(pos,bullet);
                                    if(k){
                                        end--;
                                        if(begin==0||begin==pptPosition1){
                                            selectedTextBox.setDSelect(begin, end);
                                        }
                                        else {
                                            selectedTextBox.setDSelect(begin-1, end);
                                        }
                                    }
                                    selectedTextBox.addParagraphBullet(pos, (char) 0, 0, 0, (short) 0, 0, 0, null, 0);
                                }
                            }
                        }
			            selectedTextBox.FormatBullet(false);
			        }
					// Set for any non-null selection, including object types that neither branch
					// handles.
					misNeedToBeSave = true;
			}
		}
	}

	public void dhfakebold(PPTObject parentobj,int begincp, int endcp,int status) {
		// The save flag and the slide's changed mark are set only when the cursor reports an
		// actual update.
		boolean updated=mCursor.updateStringFakeBoldInActivityBox1(parentobj,begincp, endcp, status);
		if(updated){
			misNeedToBeSave = true;
			mdoc.getSlide(mcurrentSlideNumber).isContentChanged=true;
		}
	}
	
/*
 * 返回所有形状的文本块
 */
	public ArrayList getAllTextBlock() {
		// Returns null when there are no text boxes. Otherwise it returns only blocks whose text
		// is not blank.
		ArrayList blocks = null;
		ArrayList textBoxs = getAllTextBox();
		if (textBoxs != null && textBoxs.size() > 0) {
			blocks = new ArrayList();
			for (Object object : textBoxs) {
				TextBox box = (TextBox) object;
				Iterator linesIt = box.getmLines().iterator();
				while (linesIt.hasNext()) {
					Line line = (Line) linesIt.next();
					Iterator blockIt = line.getmblocks().iterator();
					while (blockIt.hasNext()) {
						TextBlock block = (TextBlock) blockIt.next();
						String blockStr = block.getmText();
						if (blockStr == null || blockStr.trim().equals(""))
							continue;
						blocks.add(block);
					}
				}
			}

		}
		return blocks;
	}
	
	/*
	 * 返回所有文本框
	 */
	public ArrayList getAllTextBox() {
		// Returns null only when the current slide cannot be fetched. Returns an empty list when
		// the slide number is past the last slide or no box has non-blank text.
		ArrayList textBoxs = null;
		int slideNum = this.mdoc.getSlideNumber();
		textBoxs = new ArrayList();
		if (this.mcurrentSlideNumber <= slideNum) {
			PPTSlide pptSlide = this.mdoc.getSlide(this.mcurrentSlideNumber);
			// While reading aloud, a missing slide ends playback instead of leaving it waiting.
			if (pptSlide == null) {
				if (mIsReading)
					infoTTSPlayedFinish();
				return null;
			}
			Vector pptObject = pptSlide.getobjs();
			Log.i("PPT--MSG", "ReadThread  pptObject.size() : " + pptObject.size());
			TextBox box;
			for (int j = 0; j < pptObject.size(); j++) {
				PPTObject obj = (PPTObject) pptObject.get(j);
				int objType = obj.getObjType();
				// 3: 文本框, 4: 自选图形, 5: 组合图形
				if (objType == 3
						|| objType == 4
                        || objType == 5) {
                    if(objType == 5){
                        PPTGroupShape groupshape = (PPTGroupShape) obj;
                        // Only one level of grouping is searched. A group nested inside a group is
                        // not added.
                        for (int i = 0; i < groupshape.objs.size(); i++) {
                            PPTObject obj1 = ((PPTObject) groupshape.objs.get(i));
                            int objType1 = obj1.getObjType();
                            if(objType1 == 3
                                    || objType1 == 4){
                                if (objType1 == 4) {
                                    box = ((PPTAutoShape) obj1).getmTextBox();
                                    if (box == null || box.getmText() == null
                                            || box.getmText().trim().equals(""))
                                        continue;
                                } else if (objType1 == 3) {
                                    box = (TextBox) obj1;
                                    if (box != null
                                            && (box.getmText() == null || box.getmText()
                                            .trim().equals("")))
                                        continue;
                                } else {
                                    box = null;
                                }
                                textBoxs.add(box);
                            }
                        }
                    }else{
                        if (objType == 4) {
                            box = ((PPTAutoShape) obj).getmTextBox();
                            if (box == null || box.getmText() == null
                                    || box.getmText().trim().equals(""))
                                continue;
                        } else {
                            box = (TextBox) obj;
                            if (box != null
                                    && (box.getmText() == null || box.getmText()
                                    .trim().equals("")))
                                continue;
                        }
                        textBoxs.add(box);
                    }
				}
			}
		}
		return textBoxs;
	}

	public boolean getCurSlideIsChanged() {
		// Returns false instead of failing when there is no document or the slide is missing.
		return ((mdoc == null || mdoc.getSlide(mcurrentSlideNumber) == null) ? false
				: mdoc.getSlide(mcurrentSlideNumber).isContentChanged);
	}

	/*
	 * 获取选中文字的颜色
	 */
	public int getCurrentCharColor() {
		new MECharFormat();
		return this.getStringFontColor();
	}

	public float getDistanceX(MotionEvent event) {
		// Needs at least two pointers in the event; with a single touch getX(1) throws.
		float res = event.getX(0) - event.getX(1);
		return res;
	}

	public float getDistanceY(MotionEvent event) {
		float res = event.getY(0) - event.getY(1);
		return res;
	}

	public String getFindText() {
		return findtext;
	}

	public int getImageType(String newFileName) {
		int fileType = 0;
		// The name must contain a dot, since lastIndexOf returns -1 and substring(-1) throws. The
		// suffix keeps its dot. Only all-lower or all-upper suffixes match, so ".Jpg" gives 0, as
		// does any unknown type.
		String postSuffix = newFileName.substring(newFileName.lastIndexOf("."));
		if (postSuffix.equals(".BMP") || postSuffix.equals(".bmp")) {
			fileType = 1;
		} else if (postSuffix.equals(".JPG") || postSuffix.equals(".jpg")) {
			fileType = 2;

		} else if (postSuffix.equals(".PNG") || postSuffix.equals(".png")) {
			fileType = 3;
		} else if (postSuffix.equals(".EMF") || postSuffix.equals(".emf")) {
			fileType = 4;

		} else if (postSuffix.equals(".WMF") || postSuffix.equals(".wmf")) {
			fileType = 5;

		} else if (postSuffix.equals(".PICT") || postSuffix.equals(".pict")) {
			fileType = 6;

		}
		return fileType;
	}

	public ArrayList getList2() {
		return list2;
	}

	public ArrayList getListradd() {
		return listradd;
	}

	public ArrayList getLists() {
		return lists;
	}

	public float getMaxZoom() {
		return maxzoom;
	}

	public List getMfindResult() {
		return mfindResult;
	}
	
	public float getMinZoom() {
		return minzoom;
	}
	
	public int getPPTInterval() {
		return mpptIntervalSeconds;
	}
	public Point getPoint() {
		return mdownpos;
	}

	
	public int getSlideEffect() {
		return mslideEffect;
	}

	public int getStringFontColor() {
		int color = 0;
		color = mCursor.getStringFontColor();
		return color;
	}
	
	/*
	 * 获取字体大小
	 */
	public int getStringFontSize() {
		return mCursor.getStringFontSize();
	}
	/**
	 * 得到截图
	 */
	public Bitmap getTransforBitmap() {
		// Sized to the current view. Before layout the width or height is 0, and createBitmap
		// throws.
		Bitmap bf= Bitmap.createBitmap(this.getWidth(),this.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas cv=new Canvas(bf);
		drawAllContent(cv);
		return bf;
	}
	/*
	 * 取得单词
	 */
	public String getTranslateWord() {
		String s = null;
		PPTObject tmpObj = mCursor.getCurrentSelectObject();
		if (tmpObj != null) {
			int tmpType = tmpObj.getObjType();
			if ((tmpType == 3)
					|| (tmpType == 4)
                    || (tmpType == 5)) {
				s = tmpObj.getTranslateWord();
			}
		}
		return s;
	}
	
	public float getZoom() {
		return mZoom;
	}

	public void getbeanlist() {
		if(lists.size()>0){
			// Adds the lists object itself, so later changes to lists also show up in this entry.
			lists2.add(lists);
		}
		
	}
	
	public int getcurrentflag(int flag) {
		return mCursor.getcurrentflag(flag);
	}
	/**
	 * 用户选择一个或多个字符，获取字体颜色
	 */
	public int getcurrentfontcolor(int flag) {
		return mCursor.getcurrentfontcolor(flag);
	}
	public int getcurrentfontsflag(int flag) {
		return mCursor.getcurrentfontsflag(flag);
	}
	public int getcurrentfontsize(int flag) {
		return mCursor.getcurrentfontsize(flag);
	}
	
	public int getstringfontsflag() {
		return mCursor.getstringfontsflag();
	}
	/**
	 * Page numbers are 1-based. Out-of-range requests are clamped to the first or last slide with
	 * a toast, and the handler is still notified with what = 0.
	 */
	public void goPage(int pageNo) {
		closeMessage();
		if (pageNo > this.mdoc.getSlideNumber()) {
			this.mcurrentSlideNumber = this.mdoc.getSlideNumber();
			// Uses the static context, which must be set before paging.
			Toast.makeText(context, MResource.getIdByName(context, "string",
				"viewer_msg_lastpage"), Toast.LENGTH_SHORT).show();
		} else if (pageNo <= 0) {
			this.mcurrentSlideNumber = 1;

			Toast.makeText(context, MResource.getIdByName(context, "string",
				"viewer_msg_firstpage"), Toast.LENGTH_SHORT).show();

		} else {
			this.mcurrentSlideNumber = pageNo;
		}
		if (mhandler != null) {
			Message msg = new Message();
			msg.what = 0;
			mhandler.sendMessage(msg);
		}
	}
}
