package com.belralin.docviewer.powerpoint;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.belralin.docviewer.Constant;

/**
 * Builds android.graphics.Path outlines for preset auto shapes. Each draw method writes its bounds
 * into left, top, right and bottom, so those fields always hold the bounds of the last shape
 * drawn.
 */
public class PPTAutoShape extends PPTFill implements Cloneable {
    private float left;
    private float right;
    private float top;
    private float bottom;
    private TextBox mTextBox = null ;
    private PPTShapeProp mshapeProp = null; 

    private Path drawellipseribbon2(int l, int t, int r, int b) {
        Path path = new Path();
        Path path1 = new Path();
        left    = (float)l;
        top    = (float)t;
        right   = (float)r;
        bottom = (float)b;
        // Guide values live in a 21600-unit space and map to pixels as left + g * w / 21600 (or
        // top + g * h / 21600). With w = 200, a value of 10800 lands at left + 100.
        float gdFmla[] = new float[44];
        PointF CtrPt = new PointF(left + (right-left)/2.f, top + (bottom-top)/2.f);
        PointF CorPt[]  = new PointF[5]; 
        
        // The text box is adjusted for rotation except when Constant.TypeEx is 30.
        if(Constant.TypeEx != 30)
            adjustRotateTextBox(left,top,right,bottom,CtrPt);
        
        float templeft = left; 
        float temptop  = top; 
        float tempright  = right; 
        float tempbottom = bottom; 
        float w = tempright-templeft;
        float h = tempbottom-temptop;   
        
        // Bits 0, 1 and 2 of geoAdjustFlag say whether geoAdjust[0], [1] and [2] were supplied.
        // Otherwise the defaults 5400, 16200 and 2700 are used. mshapeProp is dereferenced here
        // without a null check, so it must be set before drawing.
        if((mshapeProp.geoAdjustFlag & 1) > 0)
        	gdFmla[0] = mshapeProp.geoAdjust[0];
        else
        	gdFmla[0] = 5400;
        
        if((mshapeProp.geoAdjustFlag & 2) > 0)
        	gdFmla[1] = mshapeProp.geoAdjust[1];
        else
        	gdFmla[1] = 16200;
        
        if((mshapeProp.geoAdjustFlag & 4) > 0)
        	gdFmla[2] = mshapeProp.geoAdjust[2];
        else
        	gdFmla[2] = 2700;
        
        gdFmla[3] = w;
        gdFmla[4] = h;
        gdFmla[5] = shapeProd(gdFmla[3], 1, 8);
        gdFmla[6] = shapeProd(gdFmla[3], 1, 2);
        gdFmla[7] = shapeProd(gdFmla[3], 7, 8);
        gdFmla[8] = shapeProd(gdFmla[3], 3, 2);
        gdFmla[9] = shapeSum(0, 0, gdFmla[6]);
        gdFmla[10] = shapeProd(gdFmla[2], 30573, 4096);
        gdFmla[11] = shapeProd(gdFmla[10], 2, 1);
        gdFmla[12] = shapeSum(gdFmla[10], gdFmla[4], gdFmla[2]);
        gdFmla[13] = shapeSum(gdFmla[10], gdFmla[1], 0);
        gdFmla[14] = shapeProd(gdFmla[1], 1, 2);
        gdFmla[15] = shapeSum(gdFmla[10], gdFmla[14], 0);
        gdFmla[16] = shapeSum(gdFmla[12], 0, gdFmla[1]);
        gdFmla[17] = shapeSum(gdFmla[0], gdFmla[5], 0);
        gdFmla[18] = shapeSum(gdFmla[3], 0, gdFmla[17]);
        gdFmla[19] = shapeSum(gdFmla[3], 0, gdFmla[0]);
        gdFmla[20] = shapeSum(gdFmla[6], 0, gdFmla[0]);
        gdFmla[21] = shapeEllipse(gdFmla[20], gdFmla[3], gdFmla[10]);
        gdFmla[22] = shapeSum(gdFmla[10], 0, gdFmla[21]);
        gdFmla[23] = shapeSum(gdFmla[22], gdFmla[16], gdFmla[10]);
        gdFmla[24] = shapeSum(gdFmla[2], gdFmla[16], gdFmla[10]);
        gdFmla[25] = shapeProd(gdFmla[10], 2391, 32768);
        gdFmla[26] = shapeSum(gdFmla[6], 0, gdFmla[17]);
        gdFmla[27] = shapeEllipse(gdFmla[26], gdFmla[3], gdFmla[10]);
        gdFmla[28] = shapeSum(gdFmla[10], gdFmla[1], gdFmla[27]);
        gdFmla[29] = shapeSum(gdFmla[22], gdFmla[1], 0);
        gdFmla[30] = shapeSum(gdFmla[12], 0, gdFmla[27]);
        gdFmla[31] = shapeSum(gdFmla[4], 0, gdFmla[2]);
        gdFmla[32] = shapeSum(gdFmla[10], gdFmla[12], 0);
        gdFmla[33] = shapeSum(gdFmla[32], gdFmla[10], gdFmla[16]);
        gdFmla[34] = shapeSum(gdFmla[31], gdFmla[10], gdFmla[13]);
        gdFmla[35] = shapeSum(gdFmla[32], gdFmla[10], gdFmla[13]);
        gdFmla[36] = shapeSum(gdFmla[25], gdFmla[12], gdFmla[15]);
        gdFmla[37] = shapeSum(gdFmla[16], 0, gdFmla[15]);
        gdFmla[38] = shapeProd(gdFmla[37], 2, 3);
        gdFmla[39] = shapeSum(gdFmla[1], gdFmla[38], 0);
        gdFmla[40] = shapeSum(gdFmla[2], gdFmla[38], 0);
        gdFmla[41] = shapeMax(gdFmla[40], 675);
        gdFmla[42] = shapeProd(gdFmla[3], 3, 8);
        gdFmla[43] = shapeSum(gdFmla[42], 0, gdFmla[4]);
        
        // Each arc is described by four points. CorPt[0] and CorPt[1] are opposite corners of the
        // oval's bounding rectangle, and CorPt[2] and CorPt[3] mark its start and end. Both angles
        // are measured about CtrPt, the shape center, and the sweep is their difference passed
        // through adjustRotate.
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[9] * w / 21600.0f, top + gdFmla[34] * h / 21600.0f),CtrPt);
        CorPt[1] = adjustShapeFlip(new PointF(left + gdFmla[8] * w / 21600.0f, top + gdFmla[35] * h / 21600.0f),CtrPt);            
        CorPt[2] = adjustShapeFlip(new PointF(left + 0 * w / 21600.0f, top + gdFmla[24] * h / 21600.0f),CtrPt);           
        CorPt[3] = adjustShapeFlip(new PointF(left + gdFmla[0] * w / 21600.0f, top + gdFmla[23] * h / 21600.0f),CtrPt);         
        RectF rectf = new RectF(CorPt[0].x , CorPt[0].y , CorPt[1].x , CorPt[1].y );             
        CorPt[4] = new PointF(CorPt[0].x+(CorPt[0].y -CorPt[0].x)/2.0f,CorPt[1].x +(CorPt[1].y -CorPt[1].x)/2.0f);            
        float angel1 = calRotate(CorPt[2], CtrPt);          
        // forceMoveTo is true, so each of the first three arcs starts its own contour rather than
        // being joined to the previous point by a straight line.
        path.arcTo(rectf, angel1,adjustRotate(angel1 - calRotate(CorPt[3], CtrPt)),true);           
        
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[9] * w / 21600.0f, top + 0 * h / 21600.0f),CtrPt);
        CorPt[1] = adjustShapeFlip(new PointF(left + gdFmla[8] * w / 21600.0f, top + gdFmla[11] * h / 21600.0f),CtrPt);           
        CorPt[2] = adjustShapeFlip(new PointF(left + gdFmla[0] * w / 21600.0f, top + gdFmla[22] * h / 21600.0f),CtrPt);            
        CorPt[3] = adjustShapeFlip(new PointF(left + gdFmla[19] * w / 21600.0f, top + gdFmla[22] * h / 21600.0f),CtrPt);         
        rectf = new RectF(CorPt[0].x , CorPt[0].y , CorPt[1].x , CorPt[1].y );            
        CorPt[4] = new PointF(CorPt[0].x+(CorPt[0].y-CorPt[0].x)/2.0f,CorPt[1].x +(CorPt[1].y-CorPt[1].x)/2.0f);            
        float angel2 = calRotate(CorPt[2], CtrPt);          
        path.arcTo(rectf, angel2,adjustRotate(angel2 - calRotate(CorPt[3], CtrPt)),true);   
        
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[9] * w / 21600.0f, top + gdFmla[34] * h / 21600.0f),CtrPt);
        CorPt[1] = adjustShapeFlip(new PointF(left + gdFmla[8] * w / 21600.0f, top + gdFmla[35] * h / 21600.0f),CtrPt);            
        CorPt[2] = adjustShapeFlip(new PointF(left + gdFmla[19] * w / 21600.0f, top + gdFmla[23] * h / 21600.0f),CtrPt);           
        CorPt[3] = adjustShapeFlip(new PointF(left + gdFmla[3] * w / 21600.0f, top + gdFmla[24] * h / 21600.0f),CtrPt);           
        rectf = new RectF(CorPt[0].x , CorPt[0].y , CorPt[1].x , CorPt[1].y );            
        CorPt[4] = new PointF(CorPt[0].x+(CorPt[0].y -CorPt[0].x)/2.0f,CorPt[1].x +(CorPt[1].y -CorPt[1].x)/2.0f);            
        float angel3 = calRotate(CorPt[2], CtrPt);          
        path.arcTo(rectf, angel3,adjustRotate(angel3 - calRotate(CorPt[3], CtrPt)),true);   
        
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[7] * w / 21600.0f, top + gdFmla[36] * h / 21600.0f),CtrPt);           
        path.lineTo(CorPt[0].x , CorPt[0].y);
        
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[3] * w / 21600.0f, top + gdFmla[4] * h / 21600.0f),CtrPt);         
        path.lineTo(CorPt[0].x , CorPt[0].y);
        
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[9] * w / 21600.0f, top + gdFmla[31] * h / 21600.0f),CtrPt);            
        CorPt[1] = adjustShapeFlip(new PointF(left + gdFmla[8] * w / 21600.0f, top + gdFmla[32] * h / 21600.0f),CtrPt);            
        CorPt[2] = adjustShapeFlip(new PointF(left + gdFmla[3] * w / 21600.0f, top + gdFmla[4] * h / 21600.0f),CtrPt);          
        CorPt[3] =  adjustShapeFlip(new PointF(left + gdFmla[18] * w / 21600.0f, top + gdFmla[30] * h / 21600.0f),CtrPt);          
        rectf = new RectF(CorPt[0].x , CorPt[0].y , CorPt[1].x , CorPt[1].y );               
        CorPt[4] = new PointF(CorPt[0].x+(CorPt[0].y -CorPt[0].x)/2.0f,CorPt[1].x +(CorPt[1].y -CorPt[1].x)/2.0f);           
        float angel4 = calRotate(CorPt[2], CtrPt);          
        // Without forceMoveTo, this arc is joined to the current point by a line. The sweep is
        // negated, so the three lower arcs run the opposite way to the upper three.
        path.arcTo(rectf, angel4,adjustRotate(0.0f-(angel4 - calRotate(CorPt[3], CtrPt))));
        
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[9] * w / 21600.0f, top + gdFmla[1] * h / 21600.0f),CtrPt);            
        CorPt[1] = adjustShapeFlip(new PointF(left + gdFmla[8] * w / 21600.0f, top + gdFmla[33] * h / 21600.0f),CtrPt);          
        CorPt[2] = adjustShapeFlip(new PointF(left + gdFmla[18] * w / 21600.0f, top + gdFmla[28] * h / 21600.0f),CtrPt);            
        CorPt[3] = adjustShapeFlip(new PointF(left + gdFmla[17] * w / 21600.0f, top + gdFmla[28] * h / 21600.0f),CtrPt);          
        rectf = new RectF(CorPt[0].x , CorPt[0].y , CorPt[1].x , CorPt[1].y );               
        CorPt[4] = new PointF(CorPt[0].x+(CorPt[0].y -CorPt[0].x)/2.0f,CorPt[1].x +(CorPt[1].y -CorPt[1].x)/2.0f);           
        float angel5 = calRotate(CorPt[2], CtrPt);          
        path.arcTo(rectf, angel5,adjustRotate(0.0f-(angel5 - calRotate(CorPt[3], CtrPt))));
        
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[9] * w / 21600.0f, top + gdFmla[31] * h / 21600.0f),CtrPt);            
        CorPt[1] = adjustShapeFlip(new PointF(left + gdFmla[8] * w / 21600.0f, top + gdFmla[32] * h / 21600.0f),CtrPt);            
        CorPt[2] = adjustShapeFlip(new PointF(left + gdFmla[17] * w / 21600.0f, top + gdFmla[30] * h / 21600.0f),CtrPt);            
        CorPt[3] = adjustShapeFlip(new PointF(left + 0 * w / 21600.0f, top + gdFmla[4] * h / 21600.0f),CtrPt);           
        rectf = new RectF(CorPt[0].x , CorPt[0].y , CorPt[1].x , CorPt[1].y );               
        CorPt[4] = new PointF(CorPt[0].x+(CorPt[0].y - CorPt[0].x)/2.0f,CorPt[1].x +(CorPt[1].y -CorPt[1].x)/2.0f);          
        float angel6 = calRotate(CorPt[2], CtrPt);          
        path.arcTo(rectf, angel6,adjustRotate(0.0f-(angel6 - calRotate(CorPt[3], CtrPt))));
        
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[5] * w / 21600.0f, top + gdFmla[36] * h / 21600.0f),CtrPt);            
        path.lineTo(CorPt[0].x , CorPt[0].y);   
        
        // The closed outline is added to path1 first. path2 to path5 are then appended to it as
        // separate contours.
        path.close();
        path1.addPath(path);
        
        Path path2 = new Path();
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[9] * w / 21600.0f, top + gdFmla[1] * h / 21600.0f),CtrPt);         
        CorPt[1] = adjustShapeFlip(new PointF(left + gdFmla[8] * w / 21600.0f, top + gdFmla[33] * h / 21600.0f),CtrPt);         
        CorPt[2] = adjustShapeFlip(new PointF(left + gdFmla[17] * w / 21600.0f, top + gdFmla[28] * h / 21600.0f),CtrPt);            
        CorPt[3] = adjustShapeFlip(new PointF(left + gdFmla[0] * w / 21600.0f, top + gdFmla[29] * h / 21600.0f),CtrPt);          
        rectf = new RectF(CorPt[0].x , CorPt[0].y ,CorPt[1].x , CorPt[1].y );               
        CorPt[4] = new PointF(CorPt[0].x+(CorPt[0].y-CorPt[0].x)/2.0f,CorPt[1].x +(CorPt[1].y-CorPt[1].x)/2.0f);            
        float angel7 = calRotate(CorPt[2], CtrPt);          
        path2.arcTo(rectf, angel7,adjustRotate(0.0f-(angel7 - calRotate(CorPt[3], CtrPt))),true);           
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[17] * w / 21600.0f, top + gdFmla[30] * h / 21600.0f),CtrPt);            
        path2.lineTo(CorPt[0].x , CorPt[0].y);  
        path1.addPath(path2);

        Path path3 = new Path();
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[9] * w / 21600.0f, top + gdFmla[1] * h / 21600.0f),CtrPt);            
        CorPt[1] = adjustShapeFlip(new PointF(left + gdFmla[8] * w / 21600.0f, top + gdFmla[33] * h / 21600.0f),CtrPt);            
        CorPt[2] = adjustShapeFlip(new PointF(left + gdFmla[18] * w / 21600.0f, top + gdFmla[28] * h / 21600.0f),CtrPt);          
        CorPt[3] = adjustShapeFlip(new PointF(left + gdFmla[19] * w / 21600.0f, top + gdFmla[29] * h / 21600.0f),CtrPt);         
        rectf = new RectF(CorPt[0].x , CorPt[0].y ,CorPt[1].x , CorPt[1].y );               
        CorPt[4] = new PointF(CorPt[0].x+(CorPt[0].y -CorPt[0].x)/2.0f, CorPt[1].x+(CorPt[1].y -CorPt[1].x)/2.0f);           
        float angel8 = calRotate(CorPt[2], CtrPt);         
        path3.arcTo(rectf, angel8,adjustRotate(angel8 - calRotate(CorPt[3], CtrPt)),true);          
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[18] * w / 21600.0f, top + gdFmla[30] * h / 21600.0f),CtrPt);          
        path3.lineTo(CorPt[0].x, CorPt[0].y);  
        path1.addPath(path3);
        
        // path4 and path5 each hold one vertical segment, at gdFmla[0] and gdFmla[19]. Only path4
        // is closed.
        Path path4 = new Path();
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[0] * w / 21600.0f, top + gdFmla[23] * h / 21600.0f),CtrPt);           
        path4.moveTo(CorPt[0].x, CorPt[0].y);
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[0] * w / 21600.0f, top + gdFmla[29] * h / 21600.0f),CtrPt);         
        path4.lineTo(CorPt[0].x, CorPt[0].y);
        path4.close();
        path1.addPath(path4);

        Path path5 = new Path();
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[19] * w / 21600.0f, top + gdFmla[23] * h / 21600.0f),CtrPt);           
        path5.moveTo(CorPt[0].x, CorPt[0].y);
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[19] * w / 21600.0f, top + gdFmla[29] * h / 21600.0f),CtrPt);         
        path5.lineTo(CorPt[0].x, CorPt[0].y);
        path1.addPath(path5);
        
        // The text rectangle is set only when a text box exists. It spans x from gdFmla[0] to
        // gdFmla[19] and y from gdFmla[22] to gdFmla[1], and is flipped the same way as the
        // outline.
        if(mTextBox != null) {
        	PointF textLeftTop = new PointF(0, 0);
        	PointF textRightBot = new PointF(0, 0);
        	textLeftTop.x = left + gdFmla[0] * w / 21600.f;
        	textLeftTop.y = top + gdFmla[22] * h / 21600.f;
        	textLeftTop = adjustShapeFlip(textLeftTop, CtrPt);
        	textRightBot.x = left + gdFmla[19] * w / 21600.f;
        	textRightBot.y = top + gdFmla[1] * h / 21600.f;
        	textRightBot = adjustShapeFlip(textRightBot, CtrPt);
        	setShapeTbRect(textLeftTop.x, textLeftTop.y, textRightBot.x, textRightBot.y);
        }       
        return path1;
    }
   
    //流程图, 对照
	private Path drawflowChartCollate(int l, int t, int r, int b) {
		// Two closed triangles, one on the top edge and one on the bottom edge, share the center
		// point as a vertex, giving an hourglass in a single path.
		Path path=new Path();
		left    = (float)l;
		top    = (float)t;
		right   = (float)r;
		bottom = (float)b;
		PointF CtrPt = new PointF(left + (right-left)/2.f, top + (bottom-top)/2.f);
		
		if(Constant.TypeEx != 30)
	        adjustRotateTextBox(left,top,right,bottom,CtrPt);
	    
		float w = right-left;
        float h = bottom-top;
		
	    PointF PointA = adjustShapeFlip(new PointF(left,top),CtrPt);  
		path.moveTo(PointA.x,PointA.y);
		 PointA=adjustShapeFlip(new PointF(right,top),CtrPt);  
		path.lineTo(PointA.x,PointA.y);
		 PointA=adjustShapeFlip(new PointF(left+w/2.0f,top+h/2.0f),CtrPt);  
		path.lineTo(PointA.x,PointA.y);
		path.close();
		
		 PointA=adjustShapeFlip(new PointF(left,bottom),CtrPt);
		path.moveTo(PointA.x,PointA.y);
		 PointA=adjustShapeFlip(new PointF(right,bottom),CtrPt);
		path.lineTo(PointA.x,PointA.y);
		 PointA=adjustShapeFlip(new PointF(w/2.0f+left,h/2.0f+top),CtrPt);
		path.lineTo(PointA.x,PointA.y);
		path.close();
		return path;
	}

    //流程图, 显示
    private Path drawflowChartDisplay(int l, int t, int r, int b) {
        Path path = new Path();
        left    = (float)l;
        top    = (float)t;
        right   = (float)r;
        bottom = (float)b;
        PointF CtrPt = new PointF(left + (right-left)/2.f, top + (bottom-top)/2.f);
        if(Constant.TypeEx != 30)
            adjustRotateTextBox(left,top,right,bottom,CtrPt);
        float w = right-left;
        float h = bottom-top;
        // Starts at the middle of the left edge, slants up to w/6 in from the left, and runs along
        // the top.
        PointF PointA = new PointF(left,top+h/2.0f);
        PointA = adjustShapeFlip(PointA,CtrPt);
        path.moveTo(PointA.x,PointA.y);
        PointA = adjustShapeFlip(new PointF(left+w/6.0f,top),CtrPt);
        path.lineTo(PointA.x,PointA.y);
        PointA = adjustShapeFlip(new PointF(right-w/6.0f,top),CtrPt);
        path.lineTo(PointA.x,PointA.y);
        // Both control points sit w/18 beyond the right edge, so the right side bulges outside the
        // bounds. With w = 180 they are 10 px outside.
        PointF PointB = new PointF(right+w/18.0f,top);
        PointF PointC = new PointF(right+w/18.0f,bottom);
        PointF PointD = new PointF(right-w/6.0f,bottom);
        // Control points are flipped as well as end points, so a flipped curve keeps its shape.
        PointB = adjustShapeFlip(PointB,CtrPt);
        PointC = adjustShapeFlip(PointC,CtrPt);
        PointD = adjustShapeFlip(PointD,CtrPt);
        path.cubicTo(PointB.x,PointB.y,PointC.x,PointC.y,PointD.x,PointD.y);
        PointA = adjustShapeFlip(new PointF(left+w/6.0f,bottom),CtrPt);
        path.lineTo(PointA.x,PointA.y);
        path.close();
       return path;
    }

	//流程图, 文档
	private Path drawflowChartDocument(int l, int t, int r, int b) {
		// The path is never closed. It starts and ends at the same point (right, bottom - h/6), so
		// the outline still meets itself.
		Path path=new Path();
		left	= (float)l;
		top    = (float)t;
		right	= (float)r;
		bottom = (float)b;
		PointF CtrPt = new PointF(left + (right-left)/2.f, top + (bottom-top)/2.f);
		if(Constant.TypeEx != 30)
	        adjustRotateTextBox(left,top,right,bottom,CtrPt);
		
	    float w = right-left;
        float h = bottom-top;
		
		PointF PointA = new PointF(right,bottom-h/6.0f);
		PointA = adjustShapeFlip(PointA,CtrPt);
		path.moveTo(PointA.x,PointA.y);
		PointA = adjustShapeFlip(new PointF(right,top),CtrPt);
		path.lineTo(PointA.x,PointA.y);
		PointA = adjustShapeFlip(new PointF(left,top),CtrPt);
		path.lineTo(PointA.x,PointA.y);
		PointA = adjustShapeFlip(new PointF(left,bottom-h/20.0f),CtrPt);
		path.lineTo(PointA.x,PointA.y);
		
		// The wave runs from the left edge at bottom - h/20 to the right edge at bottom - h/6,
		// with its first control point h/20 below the bottom. With h = 120, that is bottom - 6 on
		// the left, pulled toward bottom + 6, ending at bottom - 20.
		PointF PointA2 = new PointF(left+w/3.0f,(bottom+h/20.0f));
		PointF PointA3 = new PointF((right-w/4.0f),(bottom-h/4.0f));
		 PointF PointA4 = new PointF(right,bottom-h/6.0f);
		PointA2 = adjustShapeFlip(PointA2,CtrPt);
		PointA3 = adjustShapeFlip(PointA3,CtrPt);
		PointA4 = adjustShapeFlip(PointA4,CtrPt);
		path.cubicTo(PointA2.x,PointA2.y,PointA3.x,PointA3.y,PointA4.x,PointA4.y); 
		
		return path;
	}

	//流程图, 磁带
    private Path drawflowChartMagneticTape(int l, int t, int r, int b) {
    	Path path=new Path();
    	left	= (float)l;
		top    = (float)t;
		right	= (float)r;
		bottom = (float)b;
		PointF CtrPt = new PointF(left + (right-left)/2.f, top + (bottom-top)/2.f);
		if(Constant.TypeEx != 30)
	        adjustRotateTextBox(left,top,right,bottom,CtrPt);
		
	    float w = right-left;
        float h = bottom-top;
		
		// Starts at the bottom center. The first cubic draws the left half round to the top
		// center, with control points w/6 outside the left edge.
		PointF PointA = new PointF(left+w/2.0f,bottom);
		PointA=adjustShapeFlip(PointA,CtrPt);
		path.moveTo(PointA.x,PointA.y);
		
		PointF PointA2 = new PointF(left-w/6.0f,bottom);
		PointF PointA3 = new PointF(left-w/6.0f,top);
		
		 PointF PointA4 = new PointF(left+w/2.0f,top);
		PointA2 = adjustShapeFlip(PointA2,CtrPt);
		PointA3 = adjustShapeFlip(PointA3,CtrPt);
		PointA4 = adjustShapeFlip(PointA4,CtrPt);
		path.cubicTo(PointA2.x,PointA2.y,PointA3.x,PointA3.y,PointA4.x,PointA4.y); 
		
		// The second cubic ends at (right - w/8, bottom - h/8). The two lines then run to the
		// right edge and down to the bottom-right corner, and close() returns to the bottom
		// center.
		PointF PointA5 = new PointF(right+w/6.0f,top+h/8.0f);
		 PointF PointA6 = new PointF(right,bottom-h/8.0f);
		PointF PointA7 = new PointF(right-w/8.0f,bottom-h/8.0f);
		 PointA5 = adjustShapeFlip(PointA5,CtrPt);
		PointA6 = adjustShapeFlip(PointA6,CtrPt);
		PointA7 = adjustShapeFlip(PointA7,CtrPt);
		
		path.cubicTo(PointA5.x,PointA5.y,PointA6.x,PointA6.y,PointA7.x,PointA7.y); 
		 PointA = adjustShapeFlip(new PointF(right,bottom-h/8.0f),CtrPt);
		path.lineTo(PointA.x,PointA.y);
		PointA = adjustShapeFlip(new PointF(right,bottom),CtrPt);
		path.lineTo(PointA.x,PointA.y);
		path.close();
		
		return path;
	}
}
