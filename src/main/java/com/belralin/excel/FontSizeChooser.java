/*
 * Builds the checkable list of font sizes for a size chooser. buildSizeItems merges the current
 * size into the fourteen standard sizes in the shared sizes array, labels each entry in whole
 * points, adds a custom entry looked up by resource name and checks the current size. getSizes and
 * getCount reflect only the latest buildSizeItems call.
 */
package com.belralin.excel;

import android.app.AlertDialog;
import android.content.Context;

import com.belralin.CheckItem;
import com.belralin.docviewer.MResource;

import java.util.ArrayList;
import java.util.List;

public class FontSizeChooser {
    final float[] standardSizes = { 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28, 36, 48, 72 };
    private Context context = null;
    private SheetView host = null;
    private AlertDialog.Builder builder = null;
    private int count = 0;
    private int lastIndex = 0;
    /**
     * One slot more than the standard list, for a non-standard size slotted in among them.
     */
    private float[] sizes = new float[standardSizes.length+1];
    
    public FontSizeChooser(Context context, SheetView host)
    {
    	this.context = context;
        this.host = host;
    }
    
    /**
     * Writes the standard sizes into sizes in order, slotting a size clamped to 8..72 before the
     * first larger standard size, and returns its position: 11 gives 8,10,11,12,...,72 and returns
     * 2, while 12 leaves the fourteen standard sizes and returns 2.
     */
    private int findNearestSizeIndex(float size) 
    {
        int ret = 0;
        
        if (size < 8.0F)
        	size = 8.0F;
        if (size > 72.0F)
        	size = 72.0F;
        
        boolean bflag = true;
        int index = 0;
        for (int i = 0; i < standardSizes.length; i++) 
        {
            if (size == standardSizes[i]) {
              bflag = false;
              ret = index;
              sizes[index++] = standardSizes[i];
              continue;
            }
            if (size < standardSizes[i] &&  bflag) {
              bflag = false;
              sizes[index++] = size;
              ret = index - 1;
              sizes[index++] = standardSizes[i];
              continue;
            }
            sizes[index++] = standardSizes[i];
        }

        if (bflag && size > standardSizes[standardSizes.length - 1])
        {
        	ret = index;
        	sizes[index++] = size;
        }
        
        return ret;
    }

    private boolean isStandardSize(float size) {
        boolean bflag = false;
        for (int i = 0; i < standardSizes.length; i++) 
        {
            if (size == standardSizes[i]) {
              bflag = true;
              break;
            }
        }
        return bflag;
    }
    
    public List buildSizeItems(float size) {
    	List rs = new ArrayList();
    	
        int lastindex = findNearestSizeIndex(size);
        
        if (isStandardSize(size))
        {
        	count = sizes.length;
        }else
        {
        	count = sizes.length + 1;
        }
    	
        CharSequence[] elevens = new CharSequence[count];
        int i = 0;
        for (i = 0; i < sizes.length; i++)
        {
          // The cast drops fractions, so 10.5 shows as 10 pt.
          elevens[i] = String.valueOf((int) sizes[i]) + " pt";
        }
        
        // For a standard size findNearestSizeIndex leaves the last slot of sizes unwritten, so the
        // custom label overwrites it; otherwise it is appended after the fifteen size labels.
        if (count == sizes.length)
        {
        	elevens[--i] = host.getResources().getString(MResource.getIdByName(context, "string", "wordeditor_custom"));
        }else
        {
        	elevens[i] = host.getResources().getString(MResource.getIdByName(context, "string", "wordeditor_custom"));
        }
        
        for(i = 0; i < elevens.length; i++)
        {
        	CheckItem s = new CheckItem();
        	s.title = elevens[i].toString();
        	if (i == lastindex)
        		s.checked = true;
        	
        	rs.add(s);
        }
        
        return rs;
    }

	public float[] getSizes() 
	{
		return sizes;
	}

	public int getCount() 
	{
		return count;
	}

}
