/*
 * Holds one page's drawable elements in list order and draws them, selects text in them and
 * extracts their text. Elements come from per-type pools kept in static ElementObjectFactory
 * fields that every instance shares. GenerateObject picks a pool by objType and graType and uses
 * the class name from getClassName. dropObject routes an element back through the same mapping,
 * and drawContents calls it for each element right after drawing it. Bitmaps loaded while drawing
 * image elements and an image background are kept in a fixed 15-slot cache keyed by file name, so
 * later draws can reuse them.
 */
package com.belralin.docviewer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import com.belralin.DebugLog;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class HVRDIB
{

    public static final String TAG = "HVRDIB";
    private static final int m_nImageSize = 15;
    /**
     * Elements in the order addobject appended them; drawing, selection and text extraction all
     * walk this order.
     */
    public List objecthead;
    /**
     * Drawn before any element by paintBackGround; stays null until setBackground is called.
     */
    public ElementBackgrand mbackground = null;
    /**
     * One-element array passed by reference to every element's draw call, so a value one element
     * writes into it is seen by the elements drawn after it.
     */
    public int iStateCount[];
    /**
     * When false, drawContents and drawElementsAnim stop after the first image element, and
     * paintBackGround skips image-filled backgrounds.
     */
    public boolean misOutputImage;
    /**
     * Set true whenever an image element or an image-filled background is reached; only the
     * constructor sets it false.
     */
    public boolean misExistImage;
    public Vector clipPath;
    /**
     * Scratch vector used to pass a bitmap to an image draw. It holds the cached bitmap going in,
     * and if it was empty and the draw added one, its first entry is cached afterwards.
     */
    public Vector mvectorMap;
    public int type;
    public int width;
    public int height;
    public boolean misblank;
    /**
     * The pools are static, so every instance shares them. Only the first constructor creates
     * them, and clearCache empties them.
     */
    public static ElementObjectFactory objTextFactory = null;
    public static ElementObjectFactory objImageFactory = null;
    public static ElementObjectFactory objRectFactory = null;
    public static ElementObjectFactory objPolylineFactory = null;
    public static ElementObjectFactory objPolygonFactory = null;
    public static ElementObjectFactory objLineFactory = null;
    public static ElementObjectFactory objEllipseFactory = null;
    public static ElementObjectFactory objBezierFactory = null;
    public static ElementObjectFactory objPathFactory = null;
    public static ElementObjectFactory objSaveFactory = null;
    public static ElementObjectFactory objRestoreFactory = null;
    /**
     * Fixed (1, 1) point passed to the free-draw block drawn for flagged path elements.
     */
    private Point mPoint;
    public float scale_xls;
    pageFreeDrawTemp pageFreeDrawTemp;
    /**
     * Slot index of the last bitmap cached; -1 means none, and addBitmapToImageArray advances it.
     */
    private int m_nImageIndex;
    /**
     * Fifteen cache slots, each filled with an empty ImageInfo by the constructor.
     */
    ImageInfo images[];
    private boolean bContains;

    /**
     * One bitmap cache slot. nUsedCount goes up on each lookup hit and is zeroed when the slot is
     * stored or cleared.
     */
    class ImageInfo
    {

        Bitmap bitmap;
        String imagePath;
        int nUsedCount;
        boolean bOpenable;

        ImageInfo()
        {
            bitmap = null;
            imagePath = null;
            nUsedCount = 0;
            bOpenable = false;
        }
    }


    public HVRDIB()
    {
        misOutputImage = true;
        misExistImage = false;
        iStateCount = new int[1];
        clipPath = new Vector();
        mvectorMap = new Vector();
        mPoint = new Point(1, 1);
        m_nImageIndex = -1;
        images = new ImageInfo[15];
        bContains = false;
        // A pool is created only when its static field is still null, so later instances reuse the
        // pools of the first one.
        if(objTextFactory == null){
        	objTextFactory = new ElementObjectFactory();
        }
        if(objImageFactory == null){
        	objImageFactory = new ElementObjectFactory();
        }
        if(objRectFactory == null){
        	objRectFactory = new ElementObjectFactory();        	
        }
        if(objPolylineFactory == null){
        	objPolylineFactory = new ElementObjectFactory();   
        }
        if(objPolygonFactory==null){
        	objPolygonFactory = new ElementObjectFactory();     	
        }
        if(objLineFactory==null){
        	objLineFactory = new ElementObjectFactory();       	
        }
        if(objEllipseFactory==null){
        	objEllipseFactory = new ElementObjectFactory(); 
        }
        if(objBezierFactory==null){
        	objBezierFactory = new ElementObjectFactory();  
        }
        if(objPathFactory==null){
        	objPathFactory = new ElementObjectFactory();  
        }
        if(objSaveFactory==null){
        	objSaveFactory = new ElementObjectFactory();  
        }
        if(objRestoreFactory==null){
        	objRestoreFactory = new ElementObjectFactory();  
        }

        objecthead = new ArrayList();
        // Every slot must hold an ImageInfo before getBitmapFromImageArray runs, because it reads
        // imagePath with no null check on the slot.
        initializeImagesArray();
        type = 0;
        width = 0;
        height = 0;
        misblank = false;
    }

    /**
     * Empties each existing pool. Because the pools are static, this affects every instance.
     */
    public static final void clearCache(){
    	DebugLog.debug("HVRDIB", "clearCache");
		if(objTextFactory != null){
			objTextFactory.clear();
		}
		if(objImageFactory != null){
        	objImageFactory.clear();
        }
        if(objRectFactory != null){
           	objRectFactory.clear();        	
        }
        if(objPolylineFactory != null){
           	objPolylineFactory.clear();   
        }
        if(objPolygonFactory!=null){
         	objPolygonFactory.clear();     	
        }
        if(objLineFactory!=null){
           	objLineFactory.clear();       	
        }
        if(objEllipseFactory != null){
           	objEllipseFactory.clear(); 
        }
        if(objBezierFactory != null){
           	objBezierFactory.clear();  
        }
        if(objPathFactory != null){
           	objPathFactory.clear();  
        }
        if(objSaveFactory != null){
           	objSaveFactory.clear();  
        }
        if(objRestoreFactory != null){
           	objRestoreFactory.clear();  
        }
	}
    private void initializeImagesArray()
    {
        for(int i = 0; i < 15; i++)
        {
            images[i] = new ImageInfo();
        }

    }

    /**
     * Replaces the stored size with the screen size when no size was given (both 0) or reflowMode
     * is 1 or 2. Width becomes Constant.screenW. Height becomes Constant.ScreenH, except when
     * docType is 4: then a height of 3000 with ScreenH 800 stays 3000, while a height of 500 is
     * raised to 800.
     */
    private void setWidth_Height()
    {
        if(width == 0 && height == 0 || Constant.reflowMode == 1 || Constant.reflowMode == 2)
        {
            width = Constant.screenW;
            if(Constant.docType != 4)
                height = Constant.ScreenH;
            else
            if(height < Constant.ScreenH)
                height = Constant.ScreenH;
        }
    }

    /**
     * Maps objType, and for objType 3 also graType, to the class name handed to a pool's generate.
     * It returns null for any other pair, such as objType 3 with graType 7, or objType 1.
     */
    public static final String getClassName(int objType,int graType){
    	String tmp = null;
    	switch(objType){
		   case 2:
			   tmp = "com.belralin.docviewer.ElementText";
		       break;
		   case 3:
		       switch(graType){
		       case 1:		     	
		       	   tmp = "com.belralin.docviewer.ElementGraphicLine";
		           break;
		       case 2:   
		       	   tmp = "com.belralin.docviewer.ElementGraphicRect";
		           break;
		       case 3:
		       	   tmp = "com.belralin.docviewer.ElementGraphicPolygon";
		           break;
		       case 4:
		       	   tmp = "com.belralin.docviewer.ElementGraphicPolyline";
		           break;
		       case 5:
		       	   tmp = "com.belralin.docviewer.ElementGraphicBezier";
		           break;
		       case 6:
		       	   tmp = "com.belralin.docviewer.ElementGraphicEllipse";
		           break;
		       case 21:
		       	   tmp = "com.belralin.docviewer.ElementSaveState";
		           break;
		       case 22:
		       	   tmp = "com.belralin.docviewer.ElementRestoreState";
		           break;
		       default:
		       	 break;
		      }
		      break;
		      
		   case 4:
			   tmp = "com.belralin.docviewer.ElementGraphicPath";
			   break;
			   
		   case 5:
			   tmp = "com.belralin.docviewer.ElementImage";
			   break;
		}
    	return tmp;
    }
    
    /**
     * Uses the same type mapping as getClassName and dropObject, so a generated element returns to
     * the pool it came from. Unknown pairs return null without touching any pool.
     */
    public HVElement GenerateObject(int objType, int graType)
    {
    	HVElement tmp = null;
    	String cls = getClassName(objType,graType);
        switch(objType)
        {
        case 2: 
            tmp = objTextFactory.generate(cls);
            break;
        case 5: 
            tmp = objImageFactory.generate(cls);
            break;
        case 4: 
            tmp = objPathFactory.generate(cls);
            break;
        case 3:
        	 switch(graType)
             {
             case 1: 
                 tmp = objLineFactory.generate(cls);
                 break;

             case 2: 
                 tmp = objRectFactory.generate(cls);
                 break;

             case 4: 
                 tmp = objPolylineFactory.generate(cls);
                 break;

             case 3: 
                 tmp = objPolygonFactory.generate(cls);
                 break;

             case 6: 
                 tmp = objEllipseFactory.generate(cls);
                 break;

             case 5: 
                 tmp = objBezierFactory.generate(cls);
                 break;

             case 21: 
                 tmp = objSaveFactory.generate(cls);
                 break;

             case 22: 
                 tmp = objRestoreFactory.generate(cls);
                 break;
             }
             break;
        	}
        return tmp;
    }

    /**
     * Fills slots in order, resetting nUsedCount to 0. After 15 bitmaps, later calls still advance
     * the index but store nothing, so the cache keeps its first 15 entries.
     */
    public void addBitmapToImageArray(Bitmap bitmap, String imagePath)
    {
        m_nImageIndex++;
        if(m_nImageIndex < 15)
        {
            images[m_nImageIndex].bitmap = bitmap;
            images[m_nImageIndex].imagePath = imagePath;
            images[m_nImageIndex].nUsedCount = 0;
        }
    }

    public void addobject(HVElement obj)
    {
        objecthead.add(obj);

    }

    /**
     * Two passes over the elements. The first pass keeps each text element whose isLineSelected is
     * true and resets the selection of the other text elements. The second pass calls
     * calculateSelection on each kept element with startFlag set for the first and stopFlag for
     * the last. A single kept element gets both flags, and middle ones get neither; with three
     * kept, index 0 starts, 1 gets none and 2 stops. Returns the number kept.
     */
    public int calculateSelection(RectF selectRect, RectF rect, Paint paint,float margins)
    {
        int n = 0;
        List arrayList = new ArrayList();
        int size = objecthead.size();
        for(int i = 0; i < size; i++)
        {
            HVElement vect = (HVElement)objecthead.get(i);
            // mTemp is the mypos of the nearest text element, scanning back from i, whose mypos
            // differs from this one. It stays -1.0f when there is none or when the current element
            // is not text.
            float mTemp=-1.0f;
            int j=i;
            while(j>=0){
            	if(objecthead.get(j) != null && ((HVElement)objecthead.get(j)).objType == 2){
            		if(vect.objType == 2 && ((ElementText)objecthead.get(j)).mypos != ((ElementText)vect).mypos) {
	            		mTemp = ((ElementText)objecthead.get(j)).mypos;
	            		break;
            		}
            	}
            	j--;
            }
            if(vect.objType == 2 && vect.isLineSelected(selectRect, paint,margins,mTemp))
            {
                arrayList.add(vect);
                n++;
            } else
            if(vect.objType == 2 && !vect.isLineSelected(selectRect, paint,margins,mTemp))
                ((ElementText)vect).resetSelection();
        }

        size = arrayList.size();
        for(int i = 0; i < size; i++)
        {
            HVElement vect = (HVElement)arrayList.get(i);
            boolean startFlag = false;
            boolean stopFlag = false;
            if(size == 1)
            {
                startFlag = true;
                stopFlag = true;
            } else
            if(i <= 0)
                startFlag = true;
            else
            if(i >= size - 1)
                stopFlag = true;
            vect.calculateSelection(selectRect, rect, startFlag, stopFlag, paint,margins);
        }

        return n;
    }

    /**
     * Removes elements without passing them to dropObject. To return them to their pools, call
     * dropAllObjects first, since the list is empty afterwards. Cached bitmaps are recycled.
     */
    public void clear()
    {
    	objecthead.clear();
        clearImageArray();
        type = 0;
        width = 0;
        height = 0;
        misblank = false;
    }

    /**
     * Indices outside 0..14 are ignored. A recycled bitmap can no longer be drawn, so the slot is
     * also emptied.
     */
    public void clearImage(int n){
    	if(n >= 0 && n < 15){
    		ImageInfo imageInfo = images[n];
	         if(imageInfo != null){
	            imageInfo.imagePath = null;
	            if(imageInfo.bitmap != null){
	                imageInfo.bitmap.recycle();
	            }
	            imageInfo.bitmap = null;
	            imageInfo.nUsedCount = 0;
	         }
    	}
    }

    public void clearImageArray()
    {
        for(int i = 0; i < 15; i++)
        {
            ImageInfo imageInfo = images[i];
            if(imageInfo != null)
            {
                imageInfo.imagePath = null;
                if(imageInfo.bitmap != null)
                    imageInfo.bitmap.recycle();
                imageInfo.bitmap = null;
                imageInfo.nUsedCount = 0;
            }
        }

    }

    public void clearSelection()
    {
        int size = objecthead.size();
        for(int i = 0; i < size; i++)
        {
            HVElement vect = (HVElement)objecthead.get(i);
            vect.resetSelection();
        }

    }

    /**
     * Joins the selected strings of text elements in list order; returns an empty string when
     * nothing is selected.
     */
    public String copySelectedText()
    {
        String str = new String();
        int size = objecthead.size();
        for(int i = 0; i < size; i++)
        {
            HVElement vect = (HVElement)objecthead.get(i);
            if(vect.objType == 2)
            {
                String str1 = vect.getSelectedString();
                if(str1 != null)
                    str = str + str1;
            }
        }

        return str;
    }

    /**
     * Draws the background, then each element with a fresh Paint, so the paint argument reaches
     * only the background. Before each element it checks Constant.g_isExitPaintPage so drawing can
     * stop mid-page, and it sets that flag back to false at the end. An exception is printed and
     * ends the loop at the failing element.
     */
    public void drawContents(Canvas canvas, Paint paint)
    {
    	DebugLog.log("drawContents", "drawContents");
    	List arrayTmp = objecthead;
        try
        {
        	int size = arrayTmp.size();
        	paintBackGround(canvas,paint);
	        for(int i = 0; i < size; i++)
	        {
	        	Paint paint1 = new Paint(); 
	        	if(Constant.g_isExitPaintPage) break;
	        	HVElement vect;
	            // An image element first looks for a cached bitmap under its file name. If none
	            // was cached and its draw supplied one in mvectorMap, that bitmap is cached for
	            // the next draw.
	            if(((HVElement)objecthead.get(i)).objType == 5)
	            {
	                misExistImage = true;
	                mvectorMap.clear();
	                vect = (HVElement)arrayTmp.get(i);
	                Bitmap bitmap = getBitmapFromImageArray(vect.getFileNameString());
	                if(bitmap != null)
	                    mvectorMap.add(bitmap);
	                vect.draw(canvas, paint1, iStateCount, clipPath, mvectorMap);
	                if(bitmap == null && mvectorMap.size() > 0)
	                    addBitmapToImageArray((Bitmap)mvectorMap.get(0), vect.getFileNameString());
	                if(!misOutputImage)
	                    break;
	            } else{
	            	vect = (HVElement)objecthead.get(i);
	            	if(vect instanceof ElementGraphicPath){
	            		vect.draw(canvas, paint1, iStateCount, clipPath, null);
	            		// When bit 0x0020 of the path's flag is set, the path's free-draw block is
	            		// drawn too, at mPoint with scale 1.0.
	            		if((((ElementGraphicPath)vect).getFlag() & 0x0020)>0){
		                	pageFreeDrawTemp = ((ElementGraphicPath)vect).getBlockFreeDraw();
		                	pageFreeDrawTemp.drawPath(canvas, mPoint, 1.0F);
	                	}
	                }else{
	                	vect.draw(canvas, paint1, iStateCount, clipPath, null);
	                }
	            }
	            // The element goes back to its pool but stays in objecthead.
	            dropObject(vect);
	        }
        }catch(Exception e){
        	 e.printStackTrace();
        }
        Constant.g_isExitPaintPage = false;
        DebugLog.info(TAG, "one page end");
    }

    /**
     * Handles images the same way as drawContents, but it uses the caller's paint, draws no
     * background, ignores the exit flag and returns nothing to the pools. Path elements whose
     * m_opt[0] is 5 and that report isBackgroudPath are skipped.
     */
    public void drawElementsAnim(Canvas canvas, Paint paint, List arrayList)
    {
        int size = arrayList.size();
        try
        {
            for(int i = 0; i < size; i++)
                if(((HVElement)arrayList.get(i)).objType == 5)
                {
                    misExistImage = true;
                    mvectorMap.clear();
                    HVElement vect = (HVElement)arrayList.get(i);
                    Bitmap bitmap = getBitmapFromImageArray(vect.getFileNameString());
                    if(bitmap != null)
                        mvectorMap.add(bitmap);
                    vect.draw(canvas, paint, iStateCount, clipPath, mvectorMap);
                    if(bitmap == null && mvectorMap.size() > 0)
                        addBitmapToImageArray((Bitmap)mvectorMap.get(0), vect.getFileNameString());
                    if(!misOutputImage)
                        break;
                } else{
                	HVElement vect = (HVElement)arrayList.get(i);
        			if(vect instanceof ElementGraphicPath){
        				ElementGraphicPath e = ((ElementGraphicPath)vect);
        				if(e.m_opt != null && e.m_opt[0] == 5 && e.isBackgroudPath()){
                			continue;
                		}
                		vect.draw(canvas, paint, iStateCount, clipPath, null);
                	}else{
        				vect.draw(canvas, paint, iStateCount, clipPath, null);
        			}
        		}

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns every element to its pool while leaving the list unchanged.
     */
    public final void dropAllObjects()
    {
    	List arrayList = objecthead;
        if(arrayList != null)
        {
            for(int i = 0; i < arrayList.size(); i++)
            {
                HVElement vect = (HVElement)arrayList.get(i);
                dropObject(vect);
            }

        }
    }

    /**
     * Resets the matching pool before dropping the element into it. Type pairs with no pool are
     * ignored.
     */
    public final void dropObject(HVElement vect)
    {

        switch(vect.objType)
        {
        case 2: 
            objTextFactory.reset();
            objTextFactory.drop(vect);
            break;
        case 5: 
            objImageFactory.reset();
            objImageFactory.drop(vect);
            break;
        case 4: 
            objPathFactory.reset();
            objPathFactory.drop(vect);
            break;
        case 3: 
        	switch(vect.GraType)
            {
            case 1: 
            	objLineFactory.reset();
            	objLineFactory.drop(vect);
                break;
            case 2: 
            	objRectFactory.reset();
            	objRectFactory.drop(vect);
                break;
            case 4: 
            	objPolylineFactory.reset();
            	objPolylineFactory.drop(vect);
                break;
            case 3: 
            	objPolygonFactory.reset();
            	objPolygonFactory.drop(vect);
                break;
            case 6: 
            	objEllipseFactory.reset();
            	objEllipseFactory.drop(vect);
                break;
            case 5: 
            	objBezierFactory.reset();
            	objBezierFactory.drop(vect);
                break;
            case 21: 
            	objSaveFactory.reset();
            	objSaveFactory.drop(vect);
                break;
            case 22: 
            	objRestoreFactory.reset();
            	objRestoreFactory.drop(vect);
                break;
            }
        }
    }

    public ArrayList getAllRectInThePage()
    {
        int size = objecthead.size();
        ArrayList arrayList1 = new ArrayList();
        for(int i = 0; i < size; i++)
        {
            HVElement vect = (HVElement)objecthead.get(i);
            // Elements whose getReadRect is null are left out.
            RectF rectf = (RectF)vect.getReadRect();
            if(rectf != null)
                arrayList1.add(rectf);
        }

        return arrayList1;
    }

    /**
     * Joins each element's title string in list order, skipping null and empty ones.
     */
    public String getAllTextInThePageForPDF()
    {
        int size = objecthead.size();
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < size; i++)
        {
            HVElement vect = (HVElement)objecthead.get(i);
            String str = vect.getTitleString();
            if(str != null && str.length() != 0)
                sb.append(str);
        }

        return sb.toString();
    }

    /**
     * Same as getAllTextInThePageForPDF, but keeps each string as its own list entry.
     */
    public ArrayList getAllTextInThePageForPPT()
    {
        int size = objecthead.size();
        ArrayList arrayList1 = new ArrayList();
        for(int i = 0; i < size; i++)
        {
            HVElement vect = (HVElement)objecthead.get(i);
            String s = vect.getTitleString();
            if(s != null && s.length() != 0)
                arrayList1.add(s);
        }

        return arrayList1;
    }

    /**
     * Linear search for the first slot whose path equals str, counting the hit in nUsedCount.
     * Returns null when nothing matches, including when str is null.
     */
    public Bitmap getBitmapFromImageArray(String str)
    {
        for(int i = 0; i < 15; i++)
            if(images[i].imagePath != null && images[i].imagePath.equals(str))
            {
                images[i].nUsedCount++;
                return images[i].bitmap;
            }

        return null;
    }

    /**
     * Resumes at index n and copies the first non-null selection rect of a text element into
     * rectf. It returns the index after that element, so passing the result back continues the
     * scan; for example, a match at index 3 returns 4. Returns -1 when no element remains.
     */
    public int getNextSelection(int n,RectF rectf)
    {
        int size = objecthead.size();
        for(int i = n; i < size; i++)
        {
            HVElement vect = (HVElement)objecthead.get(i);
            if(vect.objType == 2)
            {
                RectF rectf1 = vect.getSelectionRect();
                if(rectf1 != null)
                {
                    rectf.set(rectf1);
                    return i + 1;
                }
            }
        }

        return -1;
    }

    /**
     * x is the 1-based index of the first text element with a non-empty selection, and y is that
     * of the last one. A selection on indices 2 to 5 gives (3, 6); no selection gives (0, 0).
     */
    public Point getSelectionPos()
    {
        int size = objecthead.size();
        Point point = new Point();
        for(int i = 0; i < size; i++)
        {
            HVElement vect = (HVElement)objecthead.get(i);
            if(vect.objType == 2)
            {
                RectF rectf1 = vect.getSelectionRect();
                if(rectf1 != null && !rectf1.isEmpty())
                {
                    if(point.x == 0)
                        point.x = i + 1;
                    point.y = i + 1;
                }
            }
        }

        return point;
    }

    /**
     * Concatenates title strings up to maxlen characters. With maxlen 10, "abcdef" then "ghijkl"
     * gives 6 + 6 >= 10, so the method returns "abcdefghij".
     */
    public String getStrings(int maxlen)
    {
        int size = objecthead.size();
        String str = new String();
        for(int i = 0; i < size; i++)
        {
            HVElement vect = (HVElement)objecthead.get(i);
            String str1 = vect.getTitleString();
            if(str1 != null && str1.length() != 0)
            {
                if(str1.length() + str.length() >= maxlen)
                    return str.concat(str1.substring(0, maxlen - str.length()));
                str = str.concat(str1);
            }
        }

        return str;
    }

    /**
     * Stops at the first element whose getRelativeOffsetV(y) returns 1 or 2 and reports true;
     * otherwise returns false.
     */
    public boolean hasElementBelowV(int y)
    {
    	List arrayTmp =  objecthead;
        boolean flag = false;
        if (arrayTmp != null) {
            int size = arrayTmp.size();
            for(int i = 0; i < size && !flag; i++)
            {
                HVElement vect = (HVElement)arrayTmp.get(i);
                switch(vect.getRelativeOffsetV(y))
                {
                case 1: 
                case 2: 
                    flag = true;
                    break;
                }
            }

        }
        return flag;
    }

    /**
     * Every text element's getMaxRect receives the same rect, which starts empty. The point is
     * then tested against the resulting rect, and an empty rect contains no point.
     */
    public boolean isHitSelection(PointF pointf)
    {
        RectF rectf = new RectF();
        int size = objecthead.size();
        for(int i = 0; i < size; i++)
        {
            HVElement vect = (HVElement)objecthead.get(i);
            if(vect.objType == 2)
                vect.getMaxRect(rectf);
        }

        return rectf.contains(pointf.x, pointf.y);
    }

    public void outputTextContents(OutputStream os)
    throws HVException
    {
        // Writes with the platform default charset. Closing the writer also closes os, and an
        // IOException becomes HVException(1).
        OutputStreamWriter os1 = new OutputStreamWriter(os);
        int size = objecthead.size();
        try{
	        for(int i = 0; i < size; i++)
	        {
	            HVElement vect = (HVElement)objecthead.get(i);
	            String str = vect.getTitleString();
	            if(str != null && str.length() != 0)
	                os1.write(str);
	        }
	        os1.close();
	        }catch(IOException io){
				 io.printStackTrace();
				 throw new HVException(1);	
	}
    }

    /**
     * A fill type above 5 is drawn through the bitmap cache, and only when misOutputImage is true;
     * any other fill uses the two-argument draw.
     */
    public void paintBackGround(Canvas canvas, Paint paint){
    	if(mbackground != null){
	    	if(mbackground.mFillType > 5){
	        	misExistImage = true;  
	        	if(misOutputImage){
		        	mvectorMap.clear();
		        	Bitmap background = getBitmapFromImageArray(mbackground.getFileNameString());
		        	if(background != null){
		        		mvectorMap.add(background);
		        	}
		        	mbackground.draw(canvas, paint , mvectorMap);
		        	if(background == null && mvectorMap.size() > 0)
		        		addBitmapToImageArray((Bitmap)mvectorMap.get(0), mbackground.getFileNameString());
	        	}
	        }
	        else mbackground.draw(canvas, paint);
	    }
    }
    public void setBackground(ElementBackgrand background){
    	mbackground = background;
    }
    
    /**
     * The given size can be replaced by the screen size in setWidth_Height.
     */
    public void setall(int type, int width, int height)
    {
        this.type = type;
        this.width = width;
        this.height = height;
        setWidth_Height();
    }

    public void setsize(int width, int height)
    {
        this.width = width;
        this.height = height;
        setWidth_Height();
    }

}
