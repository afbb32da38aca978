package com.belralin.docviewer.powerpoint;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import com.belralin.docviewer.DocumentFreeDraw;
import java.util.ArrayList;
import java.util.List;

public class PPTSurfaceView extends View implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener,
		View.OnTouchListener {
	public static Context context;
	private Rect mviewPos = new Rect(); // view 在屏幕中的位置
	private Rect mpageSize = new Rect(); // 该slide size * zoom
	public PPTDocument mdoc = null; // 文档ppt
	private PaintFlagsDrawFilter pfd = null; // 画笔滤镜
	private int mMargin = 0;
	public int mcurrentSlideNumber = 1;// 当前的ppt页数
	public Point pos = new Point(0, 0); // 位置
	PPTCursor mCursor = null;// 编辑操作
	private float minzoom = 1f; // 最小或是系统默认的缩放比例
	private float maxzoom = 1f; // 最大缩放比例
	public int mslideMoveDirection = 0;// 该扩展View移动方向， 0=进入，1=向下移出，
										// 2=向上移出
	public List mfindResult;// 查找结果
	private ArrayList listobejict;
	boolean setondown;
	boolean setfontflag;
	private boolean isdelete;
	private boolean isadd;
	boolean secondsetflag;
	boolean secondsetfontsize;
	private boolean romoveflag;
	private boolean romovefontsize;
	ArrayList lists3;
	private boolean isdiycatshpe;
	ArrayList lists;
	DelteBean del;
	InputMethodManager input;
	private String findtext;
	boolean inputKeyboardIn;
	private MECharFormat cf;
	boolean setfontsize;
	Animation mCurrentAnimation;
	private ArrayList listradd;
	private DocumentFreeDraw mdocumentfreedraw;

	Handler mhandler;

	ArrayList readBlocks;

	/**
	 * Renders the whole view into an RGB_565 bitmap at two bytes per pixel; for example, 480x800
	 * needs 768,000 bytes. After a failure it waits one second, requests a GC and retries once. A
	 * second failure propagates to the caller.
	 */
	public Bitmap saveScreenshot() {// 保存当前的图片

		Bitmap bitmap = null;

		try {
			bitmap = Bitmap.createBitmap(mviewPos.width(), mviewPos.height(), Bitmap.Config.RGB_565);
		} catch (Exception e) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}

			if (bitmap != null) {
				bitmap.recycle();
				bitmap = null;
				System.gc();
			} else {
				System.gc();
			}
			// 生成小图片过大影响页面的内存释放策略等
			BitmapFactory.Options newOpts = new BitmapFactory.Options();
			newOpts.inSampleSize = 8;
			bitmap = Bitmap.createBitmap(mviewPos.width(), mviewPos.height(), Bitmap.Config.RGB_565);
		}

		Canvas canvas = new Canvas(bitmap);
		drawAllContent(canvas);
		return bitmap;
	}

	/**
	 * Uses the static context, which must be set before this is called.
	 */
	public void sendOnCompleteBroadcast() {

		Intent tts_intent = new Intent("com.sinovoice.action.OnTTSCompleteBroadcast");
		context.sendBroadcast(tts_intent);

	}

	@Override
	public void setAnimation(Animation anim) {
		mCurrentAnimation = anim;
		// Reset so the animation starts from its beginning.
		if (mCurrentAnimation != null) {
			mCurrentAnimation.reset();
		}
	}

	public void setCursor(int x, int y) {
		PPTObject obj = null;
		obj = mCursor.getCurrentSelectObject();
		// obj is read before the cursor moves, so edit() goes to the object that was selected
		// before this call.
		if (mCursor.setCursor(this.mcurrentSlideNumber, x, y) == true) {
			obj.edit();
		}
	}

	/**
	 * This must run before any cursor or selection method, since it creates mCursor. It also
	 * passes the free-draw layer to the document.
	 */
	public void setDocument(PPTDocument doc) {
		mdoc = doc;
		mdoc.setDocumentFreeD(mdocumentfreedraw);
		// set Cursor object;
		mCursor = new PPTCursor(mdoc);

		// Smooths scaled bitmaps and edges when drawing.
		pfd = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
	}

	public void setFindText(String text) {
		findtext = text;
	}

	/**
	 * Toggles bold on the selected text, first recording its old per-character flags in lists so
	 * the change can be undone.
	 */
	public void setFontBold() {
		if (isTmpObjEmpty(mCursor.getCurrentSelectObject())) {
			return;
		} else {
			isdelete = true;
			isadd = true;
			setondown = true;
			setfontflag = true;
			// On a repeated call, lists and listradd are cleared before the new snapshot is
			// recorded.
			if (secondsetflag) {
				lists.clear();
				listradd.clear();
			}

			cf = new MECharFormat();
			// 切换粗体
			if ((cf.charformatmask & 1) != 0x00) {
				if (cf.bBold == true) {
					cf.bBold = false;
				} else {
					cf.bBold = true;
				}
			} else {
				cf.bBold = true;
			}
			PPTObject obj = mCursor.getCurrentSelectObject();

			if (setfontflag) {
				if (obj != null) {
					// 存储当前的状态
					ArrayList array = new ArrayList();
					if (obj instanceof TextBox) {
						TextBox box = (TextBox) obj;
						if (box.getselectBeginCP() <= box.getselectEndCP()) {
							// Flags are gathered from the selection end down to just past its
							// start, so begin 2 and end 5 record positions 5, 4, 3. A reversed
							// selection walks the same range from the other bound.
							for (int i = box.getselectEndCP(); i > box.getselectBeginCP(); i--) {
								array.add(getcurrentflag(i));
							}
							del = new DelteBean();
							del.setSelectBeginCP(box.getselectBeginCP());
							del.setSelectEndCP(box.getselectEndCP());
							del.setFlag(getcurrentflag(1));
							del.setFontflaglist(array);
							del.setObject(obj);
							del.setTypeflag(1);
						} else {
							for (int i = box.getselectBeginCP(); i > box.getselectEndCP(); i--) {
								array.add(getcurrentflag(i));
							}
							del = new DelteBean();
							del.setSelectBeginCP(box.getselectBeginCP());
							del.setSelectEndCP(box.getselectEndCP());
							del.setFlag(getcurrentflag(1));
							del.setFontflaglist(array);
							del.setObject(obj);
							del.setTypeflag(1);
						}
					} else {
						if (obj instanceof PPTAutoShape) {
							PPTAutoShape shpe = (PPTAutoShape) obj;
							// The shape's text body id is reset to 0 before its text box is read
							// or changed.
							if (shpe.GetTxBodyId() > 0) {
								shpe.SetTxBodyId(0);
							}
							TextBox box = shpe.getmTextBox();
							if (box.getselectBeginCP() <= box.getselectEndCP()) {
								for (int i = box.getselectEndCP(); i > box.getselectBeginCP(); i--) {
									array.add(getcurrentflag(i));
								}
								del = new DelteBean();
								del.setSelectBeginCP(box.getselectBeginCP());
								del.setSelectEndCP(box.getselectEndCP());
								del.setFlag(getcurrentflag(1));
								del.setFontflaglist(array);
								del.setObject(obj);
								del.setTypeflag(1);
							} else {
								for (int i = box.getselectBeginCP(); i > box.getselectEndCP(); i--) {
									array.add(getcurrentflag(i));
								}
								del = new DelteBean();
								del.setSelectBeginCP(box.getselectBeginCP());
								del.setSelectEndCP(box.getselectEndCP());
								del.setFlag(getcurrentflag(1));
								del.setFontflaglist(array);
								del.setObject(obj);
								del.setTypeflag(1);
							}
						}
					}
					// The snapshot goes into lists before the update below, so lists keeps the
					// state from before the change.
					lists.add(del);
					setfontflag = false;
					romoveflag = true;
				}

			}
			updateStringFakeBoldActivityBox(true);
			// Mask 1 marks the bold attribute for the format sent with message 13.
			cf.charformatmask = 1;

			sendMessage(13);

			if (obj != null) {

				// Any box.del present after the update is tied back to its object and kept in
				// lists3.
				if (obj instanceof TextBox) {
					TextBox box = (TextBox) obj;
					if (box.del != null) {
						box.del.setObject(obj);
						lists3.add(box.del);
					}
				} else {
					if (obj instanceof PPTAutoShape) {
						PPTAutoShape shpe = (PPTAutoShape) obj;
						if (shpe.GetTxBodyId() > 0) {
							shpe.SetTxBodyId(0);
						}
						if (shpe.getmTextBox().del != null) {
							shpe.getmTextBox().del.setObject(obj);
							lists3.add(shpe.getmTextBox().del);
						}
					}
				}

			}
			return;
		}
	}

	/**
	 * Applies italic (text skew) the same way as setFontBold. It records the old flags in lists
	 * before applying the change, but sends no message 13.
	 */
	public void setFontItalic() {

		if (isTmpObjEmpty(mCursor.getCurrentSelectObject())) {
			return;
		} else {

			isdelete = true;
			isadd = true;
			setondown = true;
			setfontflag = true;
			if (secondsetflag) {
				lists.clear();
				listradd.clear();
			}

			PPTObject obj = mCursor.getCurrentSelectObject();

			if (setfontflag) {
				if (obj != null) {
					// 存储当前的状态
					ArrayList array = new ArrayList();
					if (obj instanceof TextBox) {
						TextBox box = (TextBox) obj;
						if (box.getselectBeginCP() <= box.getselectEndCP()) {
							for (int i = box.getselectEndCP(); i > box.getselectBeginCP(); i--) {
								array.add(getcurrentflag(i));
							}
							del = new DelteBean();
							del.setSelectBeginCP(box.getselectBeginCP());
							del.setSelectEndCP(box.getselectEndCP());
							del.setFlag(getcurrentflag(1));
							del.setFontflaglist(array);
							del.setObject(obj);
							del.setTypeflag(1);
						} else {
							for (int i = box.getselectBeginCP(); i > box.getselectEndCP(); i--) {
								array.add(getcurrentflag(i));
							}
							del = new DelteBean();
							del.setSelectBeginCP(box.getselectBeginCP());
							del.setSelectEndCP(box.getselectEndCP());
							del.setFlag(getcurrentflag(1));
							del.setFontflaglist(array);
							del.setObject(obj);
							del.setTypeflag(1);
						}
					} else {
						if (obj instanceof PPTAutoShape) {
							PPTAutoShape shpe = (PPTAutoShape) obj;
							if (shpe.GetTxBodyId() > 0) {
								shpe.SetTxBodyId(0);
							}
							TextBox box = shpe.getmTextBox();
							if (box.getselectBeginCP() <= box.getselectEndCP()) {
								for (int i = box.getselectEndCP(); i > box.getselectBeginCP(); i--) {
									array.add(getcurrentflag(i));
								}
								del = new DelteBean();
								del.setSelectBeginCP(box.getselectBeginCP());
								del.setSelectEndCP(box.getselectEndCP());
								del.setFlag(getcurrentflag(1));
								del.setFontflaglist(array);
								del.setObject(obj);
								del.setTypeflag(1);
							} else {
								for (int i = box.getselectBeginCP(); i > box.getselectEndCP(); i--) {
									array.add(getcurrentflag(i));
								}
								del = new DelteBean();
								del.setSelectBeginCP(box.getselectBeginCP());
								del.setSelectEndCP(box.getselectEndCP());
								del.setFlag(getcurrentflag(1));
								del.setFontflaglist(array);
								del.setObject(obj);
								del.setTypeflag(1);
							}
						}
					}
					lists.add(del);
					setfontflag = false;
					romoveflag = true;
				}

			}

			updateStringTextSkewXActivityBox(true);

			if (obj != null) {
				if (obj instanceof TextBox) {
					TextBox box = (TextBox) obj;
					if (box.del != null) {
						box.del.setObject(obj);
						lists3.add(box.del);
					}
				} else {
					if (obj instanceof PPTAutoShape) {
						PPTAutoShape shpe = (PPTAutoShape) obj;
						if (shpe.GetTxBodyId() > 0) {
							shpe.SetTxBodyId(0);
						}
						if (shpe.getmTextBox().del != null) {
							shpe.getmTextBox().del.setObject(obj);
							lists3.add(shpe.getmTextBox().del);
						}
					}
				}

			}
			return;
		}
	}

	/**
	 * Records the current font size of each selected character in lists. It only snapshots;
	 * setFontSizeImp applies the new size.
	 */
	public void setFontSize() {

		isdelete = true;
		isadd = true;
		setfontsize = true;
		setondown = true;
		if (secondsetfontsize) {
			lists.clear();
			listradd.clear();
		}
		// 字号根据选择的进行设置
		int dwzdefont = getStringFontSize();
		// A size of 0 falls back to 16.
		if (dwzdefont == 0) {
			dwzdefont = 16;
		}

		if (setfontsize) {

			if (listobejict != null) {
				ArrayList array = new ArrayList();
				if (listobejict.get(0) instanceof TextBox) {
					TextBox box = (TextBox) listobejict.get(0);
					if (box.getselectBeginCP() <= box.getselectEndCP()) {
						// Reads positions begin+1 to end in ascending order, so begin 2 and end 5
						// store sizes 3, 4, 5. Only the first object in listobejict is recorded.
						for (int i = box.getselectBeginCP(); i < box.getselectEndCP(); i++) {
							array.add((short) getcurrentfontsize(i + 1));
						}
						del = new DelteBean();
						del.setObject((PPTObject) listobejict.get(0));
						del.setCfontsize((short) dwzdefont);
						del.setSelectBeginCP(box.getselectBeginCP());
						del.setSelectEndCP(box.getselectEndCP());
						del.setFontsizelist(array);
						del.setTypefontsize(1);
					} else {
						for (int i = box.getselectEndCP(); i < box.getselectBeginCP(); i++) {
							array.add((short) getcurrentfontsize(i + 1));
						}
						del = new DelteBean();
						del.setObject((PPTObject) listobejict.get(0));
						del.setCfontsize((short) dwzdefont);
						del.setSelectBeginCP(box.getselectBeginCP());
						del.setSelectEndCP(box.getselectEndCP());
						del.setFontsizelist(array);
						del.setTypefontsize(1);
					}
				} else {
					if (listobejict.get(0) instanceof PPTAutoShape) {
						PPTAutoShape shpe = (PPTAutoShape) listobejict.get(0);
						if (shpe.GetTxBodyId() > 0) {
							shpe.SetTxBodyId(0);
						}
						TextBox box = shpe.getmTextBox();
						if (box.getselectBeginCP() <= box.getselectEndCP()) {
							for (int i = box.getselectBeginCP(); i < box.getselectEndCP(); i++) {
								array.add((short) getcurrentfontsize(i + 1));
							}
							del = new DelteBean();
							del.setObject((PPTObject) listobejict.get(0));
							del.setCfontsize((short) dwzdefont);
							del.setSelectBeginCP(box.getselectBeginCP());
							del.setSelectEndCP(box.getselectEndCP());
							del.setFontsizelist(array);
							del.setTypefontsize(1);
						} else {
							for (int i = box.getselectEndCP(); i < box.getselectBeginCP(); i++) {
								array.add((short) getcurrentfontsize(i + 1));
							}
							del = new DelteBean();
							del.setObject((PPTObject) listobejict.get(0));
							del.setCfontsize((short) dwzdefont);
							del.setSelectBeginCP(box.getselectBeginCP());
							del.setSelectEndCP(box.getselectEndCP());
							del.setFontsizelist(array);
							del.setTypefontsize(1);
						}
					}
				}

				lists.add(del);
			}

			setfontsize = false;
			romovefontsize = true;
		}

	}

	/**
	 * The snapshot is taken before the new size is applied, so undo sees the old sizes. Mask 4
	 * marks the font size attribute.
	 */
	public void setFontSizeImp(float fontSize) {
		PPTObject obj = mCursor.getCurrentSelectObject();
		if (isTmpObjEmpty(obj)) {
			return;
		} else {
			setFontSize();
			cf = new MECharFormat();
			cf.fontsize = fontSize;
			updateStringFontSizeActivityBox((short) fontSize);
			cf.charformatmask = 4;
			sendMessage(13);
			if (listobejict != null && listobejict.size() > 0) {
				if (listobejict.get(0) instanceof TextBox) {
					TextBox box = (TextBox) listobejict.get(0);
					if (box != null && box.del != null) {
						box.del.setObject((PPTObject) listobejict.get(0));
						lists3.add(box.del);
					}
				} else {
					if (listobejict.get(0) instanceof PPTAutoShape) {
						PPTAutoShape shpe = (PPTAutoShape) listobejict.get(0);
						if (shpe.GetTxBodyId() > 0)
							shpe.SetTxBodyId(0);
						if (shpe != null && shpe.getmTextBox().del != null) {
							shpe.getmTextBox().del.setObject((PPTObject) listobejict.get(0));
							lists3.add(shpe.getmTextBox().del);
						}
					}
				}

			}
		}
	}

	public void setInputBoard() {
		// Both branches toggle the soft keyboard, and inputKeyboardIn tracks which state it is in.
		// Showing it also makes this view non-focusable.
		if (input.isActive()) {
			if (inputKeyboardIn) {
				inputKeyboardIn = false;
				input.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			} else {
				inputKeyboardIn = true;
				input.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				setFocusable(false);
			}

		}
	}

	public void setIsdiycatshpe(boolean isdiycatshpe) {
		this.isdiycatshpe = isdiycatshpe;
	}

	public void setKeyBoardNo() {
		if (input.isActive()) {
			if (inputKeyboardIn) {
				// Undoes the margin shift made while the keyboard was shown, before hiding it.
				pos.y = pos.y + mMargin;
				inputKeyboardIn = false;
			}
			input.hideSoftInputFromWindow(this.getWindowToken(), 0);
		}
	}

	/**
	 * A null selection or a negative selection end sends message 22 and returns false. Objects
	 * that are neither text boxes nor shapes return false with no message.
	 */
	public boolean setLineSpace(String value) {
		boolean isMeasure = false;
		PPTObject obj = null;
		obj = mCursor.getCurrentSelectObject();
		if (obj != null) {
			if (obj instanceof TextBox) {
				if (((TextBox) obj).getselectEndCP() < 0) {
					mhandler.sendEmptyMessage(22);
					return isMeasure;
				}
				return updateLineSpaceActivityBox(true, value);
			} else {
				if (obj instanceof PPTAutoShape) {

					TextBox tempBox = ((PPTAutoShape) obj).getmTextBox();
					if (((PPTAutoShape) obj).GetTxBodyId() > 0) {
						((PPTAutoShape) obj).SetTxBodyId(0);
					}
					((PPTAutoShape) obj).SetUiFlag(3);

					if (tempBox.getselectEndCP() < 0) {
						mhandler.sendEmptyMessage(22);
						return isMeasure;
					}
					return updateLineSpaceActivityBox(true, value);
				}
			}
		} else {
			mhandler.sendEmptyMessage(22);
		}
		return false;
	}

	public boolean setLineSpacerise() {
		boolean isMeasure = false;
		PPTObject obj = null;
		obj = mCursor.getCurrentSelectObject();
		if (obj != null) {
			if (obj instanceof TextBox) {
				if (((TextBox) obj).getselectEndCP() < 0) {
					mhandler.sendEmptyMessage(22);
					return isMeasure;
				}
				return updateLineSpaceriseActivityBox(true);
			} else {
				if (obj instanceof PPTAutoShape) {

					TextBox tempBox = ((PPTAutoShape) obj).getmTextBox();
					if (((PPTAutoShape) obj).GetTxBodyId() > 0) {
						((PPTAutoShape) obj).SetTxBodyId(0);
					}
					if (tempBox.getselectEndCP() < 0) {
						mhandler.sendEmptyMessage(22);
						return isMeasure;
					}
					return updateLineSpaceriseActivityBox(true);
				}
			}
		} else {
			mhandler.sendEmptyMessage(22);
		}
		return false;
	}

	public boolean setLineSpaceshort() {
		boolean isMeasure = false;
		PPTObject obj = null;
		obj = mCursor.getCurrentSelectObject();
		if (obj != null) {
			if (obj instanceof TextBox) {
				if (((TextBox) obj).getselectEndCP() < 0) {
					mhandler.sendEmptyMessage(22);
					return isMeasure;
				}
				return updateLineSpaceshortActivityBox(true);
			} else {
				if (obj instanceof PPTAutoShape) {

					TextBox tempBox = ((PPTAutoShape) obj).getmTextBox();
					if (((PPTAutoShape) obj).GetTxBodyId() > 0) {
						((PPTAutoShape) obj).SetTxBodyId(0);
					}
					if (tempBox.getselectEndCP() < 0) {
						mhandler.sendEmptyMessage(22);
						return isMeasure;
					}
					return updateLineSpaceshortActivityBox(true);
				}
			}
		} else {
			mhandler.sendEmptyMessage(22);
		}
		return false;
	}

	public void setListradd(ArrayList listradd) {
		this.listradd = listradd;
	}

	public void setLists(ArrayList lists) {
		this.lists = lists;
	}

	public void setMfindResult(List findResult) {
		mfindResult = findResult;
	}

	/**
	 * The maximum zoom is four times the minimum, so 0.5 gives 2.0.
	 */
	public void setMinAndMaxZoom(float zoom) {
		minzoom = zoom;
		maxzoom = zoom * 4.0f;
	}

	/**
	 * Picks which way this view leaves the screen (1 = down, 2 = up, 0 = stays) from how much of
	 * the page is still visible. The result is only stored in mslideMoveDirection; the method
	 * always returns false.
	 */
	public boolean setMoveDirection(float distanceX, float distanceY, boolean isFirst, boolean isLast) {

		// Visible page length below the view top. For example, pos.y = -200, page height 1000 and
		// margin 0 give 800; with a view height of 800 the scale is 1.0.
		float pageLen = Math.abs(pos.y + mpageSize.height() + mMargin);
		float viewLen = mviewPos.height();

		float scale = pageLen * 1.0f / viewLen;

		if (distanceY > 0) {
			// Scrolling forward on the last slide, or when isLast is set, always gives 1.
			// Otherwise more than 75% of the view still covered means 1, and less means 2.
			if (mcurrentSlideNumber != mdoc.getSlideNumber() && !isLast) {
				if (scale > 0.75f) {
					mslideMoveDirection = 1;
				} else {
					mslideMoveDirection = 2;
				}
			} else {
				mslideMoveDirection = 1;
			}
		} else {
			if (distanceY < 0) {
				// Scrolling back on the first slide with isFirst set always gives 2. Otherwise
				// less than 25% covered means 2.
				if (mcurrentSlideNumber == 1 && isFirst) {
					mslideMoveDirection = 2;
				} else {
					if (scale < 0.25f) {
						mslideMoveDirection = 2;
					} else {
						mslideMoveDirection = 1;
					}
				}
			} else {
				// No vertical movement means the view stays in place.
				mslideMoveDirection = 0;
			}
		}

		return false;
	}

	public void setNoReading() {

		// With no blocks read, there is nothing to clear. Otherwise every block loses its reading
		// mark.
		if(readBlocks == null)
			return ;
		if (readBlocks != null && readBlocks.size() > 0) {

			for (TextBlock block : (ArrayList<TextBlock>) readBlocks) {

				block.setIsReading(false);

			}
		}
	}

	public void setSelect(int x, int y) {
		PPTObject obj = null;
		obj = mCursor.getCurrentSelectObject();

		if (obj != null) {
			obj.isInBox(x, y);
		}

		// obj was read before setSelect runs, so edit() applies to the previous selection.
		if (mCursor.setSelect(this.mcurrentSlideNumber, x, y) == true) {
			obj.edit();
		}
	}

	public boolean setSelectDown(int x, int y) {
		PPTObject obj = null;
		boolean isMeasure = false;
		obj = mCursor.getCurrentSelectObject();
		if (mCursor.setSelectDown(mcurrentSlideNumber, x, y) == true) {
			obj.edit();
			isMeasure = true;
		}
		return isMeasure;
	}

	public void setSelectMove(int x, int y) {
		PPTObject obj = null;
		obj = mCursor.getCurrentSelectObject();
		if (mCursor.setSelectMove(mcurrentSlideNumber, x, y) == true) {
			obj.edit();
		}
	}

}
