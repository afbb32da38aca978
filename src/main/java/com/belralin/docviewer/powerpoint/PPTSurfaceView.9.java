package com.belralin.docviewer.powerpoint;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import java.util.ArrayList;

/**
 * Slide editing view that takes its own touch and gesture callbacks and keeps the edit history
 * lists used to replay changes.
 */
public class PPTSurfaceView extends View implements GestureDetector.OnDoubleTapListener,GestureDetector.OnGestureListener,View.OnTouchListener {

    /**
     * Source list for lists in huifu; each call takes only its last element.
     */
    private ArrayList<DelteBean> listradd1;
	/**
	 * Restore stack: the last element is the entry huifu replays next, and it leaves this list
	 * once replayed.
	 */
	private ArrayList<DelteBean> listradd;
	ArrayList<DelteBean> lists;
	/**
	 * Receives each entry after huifu has replayed it, in replay order.
	 */
	ArrayList<DelteBean> lists3;
	/**
	 * Only element 0 is read, and it is compared by reference with the entry being replayed.
	 */
	private ArrayList deleteobeject;

    TextBox newbox;
    PPTImage newinsertImage;
    PPTAutoShape newpt;
	/**
	 * Used without a null check in infoTTSPlayedFinish, so it must be set before that runs.
	 */
	Handler mhandler;

