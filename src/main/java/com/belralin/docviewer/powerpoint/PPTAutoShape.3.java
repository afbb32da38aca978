package com.belralin.docviewer.powerpoint;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.RectF;

import com.belralin.docviewer.Constant;

/**
 * An auto shape that builds star, sun and arrow outlines in 21600 unit coordinates scaled to its
 * box, and keeps an optional text box in step with that box.
 */
public class PPTAutoShape extends PPTFill implements Cloneable {
	private TextBox     mTextBox      = null;
	private PPTShapeProp mshapeProp    = null;
	private float        mshapeRotate  =  0;

	private int         mshapeType    = 0;
	private byte        mshapeFlip    = 0;
	private LineInfo    mlineInfo     = null;
	/**
	 * These are the working bounds for the last built shape. adjustRotateTextBox may replace them
	 * with truncated, rotated values.
	 */
	private float top;
	private float left; 
	private float bottom; 
	private float right; 

	private void CreateStarPath(){
		float a, b, cx, cy;
		left  = mposx;
	    top   = mposy;
	    
	    right = mposx + mwidth;
	    bottom= mposy + mhigh;
	    cx = left + (right-left)/2; 
	    cy = top  + (bottom - top)/2;
	    PointF centerPf = new PointF(cx, cy);
	    // TypeEx 30 keeps the box unrotated.
	    if(Constant.TypeEx != 30){
	    	adjustRotateTextBox(left, top, right, bottom, centerPf);
	    }
	    // a and b must be read after adjustRotateTextBox, which may have swapped width and height
	    // in the fields. cx and cy were taken before it, so the flip centre stays the unrotated
	    // one.
	    a  = right - left;
	    b  = bottom - top;
	    // Both lists are rebuilt on every call. Each opt code up to the last pairs with one point,
	    // but the trailing 3 has no point.
	    m_Opt.clear();
	    m_Point.clear();	    
	    PointF pf = null;
	    //点1
	    m_Opt.add(0);
	    pf = new PointF();
	    // Geometry is written in a 0..21600 space scaled to the box. With a = 216, x 10800 maps to
	    // left + 108.
	    pf.x = left + 10800 * a / 21600;
	    pf.y = top  + 0 * b / 21600;
	    pf = adjustShapeFlip(pf, centerPf);
	    m_Point.add(pf);
	    //点2
	    m_Opt.add(1);
	    pf = new PointF();
	    pf.x = left + 8280 * a / 21600;
	    pf.y = top  + 8259 * b / 21600;
	    pf = adjustShapeFlip(pf, centerPf);
	    m_Point.add(pf);
	    //点3
	    m_Opt.add(1);
	    pf = new PointF();
	    pf.x = left + 0 * a / 21600;
	    pf.y = top  + 8259 * b / 21600;
	    pf = adjustShapeFlip(pf, centerPf);
	    m_Point.add(pf);
	    //点4
	    m_Opt.add(1);
	    pf = new PointF();
	    pf.x = left + 6720 * a / 21600;
	    pf.y = top  + 13405 * b / 21600;
	    pf = adjustShapeFlip(pf, centerPf);
	    m_Point.add(pf);
	    //点5
	    m_Opt.add(1);
	    pf = new PointF();
	    pf.x = left + 4200 * a / 21600;
	    pf.y = top  + 21600 * b / 21600;
	    pf = adjustShapeFlip(pf, centerPf);
	    m_Point.add(pf);
	    //点6
	    m_Opt.add(1);
	    pf = new PointF();
	    pf.x = left + 10800 * a / 21600;
	    pf.y = top  + 16581 * b / 21600;
	    pf = adjustShapeFlip(pf, centerPf);
	    m_Point.add(pf);
	    //点7
	    m_Opt.add(1);
	    pf = new PointF();
	    pf.x = left + 17400 * a / 21600;
	    pf.y = top  + 21600 * b / 21600;
	    pf = adjustShapeFlip(pf, centerPf);
	    m_Point.add(pf);
	    //点8
	    m_Opt.add(1);
	    pf = new PointF();
	    pf.x = left + 14480 * a / 21600;
	    pf.y = top  + 13405 * b / 21600;
	    pf = adjustShapeFlip(pf, centerPf);
	    m_Point.add(pf);
	    //点9
	    m_Opt.add(1);
	    pf = new PointF();
	    pf.x = left + 21600 * a / 21600;
	    pf.y = top  + 8259 * b / 21600;
	    pf = adjustShapeFlip(pf, centerPf);
	    m_Point.add(pf);
	    //点10
	    m_Opt.add(1);
	    pf = new PointF();
	    pf.x = left + 13320 * a / 21600;
	    pf.y = top  + 8259 * b / 21600;
	    pf = adjustShapeFlip(pf, centerPf);
	    m_Point.add(pf);
	    m_Opt.add(3);
	    
	    CreateMyPathByOpt();
	    PointF pf2 = new PointF();
	    // The star's text area runs from (6720, 8259) to (14880, 15628) in shape units.
	    pf2.x = left + 6720 * a / 21600;
	    pf2.y = top  + 8259 * b / 21600;
	    pf2 = adjustShapeFlip(pf2, centerPf);
	    PointF tempP = new PointF();
	    tempP.x = left + 14880 * a / 21600;
	    tempP.y = top  + 15628 * b / 21600;
	    tempP = adjustShapeFlip(tempP, centerPf);	    
 	    setShapeTbRect(
 	    		pf2.x, 
 	    		pf2.y, 
 	    		tempP.x, 
 	    		tempP.y);
	}
	private void CreateSunpath(){
    	float[] m = new float[21];
    	float a, b, cx, cy;
    	left = mposx;
    	top = mposy;
    	right = mposx + mwidth;
    	bottom= mposy + mhigh;
    	cx  = left + (right-left)/2;
    	cy  = top  + (bottom - top)/2;

    	PointF centerPf = new PointF(cx, cy);
    	if(Constant.TypeEx != 30){
    	    adjustRotateTextBox(left, top, right, bottom, centerPf);
    	}
    	a  = right - left;
    	b  = bottom - top;
    
    	m_Opt.clear();
    	m_Point.clear();
    	float sunAdjust = 0;
    	// A geoAdjustFlag of zero or less falls back to 5400 whatever geoAdjust holds.
    	if(mshapeProp.geoAdjustFlag > 0)
    		sunAdjust = mshapeProp.geoAdjust[0];
    	else
    	 	sunAdjust = 5400;
		//缺省调整值为5400
    	m[0] = shapeSum(10800, 0, sunAdjust);
    	// Fractions over 32768 keep these products in the same 21600 unit space as the other
    	// values.
    	m[1] = shapeProd(m[0], 30274, 32768);
    	m[2] = shapeProd(m[0], 12540, 32768);
    	m[3] = shapeSum(m[1], 10800, 0);
    	m[4] = shapeSum(m[2], 10800, 0);
    	m[5] = shapeSum(10800, 0, m[1]);
    	m[6] = shapeSum(10800, 0, m[2]);
    	m[7] = shapeProd(m[0], 23170, 32768);
    	m[8] = shapeSum(m[7], 10800, 0);
    	m[9] = shapeSum(10800, 0, m[7]);
    	m[10] = shapeProd(m[5], 3, 4);
    	m[11] = shapeProd(m[6], 3, 4);
    	m[12] = shapeSum(m[10], 791, 0);
    	m[13] = shapeSum(m[11], 791, 0);
    	m[14] = shapeSum(m[11], 2700, 0);
    	m[15] = shapeSum(21600, 0, m[10]);
    	m[16] = shapeSum(21600, 0, m[12]);
    	m[17] = shapeSum(21600, 0, m[13]);
    	m[18] = shapeSum(21600, 0, m[14]);
    	m[19] = sunAdjust;
    	m[20] = shapeSum(21600, 0, m[19]);
    
    	//点1
    	PointF tempP = new PointF();
    	tempP.x = left + 21600 * a / 21600;
    	tempP.y = top + 10800 * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.moveTo(
    			tempP.x, 
    			tempP.y
    			);
    	//点2
    	tempP = new PointF();
    	tempP.x = left + m[15] * a / 21600;
    	tempP.y = top + m[14] * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x,
    			tempP.y
    			);
    	//点3
    	tempP = new PointF();
    	tempP.x = left + m[15] * a / 21600;
    	tempP.y = top + m[18] * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x, 
    			tempP.y
    			);
    	m_Path.close();
    
    	//点1
    	tempP = new PointF();
    	tempP.x = left + 18436 * a / 21600;
    	tempP.y = top + 31631 * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.moveTo(
    			tempP.x, 
    			tempP.y
    			);
    	//点2
    	tempP = new PointF();
    	tempP.x = left + m[17] * a / 21600;
    	tempP.y = top + m[12] * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x, 
    			tempP.y
    			);
    	//点3
    	tempP = new PointF();
    	tempP.x = left + m[16] * a / 21600;
    	tempP.y = top + m[13] * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x, 
    			tempP.y
    			);
    	m_Path.close();
    	//点1
    	tempP = new PointF();
    	tempP.x = left + 10800 * a / 21600;
    	tempP.y = top + 0 * b / 21600;	
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.moveTo(
    			tempP.x, 
    			tempP.y
    			);
    	//点2
    	tempP = new PointF();
    	tempP.x = left + m[14] * a / 21600;
    	tempP.y = top + m[10] * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x,
    			tempP.y
    			);
    	//点3
    	tempP = new PointF();
    	tempP.x = left + m[18] * a / 21600;
    	tempP.y = top + m[10] * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x, 
    			tempP.y	
    			);
    	m_Path.close();
    	//点1
    	tempP = new PointF();
    	tempP.x = left + 3163 * a / 21600;
    	tempP.y = top + 31631 * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.moveTo(
    			tempP.x,
    			tempP.y		
    			);
    	//点2
    	tempP = new PointF();
    	tempP.x = left + m[12] * a / 21600;
    	tempP.y = top + m[13] * b / 21600;	
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x,
    			tempP.y		
    			);
    	//点3
    	tempP = new PointF();
    	tempP.x = left + m[13] * a / 21600;
    	tempP.y = top + m[12] * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x, 
    			tempP.y
    			);
    	m_Path.close();
    	//点1
    	tempP = new PointF();
    	tempP.x = left + 0 * a / 21600;
    	tempP.y = top + 10800 * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.moveTo(
    			tempP.x,
    			tempP.y	
    			);
    	//点2
    	tempP = new PointF();
    	tempP.x = left + m[10] *  a / 21600;
    	tempP.y = top + m[18] * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x,
    			tempP.y	
    			);
    	//点3
    	tempP = new PointF();
    	tempP.x = left + m[10] *  a / 21600;
    	tempP.y = top + m[14] * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x,
    			tempP.y	
    			);
    	m_Path.close();
    	//点1
    	tempP = new PointF();
    	tempP.x = left + 3163 * a / 21600;
    	tempP.y = top + 18436 * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.moveTo(
    			tempP.x,
    			tempP.y	
    			);    	
    	//点2
    	tempP = new PointF();
    	tempP.x = left + m[13] * a / 21600;
    	tempP.y = top + m[16] * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x,
    			tempP.y	
    			);
    	//点3
    	tempP = new PointF();
    	tempP.x = left + m[12] * a / 21600;
    	tempP.y = top + m[17] * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x,
    			tempP.y	
    			);
    	m_Path.close();
    	//点1
    	tempP = new PointF();
    	tempP.x = left + 10800 * a / 21600;
    	tempP.y = top + 21600 * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.moveTo(
    			tempP.x,
    			tempP.y	
    			);
    	//点2
    	tempP = new PointF();
    	tempP.x = left + m[18] * a / 21600;
    	tempP.y = top + m[15] * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x,
    			tempP.y	
    			);
    	//点3
    	tempP = new PointF();
    	tempP.x = left + m[14] * a / 21600;
    	tempP.y = top + m[15] * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x,
    			tempP.y	
    			);
    	m_Path.close();
    	//点1
    	tempP = new PointF();
    	tempP.x = left + 18436 * a / 21600;
    	tempP.y = top + 18436 * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.moveTo(
    			tempP.x,
    			tempP.y	
    			);
    	//点2
    	tempP = new PointF();
    	tempP.x = left + m[16] * a / 21600;
    	tempP.y = top + m[17] * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x,
    			tempP.y	
    			);
    	//点3
    	tempP = new PointF();
    	tempP.x = left + m[17] * a / 21600;
    	tempP.y = top + m[16] * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x,
    			tempP.y	
    			);
    	m_Path.close();
    	//点1
    	tempP = new PointF();
    	tempP.x = left + 10800 * a / 21600;
    	tempP.y = top + m[19] * b / 21600;	
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.moveTo(
    			tempP.x,
    			tempP.y	
    			);
    
    	float angle = 0, sweep = 0, startAngle = 0;
    	RectF rectArc = new RectF();
    	PointF pf1    = new PointF();
    	PointF pf2    = new PointF();
    	PointF arcCenterPf = new PointF();
    	//起点1
    	pf1.x = left + m[19] * a / 21600;
    	pf1.y = top + m[19] * b / 21600;	
    	pf1 = adjustShapeFlip(pf1, centerPf);
    
    	pf2.x = left + m[20] * a / 21600;
    	pf2.y = top + m[20] * b / 21600;
    	pf2 = adjustShapeFlip(pf2, centerPf);
    	// Flipping may put pf1 right of or below pf2, so the rect is ordered here; arcTo needs
    	// left <= right and top <= bottom.
    	if( pf1.x > pf2 .x){
    		rectArc.left = pf2.x;
    		rectArc.right= pf1.x;
    	}
    	else{
    		rectArc.left = pf1.x;
    		rectArc.right= pf2.x;
    	}
    	if(pf1.y > pf2.y){
    		rectArc.top  = pf2.y;
    		rectArc.bottom= pf1.y;
    	}
    	else{
    		rectArc.top  = pf1.y;
    		rectArc.bottom= pf2.y;
    	}
    	arcCenterPf.x = (rectArc.left + rectArc.right)/2;
    	arcCenterPf.y = (rectArc.top + rectArc.bottom)/2;
    	pf1 = new PointF();
    	pf1.x = left + 10800 * a / 21600;
    	pf1.y = top + m[19] * b / 21600;
    	pf1 = adjustShapeFlip(pf1, centerPf);	
    	// arcTo takes the value 360 minus calRotate as its start angle.
    	startAngle =  calRotate(pf1, arcCenterPf);
    	startAngle = 360 - startAngle;
    	pf1 = new PointF();
    	pf1.x = left + m[19] * a / 21600;
    	pf1.y = top + 10800 * b / 21600;
    	pf1 = adjustShapeFlip(pf1, centerPf);	
    	angle = calRotate(pf1, arcCenterPf);
    	angle = 360 - angle;
    	
    	// Four quarter arcs of 90 degrees close the circle. Flip values 1 and 2 reverse the
    	// direction so the mirrored circle keeps its start points.
    	sweep =  -90;
    	if(mshapeFlip > 0 && mshapeFlip < 3){
    		sweep =  90;
    	}
    	// The first arc joins from the point set by the moveTo just above.
    	m_Path.arcTo(
    			rectArc, 	     
    			startAngle,
    			sweep
    			);
    
    	//点2	
    	pf2 = new PointF();
    	pf2.x = left + 10800 * a / 21600;
    	pf2.y = top + m[20] * b / 21600;
    	pf2 = adjustShapeFlip(pf2, centerPf);	
    	// The two angle variables alternate: each arcTo uses the one computed in the step before,
    	// while the other is refilled for the next arc.
    	startAngle = 360 - calRotate(pf2, arcCenterPf);
    	m_Path.arcTo(
    			rectArc, 	     
    			angle,
    			sweep
    			);
    
    	//点3
    	pf2 = new PointF();
    	pf2.x = left + m[20] * a / 21600;
    	pf2.y = top + 10800 * b / 21600;
    	pf2 = adjustShapeFlip(pf2, centerPf);	
    	angle = 360 - calRotate(pf2, arcCenterPf);
    	m_Path.arcTo(
    			rectArc, 	     
    			startAngle,
    			sweep
    			);
    
    	//点4
    	pf2 = new PointF();
    	pf2.x = left + 10800 * a / 21600;
    	pf2.y = top + m[19] * b / 21600;
    	pf2 = adjustShapeFlip(pf2, centerPf);	
    	startAngle = 360 - calRotate(pf2, arcCenterPf);
    	m_Path.arcTo(
    			rectArc, 	     
    			angle,
    			sweep
    			);
    
    	m_Path.close();
    	//以下是文本框
    	if(mTextBox != null){
	    	pf1 = new PointF();
	    	pf2 = new PointF();
	    	pf1.x = left + m[9] * a / 21600;
	    	pf1.y = top  + m[9] * b / 21600;
	    	pf1 = adjustShapeFlip(pf1, centerPf);
	    	
	    	pf2.x = left + m[8] * a / 21600;
	    	pf2.y = top  + m[8] * b / 21600;
	    	pf2 = adjustShapeFlip(pf2, centerPf);
	    	
	 	    // The sun's text box is the square between m[9] and m[8] on the diagonal.
	 	    setShapeTbRect(
	 	    		pf1.x, 
	 	    		pf1.y, 
	 	    		pf2.x,
	 	    		pf2.y);
    	}
	}
	/**
	 * The frame is drawn only for shapeType 1 with a line of at least 0.005 in width. Patterns
	 * other than 2..4 stroke solid.
	 */
	private void DrawBorder(Canvas canvas, Paint paint){
		if(mlineInfo == null) return;
    	if(mlineInfo.linewidth < 0.005f )
    		return;
    	if(mshapeType != 1)
    		return;
    	switch(mlineInfo.linePattern){
    	case 2:{
    		PathEffect effects = new DashPathEffect(
    				new float[]{5, 5, 5, 5}, 1);
            paint.setPathEffect(effects);
    		break;
    	}
    	case 3:
    	{
    		PathEffect effects = new DashPathEffect(
    				new float[]{5, 2, 5, 2}, 1);
            paint.setPathEffect(effects);
    		break;
    	}
    	case 4:{
    		PathEffect effects = new DashPathEffect(
    				new float[]{5, 2, 2}, 1);
            paint.setPathEffect(effects);
    		break;
    		}
    	default:
    		break;
    	}
    	paint.setColor(mlineInfo.lineColor);
    	paint.setStrokeWidth(mlineInfo.linewidth);
    	paint.setStyle(Paint.Style.STROKE);
    	canvas.drawRect(shapeRect, paint);
    	// The paint is shared, so the dash and width are cleared for the next shape.
    	paint.setPathEffect(null);
    	paint.setStrokeWidth(0);
	}
    /**
     * Brings any angle into 0..360. Exactly 360 is kept rather than wrapped to 0.
     */
    private float adjustRotate(float rotate){
    	while(rotate < 0)	rotate += 360;
    	while(rotate > 360) rotate -= 360;
    	return rotate;
    }
    /**
     * Turns the shape's box 90 degrees about centerPf when the rotation is near 90 or 270 degrees,
     * by writing this.left/top/right/bottom. The parameters shadow those fields, so reads use the
     * passed values and only the this. writes change state. It does nothing on a null centre or a
     * zero rotation.
     */
    private void adjustRotateTextBox(float left, float top, float right, float bottom,
    		PointF centerPf){
	    PointF tPf = new PointF();
	    if(centerPf == null) return;
    	int tRatate = 0;
    	if(mshapeRotate == 0) return;

		// The cast applies before the division, so the bucket is 0..8. For example, -90 becomes
		// 270, and 270 / 45 gives 6, so direct is 2; 89.9 becomes 89 / 45, which is 1.
		tRatate = (int)adjustRotate(mshapeRotate) / 45;
		int direct = 0;
	    switch(tRatate){
	    	case 0:
	    	case 3:
	    	case 4:
	    	case 7:
	    	case 8:
	    		direct = 1;
	    		tPf.x = left;
	    		tPf.y = top;
	    		break;
	    	case 1:
	    	case 2:
	    	case 5:
	    	case 6:
	    		direct = 2;
	    		tPf.x = right;
	    		tPf.y = top;
	    	    break;
	    	case 9:
	    	case 10:
	    	case 11:
	    	case 12:
	    	default:
	    		direct = 3;
	    		tPf.x = left;
	    		tPf.y = top;	    				
	    		break;	    			
	    }
	    // Only directions 1 and 2 of a 90 degree turn reach this block; every other bucket leaves
	    // the fields as the caller set them.
	    if(direct == 2){
		    float dis = 0;
		    float tmp = 0;
		    float deg = 0;
		    dis = tPf.x - centerPf.x;
		    deg = tPf.y - centerPf.y;
		    dis = (float)Math.sqrt(dis*dis + deg*deg);
			tmp = calRotate(tPf, centerPf);
			// 90 degrees are added to the corner's angle and then converted to radians. The y term
			// is subtracted because screen y grows downward.
			deg = (float)((tmp + 90)* 3.14159/180);
			tPf.x = (float)(centerPf.x + dis * Math.cos(deg));
			tPf.y = (float)(centerPf.y - dis * Math.sin(deg));
		    // The new corner is truncated to whole pixels.
		    this.left = (int)tPf.x;
		    this.top  = (int)tPf.y;
			
			if(direct == 2){
				// Width and height trade places, so a 200 x 100 box becomes 100 x 200 from the
				// rotated corner.
				this.right  = this.left + bottom - top;
				this.bottom = this.top + right - left;
			}
			
	    }
    }

    private void drawArrow(Canvas canvas, Paint paint){
    	m_shapeMode = 1;
    	// While editing, moving or rotating, the outlines at the current box and at the s-box are
    	// both appended to the existing path. Otherwise the path is replaced by the current
    	// outline alone.
    	if ( isEdit || isMove || isRotate ) {
			m_Path.addPath(drawarrow(mposx, mposy, mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawarrow(sposx, sposy, sposx + swidth, sposy + shigh));
			
		} else
			m_Path = drawarrow(mposx, mposy, mposx + mwidth, mposy + mhigh);
    	drawPathFill(canvas, paint);
    	// A linePattern of 0 or less leaves the arrow unstroked.
    	if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
    	if (mTextBox != null) {
			// 宽度变化时文本框需重新排版
			if (mTextBox.mwidth != mwidth){
				mTextBox.bFormat = false;
			}
			// The text box is synced after its width is compared, so the comparison sees its old
			// width.
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
    }
    private void drawBentArrow(Canvas canvas, Paint paint){
    	m_shapeMode = 1;
		if (isEdit || isMove || isRotate){
			m_Path.addPath(drawbentArrow(mposx, mposy, mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawbentArrow(sposx, sposy, sposx + swidth, sposy + shigh));
		} else
			m_Path = drawbentArrow(mposx, mposy, mposx + mwidth, mposy + mhigh);
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			// 宽度变化时文本框需重新排版
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
    }
}
