/*
 * Renders slides into off-screen bitmaps on a background thread. The loop renders only after
 * setDocument has supplied a document and setSizeAndScale has supplied the target size and zoom.
 * Each time isRun is set true, the loop makes one pass over the page range set by
 * CreatePageBitmap. That pass gives bitmaps to slides inside a window of at most three slides and
 * clears those outside, then the loop idles, polling every 100 ms. setReCreate makes the next pass
 * redraw bitmaps that already exist, with free-hand drawings included, and safeStop ends the loop
 * and waits for it.
 */
package com.belralin.docviewer.powerpoint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belralin.docviewer.DocumentFreeDraw;
import com.belralin.docviewer.pageFreeDraw;

public class PPTCreateBitmapThread extends Thread {

	private static final String TAG = "PPTCreateBitmapThread";
	public int currentPage;
	public int mBeginPage = 0;
	public int mEndPage = 0;
	/**
	 * Window of slides that get bitmaps; set by CreatePageBitmap or directly by
	 * CreateBeginSlideBitmap and CreateEndSlideBitmap.
	 */
	int mBeginSlide, mEndSlide;

	private PPTDocument mdoc = null;

	private boolean mforceQuit = false;
	private Handler mHandler = null;
	private PaintFlagsDrawFilter pfd = null;

	private int mWidth = 0, mHeight = 0;

	public float mZoom = 1;
	private boolean misPrepared = false;
	private DocumentFreeDraw mDocumentFD = null;

	/**
	 * Set true to request one rendering pass; the loop clears it as the pass starts.
	 */
	public boolean isRun = true;
	private boolean reCreate = false;

	public PPTCreateBitmapThread(Handler tempHandler,
			DocumentFreeDraw DocumentFD) {
		mDocumentFD = DocumentFD;
		currentPage = 0;
		mBeginPage = 0;
		mEndPage = 0;
		mHandler = tempHandler;
		pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	}

	private void sendMessage(int i) {
		Message msg = new Message();
		msg.what = i;
		mHandler.sendMessage(msg);
	}

	/**
	 * Frees the bitmap of one slide, if the document, the slide and its bitmap exist.
	 */
	public void ClearCurrentSlideBitmap(int upPageNo) {
		if(this.mdoc!=null){
			PPTSlide PptSlide=this.mdoc.getSlide(upPageNo);
			if(PptSlide!=null&&PptSlide.GetBitmap()!=null){
				PptSlide.ClearBitmap();
			}
		}
	}

	public void CreateBeginSlideBitmap(int curPage) {
		this.mBeginSlide = curPage;
	}

	public void CreateEndSlideBitmap(int curPage) {
		this.mEndSlide = curPage;
	}

	/**
	 * The slide window starts at upPage and holds 3 slides at most: upPage 5 with downPage 9 gives
	 * 5 to 7, with downPage 6 gives 5 to 6.
	 */
	public void CreatePageBitmap(int upPage, int downPage) {
		this.mBeginPage = upPage;
		this.mEndPage = downPage;
		mBeginSlide = mBeginPage;
		if (this.mEndPage >= mBeginPage + 2) {
			mEndSlide = mBeginPage + 2;
		}
		if (this.mEndPage < mBeginPage + 2) {
			mEndSlide = mEndPage;
		}

	}

	public void forceQuit() {
		mforceQuit = true;
	}

