/*
 * Holds polygon annotation records in a live list plus a second list that receives records taken
 * off it. repealAndRepeat moves the newest record between the two lists. getAnnotInk returns the
 * live Vector itself, so callers see and can change the same list.
 */
package com.belralin.docviewer;

import java.util.Vector;

public class PDFEditAnnotPolygon {

	Vector m_pdfAnnotPolygonTDtemp = new Vector();
	Vector m_pdfAnnotPolygonTD = new Vector();

	public void addAnnotPolygonTD(pfAnnotPolygonTD pfAnnotPolygonTD) {
		m_pdfAnnotPolygonTD.add(pfAnnotPolygonTD);
	}

	public Vector getAnnotInk() {
		return m_pdfAnnotPolygonTD;
	}

	public int getAnnotPolygonNum() {
		return m_pdfAnnotPolygonTD.size();
	}

	public int getPfAnnotPolygonTdSize() {
		return m_pdfAnnotPolygonTD.size();
	}

	public pfAnnotPolygonTD getpfAnnotPolygonTD(int i) {
		return (pfAnnotPolygonTD) m_pdfAnnotPolygonTD.get(i);
	}

	/**
	 * Moves the last element of strat onto the end of strat_next; does nothing when strat is
	 * empty.
	 */
	public void pathAddDele(Vector strat, Vector strat_next) {
		if (strat.size() > 0) {

			strat_next
					.add((pfAnnotPolygonTD) strat.get(strat.size() - 1));
			strat.remove(strat.size() - 1);
		}
	}

	/**
	 * true takes the newest live record into the temp list; false moves the newest temp record
	 * back to the live list.
	 */
	public void repealAndRepeat(boolean bRC) {
		if (bRC) {
			pathAddDele(m_pdfAnnotPolygonTD,
					m_pdfAnnotPolygonTDtemp);
		} else
			pathAddDele(m_pdfAnnotPolygonTDtemp,
					m_pdfAnnotPolygonTD);
	}
}
