package com.belralin.docviewer.powerpoint;

import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import java.util.ArrayList;

public class PPTSurfaceView extends View implements GestureDetector.OnDoubleTapListener,
		GestureDetector.OnGestureListener,View.OnTouchListener{
	PPTCursor mCursor = null;
	public ArrayList list1;
	public TextBox selectedTextBox;
	public TextBox selectedTextBox2;
	public boolean isaddponit;
	   /**
	    * Marker string put in front of each selected line.
	    */
	   String fname;
	   private boolean ispptautoshape;//定义是否是对PPTAUTOSHAPE操作
public TextBox autoTextbox;
NyBean ny;
PPTAutoShape autoshape;
// Adds bullet markers or numbering to the lines of the selected auto shape or text box.
public void insertnum(ArrayList textlist) {
	
	PPTObject editobj = mCursor.getCurrentSelectObject();
	PPTObject selectobject = editobj;
	// Set on every call, including when nothing is selected.
	isaddponit=true;
	if (selectobject != null) {
		if(selectobject instanceof PPTAutoShape){
			
			autoshape=(PPTAutoShape)selectobject;
			
			if (autoshape.GetTxBodyId() > 0) {
				autoshape.SetTxBodyId(0);

			}
			autoTextbox=((PPTAutoShape)autoshape).getmTextBox();
			
			 if(ispptautoshape){
for (int k = 0; k < autoTextbox.getmLines().size(); k++) {
	if(autoTextbox.getLinelist().get(k)){
	if( autoTextbox.getmLines().get(k).getmblocks().get(0).getmText().length()>=1){
		// the marker at the start of the first line is only looked up here, nothing is changed
		if(autoTextbox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('\u25CF'))||autoTextbox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('\u25A0'))||autoTextbox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('\u25C6'))||autoTextbox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('\u2713'))||autoTextbox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('\u27A2'))){
		}
	}
	}
				 }
// The existing markers are removed once, and the flag is cleared so the next call does not remove
// them again.
delte();
ispptautoshape=false;
			 }
