package com.belralin.docviewer.powerpoint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import com.belralin.docviewer.MResource;
import java.util.ArrayList;

public class PPTSurfaceView extends View implements GestureDetector.OnDoubleTapListener,
		GestureDetector.OnGestureListener, View.OnTouchListener
{
	/**
	 * This field is static, so every view shares whichever context was set last. The delete dialog
	 * is built with it.
	 */
	public static Context context;
	/**
	 * Each undo entry created on delete is appended to both lists.
	 */
	ArrayList lists, lists3;
	DelteBean del;
	private ArrayList listobejict;
	PPTCursor mCursor = null;
	public PPTDocument mdoc = null;

	/**
	 * Slide numbers here start at 1. This value is passed straight to mdoc.getSlide.
	 */
	public int mcurrentSlideNumber = 1;
	
	/**
	 * When true, the next single-character delete is recorded for undo in lists and lists3.
	 */
	private boolean iscurserCpone=false;

	public boolean misNeedToBeSave = false;

	/**
	 * This acts on the document's current slide, unlike deleteSlide, which uses the cursor's
	 * selected slide. The save flag is set even when no slide is current.
	 */
	public boolean cutSlide()
	{
		Log.i("PPTSurfaceView","cutSlide");
		boolean flag = false;
	   PPTSlide selectSlide = mdoc.getCurrentSlide();
	   if(null != selectSlide){
	   	selectSlide.cut();
	   	flag = true;
	   }
	   misNeedToBeSave = true;
	   return flag;
	}
	

	/**
	 * Deletes the currently selected object, then shows the delete dialog.
	 */
	public boolean deleteObject()
	{
		// Returns true only if the cursor had a selected object. The dialog is shown after the
		// object is already gone, and neither button does anything.
		Log.i("PPTSurfaceView","deleteObject");
		boolean flag = false;

		PPTObject selectObj = mCursor.getCurrentSelectObject();
		if (null != selectObj)
		{
			selectObj.delete();
			flag = true;
		}
		new AlertDialog.Builder(context)
	    .setIcon(MResource.getIdByName(context, "drawable", "icon_dialog_question_del"))
	    .setTitle(MResource.getIdByName(context, "string", "hyf_delete_dialog_title"))
	    .setMessage(MResource.getIdByName(context, "string", "hyf_delete_dialog_info"))
	    .setPositiveButton(MResource.getIdByName(context, "string", "alert_dialog_ok") , new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton)
	            {
	            }
	    })
	    .setNegativeButton(MResource.getIdByName(context, "string", "alert_dialog_cancel") , new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton)
	            {
	            }
	    })
	    .setCancelable(false)
	    .show();
		
		return flag;
	}

	public void deleteOneCharInActivityBox(int cp, String pathCursor)
	{
		// The save flag and the slide's change flag are set only when the cursor reports success.
		// The slide is looked up by mcurrentSlideNumber.
		Boolean check = mCursor.deleteOneCharInActivityBox(cp, pathCursor);
		if (true == check)
		{
			misNeedToBeSave = true;
			mdoc.getSlide(mcurrentSlideNumber).isContentChanged = true;
		}
	
	}
	public void deleteOneCharInActivityBox(int cp)
	{
		if(mCursor.deleteOneCharInActivityBox(cp))
		{
			misNeedToBeSave = true;
			mdoc.getSlide(mcurrentSlideNumber).isContentChanged=true;
		}
	}

	/**
	 * Records the character before the cursor for undo, then deletes it.
	 */
	public synchronized void deleteOneCharInActivityBox(boolean flag)
	{
		// Undo is recorded before the delete at the end, so the character at cp - 1 and its style
		// are still there to copy. If listobejict is null or iscurserCpone is false, the character
		// is still deleted but no undo entry is made.
		if (null != listobejict)
		{
			// This flag gates recording. Only the cp == 1 branch clears it, so once set it keeps
			// recording on every call until the cursor reaches position 1.
			if(true == iscurserCpone)
			{
			if (listobejict.get(0) instanceof TextBox)
			{

				TextBox currentTextBox = (TextBox) listobejict.get(0);
				{
					// Every recorded field is read at the same cursor position: the text position,
					// the character before it, and the font size, flags and color. Example: with
					// text "ab" and cp = 2, the entry holds cp 2 and the character "b".
					int cp = currentTextBox.getcurserCP();
					// The cp > 1 and cp == 1 branches record the same thing. They differ only in
					// clearing iscurserCpone. A cp of 0 or below records nothing, which keeps
					// charAt(cp - 1) from being called with -1.
					if (cp > 1)
					{
						// A '\r' is recorded as "\n", so undo restores a line break as "\n"
						// whichever of the two was deleted.
						if (currentTextBox.getmText().charAt(cp - 1) == '\n'
								|| currentTextBox.getmText().charAt(cp - 1) == '\r')
						{
							Log.i("PPTEditTrace6", "huiche");
							del = new DelteBean();
							del.setCup(currentTextBox.getcurserCP());
							del.setDeletechar("\n");
							del.setIsdelete(1);
							del.setDeletefontsize((short) getcurrentfontsize(currentTextBox.getcurserCP()));
							del.setObject((PPTObject) listobejict.get(0));
							del.setDeletefontflag(getcurrentflag(currentTextBox.getcurserCP()));
							del.setDeletefontsflag(getcurrentfontsflag(currentTextBox.getcurserCP()));
							del.setDeletefontcolor(getcurrentfontcolor(currentTextBox.getcurserCP()));
							// The same DelteBean instance goes into both lists. A change made to
							// it through one list shows in the other.
							lists.add(del);
							lists3.add(del);
						} else if (currentTextBox.getmText().charAt(cp - 1) == ' ')
						{

							del = new DelteBean();
							del.setCup(currentTextBox.getcurserCP());
							del.setDeletechar(" ");
							del.setIsdelete(1);
							del.setDeletefontsize((short) getcurrentfontsize(currentTextBox.getcurserCP()));
							del.setObject((PPTObject) listobejict.get(0));
							del.setDeletefontflag(getcurrentflag(currentTextBox.getcurserCP()));
							del.setDeletefontsflag(getcurrentfontsflag(currentTextBox.getcurserCP()));
							del.setDeletefontcolor(getcurrentfontcolor(currentTextBox.getcurserCP()));

							lists.add(del);
							lists3.add(del);
						} else
						{
							del = new DelteBean();
							del.setCup(currentTextBox.getcurserCP());
							del
									.setDeletechar(String
											.valueOf(currentTextBox
													.getmText()
													.charAt(
															currentTextBox
																	.getcurserCP() - 1)));
							del.setIsdelete(1);
							del.setDeletefontsize((short) getcurrentfontsize(currentTextBox.getcurserCP()));
							del.setObject((PPTObject) listobejict.get(0));
							del.setDeletefontflag(getcurrentflag(currentTextBox.getcurserCP()));
							del.setDeletefontsflag(getcurrentfontsflag(currentTextBox.getcurserCP()));
							del.setDeletefontcolor(getcurrentfontcolor(currentTextBox.getcurserCP()));
							lists.add(del);
							lists3.add(del);

						}
					} else if (cp == 1)
					{
						if (currentTextBox.getmText().charAt(cp - 1) == '\n'
								|| currentTextBox.getmText().charAt(cp - 1) == '\r')
						{
							del = new DelteBean();
							del.setCup(currentTextBox.getcurserCP());
							del.setDeletechar("\n");
							del.setIsdelete(1);
							del.setDeletefontsize((short) getcurrentfontsize(currentTextBox.getcurserCP()));
							del.setObject((PPTObject) listobejict.get(0));
							del.setDeletefontflag(getcurrentflag(currentTextBox.getcurserCP()));
							del.setDeletefontsflag(getcurrentfontsflag(currentTextBox.getcurserCP()));
							del.setDeletefontcolor(getcurrentfontcolor(currentTextBox.getcurserCP()));

							lists.add(del);
							lists3.add(del);
						} else if (currentTextBox.getmText().charAt(cp - 1) == ' ')
						{
							del = new DelteBean();
							del.setCup(currentTextBox.getcurserCP());
							del.setDeletechar(" ");
							del.setIsdelete(1);
							del.setDeletefontsize((short) getcurrentfontsize(currentTextBox.getcurserCP()));
							del.setObject((PPTObject) listobejict.get(0));
							del.setDeletefontflag(getcurrentflag(currentTextBox.getcurserCP()));
							del.setDeletefontsflag(getcurrentfontsflag(currentTextBox.getcurserCP()));
							del.setDeletefontcolor(getcurrentfontcolor(currentTextBox.getcurserCP()));

							lists.add(del);
							lists3.add(del);
						} else
						{
							del = new DelteBean();
							del.setCup(currentTextBox.getcurserCP());
							del
									.setDeletechar(String
											.valueOf(currentTextBox
													.getmText()
													.charAt(
															currentTextBox
																	.getcurserCP() - 1)));
							del.setIsdelete(1);
							del.setDeletefontsize((short) getcurrentfontsize(currentTextBox.getcurserCP()));
							del.setObject((PPTObject) listobejict.get(0));
							del.setDeletefontflag(getcurrentflag(currentTextBox.getcurserCP()));
							del.setDeletefontsflag(getcurrentfontsflag(currentTextBox.getcurserCP()));
							del.setDeletefontcolor(getcurrentfontcolor(currentTextBox.getcurserCP()));

							lists.add(del);
							lists3.add(del);
						}
						// Recording stops here because the character at position 1 is the last one
						// left before the cursor.
						iscurserCpone = false;
					}
				}
			}
			else if(listobejict.get(0) instanceof PPTAutoShape)
			{
				PPTAutoShape currentautoshape =(PPTAutoShape)listobejict.get(0);
				// A positive text body id is reset to 0 before the shape's text box is edited.
				if(currentautoshape.GetTxBodyId()>0){
					currentautoshape.SetTxBodyId(0);
				}
				TextBox currentTextBox =currentautoshape.getmTextBox();				
				
				{
					int cp = currentTextBox.getcurserCP();
					if (cp > 1)
					{
						if (currentTextBox.getmText().charAt(cp - 1) == '\n'
								|| currentTextBox.getmText().charAt(cp - 1) == '\r')
						{
							del = new DelteBean();
							del.setCup(currentTextBox.getcurserCP());
							del.setDeletechar("\n");
							del.setIsdelete(1);
							del.setDeletefontsize((short) getcurrentfontsize(currentTextBox.getcurserCP()));
							del.setObject((PPTObject) listobejict.get(0));
							del.setDeletefontflag(getcurrentflag(currentTextBox.getcurserCP()));
							del.setDeletefontsflag(getcurrentfontsflag(currentTextBox.getcurserCP()));
							del.setDeletefontcolor(getcurrentfontcolor(currentTextBox.getcurserCP()));
							lists.add(del);
							lists3.add(del);
						} else if (currentTextBox.getmText().charAt(cp - 1) == ' ')
						{

							del = new DelteBean();
							del.setCup(currentTextBox.getcurserCP());
							del.setDeletechar(" ");
							del.setIsdelete(1);
							del.setDeletefontsize((short) getcurrentfontsize(currentTextBox.getcurserCP()));
							del.setObject((PPTObject) listobejict.get(0));
							del.setDeletefontflag(getcurrentflag(currentTextBox.getcurserCP()));
							del.setDeletefontsflag(getcurrentfontsflag(currentTextBox.getcurserCP()));
							del.setDeletefontcolor(getcurrentfontcolor(currentTextBox.getcurserCP()));

							lists.add(del);
							lists3.add(del);
						} else
						{
							del = new DelteBean();
							del.setCup(currentTextBox.getcurserCP());
							del
									.setDeletechar(String
											.valueOf(currentTextBox
													.getmText()
													.charAt(
															currentTextBox
																	.getcurserCP() - 1)));
							del.setIsdelete(1);
							del.setDeletefontsize((short) getcurrentfontsize(currentTextBox.getcurserCP()));
							del.setObject((PPTObject) listobejict.get(0));
							del.setDeletefontflag(getcurrentflag(currentTextBox.getcurserCP()));
							del.setDeletefontsflag(getcurrentfontsflag(currentTextBox.getcurserCP()));
							del.setDeletefontcolor(getcurrentfontcolor(currentTextBox.getcurserCP()));
							lists.add(del);
							lists3.add(del);

						}
					} else if (cp == 1)
					{
						if (currentTextBox.getmText().charAt(cp - 1) == '\n'
								|| currentTextBox.getmText().charAt(cp - 1) == '\r')
						{
							del = new DelteBean();
							del.setCup(currentTextBox.getcurserCP());
							del.setDeletechar("\n");
							del.setIsdelete(1);
							del.setDeletefontsize((short) getcurrentfontsize(currentTextBox.getcurserCP()));
							del.setObject((PPTObject) listobejict.get(0));
							del.setDeletefontflag(getcurrentflag(currentTextBox.getcurserCP()));
							del.setDeletefontsflag(getcurrentfontsflag(currentTextBox.getcurserCP()));
							del.setDeletefontcolor(getcurrentfontcolor(currentTextBox.getcurserCP()));

							lists.add(del);
							lists3.add(del);
						} else if (currentTextBox.getmText().charAt(cp - 1) == ' ')
						{
							del = new DelteBean();
							del.setCup(currentTextBox.getcurserCP());
							del.setDeletechar(" ");
							del.setIsdelete(1);
							del.setDeletefontsize((short) getcurrentfontsize(currentTextBox.getcurserCP()));
							del.setObject((PPTObject) listobejict.get(0));
							del.setDeletefontflag(getcurrentflag(currentTextBox.getcurserCP()));
							del.setDeletefontsflag(getcurrentfontsflag(currentTextBox.getcurserCP()));
							del.setDeletefontcolor(getcurrentfontcolor(currentTextBox.getcurserCP()));

							lists.add(del);
							lists3.add(del);
						} else
						{
							del = new DelteBean();
							del.setCup(currentTextBox.getcurserCP());
							del
									.setDeletechar(String
											.valueOf(currentTextBox
													.getmText()
													.charAt(
															currentTextBox
																	.getcurserCP() - 1)));
							del.setIsdelete(1);
							del.setDeletefontsize((short) getcurrentfontsize(currentTextBox.getcurserCP()));
							del.setObject((PPTObject) listobejict.get(0));
							del.setDeletefontflag(getcurrentflag(currentTextBox.getcurserCP()));
							del.setDeletefontsflag(getcurrentfontsflag(currentTextBox.getcurserCP()));
							del.setDeletefontcolor(getcurrentfontcolor(currentTextBox.getcurserCP()));

							lists.add(del);
							lists3.add(del);
						}
						iscurserCpone = false;
					}
				}	
			}
			}
			}
		// The delete always runs, whether or not an entry was recorded above. The document and the
		// current slide are marked changed only when the cursor reports that it deleted something.
		if (mCursor.deleteOneCharInActivityBox())
		{
			misNeedToBeSave = true;
			mdoc.getSlide(mcurrentSlideNumber).isContentChanged = true;
		}
		return ;
	}

	/**
	 * The slide is deleted on itself first and then removed from the document.
	 */
	public boolean deleteSlide()
	{
		Log.i("PPTSurfaceView","deleteSlide");
		boolean flag = false;
		PPTSlide selectSlide = mCursor.getCurrentSelectSlide();
		if(null != selectSlide){
			selectSlide.delete();
			mdoc.deleteSlide(selectSlide);
			// When the last slide is removed, the document is flagged as empty so later code can
			// tell it has no slides.
			if (mdoc.getAllSlide().size() == 0) {
				mdoc.isEmptySlide = true;
			}
			flag = true;
		}
		
		
		// This is set even when no slide was selected and nothing was deleted.
		misNeedToBeSave = true;
		return flag;
	}
	
	

}
