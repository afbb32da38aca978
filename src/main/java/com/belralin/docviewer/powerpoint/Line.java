/*
 * Holds one laid-out line of text as an ordered list of text blocks and draws it onto an Android
 * canvas. Blocks are appended in reading order with addBlock, which tells each new block how long
 * its predecessor's text is. Layout code then positions the line through beginxy and mHigh, and
 * shifts its blocks with adjustBlockInx. Drawing stamps the line's baseline onto every block
 * before painting, then overlays a selection highlight worked out from character positions.
 * setCursorInx goes the other way, turning a horizontal coordinate into a character index.
 */
package com.belralin.docviewer.powerpoint;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.Vector;

public class Line implements Cloneable {
	/**
	 * Blocks in left-to-right order; the first block's number is taken as the line's starting
	 * character position.
	 */
	private Vector<TextBlock> mblocks = null;

	/**
	 * Line height; drawing adds it to beginxy.y to get each block's y and the bottom of the
	 * highlight.
	 */
	public int mHigh = 0;
	public int mwidth = 0;
	private boolean bFristLine = false;
	public Point beginxy = null;

	public Line(boolean bFristLine) {
		this.bFristLine = bFristLine;
		mblocks = new Vector();
		beginxy = new Point();
	}

	/**
	 * Returns -1 for a line with no blocks.
	 */
	private int getLineBeginCp() {
		if (mblocks != null && mblocks.size() > 0) {
			return mblocks.elementAt(0).number;
		}
		return -1;
	}

	/**
	 * The end is the position just past the last character: a last block starting at 40 with 6
	 * characters gives 46; -1 when empty.
	 */
	private int getLineEndCp() {
		if (mblocks != null && mblocks.size() > 0) {
			TextBlock tb = mblocks.elementAt(mblocks.size() - 1);
			int begincp = tb.number;
			return begincp + tb.getStringLength();
		}
		return -1;

	}

	/**
	 * Each block after the first is given the text length of the block just before it, not a
	 * running total of the whole line.
	 */
	public void addBlock(TextBlock block) {
		mblocks.add(block);
		if (mblocks.size() > 1) {
			int prelength = mblocks.get(mblocks.size() - 2)
					.getmText().length();
			mblocks.get(mblocks.size() - 1)
					.setPreTextLength(prelength);
		}

	}

	public void adjuestBlockCharInx(int fontwidth, int fontSpace) {
		for (int i = 0; i < mblocks.size(); i++) {
			mblocks.elementAt(i).setFontSpace(fontwidth,
					fontSpace);
		}

	}

	public void adjustBlockInx(int ix) {
		for (int i = 0; i < mblocks.size(); i++) {
			mblocks.elementAt(i).adjustx(ix);
		}
	}

