/*
 * Runs the render loop for a FreeDrawView on its own thread by polling the view's shared flags.
 * While drawing is enabled, it repaints the surface through onDraw whenever needsRedraw is set.
 * Once drawing is disabled and the view is marked both finished and cleared, it wipes the surface
 * once and ends the loop by clearing running.
 */
package com.belralin.excel;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.belralin.DebugLog;

class DrawThread extends Thread
{

	final FreeDrawView view;

	DrawThread(FreeDrawView view)
	{
		this.view = view;
	}

	public void run()
	{
		while (view.running)
		{
			if (view.canDraw)
			{
				if (view.needsRedraw)
				{
					Canvas canvas = view.surfaceHolder.lockCanvas();
					try
					{
						view.onDraw(canvas);
					}
					catch (Exception e)
					{
					}
					finally
					{
						if (canvas != null)
							view.surfaceHolder.unlockCanvasAndPost(canvas);
					}
					// Reset only after posting, so an invalidate request made during the frame is
					// still honoured.
					view.needsRedraw = false;
					view.finished = true;
				}
			} else if(view.finished && view.cleared){
				Canvas canvas = view.surfaceHolder.lockCanvas();
				if(canvas != null)
				{
					Paint p = new Paint();
					p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
					canvas.drawPaint(p);
					p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
					view.surfaceHolder.unlockCanvasAndPost(canvas);
				}
				view.finished = false;
				view.cleared = false;
				// Ending the loop here means a later createBuffers call must start a fresh
				// DrawThread.
				view.running = false;
				
				DebugLog.log("thwy", " Thread stop");
				
			}
		}
	}
}
