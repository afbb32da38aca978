package com.belralin.docviewer.powerpoint;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.belralin.docviewer.Constant;

/**
 * An auto shape that picks its outline routine from mshapeType and draws its optional text box on
 * top. Text editing and query calls are forwarded to that text box. With no text box they fall
 * back to fixed defaults.
 */
public class PPTAutoShape extends PPTFill implements Cloneable {

	private TextBox mTextBox=null;
	private Rect margin=null;
	private RectF TextBoxRect=null;
	
	private Rect mshapeRect=null;
	private PPTShapeProp mshapeProp=null;
	private float mshapeRotate=0;
	private int mshapeID=0;
	private int mshapeType=0;
	private byte mshapeFlip=0;
	private LineInfo mlineInfo=null;

	@Override
	public void draw(Canvas canvas, Paint paint) {
		 
		// The screen rectangles are rebuilt from the current position on every draw, so a move or
		// resize shows up on the next frame with nothing else to update.
		shapeRect.set(mposx,mposy,mposx+mwidth,mposy+mhigh);
		shapeRectF.set(mposx,mposy,mposx+mwidth,mposy+mhigh);
		tmpshapeRect.set(sposx,sposy,sposx+swidth,sposy+shigh);
		tmpshapeRectF.set(sposx,sposy,sposx+swidth,sposy+shigh);
	   
		// Paired with the restore at the end of draw. Any transform a shape routine applies
		// therefore stays out of later drawing.
		canvas.save();
		if(Constant.TypeEx == 30)
			DrawBorder(canvas, paint);
		if(isSelect&&(!PPTSurfaceView.misOpenTranslate))
		{
			drawSelectBox(canvas, shapeRect, 1);
			drawSelectBox(canvas,tmpshapeRect,0);
		}
	
		// Only patterns 2, 3 and 4 install a dash effect. Any other pattern keeps whatever effect
		// the paint already carries for this shape.
		if (mlineInfo!=null){
			switch(mlineInfo.linePattern)
			{
			case 2:
				paint.setPathEffect(new DashPathEffect(new float[]{5,5,5,5}, 1));
				break;
			case 3:
				paint.setPathEffect(new DashPathEffect(new float[]{5,2,5,2}, 1));
				break;
			case 4:
				paint.setPathEffect(new DashPathEffect(new float[]{5,2,2}, 1));
				break;
			
			}
		}
		// Shape types with no case here draw no outline, but the text box is still drawn.
		switch (mshapeType) {
		// Types 0 and 100 share the notched circular arrow routine.
		case 0:
		case 100:
			if (!isEdit&&!isMove&& !isRotate) {
				drawNotchedCircularArrow(canvas, paint);
			} else {
				drawNotchedCircularArrow(canvas, paint);
				drawNotchedCircularArrow(canvas, paint);
			}
			break;
		case 1:
			drawRectAngle(canvas, paint);
			break;
		case 2:
			drawroundrect(canvas, paint);
			break;
		case 3:
			drawEllipse(canvas, paint);
			break;
		case 4:
			if (!isEdit&&!isMove&& !isRotate) {
				drawDiamond(canvas, paint);
			} else {
				drawDiamond(canvas, paint);
				drawDiamond(canvas, paint);
			}
			break;
		case 5:
			if (!isEdit&&!isMove&& !isRotate) {
				drawIsoTriangle(canvas, paint);
			} else {
				drawIsoTriangle(canvas, paint);
				drawIsoTriangle(canvas, paint);
			}
			break;
		case 6:
			if (!isEdit&&!isMove&& !isRotate) {
				drawRightTriangle(canvas, paint);
			} else {
				drawRightTriangle(canvas, paint);
				drawRightTriangle(canvas, paint);
			}
			break;
		case 7:
			if (!isEdit&&!isMove&& !isRotate) {
				drawParallelogram(canvas, paint);
			} else {
				drawParallelogram(canvas, paint);
				drawParallelogram(canvas, paint);
			}

			break;
		case 9:
			if (!isEdit&&!isMove&& !isRotate) {
				drawHexagon (canvas, paint);
			} else {
				drawHexagon (canvas, paint);
				drawHexagon (canvas, paint);
			}

			break;
		case 10:
			if (!isEdit&&!isMove&& !isRotate) {
				drawOctagon(canvas, paint);
			} else {
				drawOctagon (canvas, paint);
				drawOctagon (canvas, paint);
			}

			break;
		case 11:
			if (!isEdit&&!isMove&& !isRotate) {
				drawPlus(canvas, paint);
			} else {
				drawPlus(canvas, paint);
				drawPlus(canvas, paint);
			}

			break;
		case 12:
			if (!isEdit&&!isMove&& !isRotate) {
				drawStar (canvas, paint);
			} else {
				drawStar (canvas, paint);
				drawStar (canvas, paint);
			}

			break;
		case 13:
			drawArrow (canvas, paint);
			break;
		case 15:
			if (!isEdit&&!isMove&& !isRotate) {
				drawHomePlate (canvas, paint);
			} else {
				drawHomePlate (canvas, paint);
				drawHomePlate (canvas, paint);
			}
			break;
		case 16:
			drawCube(canvas, paint);
			break;
		case 19:
			drawarc(canvas, paint);
			break;
		case 20:
			if(Constant.TypeEx == 30)
				drawLinePx(canvas, paint);
			else if (!isEdit&&!isMove && !isRotate) {
				drawLine(canvas, paint);
			} else {
				drawLine(canvas, paint);
				drawLine(canvas, paint);
			}
			break;
		case 21:
			if (!isEdit&&!isMove && !isRotate) {
				drawPlaque(canvas, paint);
			} else {
				drawPlaque(canvas, paint);
				drawPlaque(canvas, paint);
			}
			break;
		case 22:
			if (!isEdit&&!isMove && !isRotate) {
				drawCan(canvas, paint);
			} else {
				drawCan(canvas, paint);
				drawCan(canvas, paint);
			}
			break;
		case 38:
			drawStraightConnector1(canvas, paint);
			break;
		// Type 32 is drawn as a connector only when Constant.TypeEx is 30. Otherwise it is drawn
		// as a plain line.
		case 32:
			if(Constant.TypeEx == 30)
				drawStraightConnector1(canvas, paint);
			else
				drawLine(canvas, paint);
			break;
		case 188:
			if (!isEdit&&!isMove&& !isRotate) {
				drawDoubleWave(canvas, paint);
			} else {
				drawDoubleWave(canvas, paint);
				drawDoubleWave(canvas, paint);
			}
			break;
		case 33:
			drawBentConnector2(canvas, paint);
			break;
		case 34:
			draweBentConnector3(canvas, paint);
			break;
		case 55:
			drawChevron(canvas, paint);
			break;
		case 56:
			if (!isEdit&&!isMove&& !isRotate) {
				drawPentagon(canvas, paint);
			} else {
				drawPentagon(canvas, paint);
				drawPentagon(canvas, paint);
			}
			break;
		case 61:
			drawWedgeRectCallout(canvas, paint);
			break;
		case 62:
			drawWedgeRRectCallout(canvas, paint);
			break;
		case 63:
			drawElipseCallout(canvas, paint);
			break;
		case 65:
			drawFoldedCorner(canvas, paint);
			break;
		case 66:
			drawLeftArrow(canvas, paint);
			break;
		case 67:
			drawDownArrow(canvas, paint);
			break;
		case 68:
			drawUpArrow(canvas, paint);
			break;
		case 69:
			drawLeftRightArrow(canvas, paint);
			break;
		case 70:
			drawUpDownArrow(canvas, paint);
			break;
		case 71:
			if (!isEdit&&!isMove&& !isRotate) {
				drawIrregularSeal1(canvas, paint, mshapeProp.geoPoint);
			} else {
				drawIrregularSeal1(canvas, paint, mshapeProp.geoPoint);
				drawIrregularSeal1(canvas, paint, mshapeProp.geoPoint);
			}
			break;
		case 72:
			if (!isEdit&&!isMove&& !isRotate) {
				drawIrregularSeal2(canvas, paint);
			} else {
				drawIrregularSeal2(canvas, paint);
				drawIrregularSeal2(canvas, paint);
			}
			break;
		case 73:
			drawLightningBolt(canvas, paint);
			break;
		case 74:
			drawHeart(canvas, paint);
			break;
		case 76:
			drawQuadArrow(canvas, paint);
			break;
		case 77:
			drawLeftArrowCallout(canvas, paint);
			break;
		case 78:
			drawRightArrowCallout(canvas, paint);
			break;
		case 79:
			drawUpArrowCallout(canvas, paint);
			break;
		case 80:
			drawDownArrowCallout(canvas, paint);
			break;
		case 81:
			drawLeftRightArrowCallout(canvas, paint);
			break;
		case 83:
			drawQuadArrowCallout(canvas, paint);
			break;
		case 84:
			drawBevel(canvas, paint);
			break;
		case 85:
			drawLeftBracket(canvas, paint);
			break;
		case 86:
			drawRightBracket(canvas, paint);
			break;
		case 87:
			drawLeftBrace(canvas, paint);
			break;
		case 88:
			drawRightBrace(canvas, paint);
			break;
		case 89:
			if (!isEdit&&!isMove&& !isRotate) {
				drawLeftUpArrow(canvas, paint);
			} else {
				drawLeftUpArrow(canvas, paint);
				drawLeftUpArrow(canvas, paint);
			}
			break;
		case 90:
			drawBentUpArrow(canvas, paint);
			break;
		case 91:
			drawBentArrow(canvas, paint);
			break;
		case 93:
			drawStripedRightArrow(canvas, paint);
			break;
		case 94:
			drawNotchedRightArrow(canvas, paint);
			break;
		case 95:
			drawDonut(canvas, paint);
			break;
		case 96:
			drawSmileFace(canvas, paint);
			break;
		case 97:
			if (!isEdit&&!isMove&& !isRotate) {
				drawVerticalScroll(canvas, paint);
			} else {
				drawVerticalScroll(canvas, paint);
				drawVerticalScroll(canvas, paint);
			}
			break;
		case 98:
			if (!isEdit&&!isMove&& !isRotate) {
				drawHorizontalScroll(canvas, paint);
			} else {
				drawHorizontalScroll(canvas, paint);
				drawHorizontalScroll(canvas, paint);
			}
			break;
		case 99:
			drawCircularArrow (canvas, paint);
			break;
		case 101:
			drawUturnArrow(canvas, paint);
			break;
		case 102:
			drawCurvedRightArrow(canvas, paint); 
			break;
		case 103:
			drawCurvedLeftArrow(canvas, paint);
			break;
		case 104:
			drawCurvedUpArrow(canvas, paint);
			break;
		case 105:
			drawCurvedDownArrow(canvas, paint);
			break;
		case 107:
			if (!isEdit&&!isMove&& !isRotate) {
				drawEllipseRibbon(canvas, paint);
			} else {
				drawEllipseRibbon(canvas, paint);
				drawEllipseRibbon(canvas, paint);
			}
			break;
		case 108:
			if (!isEdit&&!isMove&& !isRotate) {
				drawEllipseRibbon2(canvas, paint);
			} else {
				drawEllipseRibbon2(canvas, paint);
				drawEllipseRibbon2(canvas, paint);
			}
			break;
		case 109:
			drawFlowChartProcess(canvas, paint);
			break;
		case 110:
			if (!isEdit&&!isMove&& !isRotate) {
				drawFlowChartDecision  (canvas, paint);
			} else {
				drawFlowChartDecision  (canvas, paint);
				drawFlowChartDecision  (canvas, paint);
			}
			break;
		case 111:
			if (!isEdit&&!isMove&& !isRotate) {
				drawFlowChartInputOutput(canvas, paint);
			} else {
				drawFlowChartInputOutput(canvas, paint);
				drawFlowChartInputOutput(canvas, paint);
			}
			break;
		case 112:
			drawflowChartPredefinedProcess(canvas, paint);
			break;
		case 114:
			drawFlowChartDocument(canvas, paint);
			break;
		case 115:
			drawFlowChartMultidocument(canvas, paint);
			break;
		case 116:
			drawFlowChartTerminator(canvas, paint);
			break;
		case 117:
			if (!isEdit&&!isMove&& !isRotate) {
				drawFlowChartPreparation(canvas, paint);
			} else {
				drawFlowChartPreparation(canvas, paint);
				drawFlowChartPreparation(canvas, paint);
			}
			break;
		case 118:
			if (!isEdit&&!isMove&& !isRotate) {
				drawFlowChartManualInput(canvas, paint);
			} else {
				drawFlowChartManualInput(canvas, paint);
				drawFlowChartManualInput(canvas, paint);
			}
			break;
		case 119:
			drawFlowChartManualOperation(canvas, paint);
			break;
		case 120:
			drawFlowChartConnector(canvas, paint);
			break;
		case 121:
			if (!isEdit&&!isMove&& !isRotate) {
				drawFlowChartPunchedCard(canvas, paint);
			} else {
				drawFlowChartPunchedCard(canvas, paint);
				drawFlowChartPunchedCard(canvas, paint);
			}
			break;
		case 122:
			drawvFlowChartPunchedTape(canvas, paint);
			break;
		case 125:
			drawFlowChartCollate(canvas, paint);
			break;
		case 126:
			if (!isEdit&&!isMove&& !isRotate) {
				drawFlowChartSort(canvas, paint);
			} else { 
				drawFlowChartSort(canvas, paint);
				drawFlowChartSort(canvas, paint);
			}
			break;
		case 127:
			if (!isEdit&&!isMove&& !isRotate) {
				drawFlowChartExtract(canvas, paint);
			} else {
				drawFlowChartExtract(canvas, paint);
				drawFlowChartExtract(canvas, paint);
			}
			break;
		case 128:
			if (!isEdit&&!isMove&& !isRotate) {
				drawFlowChartMerge(canvas, paint);
			} else {
				drawFlowChartMerge(canvas, paint);
				drawFlowChartMerge(canvas, paint);
			}
			break;
		case 130:
			if (!isEdit&&!isMove&& !isRotate) {
				drawFlowChartOnlineStorage(canvas, paint);
			} else {
				drawFlowChartOnlineStorage(canvas, paint);
				drawFlowChartOnlineStorage(canvas, paint);
			}
			break;
		case 131:
			drawFlowChartMagneticTape(canvas, paint);
			break;
		case 132:
			if (!isEdit&&!isMove&& !isRotate) {
				drawFlowChartMagneticDisk(canvas, paint);
			} else {
				drawFlowChartMagneticDisk(canvas, paint);
				drawFlowChartMagneticDisk(canvas, paint);
			}
			break;
		case 133:
			if (!isEdit&&!isMove&& !isRotate) {
				drawFlowChartMagneticDrum(canvas, paint);
			} else {
				drawFlowChartMagneticDrum(canvas, paint);
				drawFlowChartMagneticDrum(canvas, paint);
			}
			break;
		case 134:
			drawFlowChartDisplay(canvas, paint);
			break;
		case 135:
			if (!isEdit&&!isMove&& !isRotate) {
				drawFlowChartDelay(canvas, paint);
			} else {
				drawFlowChartDelay(canvas, paint);
				drawFlowChartDelay(canvas, paint);
			}
			break;
		case 176:
			drawFlowChartAlternateProcess(canvas, paint);
			break;
		case 182:
			if (!isEdit&&!isMove&& !isRotate) {
				drawLeftRightUpArrow(canvas, paint);
			} else {
				drawLeftRightUpArrow(canvas, paint);
				drawLeftRightUpArrow(canvas, paint);
			}
			break;
		case 183:
			if (!isEdit&&!isMove&& !isRotate) {
				drawSun(canvas, paint);
			} else {
				drawSun(canvas, paint);
				drawSun(canvas, paint);
			}
			break;
		case 184:
			 
			if (!isEdit&&!isMove&& !isRotate) {
				drawMoon(canvas, paint);
			} else {
				drawMoon(canvas, paint);
				drawMoon(canvas, paint);
			}
			break;
		case 187:
			drawSeal4(canvas, paint);
			if (!isEdit&&!isMove&& !isRotate) {
				drawSeal4(canvas, paint);
			} else {
				drawSeal4(canvas, paint);
				drawSeal4(canvas, paint);
			}
			break;
		case 203:
			if (!isEdit&&!isMove&& !isRotate) {
				drawjt(canvas, paint);
			} else {
				drawjt(canvas, paint);
				drawjt(canvas, paint);
			}
			 
		default:

			break;
		}
		 
		// The path and point lists are shared fields, so they are cleared after each shape.
		// Without this the next shape would begin with leftover geometry.
		m_Path.reset();
		m_Opt.clear();
		m_Point.clear();
		// The dash effect is removed before the text is drawn. Otherwise the text box and later
		// shapes sharing this paint would be dashed.
		if (mlineInfo!=null)
			paint.setPathEffect(null);
	
		// The text is drawn after the outline, so it sits above the fill.
		if (mTextBox!=null)
			mTextBox.draw(canvas, paint);

		canvas.restore(); 
	}
	