	@Override
	public synchronized void run() {
		Bitmap bitmap = null;
		while (!mforceQuit) {

			if (!isRun) {
				try {
					sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				continue;
			}

			if (mdoc != null && misPrepared) {

				// Both request flags are read and cleared before rendering, so a request made
				// during this pass starts another pass after it.
				boolean doReCreate = reCreate;
				isRun = false;
				reCreate = false;

				for (currentPage = this.mBeginPage; currentPage <= this.mEndPage; currentPage++) {
					PPTSlide PptSlide = mdoc.getSlide(currentPage);
					// only slides inside the current slide range keep a bitmap
					if (currentPage >= mBeginSlide
							&& currentPage <= mEndSlide) {

						// A slide is drawn only if it has no bitmap yet or its bitmap was
						// recycled; bitmaps are RGB_565 at mWidth by mHeight, and the canvas is
						// scaled by mZoom.
						if ((PptSlide != null)
								&& ((PptSlide.GetBitmap() == null) || (PptSlide
										.GetBitmap().isRecycled()))) {
							try {
								bitmap = null;
								bitmap = Bitmap.createBitmap(mWidth, mHeight,
										Bitmap.Config.RGB_565);
							} catch (OutOfMemoryError e) {
								if (bitmap != null) {
									bitmap.recycle();
									bitmap = null;
								}
							}
							if (bitmap != null) {
								Canvas canvas = new Canvas(bitmap);
								canvas.setDrawFilter(pfd);
								canvas.scale(mZoom, mZoom);

								// Page 0 is never drawn; a missing or deleted slide is skipped by
								// moving on to the next page.
								if (currentPage > 0) {
									PptSlide = mdoc.getSlide(currentPage);
									if (PptSlide == null
											|| PptSlide.isDeleted) {
										continue;
									}

									PptSlide
											.draw(
													canvas,
													mdoc
															.getMasterSlideForSlide(PptSlide
																	.getMasterID()),
													null, 1);
									if (bitmap != null) {
										PptSlide.SetBitmap(bitmap);
									}
								}
							}
						}
					} else {
						// Slides in the page range but outside the window lose their bitmap.
						if (PptSlide != null && PptSlide.GetBitmap() != null) {
							PptSlide.ClearBitmap();
						}
					}

					// On a recreate request, each slide in the range that still holds a live
					// bitmap gets a fresh one: free-hand paths recorded for this page are drawn
					// first, then the slide on top, and the new bitmap replaces the old.
					if (PptSlide != null && PptSlide.GetBitmap() != null
							&& !PptSlide.GetBitmap().isRecycled()&&doReCreate) {
						bitmap = null;
						try {
							bitmap = Bitmap.createBitmap(mWidth, mHeight,
									Bitmap.Config.RGB_565);
						} catch (OutOfMemoryError e) {
							Log.e("PPT--Error",
									"Out of memory when create slide bitmap!");
							if (bitmap != null) {
								bitmap.recycle();
								bitmap = null;
								System.gc();
							}
						}
						if (bitmap != null) {
							Canvas canvas = new Canvas(bitmap);
							canvas.setDrawFilter(pfd);
							canvas.scale(mZoom, mZoom);

							if (mDocumentFD != null) {
								int listLength = mDocumentFD
										.getPageFreeDrawList().size();
								for (int i1 = 0; i1 < listLength; i1++) {
									pageFreeDraw FreeDraw = (pageFreeDraw) mDocumentFD
											.getPageFreeDrawList().get(i1);
									if (FreeDraw.getPageNum() == currentPage) {
										FreeDraw.drawPath(canvas, new Point(0,
												0), 1, 0,0);
									}
								}
							}

							if (currentPage > 0) {
								PptSlide = mdoc.getSlide(currentPage);
								if (PptSlide != null && !PptSlide.isDeleted) {
									PptSlide
											.draw(
													canvas,
													mdoc
															.getMasterSlideForSlide(PptSlide
																	.getMasterID()),
													null, 1);
									if (bitmap != null) {
										PptSlide.SetBitmap(bitmap);
									}
								}
							}
						} else {
							System.gc();
						}

					}
				}

				try {
					sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				try {
					sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		}

		super.run();
	}

	/**
	 * Sets the quit flag and blocks until the loop sees it, which can take up to one 100 ms sleep
	 * or the rest of a pass in progress.
	 */
	public void safeStop() {
		try {
			Log.i(TAG, "safeStop");
			if (isAlive()) {
				forceQuit();
				join();
			}
			Log.i(TAG, "stopped");
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void setDocument(PPTDocument pptdoc) {
		mdoc = pptdoc;
	}

	public void setReCreate(boolean reCreate) {
		this.reCreate = reCreate;
	}

	/**
	 * Marks the thread prepared; until this is called, the loop only sleeps even when a document
	 * is set.
	 */
	public void setSizeAndScale(int newWidth, int newHeight, float newscale) {

		mWidth = newWidth;
		mHeight = newHeight;
		mZoom = newscale;
		misPrepared = true;

	}
}