// No selection, only a caret: just the line holding the caret gets the marker.
if(autoTextbox.getselectBeginCP()<=0&&autoTextbox.getselectEndCP()<=0){
	int tongji=0;
	argoc:
	for (int p=0;p< autoTextbox.getmLines().size();p++){
		if(autoTextbox.getcurserCP()>autoTextbox.getmLines().get(0).getmblocks().get(0).getmText().length()){
		
		for (int n = 0; n < autoTextbox.getmLines().get(p).getmblocks()
				.size(); n++) {
		tongji+=autoTextbox.getmLines().get(p).getmblocks().get(n)
		.getmText().length();
		}
		if((autoTextbox.getcurserCP()-tongji<=0)
		&&autoTextbox.getLinelist().get(p)){
		 
		// The empty check has to come before substring(0, 1), which throws on an empty string.
		if(autoTextbox.getmLines().get(p).getmblocks().get(0).getmText().length()==0){
			autoTextbox.getmLines().get(p).getmblocks().get(0).setmText(fname);
			break argoc;
		}
		else if(autoTextbox.getmLines().get(p).getmblocks().get(0).getmText().substring(0, 1).equals(fname)){
			
				break argoc;
		
		}
		else{
			autoTextbox.getmLines().get(p).getmblocks().get(0).setmText(fname+autoTextbox.getmLines().get(p).getmblocks().get(0).getmText());
			
			break argoc;
	
			}
		}
		else {
			continue;
		}
		}
		else{
			// getLinelist() decides whether a line may take a marker; a line whose entry is false
			// is left unchanged.
			if(autoTextbox.getLinelist().get(0)){
				if(!autoTextbox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(fname)){
					
					autoTextbox.getmLines().get(0).getmblocks().get(0).setmText(fname+autoTextbox.getmLines().get(0).getmblocks().get(0).getmText());
				}
				
			}
			break argoc;
		}
	}
}
else if(autoTextbox.getselectBeginCP()<=0){
	int tongji=0;
	for (int p=0;p< autoTextbox.getmLines().size();p++){
		for (int n = 0; n < autoTextbox.getmLines().get(p).getmblocks()
				.size(); n++) {
			tongji+=autoTextbox.getmLines().get(p).getmblocks().get(n)
			.getmText().length();
		}
		if(autoTextbox.getselectEndCP()>=tongji){
			if(p==0){
				if(autoTextbox.getLinelist().get(0)){
					
					if(!autoTextbox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(fname)){
										
										autoTextbox.getmLines().get(0).getmblocks().get(0).setmText(fname+autoTextbox.getmLines().get(0).getmblocks().get(0).getmText());
												
									}
				}
			}
			else{
				if(autoTextbox.getLinelist().get(p)){
				if(autoTextbox.getmLines().get(p).getmblocks().get(0).getmText().length()==0){
					autoTextbox.getmLines().get(p).getmblocks().get(0).setmText(fname);
				}
				else if(!autoTextbox.getmLines().get(p).getmblocks().get(0).getmText().substring(0, 1).equals(fname)){
					autoTextbox.getmLines().get(p).getmblocks().get(0).setmText(fname+autoTextbox.getmLines().get(p).getmblocks().get(0).getmText());
				}
			}
			}
		}
		else if(tongji-autoTextbox.getselectEndCP()<autoTextbox.getmLines().get(p).getmblocks().get(0).getmText().length()){
			if(autoTextbox.getLinelist().get(p)){
				if(autoTextbox.getmLines().get(p).getmblocks().get(0).getmText().length()==0){
					autoTextbox.getmLines().get(p).getmblocks().get(0).setmText(fname);
				}
				else if(!autoTextbox.getmLines().get(p).getmblocks().get(0).getmText().substring(0, 1).equals(fname)){
					autoTextbox.getmLines().get(p).getmblocks().get(0).setmText(fname+autoTextbox.getmLines().get(p).getmblocks().get(0).getmText());
				}
				
			}
		}
	}
}
// list1 is rebuilt from scratch on each call and records, for every line starting with one of the
// five bullet characters, that character and the line index.
list1 = new ArrayList();
for (int k = 0; k < autoTextbox.getmLines().size(); k++) {
	if( autoTextbox.getmLines().get(k).getmblocks().get(0).getmText().length()!=0){
		
		if(autoTextbox.getmLines().get(k).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('\u25CF'))){
			
			ny=new NyBean();
			ny.setFname(String.valueOf('\u25CF'));
			ny.setNumber(k);
			list1.add(ny);
			
				
		}
		else if(autoTextbox.getmLines().get(k).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('\u25A0'))){
			
			ny=new NyBean();
			ny.setFname(String.valueOf('\u25A0'));
			ny.setNumber(k);
			list1.add(ny);
			
		}
		else if(autoTextbox.getmLines().get(k).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('\u25C6'))){
			
			ny=new NyBean();
			ny.setFname(String.valueOf('\u25C6'));
			ny.setNumber(k);
			list1.add(ny);
			
		}
		else if(autoTextbox.getmLines().get(k).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('\u2713'))){
			
			ny=new NyBean();
			ny.setFname(String.valueOf('\u2713'));
			ny.setNumber(k);
			list1.add(ny);
			
		}
		else if(autoTextbox.getmLines().get(k).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('\u27A2'))){
			
			ny=new NyBean();
			ny.setFname(String.valueOf('\u27A2'));
			ny.setNumber(k);
			list1.add(ny);
			
		}
	
	}
}
for (int k = 0; k < list1.size(); k++) {
	Log.i("pptnumbering", "fname"+((NyBean) list1.get(k)).getFname()+"number"+((NyBean) list1.get(k)).getNumber());
}
			
			
		}
		else if(selectobject instanceof TextBox){
			
				selectedTextBox2=(TextBox) selectobject;
				ArrayList<Integer> num2=new ArrayList<Integer>();
				
					// num2 collects, in ascending order, every line whose first block contains any
					// entry of textlist. A line matching two entries is added twice.
					for (int p = 0; p < selectedTextBox2.getmLines().size(); p++) {
						for (int k=0;k<textlist.size();k++) {
							if(selectedTextBox2.getmLines().get(p).getmblocks().get(0).getmText().contains(textlist.get(k).toString())){
								num2.add(p);
							}
						}
					}
				if(selectedTextBox2.getselectBeginCP()<=0&&selectedTextBox2.getselectEndCP()<=0){
					int tongji=0;
					for (int p=0;p< selectedTextBox2.getmLines().size();p++){
					            if(selectedTextBox2.getcurserCP()>selectedTextBox2.getmLines().get(0).getmblocks().get(0).getmText().length()){
					
					for (int n = 0; n < selectedTextBox2.getmLines().get(p).getmblocks()
							.size(); n++) {
					tongji+=selectedTextBox2.getmLines().get(p).getmblocks().get(n)
					.getmText().length();
					}
					if((selectedTextBox2.getcurserCP()-tongji<=0)
					&&selectedTextBox2.getLinelist().get(p)){
					 
						if(num2.size()==0){
							selectedTextBox2.getmLines().get(p).getmblocks().get(0).setmText("1"+"."+selectedTextBox2.getmLines().get(p).getmblocks().get(0).getmText());
						}
						else if(num2.size()==1){
							
							if(num2.get(0).intValue()==p){
								selectedTextBox2.getmLines().get(p).getmblocks().get(0).setmText("1"+"."+selectedTextBox2.getmLines().get(p).getmblocks().get(0).getmText());
							}
							else if(num2.get(0).intValue()>p){
								
								selectedTextBox2.getmLines().get(p).getmblocks().get(0).setmText("1"+"."+selectedTextBox2.getmLines().get(p).getmblocks().get(0).getmText());
								for (int k = 0; k < num2.size(); k++) {
									
										selectedTextBox2.getmLines().get(num2.get(k)).getmblocks().get(0).setmText("2"+"."+selectedTextBox2.getmLines().get(num2.get(0)).getmblocks().get(0).getmText());
										
										
								}
							}
							else if(num2.get(0).intValue()<p){
								
								selectedTextBox2.getmLines().get(p).getmblocks().get(0).setmText("2"+"."+selectedTextBox2.getmLines().get(p).getmblocks().get(0).getmText());
								for (int k = 0; k < num2.size(); k++) {
									
									selectedTextBox2.getmLines().get(num2.get(k)).getmblocks().get(0).setmText("1"+"."+selectedTextBox2.getmLines().get(num2.get(0)).getmblocks().get(0).getmText());
								}
							}
							
						}
						else{
							for (int k = 0; k < num2.size(); k++) {
								if(p==num2.get(k).intValue()){
								selectedTextBox2.getmLines().get(num2.get(k).intValue()).getmblocks().get(0).setmText(1+k+"."+selectedTextBox2.getmLines().get(num2.get(k).intValue()).getmblocks().get(0).getmText());
								}
							}
							if(num2.get(0).intValue()>p){
								selectedTextBox2.getmLines().get(p).getmblocks().get(0).setmText("1"+"."+selectedTextBox2.getmLines().get(p).getmblocks().get(0).getmText());
								for (int k = 0; k < num2.size(); k++) {
									
									selectedTextBox2.getmLines().get(num2.get(k)).getmblocks().get(0).setmText(2+k+"."+selectedTextBox2.getmLines().get(num2.get(k)).getmblocks().get(0).getmText());
									
									
								}
							}
							else if(num2.get(num2.size()-1)<p){
								
									for (int k = 0; k < num2.size(); k++) {
										
											selectedTextBox2.getmLines().get(num2.get(k)).getmblocks().get(0).setmText(k+1+"."+selectedTextBox2.getmLines().get(num2.get(k)).getmblocks().get(0).getmText());
											
											
									}
									selectedTextBox2.getmLines().get(p).getmblocks().get(0).setmText(num2.size()+1+"."+selectedTextBox2.getmLines().get(p).getmblocks().get(0).getmText());
								
							}
							else if(p>num2.get(0)&&p<num2.get(num2.size()-1)){
								// m keeps the index in num2 of the first numbered line below the
								// caret line; the caret line takes that number and the numbered
								// lines from m onward are shifted up by one.
								int m = 0;
								for (int k = 0; k < num2.size(); k++) {
								
									selectedTextBox2.getmLines().get(num2.get(k)).getmblocks().get(0).setmText(1+k+"."+selectedTextBox2.getmLines().get(num2.get(k)).getmblocks().get(0).getmText());
									if(num2.get(k)>p){
										m=k;
										selectedTextBox2.getmLines().get(p).getmblocks().get(0).setmText(1+k+"."+selectedTextBox2.getmLines().get(p).getmblocks().get(0).getmText());
										break ;
									}
									
									
									
								}
								for (int k = m; k < num2.size(); k++) {
									selectedTextBox2.getmLines().get(num2.get(k)).getmblocks().get(0).setmText(2+k+"."+selectedTextBox2.getmLines().get(num2.get(k)).getmblocks().get(0).getmText());
								}
								
							}
						}
						
						// Only the caret line is numbered per call, so the loop stops here.
						return;
				}
					            }
					            else{
					            	if(selectedTextBox2.getmLines().get(0).getmblocks().get(0).getmText().contains(textlist.get(0).toString())){
					            		return;
					            	}
					            	if(selectedTextBox2.getLinelist().get(0)){
					            		selectedTextBox2.getmLines().get(0).getmblocks().get(0).setmText(textlist.get(0).toString()+selectedTextBox2.getmLines().get(0).getmblocks().get(0).getmText());
					            		return;
					            	}
					            }
					}
					return;
				}
				// A selection starting at or before 0 adds fname to the fully covered lines and
				// the line where the selection ends.
				if(selectedTextBox.getselectBeginCP()<=0){
					int tongji=0;
					for (int p=0;p< selectedTextBox.getmLines().size();p++){
						for (int n = 0; n < selectedTextBox.getmLines().get(p).getmblocks()
								.size(); n++) {
							tongji+=selectedTextBox.getmLines().get(p).getmblocks().get(n)
							.getmText().length();
						}
						if(selectedTextBox.getselectEndCP()>=tongji){
							if(p==0){
								if(selectedTextBox.getLinelist().get(0)&&!selectedTextBox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(fname)){
									selectedTextBox.getmLines().get(0).getmblocks().get(0).setmText(fname+selectedTextBox.getmLines().get(0).getmblocks().get(0).getmText());
								}
							}
							else if(selectedTextBox.getLinelist().get(p)&&!selectedTextBox.getmLines().get(p).getmblocks().get(0).getmText().substring(0, 1).equals(fname)){
								selectedTextBox.getmLines().get(p).getmblocks().get(0).setmText(fname+selectedTextBox.getmLines().get(p).getmblocks().get(0).getmText());
							}
						}
						else if(tongji-selectedTextBox.getselectEndCP()<selectedTextBox.getmLines().get(p).getmblocks().get(0).getmText().length()
								&&selectedTextBox.getLinelist().get(p)&&!selectedTextBox.getmLines().get(p).getmblocks().get(0).getmText().substring(0, 1).equals(fname)){
							selectedTextBox.getmLines().get(p).getmblocks().get(0).setmText(fname+selectedTextBox.getmLines().get(p).getmblocks().get(0).getmText());
						}
					}
				}
				return;
			    }
			
		}
	}

}