	public RectF getTextBoxRect() {
		return TextBoxRect;
	}

	@Override
	public String getTranslateWord() {
		String mWord = "";
		mWord= mTextBox.getTranslateWord();
		return mWord;
	}
	
	/**
	 * Each coordinate getter returns -1 when there is no text box. Other forwarded calls return 0
	 * or false in that case.
	 */
	@Override
	public int getX1() {
		if (mTextBox != null) {
			return mTextBox.getX1();
		}
		return -1;
	}

	@Override
	public int getX2() {
		if (mTextBox != null) {
			return mTextBox.getX2();
		}
		return -1;
	}

	@Override
	public int getY1() {
		if (mTextBox != null) {
			return mTextBox.getY1();
		}
		return -1;
	}

	@Override
	public int getY2() {
		if (mTextBox != null) {
			return mTextBox.getY2();
		}
		return -1;
	}

	@Override
	public int getcurrentflag(int pos) {
		if (mTextBox != null) {
			return mTextBox.getcurrentflag(pos);
		}
		return 0;
	}

	@Override
	public int getcurrentfontcolor(int pos) {
		if (mTextBox != null) {
			return mTextBox.getcurrentfontcolor(pos);
		}
		return 0;
	}

	@Override
	public int getcurrentfontsflag(int pos) {
		if (mTextBox != null) {
			return mTextBox.getcurrentfontsflag(pos);
		}
		return 0;
	}

