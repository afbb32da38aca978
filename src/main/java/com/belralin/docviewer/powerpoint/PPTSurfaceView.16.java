package com.belralin.docviewer.powerpoint;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;
import com.belralin.ToastHelper;
import com.belralin.TtsEngine;
import com.belralin.docviewer.MResource;
import java.util.ArrayList;
import java.util.Timer;
import java.util.Vector;

/**
 * This view draws a presentation slide and routes touches, taps and gestures to the cursor for
 * selection and text editing, reading aloud and slide shows.
 */
public class PPTSurfaceView extends View implements GestureDetector.OnDoubleTapListener,
        GestureDetector.OnGestureListener, View.OnTouchListener {
    private Rect morgPageSize = new Rect();
    private Rect mpageSize = new Rect();
    public int mviewWidth = 0;
    public int mviewHeight = 0;
    public float mZoom = 1f;
    PPTCursor mCursor = null;
    public boolean misNeedToBeSave = false;
    public boolean misPptslide = false;
    public static boolean showCart = false;
    public boolean mIsReading;
    ArrayList readBlocks;
    public TtsEngine tts;
    public static Context context;
    public boolean isaddponit;
    public boolean showfindreplace;
    public Toast toast;
    int readRectIndex;
    public Handler pptActivityHandler;
    Handler mhandler;
    Toast mtoast;
    private boolean romovecolor;
    private boolean isdelete;
    private boolean isadd;
    boolean setfontcolor;
    boolean secondsetcolor;
    DelteBean del;
    ArrayList lists;
    private ArrayList listradd;
    ArrayList lists3;
    private boolean mEditorMode = false;
    private Rect mviewPos = new Rect();
    public PPTDocument mdoc = null;
    /**
     * Slide numbers start at 1, as getSlide(1) is treated as the first slide.
     */
    public int mcurrentSlideNumber = 1;
    /**
     * pos is the top-left of the scaled slide in view coordinates. A negative value means the
     * slide is scrolled past the view edge.
     */
    public Point pos = new Point(0, 0);
    private boolean mcanStartOperate = false;
    String fname;
    public PPTAutoShape s;
    private Timer mtimer = null;
    PowerManager.WakeLock mwl = null;
    public TextBox f2;
    boolean setondown;
    private ArrayList listobejict;
    private PPTSlide slide;

    public int setSingleTapSelect(int x, int y) {
        // A negative state from the cursor means nothing was hit, and the cursor is cancelled.
        int selectState = mCursor.setSingleTapSelect(mcurrentSlideNumber, x, y);
        if (selectState < 0) {
            mCursor.cancelCursor();
        }
        return selectState;
    }

    public void setStringFlag(int flag) {
        // The document and the current slide are marked changed only when the cursor reports that
        // something changed. The update methods below all follow this rule.
        if (mCursor.setStringFlag(flag)) {
            misNeedToBeSave = true;
            PPTSlide slide = mdoc.getSlide(mcurrentSlideNumber);
            slide.isContentChanged = true;
        }
    }

    public void setZoom(float zoom) {
        mZoom = zoom;
    }

    public void setcanStartOperate(boolean canStartOperate) {
        mcanStartOperate = canStartOperate;
    }

    public void setfontcolor(int color) {
        PPTObject obj = mCursor.getCurrentSelectObject();
        // Nothing is recorded or changed when no object is selected. listobejict must hold at
        // least one element whenever it is non-null, because element 0 is read without a size
        // check.
        if (!isTmpObjEmpty(obj)) {
            isdelete = true;
            isadd = true;
            setfontcolor = true;
            // 只有第二次改变文字颜色时，将lists记录全部清除
            if (secondsetcolor) {
                lists.clear();
                listradd.clear();
            }
            // The old colours of the selection are captured before updateStringColorActivityBox
            // applies the new one, so this undo record holds the previous colours.
            if (setfontcolor && listobejict != null) {
                ArrayList listColor = new ArrayList();
                if (listobejict.get(0) instanceof TextBox) {
                    TextBox tb = (TextBox) listobejict.get(0);
                    if (tb.getselectBeginCP() <= tb.getselectEndCP()) {
                        // There is one entry per selected character, read at t + 1. For example, a
                        // selection from 3 to 6 records the colours at 4, 5 and 6.
                        for (int t = tb.getselectBeginCP(); t < tb.getselectEndCP(); t++) {
                            int spColor = getcurrentfontcolor(t + 1);
                            listColor.add(spColor);
                        }
                        del = new DelteBean();
                        del.setMcolor(getStringFontColor());
                        del.setObject((PPTObject) tb);
                        del.setChangecolor(1);
                        del.setColorlist(listColor);
                        del.setSelectBeginCP(tb.getselectBeginCP());
                        del.setSelectEndCP(tb.getselectEndCP());
                        del.setTypefontcolor(1);
                        lists.add(del);
                    } else {
                        for (int t = tb.getselectEndCP(); t < tb.getselectBeginCP(); t++) {
                            int spColor = getcurrentfontcolor(t + 1);
                            listColor.add(spColor);
                        }
                        del = new DelteBean();
                        del.setMcolor(getStringFontColor());
                        del.setObject((PPTObject) tb);
                        del.setChangecolor(1);
                        del.setColorlist(listColor);
                        del.setSelectBeginCP(tb.getselectBeginCP());
                        del.setSelectEndCP(tb.getselectEndCP());
                        del.setTypefontcolor(1);
                        lists.add(del);
                    }
                    Log.i("baichaoqun6", "ddfeflegth" + tb.getselectBeginCP());
                    Log.i("baichaoqun6", "ddddcolor" + tb.getselectEndCP());
                } else if (listobejict.get(0) instanceof PPTAutoShape) {
                    PPTAutoShape lot = (PPTAutoShape) listobejict.get(0);
                    if (lot.GetTxBodyId() > 0)
                        lot.SetTxBodyId(0);
                    TextBox tb = lot.getmTextBox();
                    if (tb.getselectBeginCP() <= tb.getselectEndCP()) {
                        for (int t = tb.getselectBeginCP(); t < tb.getselectEndCP(); t++) {
                            int spColor = getcurrentfontcolor(t + 1);
                            listColor.add(spColor);
                        }
                        del = new DelteBean();
                        del.setMcolor(getStringFontColor());
                        del.setObject((PPTObject) tb);
                        del.setChangecolor(1);
                        del.setColorlist(listColor);
                        del.setSelectBeginCP(tb.getselectBeginCP());
                        del.setSelectEndCP(tb.getselectEndCP());
                        del.setTypefontcolor(1);
                        lists.add(del);
                    } else {
                        for (int t = tb.getselectEndCP(); t < tb.getselectBeginCP(); t++) {
                            int spColor = getcurrentfontcolor(t + 1);
                            listColor.add(spColor);
                        }
                        del = new DelteBean();
                        del.setMcolor(getStringFontColor());
                        del.setObject((PPTObject) tb);
                        del.setChangecolor(1);
                        del.setColorlist(listColor);
                        del.setSelectBeginCP(tb.getselectBeginCP());
                        del.setSelectEndCP(tb.getselectEndCP());
                        del.setTypefontcolor(1);
                        lists.add(del);
                    }
                }
                setfontcolor = false;
                romovecolor = true;
            }
            updateStringColorActivityBox(color);
            Log.i("baichaoqun", "color" + color);
            // 记录撤销恢复
            if (listobejict != null) {
                if (listobejict.get(0) instanceof TextBox) {
                    TextBox tb = (TextBox) listobejict.get(0);
                    if (tb.del != null) {
                        tb.del.setObject((PPTObject) listobejict.get(0));
                        lists3.add(tb.del);
                    }
                } else if (listobejict.get(0) instanceof PPTAutoShape) {
                    PPTAutoShape lot = (PPTAutoShape) listobejict.get(0);
                    // 清除已经加载过的
                    if (lot.GetTxBodyId() > 0)
                        lot.SetTxBodyId(0);
                    if (lot.getmTextBox().del != null) {
                        lot.getmTextBox().del.setObject((PPTObject) listobejict.get(0));
                        lists3.add(lot.getmTextBox().del);
                    }
                }
            }
            setondown = true;
        }
    }

    public void showFindNextReplaceAllToolBar(boolean isNeedToShow) {
        showfindreplace = isNeedToShow;
    }

    public void showMessage(int stringId) {
        if (toast != null) {
            toast.cancel();
        }
        if (mtoast != null) {
            mtoast.cancel();
        }
        // For the first-page and last-page messages no new toast is built, so the previous mtoast
        // is shown again.
        if ((MResource.getIdByName(context, "string",
                "viewer_msg_lastpage") != stringId)
                && (MResource.getIdByName(context, "string",
                "viewer_msg_firstpage") != stringId)) {
            mtoast = Toast.makeText(getContext(), stringId, 2000);
        }

        mtoast.show();
    }

    public void showSearchBar() {
        pptActivityHandler.sendEmptyMessage(145);
    }

    @Override
    public void startAnimation(Animation anim) {
        // A start time of -1 makes the animation start on its first drawn frame. setAnimation does
        // not invalidate the view, so it runs on the next draw.
        anim.setStartTime(-1);
        setAnimation(anim);
    }

    /*
     *  正常阅读模式
     */
    public boolean startRead() {
        readRectIndex = 0;
        mIsReading = true;
        ArrayList<TextBlock> blocks = getAllTextBlock();

        if (null != blocks && blocks.size() > 0) {
            readBlocks = blocks;

            TextBlock block = blocks.get(0);
            block.setIsReading(true);

            String text = block.getmText();
            // readRectIndex now points at the next block to speak, because block 0 has already
            // been handed to the engine.
            readRectIndex++;
            tts.speak(text);
        } else {
            infoTTSPlayedFinish();
        }
        return true;
    }

    public void stopRead() {
        // tts may be null here, so it is checked before its queue is cleared. Reading marks and
        // the block list are reset in every case.
        if(tts != null)
            tts.clear();
        setNoReading();
        readBlocks = null;
        ToastHelper.getInstance(context).showRes(MResource.getIdByName(context,"string","Voice_close"));
        mIsReading = false;
    }

    public void stopSlide() {
        Log.i("stopSlide", "1");

        // The timer is cancelled even when no slide show is running. The wake lock is released and
        // the handler notified only when misPptslide was set.
        if (mtimer != null) {
            mtimer.cancel();
        }

        Message msg = null;
        if (misPptslide) {

            Log.i("stopSlide", "2");

            misPptslide = false;

            Log.i("stopSlide", "3");

            if (mwl != null) {

                mwl.release();
            }
            mwl = null;

            msg = new Message();
            // Message code 1 on mhandler signals that slide show mode has ended.
            msg.what = 1;
            mhandler.sendMessage(msg);
        } else {
            msg = new Message();
        }

    }

    public void unDeleteInSlide(PPTSlide tmpSlide) {
        Vector<PPTObject> objs= null;
        // A null slide means the current slide. Only objects marked deleted are restored.
        if(tmpSlide == null)
        	objs = mdoc.getSlide(mcurrentSlideNumber).objs;
        else
        	objs = tmpSlide.objs;
        for (int i = 0; i < objs.size(); ++i) {
            PPTObject object = objs.elementAt(i);
            if (object.isDeleted) {
                object.undelete();
            }
        }
    }

    public void updataCarte() {
        // showCart is static, so toggling it here affects every instance. Outside editor mode it
        // does not change.
        if (mEditorMode) {
            if (showCart) {
                showCart = false;
            } else {
                showCart = true;
            }
        }
    }

    public boolean updateLineSpaceActivityBox(boolean plus, String value) {
        // Returns whether the cursor changed the line spacing. Only then are the document and the
        // current slide marked for saving.
        if (mCursor.updateLineSpaceInActivityBox(plus, value)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;
            return true;
        } else {
            return false;
        }
    }

    public boolean updateLineSpaceriseActivityBox(boolean plus) {
        if (mCursor.updateLineSpaceriseInActivityBox(plus)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;
            return true;
        } else {
            return false;
        }
    }

    public boolean updateLineSpaceshortActivityBox(boolean plus) {
        if (mCursor.updateLineSpaceshortInActivityBox(plus)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;
            return true;
        } else {
            return false;
        }
    }

    public void updateStringColorActivityBox(int color) {
        if (mCursor.updateStringColorInActivityBox(color)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;
        }

    }

    public void updateStringColorActivityBox1(int start, int end, int color) {
        if (mCursor.updateStringColorInActivityBox1(start, end, color)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;
        }

    }

    public void updateStringColorActivityBox2(int start, int end, ArrayList str) {
        if (mCursor.updateStringColorInActivityBox2(start, end, str)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;
        }

    }

    public void updateStringFakeBoldActivityBox(boolean fakeBold) {
        if (mCursor.updateStringFakeBoldInActivityBox(fakeBold)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;
        }

    }

    public void updateStringFontSizeActivityBox(short size) {
        if (mCursor.updateStringFontSizeInActivityBox(size)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;
        }

    }

    public void updateStringFontSizeActivityBox1(int start, int end, short size) {
        if (mCursor.updateStringFontSizeInActivityBox1(start, end, size)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;
        }

    }

    public void updateStringFontSizeActivityBox2(int start, int end,
                                                 ArrayList size) {
        if (mCursor.updateStringFontSizeInActivityBox2(start, end, size)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;
        }

    }

    public void updateStringSflg(int nstart, int nstop, int sflg) {
        if (mCursor.updateStringSflg(nstart, nstop, sflg)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;
        }

    }


    public void updateStringTextSkewXActivityBox(boolean skewx) {
        if (mCursor.updateStringTextSkewXInActivityBox(skewx)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;
        }
    }


    // 在段落开头插入给定的符号
    public void updateStringTextSkewXActivityBox1(int end) {
        PPTObject obj = mCursor.getCurrentSelectObject();
        isaddponit = true;
        // The int argument is used as a character code, and that single character is the symbol
        // inserted.
        char cap = (char) end;
        fname = String.valueOf(cap);
        if (obj != null) {
            if (obj instanceof PPTAutoShape) {

                PPTAutoShape lot = (PPTAutoShape) obj;
                // 清除已经加载过的
                if (lot.GetTxBodyId() > 0)
                    lot.SetTxBodyId(0);

                int n = 0;
                for (int i = 0; i < lot.getmTextBox().getmText().length(); i++) {
                    char cur = lot.getmTextBox().getmText().charAt(i);
                    if (cur == '\r' || cur == '\n') {
                        n++;
                    }
                }
                return;
            }
            if (obj instanceof TextBox) {
                TextBox tb = (TextBox) obj;
                int n = 0;
                for (int i = 0; i < tb.getmText().length(); i++) {
                    char cur = tb.getmText().charAt(i);
                    if (cur == '\r' || cur == '\n') {
                        n++;
                    }
                }
                // 没有选择文字，在光标所在段落的开头插入
                if (tb.getselectBeginCP() <= 0 && tb.getselectEndCP() <= 0) {
                    int l = 0;
                    for (int k = 0; k < tb.getmLines().size(); k++) {
                        TextBlock first = (TextBlock) ((Line) tb.getmLines().get(0)).getmblocks().get(0);
                        if (tb.getcurserCP() <= first.getmText().length()) {
                            // 当开头已存在一个这样的符号后，不应该加入
                            if (!first.getmText().substring(0, 1).equals(fname)) {
                                addStringInActivityBox1(0, fname);
                                first.setmText(fname + first.getmText());
                            }
                            return;
                        }
                        // Block lengths are summed until the cursor falls inside a block. For
                        // example, with blocks of 5 and 7 characters and the cursor at 9, the
                        // symbol is inserted at offset 12 - 7 = 5.
                        TextBlock block = (TextBlock) ((Line) tb.getmLines().get(k)).getmblocks().get(0);
                        l = l + block.getmText().length();
                        if (!block.getmText().substring(0, 1).equals(fname)
                                && tb.getcurserCP() - l <= 0) {
                            addStringInActivityBox1(l - block.getmText().length(), fname);
                            block.setmText(fname + block.getmText());
                            return;
                        }
                    }
                    return;
                }
                // 有一段文字被选择后。
                if (tb.getselectBeginCP() <= 0) {
                    int l = 0;
                    for (int k = 0; k < tb.getmLines().size(); k++) {
                        TextBlock block = (TextBlock) ((Line) tb.getmLines().get(k)).getmblocks().get(0);
                        l = l + block.getmText().length();
                        if (tb.getselectEndCP() >= l) {
                            if (k == 0) {
                                if (!block.getmText().substring(0, 1).equals(fname)) {
                                    addStringInActivityBox1(0, fname);
                                    block.setmText(fname + block.getmText());
                                }
                                //其他段落的开头
                            } else if (!block.getmText().substring(0, 1).equals(fname)) {
                                l++;
                                addStringInActivityBox1(l - block.getmText().length(), fname);
                                block.setmText(fname + block.getmText());
                            }
                            // 某行段落中包含了结束位置。
                        } else if (l - tb.getselectEndCP() < block.getmText().length()
                                && !block.getmText().substring(0, 1).equals(fname)) {
                            l++;
                            addStringInActivityBox1(l - block.getmText().length(), fname);
                            block.setmText(fname + block.getmText());
                        }
                    }
                }
                return;
            }
        }
    }

    public void updateStringTextSkewXActivityBox1(int start, int end, int skewx) {
        if (mCursor.updateStringTextSkewXInActivityBox1(start, end, skewx)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;
        }

    }

    public void updateStringTextSkewXActivityBox2(int start, int end,
                                                  ArrayList skewx) {
        if (mCursor.updateStringTextSkewXInActivityBox2(start, end, skewx)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;
        }

    }

    public void updateStringUnderLineActivityBox(boolean underline) {
        if (mCursor.updateStringUnderLineInActivityBox(underline)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;

        }
    }

    public void updateStringUnderLineActivityBox1(int start, int end,
                                                  int underline) {
        if (mCursor.updateStringUnderLineInActivityBox1(start, end, underline)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;
        }


    }

    public void viewZoom(float zoom) {

        // The zoom is stored before the early returns, so it takes effect even when there is no
        // document or layout yet. Every slide is sized from slide 1.
        mZoom = zoom;
        if (mdoc == null || mdoc.getSlideNumber() <= 0)
            return;
        if (mviewPos.isEmpty())
            return;


        PPTSlide page = (PPTSlide) mdoc.getSlide(1);
        if (page == null || page.mSlideWidth <= 0 || page.mSlideHigh <= 0)
            return;

        morgPageSize.set(0, 0, page.mSlideWidth, page.mSlideHigh);
        mpageSize.set(0, 0, (int) (page.mSlideWidth * mZoom), (int) (page.mSlideHigh * mZoom));

        // This overload only centres or pulls pos back to 0. The right and bottom edges are not
        // clamped here, unlike the pinch overload.
        if ((page.mSlideWidth * mZoom) < mviewWidth) pos.x = ((int) (mviewWidth - (page.mSlideWidth * mZoom))) / 2;
        else {
            if (pos.x > 0) pos.x = 0;
        }

        if ((page.mSlideHigh * mZoom) < mviewHeight) pos.y = ((int) (mviewHeight - (page.mSlideHigh * mZoom))) / 2;
        else {
            if (pos.y > 0) pos.y = 0;
        }
    }

    public void viewZoom(float fromZoom, float toZoom, PointF mid) {

        mZoom = toZoom;
        if (mdoc == null || mdoc.getSlideNumber() <= 0)
            return;
        if (mviewPos.isEmpty())
            return;


        PPTSlide page = (PPTSlide) mdoc.getSlide(1);
        if (page == null || page.mSlideWidth <= 0 || page.mSlideHigh <= 0)
            return;

        morgPageSize.set(0, 0, page.mSlideWidth, page.mSlideHigh);
        mpageSize.set(0, 0, (int) (page.mSlideWidth * mZoom), (int) (page.mSlideHigh * mZoom));

        Log.i("PointF mid", String.valueOf(mid.x));
        Log.i("PointF mid", String.valueOf(mid.y));

        PointF startmid = new PointF(mid.x, mid.y);
        startmid.offset(-pos.x, -pos.y);
        Log.i("PointF startmid", String.valueOf(startmid.x));
        Log.i("PointF startmid", String.valueOf(startmid.y));
        // The point under the pinch is taken relative to the slide origin and rescaled, and pos
        // moves by the difference. For example, startmid.x 100 going from zoom 1 to 2 gives
        // endmid.x 200, so pos.x is offset by 100.
        PointF endmid = new PointF((startmid.x / fromZoom) * toZoom,
                (startmid.y / fromZoom) * toZoom);
        Log.i("PointF endmid", String.valueOf(endmid.x));
        Log.i("PointF endmid", String.valueOf(endmid.y));
        pos.offset((int) (endmid.x - startmid.x), (int) (endmid.y - startmid.y));

        // 边界检查
        if ((page.mSlideWidth * mZoom) <= mviewWidth) {
            pos.x = ((int) (mviewWidth - (page.mSlideWidth * mZoom))) / 2;
        } else {
            if (pos.x >= 0) {
                pos.x = 0;
            } else if (pos.x + (page.mSlideWidth * mZoom) < mviewWidth) {
                pos.x = ((int) (mviewWidth - (page.mSlideWidth * mZoom)));
            }
        }

        if ((page.mSlideHigh * mZoom) <= mviewHeight) {
            pos.y = ((int) (mviewHeight - (page.mSlideHigh * mZoom))) / 2;
        } else {
            if (pos.y >= 0) {
                pos.y = 0;
            } else if (pos.y + (page.mSlideHigh * mZoom) < mviewHeight) {
                pos.y = ((int) (mviewHeight - (page.mSlideHigh * mZoom)));
            }
        }
    }

}
