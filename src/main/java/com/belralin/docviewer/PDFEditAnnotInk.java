/*
 * Keeps ink annotation records in a main list and a side list, and moves the most recently added
 * record for a page from one list to the other in either direction.
 */
package com.belralin.docviewer;

import java.util.Vector;

public class PDFEditAnnotInk {
	
	/**
	 * Holds records moved out of m_pdfAnnotInkTD by repealAndRepeat(true, ...);
	 * repealAndRepeat(false, ...) moves them back.
	 */
	Vector m_pdfAnnotInkTDtemp = new Vector();
	Vector m_pdfAnnotInkTD = new Vector();
	
	public void addAnnotInkTD(pfAnnotInkTD pdfAnnotInkTD){
		m_pdfAnnotInkTD.add(pdfAnnotInkTD);
	}
	
	public Vector getAnnotInk(){
		return m_pdfAnnotInkTD;
	}
	
	public int getAnnotInkNum(){
		
		return m_pdfAnnotInkTD.size();
	}
	
	public int getPfAnnotInkTdSize(){
		return m_pdfAnnotInkTD.size();
	}
	
	public pfAnnotInkTD getpfAnnotInkTD(int authorIndex){
		return (pfAnnotInkTD)m_pdfAnnotInkTD.get(authorIndex);	
	}

	/**
	 * Scans fVector from its end, so the last record whose page equals pageID moves to the end of
	 * tVector. For example, with pages 1, 2, 1 and pageID 1, the third entry moves. At most one
	 * record moves, and nothing happens when none matches.
	 */
	public void pathAddDele(Vector fVector,Vector tVector,int pageID){
		if(fVector.size() > 0){
			for(int i=fVector.size()-1; i>=0; i--){
				pfAnnotInkTD tmpsRedo = (pfAnnotInkTD)fVector.get(i);
				
				if(tmpsRedo.getPageNo() == pageID){
					tVector.add(fVector.get(i));
					fVector.remove(i);
					return;
				}
			}
		}
	}
	
	/**
	 * true moves a record from the main list to the side list; false moves one back.
	 */
	public void repealAndRepeat(boolean isMainVector_isFalg,int pageID){
		if(isMainVector_isFalg){
			pathAddDele(m_pdfAnnotInkTD, m_pdfAnnotInkTDtemp,pageID);
		}else{
			pathAddDele(m_pdfAnnotInkTDtemp, m_pdfAnnotInkTD,pageID);
		}
	}
	
}