	@Override
	public int getcurrentfontsize(int pos){
		if (mTextBox != null) {
			return mTextBox.getcurrentfontsize(pos);
		}
		return 0;
	}

	@Override
	public int getmFontColor() {
		if (mTextBox != null) {
			return mTextBox.getmFontColor();
		}
		return 0;
	}

	@Override
	public int getmFontSize() {
		if (mTextBox != null) {
			return mTextBox.getmFontSize();
		}
		return 0;
	}

	public TextBox getmTextBox() {
		return mTextBox;
	}

	public Rect getmargin() {
		return margin;
	}

	public LineInfo getmlineInfo() {
		return mlineInfo;
	}

	public byte getmshapeFlip() {
		return mshapeFlip;
	}

	public int getmshapeID() {
		return mshapeID;
	}

	public PPTShapeProp getmshapeProp() {
		return mshapeProp;
	}

	public Rect getmshapeRect() {
		return mshapeRect;
	}

	public float getmshapeRotate() {
		return mshapeRotate;
	}

	public int getmshapeType() {
		return mshapeType;
	}

	@Override
	public int getstringfontsflag() {
		if (mTextBox != null) {
			return mTextBox.getstringfontsflag();
		}
		return 0;
	}

	@Override
	public boolean moveCurserPostionInActivityBox(int eventType) {
		if (mTextBox != null) {
			return mTextBox.moveCurserPostionInActivityBox(eventType);
		}
		return false;
	}

