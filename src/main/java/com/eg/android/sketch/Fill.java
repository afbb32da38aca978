package com.eg.android.sketch;

import android.graphics.Bitmap;

public class Fill { // flood fill of enclosed regions, using an explicit stack of pixels
    Bitmap bim;             // regular buffered image    
    /**
     * These fields are static, so each new Fill overwrites them for every instance.
     */
    static int old; // color of the clicked pixel, to be replaced    
    static int index, eastBound, southBound, fill;
    int[] pixels_x, pixels_y; // 2 arrays for a stack of pending pixels
    int [] m_pixels;
    
    coords cur = new coords(0,0);  
    
    /**
     * The constructor does the whole fill: it copies the bitmap into m_pixels, fills in memory,
     * then writes the result back.
     */
    public Fill(Bitmap bim, int x, int y, int fill) {
        Fill.fill = fill;
        this.bim = bim;
        index = 0; //reset the stack for new fill
        old = bim.getPixel(x,y); //find pixel color of click
        // Required, not just a shortcut. If old equals fill, a recolored pixel still matches old
        // and would be pushed again forever.
        if (old == fill) return; //pick click over same color - nothing to do = get out
        eastBound = bim.getWidth(); 
        southBound = bim.getHeight();
        // A pixel is recolored before it is pushed, so it never matches old again. It is pushed at
        // most once, and width*height entries are enough.
        pixels_x = new int[eastBound*southBound];
        pixels_y = new int[eastBound*southBound];        
        pixels_x[index] = x; // x & y are declared as input parameters to Fill contructor
        pixels_y[index] = y; // for first stack entry
        // for faster access to colors, get it all in memory
		m_pixels = new int[eastBound*southBound];   
		this.bim.getPixels(m_pixels, 0, eastBound, 0, 0, eastBound, southBound);		      	
		// The seed is recolored before the loop so that its neighbours do not push it back.
		setPixel (x,y, fill); 
	      // Any exception is swallowed. Whatever was filled up to that point is still written back
	      // below.
	      try    // cycle thru all pixels and convert old to fill
	      { 
	    	  fillItMem(); 
	      }
	      catch(Exception e) 
	      {
	      };
	      this.bim.setPixels(m_pixels, 0, eastBound, 0, 0, eastBound, southBound);		 
		  //save back to the bitmap
		  pixels_x=null; pixels_y = null; m_pixels=null; System.gc();     
    } // end of public Fill()
    
	/**
	 * Same 4-neighbour stack fill as fillItMem, but it reads and writes the Bitmap directly.
	 */
	public void fillIt() {
        while (index!=-1) 
          {cur.x = pixels_x[index]; cur.y = pixels_y[index];
            index--;           
            if (cur.y+1<southBound&&bim.getPixel(cur.x,cur.y+1)==old) 
	            {bim.setPixel(cur.x,cur.y+1,fill); 
				index++;
				pixels_x[index] = cur.x; 
				pixels_y[index] = cur.y+1; }
            if (cur.y-1>=0&&bim.getPixel(cur.x,cur.y-1)==old)
	            {bim.setPixel(cur.x,cur.y-1,fill); 
				index++;
				pixels_x[index] = cur.x; 
				pixels_y[index] = cur.y-1; }
            if (cur.x+1<eastBound&&bim.getPixel(cur.x+1,cur.y)==old)
	            {bim.setPixel(cur.x+1,cur.y,fill); 
				index++;
				pixels_x[index] = cur.x+1; 
				pixels_y[index] = cur.y; }
            if (cur.x-1>=0&&bim.getPixel(cur.x-1,cur.y)==old) 
	            {bim.setPixel(cur.x-1,cur.y,fill); 
				index++;
				pixels_x[index] = cur.x-1; 
				pixels_y[index] = cur.y; } 
          } // end while(index!=-1)
	}
	/**
	 * Pops a pixel, then recolors and pushes each in-bounds 4-neighbour that still has the old
	 * color. Stops when index reaches -1.
	 */
	public void fillItMem() {
        while (index!=-1) 
          {cur.x = pixels_x[index]; cur.y = pixels_y[index];
            index--;           
            if (cur.y+1<southBound&&getPixel(cur.x,cur.y+1)==old) 
	            {setPixel(cur.x,cur.y+1,fill); 
				index++;
				pixels_x[index] = cur.x; 
				pixels_y[index] = cur.y+1; }
            if (cur.y-1>=0&&getPixel(cur.x,cur.y-1)==old)
	            {setPixel(cur.x,cur.y-1,fill); 
				index++;
				pixels_x[index] = cur.x; 
				pixels_y[index] = cur.y-1; }
            if (cur.x+1<eastBound&&getPixel(cur.x+1,cur.y)==old)
	            {setPixel(cur.x+1,cur.y,fill); 
				index++;
				pixels_x[index] = cur.x+1; 
				pixels_y[index] = cur.y; }
            if (cur.x-1>=0&&getPixel(cur.x-1,cur.y)==old) 
	            {setPixel(cur.x-1,cur.y,fill); 
				index++;
				pixels_x[index] = cur.x-1; 
				pixels_y[index] = cur.y; } 
          } // end while(index!=-1)
	}	
	
    public Bitmap getBufferedImage()  {return bim;}
    /**
     * Row-major layout. With width 100, pixel (3,2) is at 100*2+3 = 203.
     */
    int getPixel (int x, int y) { return m_pixels[eastBound*y+x]; }
    void setPixel (int x, int y, int color) { m_pixels[eastBound*y+x] = color;}
} // end of class Fill