	/**
	 * Deep copy: the start point and each block are cloned so the copy can be moved independently;
	 * a block whose clone is null is dropped.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		Line ms = (Line) super.clone();
		if (beginxy != null) {
			ms.beginxy = new Point(beginxy);
		}
		if (mblocks != null) {
			ms.mblocks = new Vector();
			for (int i = 0; i < mblocks.size(); i++) {
				TextBlock block = (TextBlock) mblocks.get(i)
						.clone();
				if (block != null) {
					ms.mblocks.add(block);
				}
			}
		}
		return ms;
	}

	public void draw(Canvas canvas, Paint FontPaint, int mdefaultheight,
			int selbegin, int selend) {
		for (int i = 0; i < mblocks.size(); i++) {
			TextBlock block = mblocks.elementAt(i);
			block.sety(beginxy.y + mHigh);
			block.draw(canvas, FontPaint, mdefaultheight, i);
		}
		
		// The highlight runs only when a selection end is set, and the range is clamped to this
		// line, so a selection of 30 to 80 on a line covering 40 to 60 paints from 40 to 60.
		if(selend>0){
			PostionX textsizeBegin=new PostionX();
	        PostionX textsizeEnd =new PostionX();
	        PostionX textsizeBeginA =new PostionX();
	        PostionX textsizeEndA =new PostionX();
	        int linebeginCP=getLineBeginCp();
	        int lineendCP=getLineEndCp();
	        
	        if(selend<linebeginCP||selbegin>lineendCP){
	        	return;
	        }
	        if(lineendCP<selend){
	        	selend=lineendCP;
	        }
	        if(linebeginCP>selbegin){
	        	selbegin=linebeginCP;
	        }
	        
	        // Only the begin output of each lookup is used: the rectangle spans from the x at
	        // selbegin to the x at selend, over the full line height.
	        getCPPostion(FontPaint, selbegin, textsizeBegin,
					textsizeEnd);
	        getCPPostion(FontPaint, selend, textsizeBeginA,
					textsizeEndA);
	        
	        // The passed paint is left with this fill style and translucent grey after the call.
	        FontPaint.setStyle(Paint.Style.FILL);
	        FontPaint.setColor(Color.argb(90, 200, 200, 200));					
			canvas.drawRect(textsizeBegin.x, this.beginxy.y, textsizeBeginA.x, this.beginxy.y+mHigh,
					FontPaint);
			
		}

	}

	/**
	 * Works like the five-argument draw but passes the html string and the start and end indexes
	 * to each block, and paints a more opaque highlight 5 pixels taller.
	 */
	public void draw(Canvas canvas, Paint FontPaint, int mdefaultheight,
			int selbegin, int selend, String htmlstr, int htmlCP, int CPLength,
			int accstartIndex,int accendIndex) {
		for (int i = 0; i < mblocks.size(); i++) {
			TextBlock block = mblocks.elementAt(i);
			block.sety(beginxy.y + mHigh);
			block.draw(canvas, FontPaint, mdefaultheight, i,htmlstr,accstartIndex,accendIndex);
		}
		
		if(selend>0){
			PostionX textsizeBegin=new PostionX();
	        PostionX textsizeEnd =new PostionX();
	        PostionX textsizeBeginA =new PostionX();
	        PostionX textsizeEndA =new PostionX();
	        int linebeginCP=getLineBeginCp();
	        int lineendCP=getLineEndCp();
	        if(selend<linebeginCP||selbegin>lineendCP){
	        	return;
	        }
	        if(lineendCP<selend){
	        	selend=lineendCP;
	        }
	        if(linebeginCP>selbegin){
	        	selbegin=linebeginCP;
	        }	       
	        getCPPostion(FontPaint, selbegin, textsizeBegin,
					textsizeEnd);
	        getCPPostion(FontPaint, selend, textsizeBeginA,
					textsizeEndA);
	        
	        FontPaint.setStyle(Paint.Style.FILL);
	        FontPaint.setColor(Color.argb(180, 200, 200, 200));
			
			canvas.drawRect(textsizeBegin.x, this.beginxy.y, textsizeBeginA.x, this.beginxy.y+mHigh+5,
					FontPaint);

		}

	}

	/**
	 * Asks blocks in order and stops at the first that reports the position; returns false if no
	 * block does.
	 */
	public boolean getCPPostion(Paint pain, int CP, PostionX pointbegin,
			PostionX pointend) {

		boolean getpos = false;
		for (int i = 0; i < mblocks.size(); i++) {
			getpos = mblocks.elementAt(i).getCPPostion(pain, CP,
					pointbegin, pointend);
			if (getpos) {
				break;
			}

		}
		return getpos;
	}

	public boolean getbFristLine() {
		return bFristLine;
	}

	public Point getbeginxy() {
		return beginxy;
	}

	public int getmHigh() {
		return mHigh;
	}

	public Vector<TextBlock> getmblocks() {
		return mblocks;
	}

	public int getmwidth() {
		return mwidth;
	}

	public boolean isFristLine() {
		return bFristLine;
	}

	/**
	 * Maps an x coordinate to a character index: left of the first block gives its begin index,
	 * past the last block gives its end index minus one, and inside a block defers to
	 * getMiddleIndex; an x that matches none of these, such as one in a gap between blocks, yields
	 * -1.
	 */
	public int setCursorInx(int ix) {
		int index=-1;
		for (int i = 0; i < mblocks.size(); i++) {
			TextBlock tb = mblocks.elementAt(i);
			if(i==0&&ix<tb.getx()){
				index= tb.getBeginIndex();
				break;
			}
			// A block's extent is its width plus the spacing between its characters: x 10, width
			// 40, spacing 2 and 5 characters end at 58.
			if(i==mblocks.size()-1&&ix>tb.getx()+tb.width+tb.getFontSpace()*(tb.getmText().length()-1)){
				index=tb.getEndIndex()-1;
				break;
			}
			if(ix>tb.getx()&&ix<tb.getx()+tb.width+tb.getFontSpace()*(tb.getmText().length()-1)){
				index= tb.getMiddleIndex(ix);
				break;	
			}
		}
		return index;
	}

	public void setFristLineFlag(boolean bfrst) {
		this.bFristLine = bfrst;
	}

}