	@Override
	public int setCursorIny(int x, int y) {
		if (mTextBox != null) {
			return mTextBox.setCursorIny(x, y);
		}
		return 0;
	}

	@Override
	public int setDCursor(int pos) {
		if (mTextBox != null) {
			return mTextBox.setDCursor(pos);
		}
		return 0;
	}

	@Override
	public int setDSelect(int startdown, int senddown) {
		if (mTextBox != null) {
			return mTextBox.setDSelect(startdown, senddown);
		}
		return 0;
	}

	@Override
	public void setFlag(int flag) {
		if (mTextBox!=null)
			mTextBox.setFlag(flag);
	}

	/**
	 * Callers pass edges; width and height are derived from them. For example, left 10 and right
	 * 110 give mwidth 100.
	 */
	public void setGraphInfo(int left, int top, int right, int bottom,
			int shapeID, int shapeType, int shapeRotate, byte shapeFlip) {
		 
		mposx = left;
		mposy = top;
		mwidth = right - left;
		mhigh = bottom - top;
		mshapeID = shapeID;
		mshapeType = shapeType;
		mshapeRotate = shapeRotate;
		mshapeFlip = shapeFlip;	 
		// A new PPTShapeProp replaces any earlier one, which drops adjust values set before this
		// call. setGraphProp therefore has to run after this method, because before the first call
		// mshapeProp is null.
		mshapeProp = new PPTShapeProp();
		shapeRect.set(mposx,mposy,mwidth,mhigh);
		shapeRectF.set(mposx,mposy,mwidth,mhigh);
		tmpshapeRect.set(sposx,sposy,swidth,shigh);
		tmpshapeRectF.set(sposx,sposy,swidth,shigh);
	}
 