	/**
	 * Takes the last entry of the restore list, applies its recorded edit to its object
	 * again and moves the entry to lists3.
	 */
	public void huifu()
	{
		// Runs on every call, even when both lists are empty.
		replaceOldObject();
		
		// The two lists are handled separately: an empty listradd1 does not stop the replay below,
		// and an empty listradd does not stop this move.
		if(listradd1.size()>0)
		{ 
		lists.add(listradd1.get(listradd1.size()-1));
		listradd1.remove(listradd1.size()-1);
		}
		if(listradd.size()>0)
		{
			listradd.get(listradd.size()-1).getObject().setSelect();
			listradd.get(listradd.size()-1).getObject().isEdit=true;
			// Puts the cursor one unit inside the object's own position, e.g. an object at (100,
			// 40) gets its cursor at (101, 41).
			listradd.get(listradd.size()-1).getObject().setCursorIny(listradd.get(listradd.size()-1).getObject().mposx+1, listradd.get(listradd.size()-1).getObject().mposy+1);
			if(listradd.size()>=1&&deleteobeject.size()>0)
			{
			if(listradd.get(listradd.size()-1).getObject()==deleteobeject.get(0))
			{
				// Any keshanchu other than -1 sends the text edits below through this view's
				// active-box methods instead of the object's own methods.
				listradd.get(listradd.size()-1).setKeshanchu(1);
			}
			}
		// Move and rotation are checked before any text edit, so an entry with ismove set or a
		// nonzero rotation only replays onUp, whatever its text fields hold.
		if(listradd.get(listradd.size()-1).getObject() instanceof TextBox)
		{
		if(listradd.get(listradd.size()-1).isIsmove())
		{
		listradd.get(listradd.size()-1).getObject().onUp(listradd.get(listradd.size()-1).getMrorate(),listradd.get(listradd.size()-1).isIsmove()
				, listradd.get(listradd.size()-1).getMspox(),listradd.get(listradd.size()-1).getMspoy(),listradd.get(listradd.size()-1).getMwidth(),
				listradd.get(listradd.size()-1).getMhigh(),listradd.get(listradd.size()-1).getSposx(),listradd.get(listradd.size()-1).getSposy(),
				listradd.get(listradd.size()-1).getSwidth(),listradd.get(listradd.size()-1).getShigh());
		}
		else if(listradd.get(listradd.size()-1).getMrorate()!=0)
		{
			listradd.get(listradd.size()-1).getObject().onUp(listradd.get(listradd.size()-1).getMrorate(),listradd.get(listradd.size()-1).isIsmove()
					, listradd.get(listradd.size()-1).getMspox(),listradd.get(listradd.size()-1).getMspoy(),listradd.get(listradd.size()-1).getMwidth(),
					listradd.get(listradd.size()-1).getMhigh(),listradd.get(listradd.size()-1).getSposx(),listradd.get(listradd.size()-1).getSposy(),
					listradd.get(listradd.size()-1).getSwidth(),listradd.get(listradd.size()-1).getShigh());			
		}
		else 
		{
			// Plain text insertion applies only when every other edit marker still has its unset
			// value -1 and no move or rotation is recorded.
			if(listradd.get(listradd.size()-1).getNstring()!=null&&listradd.get(listradd.size()-1).getFlag()==-1
					&&listradd.get(listradd.size()-1).getSflag()==-1&&listradd.get(listradd.size()-1).getCfontsize()==-1
					&&listradd.get(listradd.size()-1).getChangecolor()==-1&&
					listradd.get(listradd.size()-1).getIsdelete()==-1&&listradd.get(listradd.size()-1).isIsmove()==false
					&&listradd.get(listradd.size()-1).getMrorate()==0)
			{
				// The text goes back in at cup minus its length: cup 7 with "abc" inserts at 4. A
				// cup of 0 or less skips the insertion.
				if(listradd.get(listradd.size()-1).getCup()>0)
				{
					//直接添加
					if(listradd.get(listradd.size()-1).getKeshanchu()==-1)
					listradd.get(listradd.size()-1).getObject().addStringInCurrentCp1(listradd.get(listradd.size()-1).getCup()-listradd.get(listradd.size()-1).getNstring().length(),listradd.get(listradd.size()-1).getNstring());	 	
				    else
					addStringInActivityBox1(listradd.get(listradd.size()-1).getCup()-listradd.get(listradd.size()-1).getNstring().length(), listradd.get(listradd.size()-1).getNstring());
				}
			}
			else if(listradd.get(listradd.size()-1).getIsdelete()!=-1)
			{
				listradd.get(listradd.size()-1).getObject().deleteOneCharInActivityBox(listradd.get(listradd.size()-1).getCup(), listradd.get(listradd.size()-1).getDeletechar());
							
			}
			else if(listradd.get(listradd.size()-1).getFlag()!=-1)
			{
				// Only the first set marker in this chain is replayed. The autoshape branch tests
				// font size and color before flag, so an entry with several markers set replays
				// differently by object type.
				if(listradd.get(listradd.size()-1).getKeshanchu()==-1)
                  listradd.get(listradd.size()-1).getObject().updateStringTextSkewX2(listradd.get(listradd.size()-1).getSelectBeginCP(),
                		  listradd.get(listradd.size()-1).getSelectEndCP(), listradd.get(listradd.size()-1).getFontflaglist());	
				else
					updateStringTextSkewXActivityBox2(listradd.get(listradd.size()-1).getSelectBeginCP(), listradd.get(listradd.size()-1).getSelectEndCP(),listradd.get(listradd.size()-1).getFontflaglist());	
				
			}
			else if(listradd.get(listradd.size()-1).getSflag()!=-1)
			{
				if(listradd.get(listradd.size()-1).getKeshanchu()==-1)	
				listradd.get(listradd.size()-1).getObject().setFlag(listradd.get(listradd.size()-1).getSflag());
				else
				setStringFlag(listradd.get(listradd.size()-1).getSflag());
			}
			else if(listradd.get(listradd.size()-1).getCfontsize()!=-1)
			{
				if(listradd.get(listradd.size()-1).getKeshanchu()==-1)
				listradd.get(listradd.size()-1).getObject().updateStringFontSize2(listradd.get(listradd.size()-1).getSelectBeginCP(),listradd.get(listradd.size()-1).getSelectEndCP(),listradd.get(listradd.size()-1).getFontsizelist());	
				else
					updateStringFontSizeActivityBox2(listradd.get(listradd.size()-1).getSelectBeginCP(),listradd.get(listradd.size()-1).getSelectEndCP(),listradd.get(listradd.size()-1).getFontsizelist());	
			}
			else if(listradd.get(listradd.size()-1).getChangecolor()!=-1)
			{

				if(listradd.get(listradd.size()-1).getKeshanchu()==-1)
			{
				if(listradd.get(listradd.size()-1).getColorlist()!=null&&listradd.get(listradd.size()-1).getColorlist().size()>0)
				{
					// Logging only; it does not change what is replayed.
					Log.i("pptdebug9","color"+listradd.get(listradd.size()-1).getColorlist().size());

				}	
			listradd.get(listradd.size()-1).getObject().updateStringColor2(listradd.get(listradd.size()-1).getSelectBeginCP(), listradd.get(listradd.size()-1).getSelectEndCP(),listradd.get(listradd.size()-1).getColorlist());	
			}
				else
					updateStringColorActivityBox2(listradd.get(listradd.size()-1).getSelectBeginCP(), listradd.get(listradd.size()-1).getSelectEndCP(),listradd.get(listradd.size()-1).getColorlist());
			}
			else
			{

				//插入正文文本框
				inserttextbox(listradd.get(listradd.size()-1).getPosx(), listradd.get(listradd.size()-1).getPosy(),listradd.get(listradd.size()-1).getMdownposx(), listradd.get(listradd.size()-1).getMdownposy());
			
				// An entry with no edit marker stands for the creation of the box: a new box is
				// inserted at the recorded positions and the entry is repointed to it, so later
				// replays act on the new box.
				listradd.get(listradd.size()-1).setObject(newbox);
			}
		
		}
				
		}
		else if(listradd.get(listradd.size()-1).getObject() instanceof PPTAutoShape)
		{
		if(listradd.get(listradd.size()-1).isIsmove())
					{
						listradd.get(listradd.size()-1).getObject().onUp(listradd.get(listradd.size()-1).getMrorate(),listradd.get(listradd.size()-1).isIsmove()
								, listradd.get(listradd.size()-1).getMspox(),listradd.get(listradd.size()-1).getMspoy(),listradd.get(listradd.size()-1).getMwidth(),
								listradd.get(listradd.size()-1).getMhigh(),listradd.get(listradd.size()-1).getSposx(),listradd.get(listradd.size()-1).getSposy(),
								listradd.get(listradd.size()-1).getSwidth(),listradd.get(listradd.size()-1).getShigh());
					}
					else if(listradd.get(listradd.size()-1).getMrorate()!=0)
					{
						listradd.get(listradd.size()-1).getObject().onUp(listradd.get(listradd.size()-1).getMrorate(),listradd.get(listradd.size()-1).isIsmove()
								, listradd.get(listradd.size()-1).getMspox(),listradd.get(listradd.size()-1).getMspoy(),listradd.get(listradd.size()-1).getMwidth(),
								listradd.get(listradd.size()-1).getMhigh(),listradd.get(listradd.size()-1).getSposx(),listradd.get(listradd.size()-1).getSposy(),
								listradd.get(listradd.size()-1).getSwidth(),listradd.get(listradd.size()-1).getShigh());			
					}
					else 
					{
					if(listradd.get(listradd.size()-1).getNstring()!=null&&listradd.get(listradd.size()-1).getFlag()==-1
							&&listradd.get(listradd.size()-1).getSflag()==-1&&listradd.get(listradd.size()-1).getCfontsize()==-1
							&&listradd.get(listradd.size()-1).getChangecolor()==-1&&
							listradd.get(listradd.size()-1).getIsdelete()==-1&&listradd.get(listradd.size()-1).isIsmove()==false
							&&listradd.get(listradd.size()-1).getMrorate()==0)
					{
						if(listradd.get(listradd.size()-1).getCup()>0)
						{
                           //直接添加
							if(listradd.get(listradd.size()-1).getKeshanchu()==-1)
							listradd.get(listradd.size()-1).getObject().addStringInCurrentCp1(listradd.get(listradd.size()-1).getCup()-listradd.get(listradd.size()-1).getNstring().length(),listradd.get(listradd.size()-1).getNstring());	 
					    else
					    	addStringInActivityBox1(listradd.get(listradd.size()-1).getCup()-listradd.get(listradd.size()-1).getNstring().length(), listradd.get(listradd.size()-1).getNstring());
						}
			           }
					else if(listradd.get(listradd.size()-1).getIsdelete()!=-1)
					{
						listradd.get(listradd.size()-1).getObject().deleteOneCharInActivityBox(listradd.get(listradd.size()-1).getCup(), listradd.get(listradd.size()-1).getDeletechar());
									
					}
					else if(listradd.get(listradd.size()-1).getCfontsize()!=-1)
					{
						if(listradd.get(listradd.size()-1).getKeshanchu()==-1)
						listradd.get(listradd.size()-1).getObject().updateStringFontSize2(listradd.get(listradd.size()-1).getSelectBeginCP(),listradd.get(listradd.size()-1).getSelectEndCP(),listradd.get(listradd.size()-1).getFontsizelist());	
						else
							updateStringFontSizeActivityBox2(listradd.get(listradd.size()-1).getSelectBeginCP(),listradd.get(listradd.size()-1).getSelectEndCP(),listradd.get(listradd.size()-1).getFontsizelist());	
					}
					else if(listradd.get(listradd.size()-1).getChangecolor()!=-1)
					{

						if(listradd.get(listradd.size()-1).getKeshanchu()==-1)
					{
					listradd.get(listradd.size()-1).getObject().updateStringColor2(listradd.get(listradd.size()-1).getSelectBeginCP(), listradd.get(listradd.size()-1).getSelectEndCP(),listradd.get(listradd.size()-1).getColorlist());	
					}
						else
							updateStringColorActivityBox2(listradd.get(listradd.size()-1).getSelectBeginCP(), listradd.get(listradd.size()-1).getSelectEndCP(),listradd.get(listradd.size()-1).getColorlist());
					}
					else if(listradd.get(listradd.size()-1).getFlag()!=-1)
					{
						if(listradd.get(listradd.size()-1).getKeshanchu()==-1)
		                  listradd.get(listradd.size()-1).getObject().updateStringTextSkewX2(listradd.get(listradd.size()-1).getSelectBeginCP(),
		                		  listradd.get(listradd.size()-1).getSelectEndCP(), listradd.get(listradd.size()-1).getFontflaglist());	
						else
							updateStringTextSkewXActivityBox2(listradd.get(listradd.size()-1).getSelectBeginCP(), listradd.get(listradd.size()-1).getSelectEndCP(),listradd.get(listradd.size()-1).getFontflaglist());	
						
					}							
					else if(listradd.get(listradd.size()-1).getSflag()!=-1)
					{
						if(listradd.get(listradd.size()-1).getKeshanchu()==-1)	
						listradd.get(listradd.size()-1).getObject().setFlag(listradd.get(listradd.size()-1).getSflag());
						else
						setStringFlag(listradd.get(listradd.size()-1).getSflag());
					}
					
					else
					{				
						//插入自选图形
						insertnewpptautoshape(listradd.get(listradd.size()-1).getShapetype(), listradd.get(listradd.size()-1).getPosx(), listradd.get(listradd.size()-1).getPosy(),
				                	listradd.get(listradd.size()-1).getMdownposx(),listradd.get(listradd.size()-1).getMdownposy());
						// As with text boxes, the entry now refers to the newly inserted shape,
						// not the one it recorded.
						listradd.get(listradd.size()-1).setObject(newpt);
					}
					
				} 
		}
		else if(listradd.get(listradd.size()-1).getObject() instanceof PPTImage)
		{
		// For images, anything other than a move or a rotation is replayed as a fresh insertion of
		// the named picture.
		if(!listradd.get(listradd.size()-1).isIsmove()&&listradd.get(listradd.size()-1).getMrorate()==0)
				{
			    
				insertimage(listradd.get(listradd.size()-1).getPicturename(), listradd.get(listradd.size()-1).getPosx(), listradd.get(listradd.size()-1).getPosy(),listradd.get(listradd.size()-1).getMdownposx(),listradd.get(listradd.size()-1).getMdownposy());
				listradd.get(listradd.size()-1).setObject(newinsertImage);
				}
		else
		{
			listradd.get(listradd.size()-1).getObject().onUp(listradd.get(listradd.size()-1).getMrorate(),listradd.get(listradd.size()-1).isIsmove()
					, listradd.get(listradd.size()-1).getMspox(),listradd.get(listradd.size()-1).getMspoy(),listradd.get(listradd.size()-1).getMwidth(),
					listradd.get(listradd.size()-1).getMhigh(),listradd.get(listradd.size()-1).getSposx(),listradd.get(listradd.size()-1).getSposy(),
					listradd.get(listradd.size()-1).getSwidth(),listradd.get(listradd.size()-1).getShigh());
		}
		}
		// The entry moves to lists3 only after its edit has run, so an exception during replay
		// leaves it on listradd.
		lists3.add(listradd.get(listradd.size()-1));
		listradd.remove(listradd.size()-1);
		}
	}
	
	/**
	 * Sends code 8 to the handler. The handling runs later on the handler's thread, not inside
	 * this call.
	 */
	public void infoTTSPlayedFinish()
	{
		Message msgd= new Message();
		msgd.what=8;
		mhandler.sendMessage(msgd);
	}
}
