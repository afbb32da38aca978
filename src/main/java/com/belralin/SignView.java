/*
 * A view that outlines a rectangle and marks its top-left and bottom-right corners with a handle
 * image. In the sign state it draws nothing of its own. setRect supplies the corners in view
 * pixels and setSign switches the state. Neither calls invalidate, so the caller must redraw the
 * view for a change to show.
 */
package com.belralin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.belralin.docviewer.MResource;

public class SignView extends View {
	
	private Context context;
	
	private Paint paint;
	
	private int rectLeft;
	private int rectTop;
	private int rectRight;
	private int rectBottom;
	private boolean sign;
	
	public SignView(Context context) {
		super(context);
		
		this.context = context;
		
		paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		
	}

	public void setRect(int rectLeft, int rectTop, int rectRight, int rectBottom){
		this.rectLeft = rectLeft;
		this.rectTop = rectTop;
		this.rectRight = rectRight;
		this.rectBottom = rectBottom;
	}
	
	public boolean isSign() {
		return sign;
	}

	public void setSign(boolean sign) {
		this.sign = sign;
	}


	@Override
	protected void onDraw(Canvas canvas) {
		if (sign) {
			paint.setColor(Color.TRANSPARENT);
		} else { 
			// Red 255, green 69, blue 0 at alpha 200 of 255, stroked 3 pixels wide.
			paint.setColor(Color.rgb(0xFF, 0x45, 0));
			paint.setAlpha(200);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(3);
		 
			canvas.drawRect(new Rect(rectLeft, rectTop, rectRight, rectBottom), paint);
			
			
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
					MResource.getIdByName(context, "drawable", "zhoua"));
			
			// handles at the two opposite corners of the rectangle
			canvas.drawBitmap(bitmap, null, new Rect(rectLeft - 10, rectTop - 10,
					rectLeft + 10, rectTop + 10), paint);
			// Each handle is a 20-pixel square centred on its corner: a corner at (300, 200) gives
			// a square from 290 to 310 across and 190 to 210 down.
			canvas.drawBitmap(bitmap, null, new Rect(rectRight - 10, rectBottom - 10,
					rectRight + 10, rectBottom + 10), paint);
		}
		
		super.onDraw(canvas);
	} 
	
}