	/**
	 * The array is stored as given, so later changes by the caller are seen by the shape.
	 */
	public void setGraphProp(int geoAdjustFlag,float[] geoAdjust) {
		mshapeProp.geoAdjustFlag=geoAdjustFlag;
		mshapeProp.geoAdjust=geoAdjust;
	}
	 
	
	public void setGraphRect(int left,int top,int right,int bottom) {
		// A new Rect is created each time, so earlier callers of getmshapeRect keep their old
		// rectangle.
		mshapeRect=new Rect(left,top,right,bottom);
	}
	
	public void setMshapeID(int mshapeID) {
		this.mshapeID = mshapeID;
	}

	@Override
	public boolean setSelectDownIny(int x, int y) {
		if (mTextBox != null) {
			return mTextBox.setSelectDownIny(x, y);
		}
		return false;
	}

	@Override
	public int setSelectIny(int x, int y) {
		if (mTextBox != null) {
			return mTextBox.setSelectIny(x, y);
		}
		return 0;
	}

	@Override
	public int setSelectMoveIny(int x, int y) {
		if (mTextBox != null) {
			return mTextBox.setSelectMoveIny(x, y);
		}
		return 0;
	}

	public void setShapeTbRect(float left,float top,float right,float bottom) {
		TextBoxRect=new RectF(left,top,right,bottom);	 
	}
	@Override
	public boolean setSingleTapSelect(int x, int y) {
		boolean  ret= checkSelected(x,y);
		if(mTextBox!=null)
		mTextBox.isSelect=isSelect;
		return ret;
	}

