package com.belralin.docviewer.powerpoint;

import android.view.GestureDetector;
import android.view.View;
import java.util.ArrayList;

public class PPTSurfaceView extends View implements GestureDetector.OnDoubleTapListener,
        GestureDetector.OnGestureListener, View.OnTouchListener {
    /**
     * Starts at 1. deletepre removes undone creations from the slide with this number.
     */
    public int mcurrentSlideNumber = 1;

    /**
     * These flags are cleared when a TextBox or PPTAutoShape creation is undone.
     */
    private boolean addflag;
       private boolean addcolor;
    private boolean addfontsize;
    private boolean addsflag;
    private boolean addtymove;
    /**
     * These hold objects taken off the slide by undo: TextBox, PPTAutoShape and PPTImage, in that
     * order.
     */
    private ArrayList deleteobeject;
    private ArrayList deleteobeject1;
    private ArrayList deleteobeject2;
    /**
     * These are set to true when deletepre restores the matching style; deletepre never clears
     * them.
     */
    boolean setfontflag;
    boolean  setflag;
    boolean  setfontsize;
    boolean  setfontcolor;
    /**
     * listradd receives records popped from lists3, and listradd1 receives records popped from
     * lists.
     */
    private ArrayList listradd;
    private ArrayList listradd1;
    /**
     * Both lists are stacks of DelteBean with the newest record at the end.
     */
    ArrayList lists;
    ArrayList lists3;
    // Undoes the most recent recorded edit and moves its record to listradd1.
    public void deletepre(){
    	// lists3 is popped on its own, before and regardless of the lists stack.
    	if(lists3.size()>0){
    		listradd.add((DelteBean)lists3.get(lists3.size()-1));
    		lists3.remove(lists3.size()-1);
    	}
    // Only the top record of lists is undone. An empty lists does nothing here, though lists3 may
    // still have been popped above.
    if(lists.size()>0) {
        ((DelteBean)lists.get(lists.size()-1)).getObject().setSelect();
        ((DelteBean)lists.get(lists.size()-1)).getObject().isEdit=true;
    if(((DelteBean)lists.get(lists.size()-1)).getObject() instanceof TextBox){

        // A record that neither moved nor rotated is treated as a text edit. Anything else
        // restores the saved geometry through onUp at the else branch.
        if(((DelteBean)lists.get(lists.size()-1)).isIsmove()==false&&((DelteBean)lists.get(lists.size()-1)).getMrorate()==0){
            // With a null Nstring and every marker at -1, the record stands for creating the box.
            // Undoing it takes the box off the current slide and keeps it in deleteobeject.
            if((((DelteBean)lists.get(lists.size()-1)).getNstring()==null)&&(((DelteBean)lists.get(lists.size()-1)).getFlag()==-1)&&(((DelteBean)lists.get(lists.size()-1)).getSflag()==-1)&&(((DelteBean)lists.get(lists.size()-1)).getCfontsize()==-1)&&(((DelteBean)lists.get(lists.size()-1)).getChangecolor()==-1)&&(((DelteBean)lists.get(lists.size()-1)).getIsdelete()==-1)&&(((DelteBean)lists.get(lists.size()-1)).isIsmove()==false)&&(((DelteBean)lists.get(lists.size()-1)).getMrorate()==0)) {
            	deleteobeject.add(((DelteBean)lists.get(lists.size()-1)).getObject());
                mdoc.getSlide(mcurrentSlideNumber).getobjs().remove(((DelteBean)lists.get(lists.size()-1)).getObject());
                addflag =false;
                addcolor =false;
                addfontsize =false;
                addsflag =false;
                addtymove=false;
            }else if(((DelteBean)lists.get(lists.size()-1)).getChangecolor()!=-1) {
            	((DelteBean)lists.get(lists.size()-1)).getObject().updateStringColor2(((DelteBean)lists.get(lists.size()-1)).getSelectBeginCP(), ((DelteBean)lists.get(lists.size()-1)).getSelectEndCP(), ((DelteBean)lists.get(lists.size()-1)).getColorlist());
            	setfontcolor=true;
            }else if(((DelteBean)lists.get(lists.size()-1)).getFlag()!=-1) {
            	((DelteBean)lists.get(lists.size()-1)).getObject().updateStringTextSkewX2(((DelteBean)lists.get(lists.size()-1)).getSelectBeginCP(), ((DelteBean)lists.get(lists.size()-1)).getSelectEndCP(), ((DelteBean)lists.get(lists.size()-1)).getFontflaglist());
            	setfontflag=true;
            }else if(((DelteBean)lists.get(lists.size()-1)).getSflag()!=-1) {
            	((DelteBean)lists.get(lists.size()-1)).getObject().setFlag(((DelteBean)lists.get(lists.size()-1)).getSflag());
            	setflag=true;
            }else if(((DelteBean)lists.get(lists.size()-1)).getCfontsize()!=-1) {
            	((DelteBean)lists.get(lists.size()-1)).getObject().updateStringFontSize2(((DelteBean)lists.get(lists.size()-1)).getSelectBeginCP(), ((DelteBean)lists.get(lists.size()-1)).getSelectEndCP(), ((DelteBean)lists.get(lists.size()-1)).getFontsizelist());
            	setfontsize=true;
            }
            else if(((DelteBean)lists.get(lists.size()-1)).getIsdelete()!=-1) {
            	// When Keshanchu is -1, the deleted text goes back into the record's own object.
            	// Otherwise it goes back through this view's activity-box methods.
            	if(((DelteBean)lists.get(lists.size()-1)).getKeshanchu()==-1){
            		((DelteBean)lists.get(lists.size()-1)).getObject().addStringInCurrentCp1(((DelteBean)lists.get(lists.size()-1)).getCup()-((DelteBean)lists.get(lists.size()-1)).getDeletechar().length(), ((DelteBean)lists.get(lists.size()-1)).getDeletechar());
            		((DelteBean)lists.get(lists.size()-1)).getObject().updateStringFontSize1(((DelteBean)lists.get(lists.size()-1)).getCup()-1, ((DelteBean)lists.get(lists.size()-1)).getCup(), ((DelteBean)lists.get(lists.size()-1)).getDeletefontsize());
            		((DelteBean)lists.get(lists.size()-1)).getObject().updateStringTextSkewX1(((DelteBean)lists.get(lists.size()-1)).getCup()-1, ((DelteBean)lists.get(lists.size()-1)).getCup(), ((DelteBean)lists.get(lists.size()-1)).getDeletefontflag());
            		((DelteBean)lists.get(lists.size()-1)).getObject().updateStringColor1(((DelteBean)lists.get(lists.size()-1)).getCup()-1, ((DelteBean)lists.get(lists.size()-1)).getCup(), ((DelteBean)lists.get(lists.size()-1)).getDeletefontcolor());
            		((DelteBean)lists.get(lists.size()-1)).getObject().updateStringSflg(((DelteBean)lists.get(lists.size()-1)).getCup()-1, ((DelteBean)lists.get(lists.size()-1)).getCup(),((DelteBean)lists.get(lists.size()-1)).getDeletefontsflag());
            	}else{
            		addStringInActivityBox1(((DelteBean)lists.get(lists.size()-1)).getCup()-((DelteBean)lists.get(lists.size()-1)).getDeletechar().length(), ((DelteBean)lists.get(lists.size()-1)).getDeletechar());
            		updateStringFontSizeActivityBox1(((DelteBean)lists.get(lists.size()-1)).getCup()-1, ((DelteBean)lists.get(lists.size()-1)).getCup(), ((DelteBean)lists.get(lists.size()-1)).getDeletefontsize());
            		updateStringTextSkewXActivityBox1(((DelteBean)lists.get(lists.size()-1)).getCup()-1, ((DelteBean)lists.get(lists.size()-1)).getCup(), ((DelteBean)lists.get(lists.size()-1)).getDeletefontflag());
            		updateStringColorActivityBox1(((DelteBean)lists.get(lists.size()-1)).getCup()-1, ((DelteBean)lists.get(lists.size()-1)).getCup(), ((DelteBean)lists.get(lists.size()-1)).getDeletefontcolor());
            		updateStringSflg(((DelteBean)lists.get(lists.size()-1)).getCup()-1, ((DelteBean)lists.get(lists.size()-1)).getCup(),((DelteBean)lists.get(lists.size()-1)).getDeletefontsflag());
            	}
            }else if(((DelteBean)lists.get(lists.size()-1)).getNstring().length()>1){
            	((DelteBean)lists.get(lists.size()-1)).getObject().deleteOneCharInActivityBox(((DelteBean)lists.get(lists.size()-1)).getCup(),((DelteBean)lists.get(lists.size()-1)).getNstring());
            }else if(((DelteBean)lists.get(lists.size()-1)).getNstring().length()==1){

                if(((DelteBean)lists.get(lists.size()-1)).getKeshanchu()==-1){
                	((DelteBean)lists.get(lists.size()-1)).getObject().deleteOneCharInActivityBox(((DelteBean)lists.get(lists.size()-1)).getCup());
                }else{
                	deleteOneCharInActivityBox(((DelteBean)lists.get(lists.size()-1)).getCup());
                }
            }
            	
            }else{
            ((DelteBean)lists.get(lists.size()-1)).getObject().onUp(((DelteBean)lists.get(lists.size()-1)).getMrorate(), ((DelteBean)lists.get(lists.size()-1)).isIsmove(),((DelteBean)lists.get(lists.size()-1)).getMspox(),((DelteBean)lists.get(lists.size()-1)).getMspoy(), ((DelteBean)lists.get(lists.size()-1)).getMwidth(), ((DelteBean)lists.get(lists.size()-1)).getMhigh(), ((DelteBean)lists.get(lists.size()-1)).getSposx(), ((DelteBean)lists.get(lists.size()-1)).getSposy(),((DelteBean)lists.get(lists.size()-1)).getSwidth(), ((DelteBean)lists.get(lists.size()-1)).getShigh());
            
            }
            
        }else if(((DelteBean)lists.get(lists.size()-1)).getObject() instanceof PPTAutoShape){
            // Only the move flag selects the geometry restore here. A rotation-only record falls
            // through to the text branches, where the creation test needs Mrorate 0.
            if(((DelteBean)lists.get(lists.size()-1)).isIsmove()==true){

                ((DelteBean)lists.get(lists.size()-1)).getObject().onUp(((DelteBean)lists.get(lists.size()-1)).getMrorate(), ((DelteBean)lists.get(lists.size()-1)).isIsmove(),((DelteBean)lists.get(lists.size()-1)).getMspox(),((DelteBean)lists.get(lists.size()-1)).getMspoy(), ((DelteBean)lists.get(lists.size()-1)).getMwidth(), ((DelteBean)lists.get(lists.size()-1)).getMhigh(), ((DelteBean)lists.get(lists.size()-1)).getSposx(), ((DelteBean)lists.get(lists.size()-1)).getSposy(),((DelteBean)lists.get(lists.size()-1)).getSwidth(), ((DelteBean)lists.get(lists.size()-1)).getShigh());
            }else{
            
                if((((DelteBean)lists.get(lists.size()-1)).getNstring()==null)&&(((DelteBean)lists.get(lists.size()-1)).getFlag()==-1)&&(((DelteBean)lists.get(lists.size()-1)).getSflag()==-1)&&(((DelteBean)lists.get(lists.size()-1)).getCfontsize()==-1)&&(((DelteBean)lists.get(lists.size()-1)).getChangecolor()==-1)&&(((DelteBean)lists.get(lists.size()-1)).getIsdelete()==-1)&&(((DelteBean)lists.get(lists.size()-1)).isIsmove()==false)&&(((DelteBean)lists.get(lists.size()-1)).getMrorate()==0)) {
                	deleteobeject1.add(((DelteBean)lists.get(lists.size()-1)).getObject());
                    mdoc.getSlide(mcurrentSlideNumber).getobjs().remove(((DelteBean)lists.get(lists.size()-1)).getObject());
                    addflag =false;
                    addcolor =false;
                    addfontsize =false;
                    addsflag =false;
                    addtymove=false;
                }else if(((DelteBean)lists.get(lists.size()-1)).getChangecolor()!=-1) {
                	((DelteBean)lists.get(lists.size()-1)).getObject().updateStringColor2(((DelteBean)lists.get(lists.size()-1)).getSelectBeginCP(), ((DelteBean)lists.get(lists.size()-1)).getSelectEndCP(), ((DelteBean)lists.get(lists.size()-1)).getColorlist());
                	setfontcolor=true;
                }else if(((DelteBean)lists.get(lists.size()-1)).getCfontsize()!=-1) {
                	((DelteBean)lists.get(lists.size()-1)).getObject().updateStringFontSize2(((DelteBean)lists.get(lists.size()-1)).getSelectBeginCP(), ((DelteBean)lists.get(lists.size()-1)).getSelectEndCP(), ((DelteBean)lists.get(lists.size()-1)).getFontsizelist());
                	setfontsize=true;
                }
                else if(((DelteBean)lists.get(lists.size()-1)).getFlag()!=-1) {
                	((DelteBean)lists.get(lists.size()-1)).getObject().updateStringTextSkewX2(((DelteBean)lists.get(lists.size()-1)).getSelectBeginCP(), ((DelteBean)lists.get(lists.size()-1)).getSelectEndCP(), ((DelteBean)lists.get(lists.size()-1)).getFontflaglist());
                	setfontflag=true;
                } else if(((DelteBean)lists.get(lists.size()-1)).getSflag()!=-1) {
                	((DelteBean)lists.get(lists.size()-1)).getObject().setFlag(((DelteBean)lists.get(lists.size()-1)).getSflag());
                	setflag=true;
                }
                else if(((DelteBean)lists.get(lists.size()-1)).getIsdelete()!=-1) {
                	if(((DelteBean)lists.get(lists.size()-1)).getKeshanchu()==-1){
                    	((DelteBean)lists.get(lists.size()-1)).getObject().addStringInCurrentCp1(((DelteBean)lists.get(lists.size()-1)).getCup()-((DelteBean)lists.get(lists.size()-1)).getDeletechar().length(), ((DelteBean)lists.get(lists.size()-1)).getDeletechar());
                		((DelteBean)lists.get(lists.size()-1)).getObject().updateStringFontSize1(((DelteBean)lists.get(lists.size()-1)).getCup()-1, ((DelteBean)lists.get(lists.size()-1)).getCup(), ((DelteBean)lists.get(lists.size()-1)).getDeletefontsize());
                		((DelteBean)lists.get(lists.size()-1)).getObject().updateStringTextSkewX1(((DelteBean)lists.get(lists.size()-1)).getCup()-1, ((DelteBean)lists.get(lists.size()-1)).getCup(), ((DelteBean)lists.get(lists.size()-1)).getDeletefontflag());
                	((DelteBean)lists.get(lists.size()-1)).getObject().setFlag(((DelteBean)lists.get(lists.size()-1)).getDeletefontsflag());
                		((DelteBean)lists.get(lists.size()-1)).getObject().updateStringColor1(((DelteBean)lists.get(lists.size()-1)).getCup()-1, ((DelteBean)lists.get(lists.size()-1)).getCup(), ((DelteBean)lists.get(lists.size()-1)).getDeletefontcolor());
                	}else{
                		addStringInActivityBox1(((DelteBean)lists.get(lists.size()-1)).getCup()-((DelteBean)lists.get(lists.size()-1)).getDeletechar().length(), ((DelteBean)lists.get(lists.size()-1)).getDeletechar());
                	updateStringFontSizeActivityBox1(((DelteBean)lists.get(lists.size()-1)).getCup()-1, ((DelteBean)lists.get(lists.size()-1)).getCup(), ((DelteBean)lists.get(lists.size()-1)).getDeletefontsize());
                	updateStringTextSkewXActivityBox1(((DelteBean)lists.get(lists.size()-1)).getCup()-1, ((DelteBean)lists.get(lists.size()-1)).getCup(), ((DelteBean)lists.get(lists.size()-1)).getDeletefontflag());
                	setStringFlag(((DelteBean)lists.get(lists.size()-1)).getDeletefontsflag());
                	updateStringColorActivityBox1(((DelteBean)lists.get(lists.size()-1)).getCup()-1, ((DelteBean)lists.get(lists.size()-1)).getCup(), ((DelteBean)lists.get(lists.size()-1)).getDeletefontcolor());
                }
                }else if(((DelteBean)lists.get(lists.size()-1)).getNstring().length()>1){
                	((DelteBean)lists.get(lists.size()-1)).getObject().deleteOneCharInActivityBox(((DelteBean)lists.get(lists.size()-1)).getCup(),((DelteBean)lists.get(lists.size()-1)).getNstring());
                }else if(((DelteBean)lists.get(lists.size()-1)).getNstring().length()==1){

                    if(((DelteBean)lists.get(lists.size()-1)).getKeshanchu()==-1){
                    	((DelteBean)lists.get(lists.size()-1)).getObject().deleteOneCharInActivityBox(((DelteBean)lists.get(lists.size()-1)).getCup());
                    }else{
                    	deleteOneCharInActivityBox(((DelteBean)lists.get(lists.size()-1)).getCup());
                    }
                }
                }
        }else if(((DelteBean)lists.get(lists.size()-1)).getObject() instanceof PPTImage){
            // For an image, no move and no rotation means a creation record, so the image is
            // removed into deleteobeject2. The add flags are not reset on this path.
            if(((DelteBean)lists.get(lists.size()-1)).isIsmove()==false&&(((DelteBean)lists.get(lists.size()-1)).getMrorate()==0)){


                deleteobeject2.add(((DelteBean)lists.get(lists.size()-1)).getObject());
                    mdoc.getSlide(mcurrentSlideNumber).getobjs().remove(((DelteBean)lists.get(lists.size()-1)).getObject());
            }else{
            	((DelteBean)lists.get(lists.size()-1)).getObject().onUp(((DelteBean)lists.get(lists.size()-1)).getMrorate(), ((DelteBean)lists.get(lists.size()-1)).isIsmove(),((DelteBean)lists.get(lists.size()-1)).getMspox(),((DelteBean)lists.get(lists.size()-1)).getMspoy(), ((DelteBean)lists.get(lists.size()-1)).getMwidth(), ((DelteBean)lists.get(lists.size()-1)).getMhigh(), ((DelteBean)lists.get(lists.size()-1)).getSposx(), ((DelteBean)lists.get(lists.size()-1)).getSposy(),((DelteBean)lists.get(lists.size()-1)).getSwidth(), ((DelteBean)lists.get(lists.size()-1)).getShigh());
            }
            }
        	// The record always leaves lists and goes to listradd1, whichever branch ran and even
        	// if none matched.
        	listradd1.add((DelteBean)lists.get(lists.size()-1));
        	lists.remove(lists.size()-1);
        }

    }
	public PPTDocument mdoc=null;
}