	/**
	 * Returns degrees, with the sign flipped from Math.atan2, and then passes the result through
	 * adjustRotate. For example, x 10 and y 10 give about -45 before adjustRotate. A magnitude
	 * below 1 on either axis is treated as lying on the other axis. So x 0.5 with y 5 gives -90,
	 * and y 0.5 with x -5 gives 180.
	 */
	public float shapeATan2(float x, float y) {
		float ret = 180.0f;
		if (shapeAbs(x) < 1)
			ret= -y / shapeAbs(y) * 90.0f;
		else if (shapeAbs(y) < 1) {
			if (x < 0)
				ret= 180;
			else
				ret= 0;
		} else
			ret= ret * (-(float) Math.atan2(y, x) / 3.14159f);
		ret=adjustRotate(ret);
		return ret;
	}
	public float shapeAbs(float  x) {
		return (float) Math.abs(x);
	}
	/**
	 * The angle y is in radians, as Math.cos expects; x scales the result.
	 */
	public float shapeCos(float x, float y) {
		return (float) (x * Math.cos(y));
	}
 

	/**
	 * Gives the other coordinate on an ellipse: sqrt(1 - (x/y)^2) * w. For example, x 3, y 5 and w
	 * 10 give 10 * sqrt(0.64) = 8. A y of 0 gives 0. The input is expected to satisfy |x| <= |y|,
	 * so that the square root stays real.
	 */
	public float shapeEllipse(float x, float y, float w) {
		float ret = 0;
		if (y != 0) {
			ret= x / y;
			ret = 1 - ret * ret;
		} else
			ret= 0;
		ret= (float) Math.sqrt(ret) * w;
		return ret;
	}

 

	/**
	 * Only a strictly positive ifVal picks trueVal. Zero and negative values pick falseVal.
	 */
	public float shapeIf(float ifVal, float trueVal, float falseVal) {
		float ret;
		if (ifVal > 0)
			ret= trueVal;
		else
			ret= falseVal;
		return ret;
	}
	public float shapeMax(float a, float b) {
		return Math.max(a, b);
	}

	public float shapeMid(float a, float b) {
		return (a + b) / 2;
	}

	public float shapeMin(float a, float b) {
		return Math.min(a, b);
	}

	/**
	 * Despite the name, this returns the length of the vector (a, b, c). For example, 3, 4 and 0
	 * give 5.
	 */
	public float shapeMod(float a, float b, float c) {
		float ret, d;
		d = a * a;
		d += b * b;
		d += c * c;
		ret= (float) Math.sqrt(d);
		return ret;
	}

	/**
	 * Computes a * b / c, and returns 1 when c is 0 so the division never happens. For example, 6,
	 * 4 and 8 give 3.
	 */
	public float shapeProd(float a, float b, float c) {
		return c != 0 ? (a * b / c) : 1;

	}
	/**
	 * The angle y is in radians, as Math.sin expects; x scales the result.
	 */
	public float shapeSin(float x, float y) {
		return (float) (x * Math.sin(y));
	}

	public float shapeSqrt(float x) {
		return (float) Math.sqrt(x);
	}

	/**
	 * Adds the first two values and subtracts the third. For example, 5, 3 and 2 give 6.
	 */
	public float shapeSum(float x, float y, float z) {
		return x + y - z;
	}
	/**
	 * Uses the same formula as shapeSum and applies no wrapping. For example, 350, 20 and 0 give
	 * 370.
	 */
	public float shapeSumAngle(float x, float y, float z) {
		return x + y - z;
	}
}
